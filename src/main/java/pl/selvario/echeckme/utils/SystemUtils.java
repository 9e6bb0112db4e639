/*
 * Stateless static queries about the device, the build and the installed package, plus helpers for
 * the keyboard, orientation, cameras, memory and the log. Each method reads platform APIs afresh
 * on each call and shares only the log tag. Failures are logged and come back as null, 0 or
 * partial results, except where a method declares an exception.
 */
package pl.selvario.echeckme.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import pl.selvario.echeckme.BuildConfig;

/**
 * Facts about the device and the installed app, and the keyboard.
 */
public final class SystemUtils {

    private static final String TAG = SystemUtils.class.getSimpleName();

    private SystemUtils() {
    }

    /**
     * Immutable pair of version name and code. Its package-private constructor means only code in
     * this package creates it.
     */
    public static class VersionInfo {
        private final String versionName;
        private final int versionCode;

        VersionInfo(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    /** Null when the package can't be read. */
    public static VersionInfo getVersionInfo(Context context) {
        try {
            // Looks up the app's own package, with flag 0 asking for no extra details.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new VersionInfo(info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /** The installed version code, the number the update servers compare. */
    public static int getHockeyAppVersionCode(Context context) {
        VersionInfo versionInfo = getVersionInfo(context);
        // 0 stands for an unknown version.
        return versionInfo != null ? versionInfo.getVersionCode() : 0;
    }

    /** The time the app was built (BuildConfig.BUILD_TIME). */
    public static Long getBuildTime(Context context) {
        return BuildConfig.BUILD_TIME.getTime();
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID is a hex string from secure settings; it can change after a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The password of the built-in users "iseeadmin" and "service": the first six hex digits of the
     * MD5 of the device's date as yyyyMMdd (so it changes at local midnight).
     */
    public static String getPasswordForToday() throws NoSuchAlgorithmException {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return StringUtils.hashMD5(today).substring(0, 6);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The Wi-Fi MAC address as "AA:BB:CC:DD:EE:FF" (the device's serial number); without wlan0 the
     * first other interface that has one; null if none.
     */
    public static String getMACAddress() {
        String address = null;
        try {
            // getNetworkInterfaces may return null, which makes Collections.list throw. The catch
            // below logs that, like a SocketException, and the address found so far is returned.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                // Interfaces without a 6-byte hardware address, such as loopback, are skipped.
                if (mac == null || mac.length != 6) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // %02X prints each byte as two upper-case hex digits and shows negative bytes
                    // as unsigned, e.g. (byte) -1 gives "FF" and 10 gives "0A". A colon goes
                    // before every byte but the first.
                    builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                // wlan0 ends the search at once; otherwise only the first interface found is kept,
                // and later ones never replace it.
                if ("wlan0".equals(networkInterface.getName())) {
                    return builder.toString();
                }
                if (address == null) {
                    address = builder.toString();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return address;
    }

    public static void hideKeyboard(Context context, View view) {
        // Does nothing for a null context or view. The window token tells the input method which
        // window's keyboard to close.
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current state, so this shows the keyboard only when it is
            // hidden. SHOW_FORCED keeps it up until it is explicitly hidden.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static boolean isLandscape(Context context) {
        return getCurrentOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Configuration.ORIENTATION_* of the current configuration. */
    public static int getCurrentOrientation(Context context) {
        // Read from the live Configuration, so it changes after a rotation; an undefined
        // orientation makes isLandscape false.
        return context.getResources().getConfiguration().orientation;
    }

    /** {width, height} of the display in pixels. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics on the default display reports the app's usable area, which can leave out
        // system bars, so the values may be smaller than the full panel.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static boolean isApi9() {
        // GINGERBREAD is API 9, HONEYCOMB API 11 and ICE_CREAM_SANDWICH API 14; each check is true
        // on that level or newer.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isApi14() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /** The system shapes Arabic text itself from Android 4.0 (API 14). */
    public static boolean hasArabicFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasHoloTheme() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** The iSee kiosk tablet built by Archos. */
    public static boolean isISeeArchos() {
        // The manufacturer is matched ignoring case. The model is lowered before the contains
        // check, so any capitalisation matches, and a null model gives false before toLowerCase
        // could throw.
        return "Archos".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null
                && Build.MODEL.toLowerCase().contains("isee");
    }

    /** Opens the system screen where the user picks the default home app. */
    public static void pickDefaultLauncher(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application context, where startActivity can otherwise throw.
        context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean hasMoreThanOneCamera() {
        return Camera.getNumberOfCameras() > 1;
    }

    public static boolean hasFrontCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static boolean hasBackCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private static boolean hasCamera(int facing) {
        // One CameraInfo is reused and overwritten for each index. The loop stops at the first
        // camera facing the requested way and gives false when there are no cameras.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }

    /** {memory the app may use, current heap size, free part of the heap}, in MB. */
    public static float[] getHeapStatus() {
        Runtime runtime = Runtime.getRuntime();
        // Divides bytes by 1,048,576, e.g. a maxMemory of 268,435,456 bytes gives 256.0. Free
        // memory is the unused part of the current heap, not of maxMemory.
        float mb = 1024f * 1024f;
        return new float[]{runtime.maxMemory() / mb, runtime.totalMemory() / mb, runtime.freeMemory() / mb};
    }

    /** The app's log (logcat -d); what was read before an error, if reading fails. */
    public static StringBuilder getLog() {
        StringBuilder log = new StringBuilder();
        try {
            // -d makes logcat dump its buffer and exit, so the read loop reaches end of stream
            // instead of waiting for new lines.
            Process process = Runtime.getRuntime().exec("logcat -d");
            // try-with-resources closes the reader, and with it the process output, even if a read
            // fails. Lines keep their order, and each gets a '\n'.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    log.append(line).append('\n');
                }
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return log;
    }
}
