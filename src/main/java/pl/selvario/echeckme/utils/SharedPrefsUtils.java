/*
 * Wraps the app's default SharedPreferences in static save and read pairs, one per stored setting,
 * each tied to a private key constant. Public methods go through the private typed helpers in the
 * middle of the class, which fetch the default preferences for the given Context and commit each
 * write synchronously. Most numbers and flags are stored as strings, so readers parse them and
 * choose a default when the key is absent, and several readers also write that default back. A few
 * entries are held as JSON through Gson, and some methods combine several keys, such as the setup
 * check, clearing login data, or building a hardware parameters request.
 */
package pl.selvario.echeckme.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.enums.HardwareType;
import pl.selvario.echeckme.enums.KioskModeTimeout;
import pl.selvario.echeckme.enums.SurveyMode;
import pl.selvario.echeckme.model.LastPrinterList;
import pl.selvario.echeckme.webservice.model.request.Parameters;
import pl.selvario.echeckme.webservice.model.response.ApiWebInstance;
import pl.selvario.echeckme.webservice.model.response.LocationObject;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public final class SharedPrefsUtils {

    /**
     * Log tag, used only when all values are cleared.
     */
    private final static String TAG = SharedPrefsUtils.class.getSimpleName();

    /**
     * Each key names one entry in the default preferences file. Renaming a string makes values
     * already stored under the old name unreachable. Each key must be read with the same type it
     * was written with, or SharedPreferences throws ClassCastException.
     */
    private final static String KEY_SERIAL_NO = "key_serial_no";

    private final static String KEY_GUID = "key_guid";

    private final static String KEY_LOCATION_ID = "key_location_id";

    private final static String KEY_WIDTH = "key_width";

    private final static String KEY_HEIGHT = "key_height";

    private final static String KEY_PASSWORD = "key_password";

    private final static String KEY_LOGIN = "key_login";

    private final static String KEY_USER_PASSWORD = "key_user_password";

    private final static String KEY_LOGIN_DATE = "key_login_date";

    private final static String KEY_CURRENT_VERSION = "key_current_version";

    private final static String KEY_NEWEST_VERSION = "key_newest_version";

    private final static String KEY_SURVEY_MODE = "key_survey_mode";

    private final static String KEY_KIOSK_MODE_TIMEOUT = "key_kiosk_mode_timeout";

    private final static String KEY_UPDATE_AVAILABLE = "key_update_available";

    private final static String KEY_FLASH_MODE = "key_flash_mode";

    private final static String KEY_DEFAULT_CAMERA_PACKAGE_NAME = "shared_prefs_key_default_camera_package_name";

    private final static String KEY_SHOW_CONFIRMATION_SCREEN = "shared_prefs_key_show_confirmation_screen";

    private final static String KEY_SURVEYS_CHANGED = "key_surveys_changed";

    private final static String KEY_STATISTICS_CHANGED = "key_statistics_changed";

    private final static String KEY_CURRENT_ACCOUNT_NAME = "key_current_account_name";

    private final static String KEY_CURRENT_LOCATION_NAME = "key_current_location_name";

    private final static String KEY_ISEE_HOST = "key_host";

    private final static String KEY_IA_CLIENT_ID = "key_ia_client_id";

    private final static String KEY_IA_MOBILE_VERSION = "key_ia_mobile_version";

    private final static String KEY_SHOW_FLASH_AUTO = "KEY_SHOW_FLASH_AUTO";

    private final static String KEY_BACK_CAMERA = "KEY_BACK_CAMERA";

    private final static String KEY_TRAINING_MODE = "key_training_mode";

    private final static String KEY_APP_CURRENT_VERSION = "KEY_APP_CURRENT_VERSION";

    private final static String KEY_TERMS_STATUS = "KEY_TERMS_STATUS";

    private static final String KEY_AUTO_SAVE = "KEY_AUTO_SAVE";

    private static final String KEY_TASK_LOGIN = "KEY_TASK_LOGIN";

    private static final String KEY_DEVICE_ADMIN = "KEY_DEVICE_ADMIN";

    private static final String KEY_ELM_ACTIVATED = "KEY_ELM_ACTIVATED";

    private static final String KEY_KIOSK_ACTIVATED = "KEY_KIOSK_ACTIVATED";

    private final static String KEY_DATABASE_VERSION = "KEY_DATABASE_VERSION";

    private static final String KEY_INTELLIADMIN = "KEY_INTELLIADMIN";

    private static final String KEY_USER_ID = "KEY_USER_ID";

    private static final String KEY_PRINT_SERVICE = "KEY_PRINT_SERVICE";

    private static final String KEY_LAST_PRINTER = "KEY_LAST_PRINTER";

    private static final String KEY_EPRINT_ME_API = "KEY_EPRINT_ME_API";

    private static final String KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID";

    private static final String KEY_IADMIN_SERVER_TYPE = "KEY_IADMIN_SERVER_TYPE";

    private static final String KEY_KEEP_ALIVE_TIME = "KEY_KEEP_ALIVE_TIME";

    private SharedPrefsUtils() {

    }

    ///////////////////////////////////////////////////////////
    ////
    ////  SERIAL_NO
    ////
    ///////////////////////////////////////////////////////////

    public static void saveSerialNo(final Context context, final String serialNo) {
        // Stored as a string. Together with the guid, location id, width and height, it decides
        // the result of isInitialized.
        saveString(context, KEY_SERIAL_NO, serialNo);
    }

    public static String readSerialNo(final Context context) {
        // Returns null when no serial has been saved.
        return getString(context, KEY_SERIAL_NO);
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  GUID
    ////
    ///////////////////////////////////////////////////////////

    public static void saveGuid(final Context context, final String guid) {
        saveString(context, KEY_GUID, guid);
    }

    public static void saveClientId(final Context context, final String clientId) {
        saveString(context, KEY_IA_CLIENT_ID, clientId);
    }

    public static String readGuid(final Context context) {
        // Returns null when unset; isDemoAccount builds on this value.
        return getString(context, KEY_GUID);
    }

    public static String readClientId(final Context context) {
        // Falls back to the literal "5" when no client id is stored, and that default is not
        // written back.
        final String clientId = getString(context, KEY_IA_CLIENT_ID);
        return clientId == null ? "5" : clientId;
    }

    public static void saveMobileVersion(final Context context, final int mobileVersion) {
        // Kept as a real int entry, unlike most numbers in this class, which are stored as text.
        saveInt(context, KEY_IA_MOBILE_VERSION, mobileVersion);
    }

    public static int readMobileVersionId(final Context context) {
        // Returns 0 when nothing has been saved, through getInt's default.
        return getInt(context, KEY_IA_MOBILE_VERSION);
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  LOCATION_ID
    ////
    ///////////////////////////////////////////////////////////

    public static void saveLocationId(final Context context, final long locationId) {
        // The long is stored as decimal text, e.g. 42 becomes "42", so readLocationId has to parse
        // it back.
        saveString(context, KEY_LOCATION_ID, String.valueOf(locationId));
    }

    public static long readLocationId(final Context context) {
        // A location id must have been saved first. If the key is absent, getString yields null
        // and Long.parseLong throws NumberFormatException. removeGuidAndLocationId deletes this
        // key, so this call throws until the id is saved again.
        return Long.parseLong(getString(context, KEY_LOCATION_ID));
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  WIDTH
    ////
    ///////////////////////////////////////////////////////////

    public static void saveWidth(final Context context, final int width) {
        saveString(context, KEY_WIDTH, String.valueOf(width));
    }

    public static int readWidth(final Context context) {
        // Same rule as readLocationId: throws NumberFormatException when no width is stored, so
        // callers should check isInitialized first.
        return Integer.parseInt(getString(context, KEY_WIDTH));
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  HEIGHT
    ////
    ///////////////////////////////////////////////////////////

    public static void saveHeight(final Context context, final int height) {
        saveString(context, KEY_HEIGHT, String.valueOf(height));
    }

    public static int readHeight(final Context context) {
        // Throws NumberFormatException if the height was never saved.
        return Integer.parseInt(getString(context, KEY_HEIGHT));
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  PASSWORD
    ////
    ///////////////////////////////////////////////////////////

    public static void savePassword(final Context context, final String password) {
        saveString(context, KEY_PASSWORD, password);
    }

    public static String readPassword(final Context context) {
        return getString(context, KEY_PASSWORD);
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  TRAINING_MODE
    ////
    ///////////////////////////////////////////////////////////

    public static void saveTrainingMode(final Context context, final boolean trainingMode) {
        // The flag is stored as the text "true" or "false" rather than as a preference boolean.
        saveString(context, KEY_TRAINING_MODE, String.valueOf(trainingMode));
    }

    public static boolean readTrainingMode(final Context context) {
        final String value = getString(context, KEY_TRAINING_MODE);
        // A missing key (null) or an empty string counts as false.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Boolean.valueOf is true only for "true", ignoring case; any other text gives false.
        return Boolean.valueOf(value);
    }

    public static void saveDeviceAdmin(Context context, boolean enabled) {
        // The device admin, ELM and kiosk flags use the same text-encoded boolean scheme as
        // training mode, with the same false default.
        saveString(context, KEY_DEVICE_ADMIN, String.valueOf(enabled));
    }

    public static boolean readDeviceAdmin(Context context) {
        String value = getString(context, KEY_DEVICE_ADMIN);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return Boolean.valueOf(value);
    }

    public static void saveElmActivated(Context context, boolean enabled) {
        saveString(context, KEY_ELM_ACTIVATED, String.valueOf(enabled));
    }

    public static boolean readElmActivated(Context context) {
        String value = getString(context, KEY_ELM_ACTIVATED);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return Boolean.valueOf(value);
    }

    public static void saveKioskActivated(Context context, boolean enabled) {
        saveString(context, KEY_KIOSK_ACTIVATED, String.valueOf(enabled));
    }

    public static boolean readKioskActivated(Context context) {
        String value = getString(context, KEY_KIOSK_ACTIVATED);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return Boolean.valueOf(value);
    }

    public static boolean isDemoAccount(final Context context) {
        final String guid = readGuid(context);
        // A missing, empty or single "-" guid marks the account as demo. This is therefore also
        // true before any guid is saved and after removeGuidAndLocationId.
        return TextUtils.isEmpty(guid) || "-".equals(guid);
    }

    public static void saveHost(final Context context, final String host) {
        saveString(context, KEY_ISEE_HOST, host);
    }

    public static String readHost(final Context context) {
        // Returns null when no host has been saved.
        return getString(context, KEY_ISEE_HOST);
    }

    public static boolean isTestServer(final Context context) {
        // Exact string comparison against one fixed host. A trailing slash or a change in letter
        // case makes it false, and a null host also gives false.
        return "https://wstest.example".equals(readHost(context));
    }

    public static boolean isInitialized(final Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        // All five setup keys must be present. Only presence is checked, so this is the guard that
        // lets readLocationId, readWidth and readHeight avoid the missing-key parse failure.
        return sp.contains(KEY_SERIAL_NO) && sp.contains(KEY_GUID)
                && sp.contains(KEY_LOCATION_ID) && sp.contains(KEY_WIDTH)
                && sp.contains(KEY_HEIGHT);
    }

    public static void removeGuidAndLocationId(final Context context) {
        final SharedPreferences prefs = getSharedPreferences(context);
        // All four removals go through one editor and one commit, so they apply together. The
        // serial, width and height stay, but isInitialized turns false because the guid and
        // location id are gone.
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(KEY_GUID);
        editor.remove(KEY_LOCATION_ID);
        editor.remove(KEY_CURRENT_ACCOUNT_NAME);
        editor.remove(KEY_CURRENT_LOCATION_NAME);
        editor.commit();
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  LOGIN
    ////
    ///////////////////////////////////////////////////////////

    public static String readUserLogin(final Context context) {
        return getString(context, KEY_LOGIN);
    }

    public static String readUserPassword(final Context context) {
        return getString(context, KEY_USER_PASSWORD);
    }

    public static boolean isUserLogged(final Context context) {
        // Logged in means a non-empty stored login; the password is not checked.
        return !TextUtils.isEmpty(readUserLogin(context));
    }

    public static void clearUserLoginAndPassword(final Context context) {
        final SharedPreferences prefs = getSharedPreferences(context);
        // Removes the login, password, login date, task login and user id in one commit.
        // Afterwards shouldLogout returns false, because getLong yields 0 for the missing date.
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(KEY_LOGIN);
        editor.remove(KEY_USER_PASSWORD);
        editor.remove(KEY_LOGIN_DATE);
        editor.remove(KEY_TASK_LOGIN);
        editor.remove(KEY_USER_ID);
        editor.commit();
    }

    public static void saveUserLoginAndPassword(final Context context, final String login, final String password) {
        // Each value is committed separately, in the order login, password, login time. The login
        // time is the current epoch millis that shouldLogout later compares against.
        saveString(context, KEY_LOGIN, login);
        saveString(context, KEY_USER_PASSWORD, password);
        saveLong(context, KEY_LOGIN_DATE, System.currentTimeMillis());
    }

    public static void saveUserLoginAndPassword(final Context context, final String login, final String password, Long userId) {
        saveString(context, KEY_LOGIN, login);
        saveString(context, KEY_USER_PASSWORD, password);
        saveLong(context, KEY_LOGIN_DATE, System.currentTimeMillis());
        // userId is unboxed for saveLong, so a null argument throws NullPointerException after the
        // login, password and date are already saved.
        saveLong(context, KEY_USER_ID, userId);
    }

    public static boolean shouldLogout(final Context context) {
        // A value of 0 means no login time was recorded, and the method then returns false.
        final long loginTimestamp = getLong(context, KEY_LOGIN_DATE);
        boolean shouldLogout = false;
        if (loginTimestamp > 0) {
            Calendar cal = Calendar.getInstance();
            // Compares only the day-of-year of now and of the login time, in the default time
            // zone. For example, a login on day 100 read on day 101 gives true, while two times
            // both on day 100 give false.
            final int today = cal.get(Calendar.DAY_OF_YEAR);
            cal.setTime(new Date(loginTimestamp));
            shouldLogout = today != cal.get(Calendar.DAY_OF_YEAR);
        }
        return shouldLogout;
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  CURRENT_VERSION
    ////
    ///////////////////////////////////////////////////////////

    public static void saveCurrentVersion(final Context context, final String currentVersion) {
        saveString(context, KEY_CURRENT_VERSION, currentVersion);
    }

    public static String readCurrentVersion(final Context context) {
        return getString(context, KEY_CURRENT_VERSION);
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  SURVEY_MODE
    ////
    ///////////////////////////////////////////////////////////

    public static void saveSurveyMode(final Context context, final int surveyMode) {
        saveString(context, KEY_SURVEY_MODE, String.valueOf(surveyMode));
    }

    public static int readSurveyMode(final Context context) {
        final String modeStr = getString(context, KEY_SURVEY_MODE);
        // Parses a stored number. An absent or empty value causes SINGLE_SURVEY_MODE to be written
        // back, so the next read finds a stored value.
        if (!TextUtils.isEmpty(modeStr)) {
            return Integer.parseInt(modeStr);
        } else {
            saveSurveyMode(context, SurveyMode.SINGLE_SURVEY_MODE);
            return SurveyMode.SINGLE_SURVEY_MODE;
        }
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  KIOSK_MODE_TIMEOUT
    ////
    ///////////////////////////////////////////////////////////

    public static void saveKioskModeTimeout(final Context context, final int kioskModeTimeout) {
        saveString(context, KEY_KIOSK_MODE_TIMEOUT, String.valueOf(kioskModeTimeout));
    }

    public static int readKioskModeTimeout(final Context context) {
        final String timeoutStr = getString(context, KEY_KIOSK_MODE_TIMEOUT);
        // The stored number is the index from the KioskModeTimeout enum. When none is stored, the
        // index of _15_SECONDS is persisted and returned.
        if (!TextUtils.isEmpty(timeoutStr)) {
            return Integer.parseInt(timeoutStr);
        } else {
            int kioskModeTimeoutIndex = KioskModeTimeout._15_SECONDS.getIndex();
            saveKioskModeTimeout(context, kioskModeTimeoutIndex);
            return kioskModeTimeoutIndex;
        }
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  UPDATE_AVAILABLE
    ////
    ///////////////////////////////////////////////////////////

    public static void saveUpdateAvailable(final Context context, final boolean isUpdateAvailable) {
        saveString(context, KEY_UPDATE_AVAILABLE, String.valueOf(isUpdateAvailable));
    }

    public static boolean readUpdateAvailable(final Context context) {
        final String isUpdateAvailableStr = getString(context, KEY_UPDATE_AVAILABLE);
        // A missing flag is stored as false on first read, so later reads take the parse branch.
        if (TextUtils.isEmpty(isUpdateAvailableStr)) {
            saveUpdateAvailable(context, false);
            return false;
        } else {
            // Boolean.parseBoolean gives true only for "true", ignoring case.
            return Boolean.parseBoolean(isUpdateAvailableStr);
        }
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  FLASH_MODE
    ////
    ///////////////////////////////////////////////////////////

    public static String readFlashMode(Context context) {
        String flashMode = getString(context, KEY_FLASH_MODE);
        // The default is the text "auto", written back so the key exists afterwards. Any non-empty
        // stored text is returned as is, with no check of its value.
        if (TextUtils.isEmpty(flashMode)) {
            flashMode = "auto";
            writeFlashMode(context, flashMode);
        }
        return flashMode;
    }

    public static void writeFlashMode(Context context, String flashMode) {
        saveString(context, KEY_FLASH_MODE, flashMode);
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  METHODS
    ////
    ///////////////////////////////////////////////////////////

    public static void clearAllValues(final Context context) {
        // editor.clear removes every entry in the default preferences, including keys not defined
        // here, and the commit applies it before returning.
        Log.w(TAG, "clearing all values");
        final SharedPreferences prefs = getSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * This is the central string read. It returns null for a missing key, and every parse-based
     * reader above depends on that null.
     */
    private static String getString(final Context context, final String key) {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        final String value = sharedPreferences.getString(key, null);
        return value;
    }

    private static void saveString(final Context context, final String name, final String value) {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.putString(name, value);
        editor.commit();
    }

    private static void saveLong(final Context context, final String name, long value) {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(name, value);
        editor.commit();
    }

    private static long getLong(final Context context, final String key) {
        final SharedPreferences sp = getSharedPreferences(context);
        // A missing key yields 0, which shouldLogout relies on to mean no login date.
        return sp.getLong(key, 0);
    }

    private static void saveInt(final Context context, final String name, int value) {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    private static int getInt(final Context context, final String key) {
        final SharedPreferences sp = getSharedPreferences(context);
        // A missing key yields 0. Mobile version, app version, server type and keep-alive time all
        // share this default.
        return sp.getInt(key, 0);
    }

    private static void saveBoolean(final Context context, final String name, boolean value) {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    private static boolean getBoolean(final Context context, final String key) {
        final SharedPreferences sp = getSharedPreferences(context);
        // A missing key yields false.
        return sp.getBoolean(key, false);
    }

    private static SharedPreferences getSharedPreferences(final Context context) {
        // Every helper uses the app-wide default preferences file for the given Context, so all
        // keys here share one namespace with any other code using that file.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    ///////////////////////////////////////////////////////////
    ////
    ////  NEWEST_VERSION
    ////
    ///////////////////////////////////////////////////////////

    public static void saveNewestVersion(final Context context, final String currentVersion) {
        saveString(context, KEY_NEWEST_VERSION, currentVersion);
    }

    /**
     * After removal, readNewestVersion returns null.
     */
    public static void removeNewestVersion(final Context context) {
        final SharedPreferences sp = getSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.remove(KEY_NEWEST_VERSION);
        editor.commit();
    }

    public static String readNewestVersion(final Context context) {
        return getString(context, KEY_NEWEST_VERSION);
    }

    public static void saveDefaultCameraAppPackageName(final Context context, final String packageName) {
        saveString(context, KEY_DEFAULT_CAMERA_PACKAGE_NAME, packageName);
    }

    public static String readDefaultCameraAppPackageName(final Context context) {
        return getString(context, KEY_DEFAULT_CAMERA_PACKAGE_NAME);
    }

    public static void saveShowsConfirmationDialog(final Context context, final boolean shows) {
        saveString(context, KEY_SHOW_CONFIRMATION_SCREEN, String.valueOf(shows));
    }

    public static boolean readShowsConfirmationDialog(final Context context) {
        final String result = getString(context, KEY_SHOW_CONFIRMATION_SCREEN);
        if (TextUtils.isEmpty(result)) {
            // Like readUpdateAvailable, a missing value is persisted as false on the first read.
            saveShowsConfirmationDialog(context, false);
            return false;
        } else {
            return Boolean.parseBoolean(result);
        }
    }

    public static boolean readSurveysChanged(final Context context) {
        final String result = getString(context, KEY_SURVEYS_CHANGED);
        // True only when the stored text is non-empty and parses as true. A missing value is not
        // written back.
        return org.apache.commons.lang3.StringUtils.isNotEmpty(result) && Boolean.parseBoolean(result);
    }

    public static void saveSurveysChanged(final Context context, final boolean surveysChanged) {
        saveString(context, KEY_SURVEYS_CHANGED, String.valueOf(surveysChanged));
    }

    public static void saveStatisticsChanged(final Context context, final boolean statChanged) {
        saveString(context, KEY_STATISTICS_CHANGED, String.valueOf(statChanged));
    }

    public static boolean readStatisticsChanged(final Context context) {
        final String result = getString(context, KEY_STATISTICS_CHANGED);
        // Same rule as readSurveysChanged: unset or any text other than "true" (ignoring case)
        // gives false.
        return org.apache.commons.lang3.StringUtils.isNotEmpty(result) && Boolean.parseBoolean(result);
    }

    public static void saveCurrentAccountName(final Context context, final String accountName) {
        saveString(context, KEY_CURRENT_ACCOUNT_NAME, accountName);
    }

    public static String readCurrentAccountName(final Context context) {
        return getString(context, KEY_CURRENT_ACCOUNT_NAME);
    }

    public static void saveCurrentLocationName(final Context context, final String locationName) {
        saveString(context, KEY_CURRENT_LOCATION_NAME, locationName);
    }

    public static String readCurrentLocationName(final Context context) {
        return getString(context, KEY_CURRENT_LOCATION_NAME);
    }

    public static void saveShowFrontFlashAutomatically(Context context, boolean isMerged) {
        saveString(context, KEY_SHOW_FLASH_AUTO, String.valueOf(isMerged));
    }

    public static boolean readShowFrontFlashAutomatically(Context context) {
        final String result = getString(context, KEY_SHOW_FLASH_AUTO);
        // Text-encoded flag; unset means false.
        return org.apache.commons.lang3.StringUtils.isNotEmpty(result) && Boolean.parseBoolean(result);
    }

    public static void saveBackCamera(Context context, boolean flashOnFrontCamera) {
        saveString(context, KEY_BACK_CAMERA, String.valueOf(flashOnFrontCamera));
    }

    public static boolean readBackCamera(Context context) {
        final String result = getString(context, KEY_BACK_CAMERA);
        // Text-encoded flag; unset means false.
        return org.apache.commons.lang3.StringUtils.isNotEmpty(result) && Boolean.parseBoolean(result);
    }


    public static void saveAppCurrentVersion(final Context context, final int appCurrentVersion) {
        saveInt(context, KEY_APP_CURRENT_VERSION, appCurrentVersion);
    }

    public static int readAppCurrentVersion(final Context context) {
        // Returns 0 when never saved.
        return getInt(context, KEY_APP_CURRENT_VERSION);
    }

    public static void saveTermsStatus(final Context context, final String status) {
        saveString(context, KEY_TERMS_STATUS, status);
    }

    public static String readTermsStatus(final Context context) {
        final SharedPreferences preferences = getSharedPreferences(context);
        // The default string is returned without being stored.
        return preferences.getString(KEY_TERMS_STATUS, "STATUS_NOT_CONFIRMED");
    }

    public static void saveAutoSaveTime(final Context context, final int autoSaveTime) {
        saveInt(context, KEY_AUTO_SAVE, autoSaveTime);
    }

    public static int readAutoSaveTime(final Context context) {
        final SharedPreferences preferences = getSharedPreferences(context);
        // A missing value falls back to the first entry of the auto_save_modes_values integer
        // array resource, so that array needs at least one element.
        return preferences.getInt(KEY_AUTO_SAVE, context.getResources().getIntArray(R.array.auto_save_modes_values)[0]);
    }

    public static void saveTaskLogin(final Context context, final String taskLogin) {
        saveString(context, KEY_TASK_LOGIN, taskLogin);
    }

    public static String readTaskLogin(final Context context) {
        final SharedPreferences preferences = getSharedPreferences(context);
        // Returns null when no task login is stored. clearUserLoginAndPassword also removes this
        // key.
        return preferences.getString(KEY_TASK_LOGIN, null);
    }

    public static void saveDatabaseVersion(final Context context, final int databaseVersion) {
        saveInt(context, KEY_DATABASE_VERSION, databaseVersion);
    }

    public static int readDatabaseVersion(final Context context) {
        final SharedPreferences preferences = getSharedPreferences(context);
        // Returns 0 when never saved.
        return preferences.getInt(KEY_DATABASE_VERSION, 0);
    }

    public static Parameters getHardwareParameterts(final Context context, final LocationObject locationObject) {
        final Parameters hardwareParameters = new Parameters();

        // Both reads throw NumberFormatException if the screen size was never saved, so setup must
        // store width and height first.
        final int screenWidth = SharedPrefsUtils.readWidth(context);
        final int screenHeight = SharedPrefsUtils.readHeight(context);

        hardwareParameters.setSerialNo(SharedPrefsUtils.readSerialNo(context));
        // The location id comes from the passed object, not from readLocationId, so locationObject
        // must not be null.
        hardwareParameters.setLocationId(locationObject.getLocationId());
        hardwareParameters.setModel(SystemUtils.getDeviceModel());
        hardwareParameters.setSysVer(SystemUtils.getSystemVersion());
        // Ratio and resolution are derived from the stored width and height through the project's
        // own StringUtils, not the commons-lang class used elsewhere in this class.
        hardwareParameters.setScreenRatio(StringUtils.getScreenRatio(screenWidth, screenHeight));
        hardwareParameters.setScreenResolution(StringUtils.createScreenResolutionString(screenWidth, screenHeight));
        hardwareParameters.setType(HardwareType.ANDROID);
        hardwareParameters.setAppType(0);
        return hardwareParameters;
    }

    public static void saveIsIntelliadmin(final Context context, final boolean isIntelliadmin) {
        // Stored as a preference boolean, unlike the text-encoded flags, so it must be read with
        // getBoolean, as readIsIntelliadmin does.
        saveBoolean(context, KEY_INTELLIADMIN, isIntelliadmin);
    }

    public static boolean readIsIntelliadmin(final Context context) {
        final SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getBoolean(KEY_INTELLIADMIN, false);
    }

    public static void saveUserId(final Context context, final Long userId) {
        // Unboxed for storage, so a null userId throws NullPointerException.
        saveLong(context, KEY_USER_ID, userId);
    }


    public static Long readUserId(final Context context) {
        // Autoboxed from getLong, so this never returns null; a missing id reads as 0.
        return getLong(context, KEY_USER_ID);
    }

    public static void saveAccountId(final Context context, final Long accountId) {
        // Unboxed for storage, so a null accountId throws NullPointerException.
        saveLong(context, KEY_ACCOUNT_ID, accountId);
    }

    public static Long readAccountId(final Context context) {
        // Never null; returns 0 when no account id is stored.
        return getLong(context, KEY_ACCOUNT_ID);
    }


    public static void savePrintService(final Context context, final String objectString) {
        // The caller passes already-serialized text, which is stored and returned unchanged.
        saveString(context, KEY_PRINT_SERVICE, objectString);
    }


    public static String readPrintService(final Context context) {
        return getString(context, KEY_PRINT_SERVICE);
    }


    public static void saveLastPrint(final Context context, final LastPrinterList lastPrinterList) {
        // Serialized to JSON with Gson; readLastPrinter decodes it back into the same class.
        final String objectString = new Gson().toJson(lastPrinterList);
        saveString(context, KEY_LAST_PRINTER, objectString);
    }


    public static LastPrinterList readLastPrinter(final Context context) {
        final String objectString = getString(context, KEY_LAST_PRINTER);
        // Gson returns null for the null string of a missing key, so callers get null when nothing
        // was saved.
        return new Gson().fromJson(objectString, LastPrinterList.class);
    }


    public static void saveEPrintMeApi(final Context context, final ApiWebInstance apiWebInstance) {
        // Stored as Gson JSON, which readEPrintMeApi maps back to ApiWebInstance.
        final String objectString = new Gson().toJson(apiWebInstance);
        saveString(context, KEY_EPRINT_ME_API, objectString);
    }


    public static ApiWebInstance readEPrintMeApi(final Context context) {
        final String objectString = getString(context, KEY_EPRINT_ME_API);
        // Returns null when nothing has been saved, because Gson maps a null string to null.
        return new Gson().fromJson(objectString, ApiWebInstance.class);
    }


    public static Integer readIAdminServerType(final Context context) {
        // Returns a boxed int, never null; the value is 0 when unset.
        return getInt(context, KEY_IADMIN_SERVER_TYPE);
    }

    public static void saveIAdminServerType(final Context context, final Integer iAdminServerType) {
        // Unboxed for saveInt, so a null argument throws NullPointerException.
        saveInt(context, KEY_IADMIN_SERVER_TYPE, iAdminServerType);
    }

    public static Integer readKeepAliveTime(final Context context) {
        // Returns 0, never null, when no keep-alive time is stored.
        return getInt(context, KEY_KEEP_ALIVE_TIME) ;
    }

    public static void saveKeepAliveTime(final Context context, final Integer keepAliveTime) {
        // A null keepAliveTime throws NullPointerException when unboxed.
        saveInt(context, KEY_KEEP_ALIVE_TIME, keepAliveTime);
    }

}
