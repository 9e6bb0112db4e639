/*
 * Static helpers for list and character checks, database backup and sharing, APK installation, and
 * assorted platform lookups. indexOfIgnoreCase can reshape Arabic items before matching, using
 * compareChars for the exact comparison. backupDatabase and backupAllAndShare write fixed file
 * names under the public Downloads folder, and the second builds its zip from the files the first
 * leaves there. hasKeyboardApk, installKeyboardApk and isKeyboardApkInstalled all act on the same
 * downloaded APK copy, so a successful install check removes what the first method looks for. The
 * remaining helpers cover version lookup, recursive copying, alerts, HTML parsing, per-locale
 * strings and a date format.
 */
package pl.selvario.echeckme.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.zenlatix.arabic.ArabicUtilities;

import pl.selvario.echeckme.R;

public final class Utils {

    /**
     * Shared by getRandomPositiveInt, so successive calls draw from one sequence.
     */
    private static final Random RANDOM = new Random();

    /**
     * Fixed file name of the copy written into Downloads by installIseeApk, replaced on every
     * call.
     */
    private static final String ISEE_APK_NAME = "ISeeSurvey.apk";

    /**
     * Used both as the asset name opened by installKeyboardApk and as the file name of its copy in
     * Downloads.
     */
    private static final String KEYBOARD_APK_NAME = "ISeeKeyboard.apk";

    public static final String LICENSE_STATUS_CONFIRMED = "STATUS_CONFIRMED";

    public static final String LICENSE_STATUS_NOT_CONFIRMED = "STATUS_NOT_CONFIRMED";

