package com.sq.tool.dubbing;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.configs.profiles.AppInitContext;
import com.sq.tool.dubbing.moudle.ui.activity.trans.ProTrans;

/**
 * The app's Application: the init that the rest of the code relies on before any screen or
 * request runs (the context holder that every request reads in a field initialiser, blankj's
 * Utils, and the translation profile).
 */
public class DubbingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitContext.INSTANCE.init(this);
        Utils.init(this);
        ProTrans.getInstance().init(this);
    }
}
