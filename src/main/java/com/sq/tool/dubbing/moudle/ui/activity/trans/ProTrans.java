/*
 * Process-wide holder for the "profile" SharedPreferences file, created on first getInstance
 * through a nested holder class. init must be called with a context before getSp, which returns
 * null until then.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import android.content.Context;
import android.content.SharedPreferences;

public class ProTrans {
    private static final String PROFILE = "profile";
    private SharedPreferences sp;
    private String tag = "ProTrans";

    private ProTrans() {

    }

    public static ProTrans getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static ProTrans instance = new ProTrans();
    }


    public void init(Context context) {
        sp = context.getSharedPreferences(PROFILE, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSp() {
        return sp;
    }
}