    /**
     * Null counts as empty, so callers can pass a missing collection without a separate check.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNotEmpty(Object[] objects) {
        return objects != null && objects.length > 0;
    }

    /**
     * Returns the index of the first matching item, or -1 for a null or empty list or no match.
     * With reshapeValue each item is reshaped by ArabicUtilities.reshapeSentence and compared by
     * compareChars, which trims but is case-sensitive, so value must already be in reshaped form.
     * Only when reshaping gives null does it fall back to a case-insensitive match.
     */
    public static int indexOfIgnoreCase(List<? extends CharSequence> list, CharSequence value, boolean reshapeValue) {
        if (isNotEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CharSequence item = list.get(i);
                if (reshapeValue) {
                    String itemReshaped = ArabicUtilities.reshapeSentence(item.toString());
                    if (itemReshaped != null) {
                        if (compareChars(value, itemReshaped)) {
                            return i;
                        }
                    } else {
                        if (org.apache.commons.lang3.StringUtils.equalsIgnoreCase(item, value)) {
                            return i;
                        }
                    }
                } else {
                    if (org.apache.commons.lang3.StringUtils.equalsIgnoreCase(item, value)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Equal only when both trimmed strings have the same length and the same char at every index,
     * e.g. " ab" and "ab " match while "ab" and "AB" do not.
     */
    private static boolean compareChars(CharSequence cs1, CharSequence cs2) {
        String cs1S = cs1.toString().trim();
        String cs2S = cs2.toString().trim();
        if (cs1S.length() == cs2S.length()) {
            for (int i = 0; i < cs1S.length(); i++) {
                if (cs1S.charAt(i) != cs2S.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True when any char of str occurs in symbols; a null on either side, or an empty str, gives
     * false.
     */
    public static boolean containsAnyCharacter(String str, CharSequence symbols) {
        if (str != null && symbols != null) {
            for (int i = 0;i < str.length(); i++) {
                if (containsAnyCharacter(symbols, str.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * symbol is an int, so a char passed in widens to it before the linear scan of symbols.
     */
    public static boolean containsAnyCharacter(CharSequence symbols, int symbol) {
        if (symbols != null) {
            for (int i = 0; i < symbols.length(); i++) {
                if (symbols.charAt(i) == symbol) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a random int between 1 and Integer.MAX_VALUE.
     */
    public static int getRandomPositiveInt() {
        // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE - 1, so the + 1 keeps zero out and tops
        // out at MAX_VALUE without overflowing.
        return RANDOM.nextInt(Integer.MAX_VALUE) + 1;
    }

    //backup database
    public static boolean backupDatabase(String dbPath) {
        // Writes two copies of the file at dbPath into public Downloads: one named
        // survey_db_backup, and one under its own name inside the survey_files_backup folder.
        // Returns false when any step throws.
        try {
            File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File source = new File(dbPath);
            File backupFile = new File(sd, "survey_db_backup");
            if (source.exists()) {
                FileChannel src = new FileInputStream(source).getChannel();
                FileChannel dst = new FileOutputStream(backupFile).getChannel();
                // Copies src.size() bytes from position 0, overwriting any earlier
                // survey_db_backup.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            } else {
                Log.e("Database", "Can't find DB");
            }
            File source2 = new File(dbPath);
            File destDir = new File(sd, "survey_files_backup");
            // commons-io creates the survey_files_backup folder when needed before copying into
            // it.
            org.apache.commons.io.FileUtils.copyFileToDirectory(source2, destDir);
        } catch (Exception e) {
            Log.e("Database", "Can't backup copy to SD Card");
            return false;
        }
        return true;
    }

    /**
     * Backs up the database and files, zips them and shares the archive via a chooser.
     */
    public static void backupAllAndShare(Context context, String dbPath) {
        try {
            // The result of backupDatabase is not checked; the steps below still run, and an
            // IOException from them is only printed.
            backupDatabase(dbPath);
            File sdd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Puts the single-file copy into the folder too, so the zip holds both files; the
            // doubled slash is collapsed by java.io.File path normalisation.
            org.apache.commons.io.FileUtils.copyFile(new File(sdd, "survey_db_backup"), new File(sdd + "//survey_files_backup", "survey_db_backup"));
            // Zips the whole folder into backup.zip beside it in Downloads.
            FileUtils.zipFileAtPath(sdd + "//survey_files_backup", sdd + "//backup.zip");
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            // Goes through the FileProvider authority, so the receiving app gets a content URI
            // instead of a file path.
            i.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "pl.selvario.echeckme.provider", new File(sdd, "backup.zip")));
            i.setType("application/zip");
            // The chooser lets the user pick the target app; its title comes from a string
            // resource.
            context.startActivity(Intent.createChooser(i, context.getResources().getText(R.string.choose_default_camera)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasKeyboardApk() {
        // Only checks for the copied APK in Downloads, not whether the package is installed.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + KEYBOARD_APK_NAME);
        return file.exists();
    }

    public static void installKeyboardApk(Context context) {
        AssetManager assetManager = context.getAssets();
        try {

            // The asset is copied in 1024-byte chunks and the output closed before the install
            // intent starts, so the installer sees the finished file.
            InputStream in = assetManager.open(KEYBOARD_APK_NAME);
            OutputStream out = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + KEYBOARD_APK_NAME);

            byte buffer[] = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // write the output file
            out.flush();
            out.close();


            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + KEYBOARD_APK_NAME);
            setApkData(context, promptInstall, apkFile);
            context.startActivity(promptInstall);

        } catch (Exception e) {
        }
    }


    /**
     * Copies the given file into Downloads under a fixed name, then opens the install prompt for
     * that copy. If the copy throws, the error is printed and no prompt is shown.
     */
    public static void installIseeApk(Context context, File file) {
        AssetManager assetManager = context.getAssets();
        try {

            InputStream in = new FileInputStream(file);
            OutputStream out = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + ISEE_APK_NAME);

            byte buffer[] = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // write the output file
            out.flush();
            out.close();


            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + ISEE_APK_NAME);
            setApkData(context, promptInstall, apkFile);
            context.startActivity(promptInstall);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Points an install intent at the APK: from Android N a FileProvider content URI with a read grant (a file URI
     * passed to another app throws there), before it the file URI.
     */
    public static void setApkData(Context context, Intent intent, File apkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(context, "pl.selvario.echeckme.provider", apkFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
    }


    public static void installKeyboardGooglePlay(Context context) {
        try {
            // Opens the store app on the keyboard package page. When no activity handles the
            // market scheme, the same page is opened as a web URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=pl.selvario.iseekeyboard")));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pl.selvario.iseekeyboard")));
        }
    }

    /**
     * Reports whether the keyboard package is installed, judged by getPackageInfo throwing
     * NameNotFoundException. When it is installed, the downloaded APK copy is deleted as a side
     * effect, so hasKeyboardApk returns false afterwards.
     */
    public static boolean isKeyboardApkInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo("pl.selvario.iseekeyboard", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + KEYBOARD_APK_NAME);
        if (file.exists()) {
            file.delete();
        }
        return true;
    }

    public static void sendLanguageBroadcast(String Language, Context context) {
        // Implicit broadcast carrying the language under KEY_EXTRA_LANGUAGE; any receiver
        // registered for this action gets it.
        Intent intent = new Intent();
        intent.setAction("pl.selvario.iseekeyboard.CHANGE_LANGUAGE_INTENT");
        intent.putExtra("KEY_EXTRA_LANGUAGE", Language);
        context.sendBroadcast(intent);
    }

    public static int getCurrentAppVersion(Activity activity) {
        PackageInfo pInfo = null;
        try {
            // versionCode of this app's own package, looked up through the package manager; the
            // Context overload below does the same.
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionCode;
    }

    public static int getCurrentAppVersion(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionCode;
    }

    /**
     * Recursively copies a file or a directory tree. Directories are created with mkdirs and each
     * child is copied under the same name. For a single file the target's parent folders are
     * created first and an existing target is overwritten. An IOException is thrown when a folder
     * cannot be created.
     */
    public static void copyDirectory(File sourceLocation, File targetLocation)
            throws IOException {

        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists() && !targetLocation.mkdirs()) {
                throw new IOException("Cannot create dir " + targetLocation.getAbsolutePath());
            }

            String[] children = sourceLocation.list();
            for (int i = 0; i < children.length; i++) {

                copyDirectory(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {

            File destFile = targetLocation;
            File destParent = destFile.getParentFile();
            if (destParent != null) {
                if (!destParent.exists()) {
                    if (!destParent.mkdirs()) {
                        throw new IOException("Cannot create dir " + destParent.getAbsolutePath());
                    }
                }
            }

            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);

            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, so the > 0 test ends the loop there.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }

    /**
     * Deletes the direct children of dir with File.delete. A child folder that still has contents
     * is not removed, and dir itself is kept.
     */
    public static void removeDirectory(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
    }

    public static void showAlert(Context context, String message) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.btn_ok, null).create().show();
    }

    public static Spanned fromHtml(String source) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY gives the same result as the single-argument call used before
            // Android N.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    /**
     * Reads resourceId as it would appear in requestedLocale without leaving the app switched to
     * that locale.
     */
    public static String getLocaleStringResource(Locale requestedLocale, int resourceId, Context context) {
        String result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Works on a copy of the configuration, so the context's own resources stay untouched;
            // getText(...).toString() drops any styling.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(requestedLocale);
            result = context.createConfigurationContext(config).getText(resourceId).toString();
        } else {
            // Older versions have no configuration context, so the shared Resources are switched
            // to the locale and switched back right after. Anything reading these resources in
            // between sees the requested locale.
            Resources resources = context.getResources();
            Configuration conf = resources.getConfiguration();
            Locale savedLocale = conf.locale;
            conf.locale = requestedLocale;
            resources.updateConfiguration(conf, null);

            // retrieve resource
            result = resources.getString(resourceId);

            // restore original locale
            conf.locale = savedLocale;
            resources.updateConfiguration(conf, null);
        }
        return result;
    }

    public static SimpleDateFormat getServerDefaultDateFormat() {
        // A new instance per call, so callers never share one SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat;
    }

    /**
     * Linear scan returning the key of the first entry, in the map's iteration order, whose value
     * equals value. Returns null when none matches, which a caller can't tell apart from a null
     * key.
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
