/*
 * An explicit intent for ValetCameraActivity that carries the requested image width, the photo
 * name and the camera id. Static getters read these extras back using the same private keys.
 */
package pl.selvario.echeckme.activity.camera;

import android.content.Context;
import android.content.Intent;

import pl.selvario.echeckme.enums.OpenedCamera;

public class ValetCameraActivityIntent extends Intent {

    private static final String KEY_INTENT_PHOTO_NAME = "KEY_INTENT_PHOTO_NAME";
    private static final String KEY_INTENT_IMAGE_WIDTH = "KEY_INTENT_IMAGE_WIDTH";

    private static final String KEY_INTENT_CAMERA_TYPE = "KEY_INTENT_CAMERA_TYPE";

    private static final int DEFAULT_IMAGE_WIDTH = 640;

    /**
     * camera must be non-null because its id is read here; a null width falls back to 640.
     */
    public ValetCameraActivityIntent(Context packageContext, Integer imageWidth, String photoName, OpenedCamera camera) {
        super(packageContext, ValetCameraActivity.class);
        if (imageWidth != null) {
            putExtra(KEY_INTENT_IMAGE_WIDTH, imageWidth);
        } else {
            putExtra(KEY_INTENT_IMAGE_WIDTH, DEFAULT_IMAGE_WIDTH);
        }
        putExtra(KEY_INTENT_PHOTO_NAME, photoName);
        putExtra(KEY_INTENT_CAMERA_TYPE, camera.getId());
    }

    public static int getImageWidth(Intent intent) {
        // The width extra is always written by this class's constructor, so the fallback of 1024
        // applies only to intents built another way.
        return intent.getIntExtra(KEY_INTENT_IMAGE_WIDTH, 1024);
    }

    public static String getPhotoName(Intent intent) {
        return intent.getStringExtra(KEY_INTENT_PHOTO_NAME);
    }

    public static int getCameraType(Intent intent) {
        // Falls back to the back camera when no camera id is present.
        return intent.getIntExtra(KEY_INTENT_CAMERA_TYPE, OpenedCamera.BACK.getId());
    }
}
