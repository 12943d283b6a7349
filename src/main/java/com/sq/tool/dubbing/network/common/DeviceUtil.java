/*
 * Derives a per-install device identifier and caches it through UserManage, and offers helpers for
 * MD5 hex strings, storage permission checks, the external storage root and a text file kept under
 * it. getImei picks the Android ID on Android 10 and above, otherwise the telephony device ID with
 * the Android ID as fallback, then pads and hashes it and saves the result so later calls return
 * the stored value. mDeviceId is static state that each getImei call overwrites. saveDeviceID and
 * getSaveDeviceID build the same path from the storage root, recoverDir and the app_name string,
 * so one reads what the other writes.
 */
package com.sq.tool.dubbing.network.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.sp.UserManage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;

public class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    /**
     * Permissions autoPower checks; every one of them must be granted for it to return true.
     */
    private static String[] arrayPower = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Last identifier produced or loaded by getImei.
     */
    private static String mDeviceId = null;

    /**
     * Derives the identifier only when UserManage has none stored; otherwise it returns the stored
     * value unchanged.
     */
    public static String getImei(Context context) {

        if (TextUtils.isEmpty(UserManage.getIns().getDeviceNum())) {
            String tempId = null;
            String androidID = getAndroidId(context);
            // On API 29 and above only the Android ID is used, and the telephony lookup is
            // skipped.
            if (isAndroidQ_Over()) {
                tempId = androidID;//后期版本保持唯一性，只获取androidid
            }
            else {
                try {
                    tempId = getDeviceID(context);
                }
                catch (Exception ex) {

                }

                // The identifier is still empty when the lookup returned "" or threw, which the
                // empty catch above swallows, so the Android ID is used instead.
                if (TextUtils.isEmpty(tempId)) {
                    tempId = androidID;
                }
            }

            mDeviceId = tempId;

            // The padded string is hashed, not the raw ID; for example, a 16-character Android ID
            // gets 16 leading zeros before getMD5 runs.
            mDeviceId = fillMD5(mDeviceId);
            mDeviceId = getMD5(mDeviceId);

            // Once saved, later calls skip derivation even if the underlying IDs change.
            UserManage.getIns().saveDeviceNum(mDeviceId);
        }
        else {
            mDeviceId = UserManage.getIns().getDeviceNum();
        }


        return mDeviceId;
    }

    public static String getPhoneVersion(){
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Encodes with the platform default charset. BigInteger(1, ...) reads the digest as positive,
     * and toString(16) drops leading zero digits, so a digest starting 0x0a gives 31 characters
     * that fillMD5 pads back to 32. Checked failures are rethrown unchecked.
     */
    public static String getMD5(String data){
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data.getBytes());
            return fillMD5(new BigInteger(1, digest.digest()).toString(16));
        } catch (Exception e) {
            throw new RuntimeException("MD5加密错误:" + e.getMessage(), e);
        }
    }

    /**
     * Returns "" rather than null when the service returns null or throws, for example without the
     * phone-state permission.
     */
    public static String getDeviceID(Context context) {
        String value = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            value = tm.getDeviceId();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null == value ? "" : value;
    }

    /**
     * Performs the same lookup as getDeviceID, with the same "" result on null or failure.
     */
    public static String getIMEI(Context context) {
        String value = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            value = tm.getDeviceId();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null == value ? "" : value;
    }

    /**
     * Never returns null; a missing setting becomes "".
     */
    public static String getAndroidId(Context context) {
        String value = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return null == value ? "" : value;
    }

    /**
     * Prepends "0" recursively until the length is exactly 32, so "abc" becomes 29 zeros followed
     * by "abc". The argument must not be null.
     */
    public static String fillMD5(String md5) {
        return md5.length() == 32 ? md5 : fillMD5("0" + md5);
    }

    /**
     * Returns the Android ID padded to 32 characters, without hashing.
     */
    public static String getAndroidIdHuDun(Context context) {
        return fillMD5(getAndroidId(context));
    }

    /**
     * Checks every entry without stopping early, so the result is true only when all of them are
     * granted.
     */
    public static boolean autoPower(Context context) {
        boolean ret = true;
        for (int i = 0; i < arrayPower.length; i ++) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, arrayPower[i])) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * SD卡是否存在
     */
    private static boolean isExitsSdcard() {
        // Only MEDIA_MOUNTED counts, so a read-only mount is treated as absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns "" when storage is not mounted, and paths built from it then start directly with
     * recoverDir.
     */
    public static String getSDCard() {
        if (isExitsSdcard()) {
            return Environment.getExternalStorageDirectory().toString();
        } else {
            return "";
        }
    }

    public static final String recoverDir = "/.vendordevice/";

    /**
     * Overwrites the file with UTF-8 text; errors are printed, not thrown.
     */
    public static void saveText(String strDate, String fullName) {
        try (FileOutputStream fou = new FileOutputStream(fullName)) {
            OutputStreamWriter write = new OutputStreamWriter(fou, "UTF-8");
            BufferedWriter writernew = new BufferedWriter(write);
            writernew.write(strDate);
            writernew.flush();
            write.flush();
            fou.flush();
            writernew.close();
            write.close();
            fou.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins all lines with the line breaks removed. It returns "" when the file is missing, or
     * whatever was read before an error.
     */
    public static String readFileOnLine(String path) {
        String strTotal = "";
        try (FileInputStream fin = new FileInputStream(path)) {
            InputStreamReader reader = new InputStreamReader(fin,"UTF-8");
            BufferedReader buffReader = new BufferedReader(reader);
            String strTmp = "";

            while((strTmp = buffReader.readLine())!=null){

                strTotal+=strTmp;
            }

            buffReader.close();
            reader.close();
            fin.close();

        } catch ( Exception e) {

            e.printStackTrace();
        }

        return strTotal;
    }

    /**
     * Writes only when both storage permissions are granted; otherwise it does nothing.
     */
    public static void saveDeviceID(String DeviceID,Context context) throws Exception  {
        if (autoPower(context)) {
            String fileName = getSDCard().concat(recoverDir).concat(context.getResources().getString(R.string.app_name).concat(".txt"));
            File file = new File(fileName);
            // Creates missing parent directories, because FileOutputStream does not create them.
            if (file.getParentFile().exists()) {
            }
            else {
                file.getParentFile().mkdirs();
            }
            saveText(DeviceID, fileName);
        }
    }

    /**
     * Reads the path saveDeviceID writes, without a permission check, and gives "" when the file
     * is absent.
     */
    public static String getSaveDeviceID(Context context) throws Exception  {
        return readFileOnLine(getSDCard().concat(recoverDir).concat(context.getResources().getString(R.string.app_name).concat(".txt")));
    }

    /**
     * android 10 or Over
     */
    public static boolean isAndroidQ_Over(){
        // True on API 29 (Q) and above.
        return (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT);
    }



}
