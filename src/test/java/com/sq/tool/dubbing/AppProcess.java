package com.sq.tool.dubbing;

import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.ui.util.ClickUtils;
import com.sq.tool.dubbing.moudle.ui.view.ClickUtil;

import java.lang.reflect.Field;

/**
 * The app as a newly started process. Robolectric gives each test a new Application, data folder
 * and clock, but keeps static fields for the whole run, so the app's singletons would still hold
 * an earlier test's stores (login, VIP, free tries, database) and its tap debounce an earlier
 * clock (a first tap would count as a double tap). This drops them as a new process would.
 */
public final class AppProcess {

    private AppProcess() {
    }

    public static void fresh() {
        reset(ProfileInitApp.class, "instance", null);
        reset(Profile.class, "instance", null);
        reset(DbManager.class, "instance", null);
        reset(ClickUtil.class, "lastClickTime", 0L);
        reset(ClickUtils.class, "lastClickTime", 0L);
    }

    private static void reset(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }
}
