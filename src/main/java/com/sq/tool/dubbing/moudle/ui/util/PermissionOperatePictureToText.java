/*
 * Requests runtime permissions for an Activity through RxPermissions and reports the combined
 * answer to a PermissionGrantPicback. getInstance returns one lazily created PermissionManager
 * that all callers share; it stores nothing between calls. The request runs on the IO scheduler,
 * and its result arrives on the main thread.
 */
package com.sq.tool.dubbing.moudle.ui.util;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 权限请求管理类
 */
public class PermissionOperatePictureToText {
    /**
     * Assigned once inside the synchronized getInstance.
     */
    private static PermissionManager manager;

    private PermissionOperatePictureToText() {
    }

    /**
     * The lock prevents two threads from each seeing null and creating separate managers.
     */
    public static synchronized PermissionManager getInstance() {
        if (manager == null) {
            manager = new PermissionManager();
        }
        return manager;
    }

    public static class PermissionManager {

        /**
         * 申请权限
         *
         * @param host        申请权限的宿主
         * @param callback    申请结果的回调
         * @param permissions 权限列表
         */
        public void requestPermission(Activity host, final PermissionGrantPicback callback, String... permissions) {
            // A null array skips RxPermissions entirely and reports a grant straight away on the
            // caller's thread.
            if (permissions == null) {
                callback.onPermissionGrantPic(true);
                return;
            }

            RxPermissions rxPermissions = new RxPermissions(host);
            // The single emitted value is true only if all the given permissions end up granted.
            rxPermissions.request(permissions)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean value) {
                            if (callback != null) {
                                // A denial of any one permission arrives here as false.
                                callback.onPermissionGrantPic(value);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                // An error is reported as false rather than passed to the caller.
                                callback.onPermissionGrantPic(false);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }

        /**
         * An empty body, so it releases nothing.
         */
        public void release() {

        }
    }

}
