package com.sq.tool.dubbing.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Reading the outcome of a permission request, and the way to the app's settings page.
 */
public class PermissionUtil {

    /**
     * The request code reported to {@link GrantResultCallback}; this check has no request of its
     * own.
     */
    public static final int REQUEST_CODE_NECESSARY = 0;

    /**
     * Outcome of {@link #getNecessaryPermissionsGrantResult}.
     */
    public interface GrantResultCallback {
        /**
         * @param allGranted       every permission is granted
         * @param shouldShowDialog some permission is denied and the system will not ask again,
         *                         so only the settings page can grant it
         */
        void onResult(int requestCode, boolean allGranted, boolean shouldShowDialog);
    }

    private PermissionUtil() {
    }

    /**
     * Checks permissions after a request has been answered and tells callback the outcome.
     */
    public static void getNecessaryPermissionsGrantResult(Activity activity, GrantResultCallback callback,
                                                          String... permissions) {
        boolean allGranted = true;
        boolean blocked = false;
        for (String p : permissions) {
            if (!isGranted(activity, p)) {
                allGranted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    blocked = true;
                }
            }
        }
        if (callback != null) {
            callback.onResult(REQUEST_CODE_NECESSARY, allGranted, blocked);
        }
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void startPermissionSettingActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Whether the app holds permission. The shared-storage permissions count as held on the
     * Android versions that no longer grant them to apps of this target level, since the app
     * then works in its own directories and the media store without them (write from Android 11,
     * read from Android 13).
     */
    static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
