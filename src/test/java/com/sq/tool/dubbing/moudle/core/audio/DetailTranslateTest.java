package com.sq.tool.dubbing.moudle.core.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.smslogin.TokenLoginReq;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The detail screen's translate panel, for a logged-in VIP user with a transcribed file. */
@RunWith(RobolectricTestRunner.class)
public class DetailTranslateTest {

    /** One call to the local server; the answer's "data" object. */
    private static JSONObject call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(LocalServer.start() + path).openConnection();
        c.setRequestProperty("token", UserManage.getIns().getToken());
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Logs a new user in on the SMS login screen, has the server sell them a month of VIP (the
     * test itself marks the order paid), and refreshes the login as the app's start does.
     */
    static void loginAsVip(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainLoginActivity login = AppHost.start(new Intent(app, MainLoginActivity.class));
        ((TextView) login.findViewById(R.id.edit_phone_num)).setText(phone);
        login.findViewById(R.id.btn_get_sms_code).performClick();
        String[] code = new String[1];
        AppHost.waitFor(() -> {
            try {
                code[0] = call("/test/sms?phone=" + phone, null).getJSONObject("data").getString("code");
                return true;
            } catch (Exception e) {
                return false;
            }
        }, 10000);
        ((TextView) login.findViewById(R.id.edit_sms_ver_code)).setText(code[0]);
        login.findViewById(R.id.cb_protocol).performClick();
        AppHost.idle(1100);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.waitFor(() -> ProfileInitApp.getInstance().isLogin(), 10000));
        String order = call("/pay/pay", "type=1&vipId=1&order_code=android_become_member").getString("data");
        call("/test/mark-paid", "order_no=" + order.replaceAll(".*out_trade_no=(\\d+).*", "$1"));
        new TokenLoginReq().postRequest("5", "1", DeviceUtil.getImei(app), null);
        assertTrue(AppHost.waitFor(() -> ProfileInitApp.getInstance().isVip(), 10000));
    }

    @Test
    public void translatesTheTranscriptIntoEnglish() throws Exception {
        AppProcess.fresh();
        LocalServer.start();
        AppHost.realMedia();
        loginAsVip("13700001013");
        Application app = RuntimeEnvironment.getApplication();
        FileItem item = new FileItem();
        item.setFileName("录音1");
        item.setMp3FilePath(FileTranscriptionTest.speech("Good morning.", "录音1.mp3"));
        File transcript = new File(FileUtils.getImportFilePath(app, "录音1.txt"));
        FileUtils.saveTxt2File("早上好，大家好。", transcript);
        item.setTranslateResultPath(transcript.getPath());
        item.setFileType(FileType.AUDIO_IMPORT);
        item.setCreateTime(System.currentTimeMillis());
        long id = DbManager.getInstance().insert(item);

        FileDetailActivity screen = AppHost.start(new Intent(app, FileDetailActivity.class)
                .putExtra("file_item", DbManager.getInstance().getFileItem(id)));
        AppHost.waitFor(() -> ((TextView) screen.findViewById(R.id.transcriber_edit)).length() > 0, 5000);
        AppHost.idle(1000);
        screen.findViewById(R.id.fy_layout).performClick();
        AppHost.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1000);
        assertEquals("翻译成英文", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        TextView result = screen.findViewById(R.id.translate_result_edit);
        assertEquals("翻译中", ((TextView) screen.findViewById(R.id.translate_status_txt)).getText().toString());
        assertTrue(AppHost.waitFor(() -> result.length() > 0, 10000));
        assertEquals("[en] 早上好，大家好。", result.getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.translate_status_txt)).getText().toString());
    }
}
