/*
 * Shows a photo stored in the app's internal files directory and reports the user's choice back to
 * the caller as a result code. The caller launches it with PhotoPreviewActivityIntent, and
 * onCreate reads the three extras back through that class's static getters. The preview flag
 * decides which buttons are shown and wired. The remove, accept and take-again handlers return the
 * photo name under KEY_EXTRA_PHOTO_NAME, take-again also returns the camera type, and each handler
 * finishes the activity.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.androidquery.AQuery;

import java.io.File;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.enums.OpenedCamera;

public class PhotoPreviewActivity extends AbstractActivity {
    /**
     * Result extras use these public keys, which differ from the private keys of the launching
     * intent.
     */
    public static final String KEY_EXTRA_PHOTO_NAME = "KEY_EXTRA_PHOTO_NAME";
    public static final String KEY_EXTRA_CAMERA_TYPE = "KEY_EXTRA_CAMERA_TYPE";

    /**
     * Custom codes passed to setResult, so the caller must compare the result code against these
     * rather than against RESULT_OK.
     */
    public static final int RESULT_CODE_PHOTO_REMOVE = 12342342;
    public static final int RESULT_CODE_PHOTO_ACCEPTED = 110234;
    public static final int RESULT_CODE_PHOTO_TAKE_AGAIN = 13254343;
    private String photoName;
    private int cameraType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);

        AQuery aq = new AQuery(this);

        Intent intent = getIntent();

        boolean isPreview = PhotoPreviewActivityIntent.isPreview(intent);
        photoName = PhotoPreviewActivityIntent.getPhotoName(intent);
        cameraType = PhotoPreviewActivityIntent.getCameraType(intent);
        // Preview mode offers close, remove and take-again; otherwise the user can only accept or
        // take the photo again.
        if (isPreview) {
            aq.id(R.id.btnAccept).gone();
            aq.id(R.id.btnClose).clicked(btnCloseOnClickListener);
            aq.id(R.id.btnRemove).clicked(btnRemoveOnClickListener);
        } else {
            aq.id(R.id.btnClose).gone();
            aq.id(R.id.btnRemove).gone();
            aq.id(R.id.btnAccept).clicked(btnAcceptOnClickListener);
        }
        aq.id(R.id.btnTakeAgain).clicked(btnTakeAgainOnClickListener);
        // The name is resolved against the internal files directory; the progress view shows while
        // AQuery loads the file, with the memory cache off and no target width.
        aq.id(R.id.ivPhotoPreview).progress(R.id.progress)
                .image(new File(getFilesDir() + "/" + photoName), false, 0, null);
    }

    @Override
    public void onAttachedToWindow() {
        // Lets the preview turn the screen on and appear over the lock screen; the flags are added
        // once the window exists.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onAttachedToWindow();
    }

    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED and no data.
     */
    private View.OnClickListener btnCloseOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    private View.OnClickListener btnRemoveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra(KEY_EXTRA_PHOTO_NAME, photoName);
            setResult(RESULT_CODE_PHOTO_REMOVE, intent);
            finish();
        }
    };

    private View.OnClickListener btnAcceptOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra(KEY_EXTRA_PHOTO_NAME, photoName);
            setResult(RESULT_CODE_PHOTO_ACCEPTED, intent);
            finish();
        }
    };

    private View.OnClickListener btnTakeAgainOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra(KEY_EXTRA_PHOTO_NAME, photoName);
            // The camera type goes back with the name so the caller can reopen the same camera.
            intent.putExtra(KEY_EXTRA_CAMERA_TYPE, cameraType);
            setResult(RESULT_CODE_PHOTO_TAKE_AGAIN, intent);
            finish();
        }
    };

    /**
     * Launch intent aimed at this activity; the constructor and the static getters use the same
     * private keys, so writing and reading stay in step.
     */
    public static class PhotoPreviewActivityIntent extends Intent {
        private final static String KEY_PREVIEW = "KEY_PREVIEW";
        private final static String KEY_PHOTO_NAME = "KEY_PHOTO_NAME";
        private final static String KEY_CAMERA_TYPE = "KEY_CAMERA_TYPE";

        public PhotoPreviewActivityIntent(Context context, boolean isPreview, String photoName, int cameraType) {
            super(context, PhotoPreviewActivity.class);

            putExtra(KEY_PREVIEW, isPreview);
            putExtra(KEY_PHOTO_NAME, photoName);
            putExtra(KEY_CAMERA_TYPE, cameraType);
        }

        public static boolean isPreview(Intent intent) {
            // A missing flag reads as false, which is accept mode.
            return intent.getBooleanExtra(KEY_PREVIEW, false);
        }

        public static String getPhotoName(Intent intent) {
            return intent.getStringExtra(KEY_PHOTO_NAME);
        }

        public static int getCameraType(Intent intent) {
            // A missing camera type falls back to the id of OpenedCamera.BACK.
            return intent.getIntExtra(KEY_CAMERA_TYPE, OpenedCamera.BACK.getId());
        }
    }
}
