/*
 * Converts raw sensor orientation into one of four device positions and tells a callback whenever
 * the position changes. Each reading is first shifted by the display's natural rotation, which is
 * fetched once from the callback and cached. It is then bucketed into 90-degree sectors centred on
 * 0, 90, 180 and 270. The callback receives the old and new positions before the stored position
 * is updated. enable and disable keep an isEnabled flag alongside the platform listener.
 * getDegrees mirrors the angle when the callback reports the front camera is in use.
 */
package pl.selvario.echeckme.activity.camera;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;

public class ValetOrientationEventListener extends OrientationEventListener implements IValetOrientationEventListener {

    public static final String TAG = ValetOrientationEventListener.class.getSimpleName();

    private ValetOrientationEventListenerCallback callback;

    private Position position = Position.UNSPECIFIED;
    private boolean enabled = false;

    /**
     * -1 means not fetched yet; the first orientation event loads and caches it.
     */
    private int naturalOrientation = -1;

    public ValetOrientationEventListener(Context context, ValetOrientationEventListenerCallback callback) {
        super(context);
        this.callback = callback;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * For the front camera the angle is mirrored: PORTRAIT 90 becomes 270, and the modulo turns
     * LANDSCAPE's 360 back into 0.
     */
    public int getDegrees() {
        if (callback.isFrontCameraUsed()) {
            return (360 - position.getDegrees()) % 360;
        } else {
            return position.getDegrees();
        }
    }

    public void enable() {
        super.enable();
        enabled = true;
        Log.i(TAG, "i'm enabled");
    }

    public void disable() {
        super.disable();
        enabled = false;
        Log.i(TAG, "i'm disabled");
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Unknown readings, e.g. when the device lies flat, keep the last position unchanged.
        if (orientation != ORIENTATION_UNKNOWN) {
            int denje = addNaturalOrientation(orientation);
            // Example: a reading of 100 with natural rotation 0 lands here as PORTRAIT; with
            // natural rotation 90 it becomes 190 and falls into REVERSE_LANDSCAPE.
            if (denje >= 45 && denje < 135) {
                if (position != Position.PORTRAIT) {
                    // The callback runs before the field changes, so getPosition() still returns
                    // the old value during it. The first change reports UNSPECIFIED as the old
                    // position.
                    callback.onOrientationChange(position, Position.PORTRAIT);
                    position = Position.PORTRAIT;
                }
            } else if (denje >= 135 && denje < 225) {
                if (position != Position.REVERSE_LANDSCAPE) {
                    callback.onOrientationChange(position, Position.REVERSE_LANDSCAPE);
                    position = Position.REVERSE_LANDSCAPE;
                }
            } else if (denje >= 225 && denje < 315) {
                if (position != Position.REVERSE_PORTRAIT) {
                    callback.onOrientationChange(position, Position.REVERSE_PORTRAIT);
                    position = Position.REVERSE_PORTRAIT;
                }
            } else if ((denje >= 315 || denje < 45)) {
                if (position != Position.LANDSCAPE) {
                    callback.onOrientationChange(position, Position.LANDSCAPE);
                    position = Position.LANDSCAPE;
                }
            }
        }
    }

    /**
     * Maps a Surface.ROTATION_* constant to degrees; ROTATION_0 and any unrecognised value give 0.
     */
    private int getNautralOrientationRotation() {
        if (naturalOrientation == -1) {
            naturalOrientation = callback.getNaturalOrientation();
        }
        if (naturalOrientation == Surface.ROTATION_90) {
            return 90;
        } else if (naturalOrientation == Surface.ROTATION_180) {
            return 180;
        } else if (naturalOrientation == Surface.ROTATION_270) {
            return 270;
        } else {
            return 0;
        }
    }

    /**
     * Example: a reading of 300 with natural rotation 90 gives 390 % 360 = 30, which falls into
     * LANDSCAPE.
     */
    private int addNaturalOrientation(int rotation) {
        return (rotation + getNautralOrientationRotation()) % 360;
    }

    /**
     * Supplies camera facing and the display's natural rotation as a Surface.ROTATION_* constant,
     * and receives position changes.
     */
    public interface ValetOrientationEventListenerCallback {
        void onOrientationChange(Position oldPosition, Position newPosition);

        boolean isFrontCameraUsed();

        int getNaturalOrientation();
    }

}
