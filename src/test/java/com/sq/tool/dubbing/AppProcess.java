package com.sq.tool.dubbing;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.sq.tool.dubbing.configs.profiles.AppInitContext;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.TempDataCache;
import com.sq.tool.dubbing.data.sp.HomeBgTempDataCache;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.data.sp.YxBgTempDataCache;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.ui.util.ClickUtils;
import com.sq.tool.dubbing.moudle.ui.view.ClickUtil;
import com.sq.tool.dubbing.network.req.data.UserinfoBean;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The app as a newly started process. Robolectric gives each test a new Application, data folder
 * and clock, but keeps static fields for the whole run, so the app's singletons would still hold
 * an earlier test's stores (login, VIP, free tries, database, cached lists, file provider folders),
 * its activities, and its tap debounce an earlier clock (a first tap would count as a double tap).
 * This drops them as a new process would.
 */
public final class AppProcess {

    private AppProcess() {
    }

    public static void fresh() {
        try {
            for (Class<?> c : new Class<?>[] {ProfileInitApp.class, Profile.class, DbManager.class}) {
                field(c, "instance").set(null, null);
            }
            ((List<?>) field(AppInitContext.class, "activities").get(AppInitContext.INSTANCE)).clear();
            field(ClickUtil.class, "lastClickTime").set(null, 0L);
            field(ClickUtils.class, "lastClickTime").set(null, 0L);
            ((Map<?, ?>) field(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
            ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UserManage.ins().loginUser = new UserinfoBean();
        TempDataCache.get().setSpeakerCategories(null);
        TempDataCache.get().setTemplateCategories(null);
        HomeBgTempDataCache.get().setSpeakerCategories(null);
        YxBgTempDataCache.get().setSpeakerCategories(null);
    }

    private static Field field(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
