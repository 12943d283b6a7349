package com.sq.tool.dubbing.configs.profiles;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide context holder. The Application calls {@link #init(Application)} first thing in
 * onCreate; from then on {@link #getContext()} gives the Activity on top of the stack while one
 * lives, and the Application otherwise. Request objects read it in field initializers and show
 * their progress dialogs with it, and a dialog needs an Activity window.
 */
public enum AppInitContext {
    INSTANCE;

    private Application application;

    /**
     * Live activities, oldest first, held weakly. A resumed activity moves to the end.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * Keeps the Application and starts tracking its activities.
     */
    public synchronized void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                remove(activity);
            }
        });
    }

    /**
     * The top live Activity that is not finishing; else the Application. Before init it falls
     * back to blankj's Utils.getApp().
     */
    public synchronized Context getContext() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return application != null ? application : Utils.getApp();
    }

    private synchronized void moveToTop(Activity activity) {
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    private synchronized void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
    }
}
