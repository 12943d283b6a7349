/*
 * Builds a full-width bottom dialog from sq_dialog_online_service once in the constructor and
 * wraps it with show, cancel and isShowing. Its first button copies a fixed string to the
 * clipboard through CopyUtil and closes the dialog; the cancel button only closes it. joinQQ opens
 * a chat link with a view Intent when checkApkExist finds the given package installed, and
 * otherwise shows a toast.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.tool.CopyUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;

public class CustomDialog implements View.OnClickListener{
    private Context mContext;
    private int width;
    private Dialog mDialog;
    private View content;
    private TextView btn_qq_txt;
    private TextView outCancelButton_txt;
    public CustomDialog(Context context) {
        mContext = context;
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    public void init(){
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_online_service, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        btn_qq_txt = content.findViewById(R.id.btn_qq);
        outCancelButton_txt = content.findViewById(R.id.outCancelButton);

        btn_qq_txt.setOnClickListener(this);
        outCancelButton_txt.setOnClickListener(this);

        // Only the width is forced to the screen width; the height comes from the layout.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }
    public boolean isShowing(){
        if (mDialog!= null) {
            return mDialog.isShowing();
        }else{
            return false;
        }
    }
    public void cancel(){
        if (mDialog!= null) {
            mDialog.cancel();
        }
    }
    public void show(){
        if (mDialog!= null) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, since both buttons share this listener.
        switch (v.getId()){
            case R.id.btn_qq:
                CopyUtil.onCopyToClip(mContext, "123456789");
                cancel();
                break;
            case R.id.outCancelButton:
             cancel();
                break;
        }
    }

    public void joinQQ() {
        // The Intent is only started when the package is found, so the link is never opened with
        // no handler installed.
        if (checkApkExist(mContext, "com.tencent.mobileqq")){
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
            ActivityUtils.startActivity(intent);
        }else {
            ToastUtils.showSingleToast(mContext,"未安装手Q或安装的版本不支持");
        }
    }
    /**
     * 检测对应包名的应用是否安装
     * @param context
     * @param packageName
     * @return
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false without querying the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for unknown packages, which maps to
            // false. No flags are passed, so packages removed with their data kept do not
            // match.
            context.getPackageManager()
                    .getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
