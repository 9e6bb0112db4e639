// Stand-in for the device's camera (the Robolectric host has none that gives a picture: Robolectric's ShadowCamera hands
// the picture callbacks an empty array): a shadow of android.hardware.Camera, named in
// src/test/resources/robolectric.properties, that is Robolectric's ShadowCamera except that its shutter hands the JPEG
// callback a small JPEG, made at run time from a plain grey bitmap. The camera itself (a back camera) is the host's
// device, added by start/AppHost.
package stubshadows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowJpegCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    /**
     * Callbacks run at once, within this call; a real camera delivers them later.
     */
    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            // Null raw data, as on devices with no raw buffer.
            raw.onPictureTaken(null, camera);
        }
        if (jpeg != null) {
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }
}
