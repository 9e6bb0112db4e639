/*
 * Holds int constants named as request codes for activity results and permission requests. All
 * eighteen values are distinct, so a returned code matches at most one of them; a new code that
 * reused a value would make two requests indistinguishable. FragmentActivity accepts only request
 * codes that fit in 16 bits, which each value here does.
 */
package pl.selvario.echeckme.utils;

public final class RequestCodes {
    public static final int REQUEST_CODE_CHOOSE_DEFAULT_KEYBOARD = 77;
    public static final int REQUEST_CODE_SURVEY_ACTIVITY = 11;
    public static final int REQUEST_CODE_SURVEY_ACTIVITY_FROM_TASK = 121;
    public static final int REQUEST_CODE_SURVEY_PROMPT_ACTIVITY = 22;
    public static final int REQUEST_CODE_INITIAL_SCREEN_ACTIVITY = 33;
    public static final int REQUEST_CODE_PHOTO_PREVIEW_ACTIVITY = 55;
    public static final int REQUEST_CODE_VALET_CAMERA_ACTIVITY = 44;
    public static final int REQUEST_CODE_AUDIT_LIST_ACTIVITY = 99;
    public static final int REQUEST_CODE_ABOUT_ACTIVITY = 88;
    public static final int REQUEST_CODE_BARCODE_ACTIVITY = 120;
    public static final int REQUEST_CODE_MULTIPLE_SURVEYS_ACTIVITY = 110;
    public static final int REQUEST_TAKE_PHOTO = 66;

    public static final int ACCESS_LOCATION_REQUEST_WIFI_CODE = 100;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_UPDATE_APP_CODE = 101;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_SAVE_LOG_CODE = 102;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_SHARE_BACKUP_CODE = 103;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_TRAY_DATA = 105;


    public static final int REQUEST_CODE_STORAGE_PERMISSIONS = 126;

}
