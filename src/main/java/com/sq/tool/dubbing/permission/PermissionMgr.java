package com.sq.tool.dubbing.permission;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests whose answer comes back through the host activity's
 * onRequestPermissionsResult, which passes it to {@link #responder} and clears it.
 */
public class PermissionMgr {

    /**
     * Request code of the audio-settings request.
     */
    public static final int REQUEST_MODIFY_AUDIO_SETTINGS = 1;
    /**
     * Request code of the import-file (storage) request.
     */
    public static final int REQUEST_IMPORT_FILE = 2;

    private static final String[] IMPORT_FILE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] MODIFY_AUDIO_SETTINGS = {Manifest.permission.MODIFY_AUDIO_SETTINGS};

    /**
     * Waiting for the answer of the last request; set by the request methods.
     */
    public static PermissionResponder responder;

    /**
     * Answer to a request.
     */
    public interface PermissionResponder {
        /** Already granted, nothing was asked. */
        void hasPermission(int requestCode);

        void permissionGranted(int requestCode);

        void permissionDeny(int requestCode);
    }

    private PermissionMgr() {
    }

    public static boolean hasPermissionImportFile(Activity activity) {
        return hasAll(activity, IMPORT_FILE);
    }

    /**
     * Asks for storage access with request code 2.
     */
    public static void requestPermissionImportFile(Activity activity, PermissionResponder r) {
        request(activity, r, IMPORT_FILE, REQUEST_IMPORT_FILE);
    }

    public static boolean hasPermissionModifyAudioSettings(Activity activity) {
        return hasAll(activity, MODIFY_AUDIO_SETTINGS);
    }

    /**
     * Asks to change audio routing with request code 1.
     */
    public static void setRequestPermissionModifyAudioSettings(Activity activity, PermissionResponder r) {
        request(activity, r, MODIFY_AUDIO_SETTINGS, REQUEST_MODIFY_AUDIO_SETTINGS);
    }

    private static boolean hasAll(Activity activity, String[] permissions) {
        for (String p : permissions) {
            if (!PermissionUtil.isGranted(activity, p)) {
                return false;
            }
        }
        return true;
    }

    private static void request(Activity activity, PermissionResponder r, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!PermissionUtil.isGranted(activity, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (r != null) {
                r.hasPermission(requestCode);
            }
            return;
        }
        responder = r;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }
}
