/*
 * Runs the save off the main thread. onPreExecute notifies the callback, doInBackground turns the
 * bytes into a JPEG, optionally rotates it and writes it to a private file, and onPostExecute
 * reports either the file name or the exception. The steps run in a fixed order (convert, rotate,
 * write), so rotation always decodes JPEG bytes.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Saves a picture as a JPEG named photoName in the app's files directory. The data is a JPEG, or
 * (iSee camera) a raw NV21 preview frame of the given size; degrees, when set, rotates it.
 */
public class AsyncSavePhoto extends ContextAsyncTask<Void, Void, ReturnValue<String>> {

    private final byte[] data;
    private final Camera.Size size;
    private final AsyncSavePhotoCallback callback;
    private final Integer degrees;
    private final String photoName;

    public interface AsyncSavePhotoCallback {
        void onAsyncSavePhotoPreExecute();

        void onAsyncSavePhotoError(Exception e);

        void onAsyncSavePhotoSuccess(String photoName);
    }

    public AsyncSavePhoto(Context context, byte[] data, Camera.Size size, AsyncSavePhotoCallback callback,
                          Integer degrees, String photoName) {
        super(context);
        this.data = data;
        this.size = size;
        this.callback = callback;
        this.degrees = degrees;
        this.photoName = photoName;
    }

    @Override
    protected void onPreExecute() {
        callback.onAsyncSavePhotoPreExecute();
    }

    @Override
    protected ReturnValue<String> doInBackground(Void... params) {
        ReturnValue<String> returnValue = new ReturnValue<>();
        OutputStream outputStream = null;
        try {
            byte[] jpeg = data;
            // A JPEG begins with the bytes FF D8 (the start-of-image marker). Anything else is
            // treated as an NV21 frame when a size is known, and is written unchanged when size is
            // null.
            boolean isJpeg = data.length > 1 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8;
            if (!isJpeg && size != null) {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                        .compressToJpeg(new Rect(0, 0, size.width, size.height), 100, frame);
                jpeg = frame.toByteArray();
            }
            // Rotation decodes to a bitmap, turns it and re-encodes it; for example, 90 degrees on
            // a 640×480 image yields 480×640. A null or 0 value skips this step and the second
            // encode.
            if (degrees != null && degrees != 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ByteArrayOutputStream rotatedJpeg = new ByteArrayOutputStream();
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, rotatedJpeg);
                jpeg = rotatedJpeg.toByteArray();
            }
            // If the context reference has been cleared, get returns null and the call throws;
            // that is caught and reported like any other failure.
            outputStream = contextRef.get().openFileOutput(photoName, Context.MODE_PRIVATE);
            outputStream.write(jpeg);
            // The name is set only after a complete write; any exception before this point leaves
            // the result unset and the exception is recorded instead.
            returnValue.setResult(photoName);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            returnValue.setException(e);
        } finally {
            // Runs on both paths; closeQuietly ignores a null stream and any close error.
            IOUtils.closeQuietly(outputStream);
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(ReturnValue<String> returnValue) {
        if (returnValue.isSuccessful()) {
            callback.onAsyncSavePhotoSuccess(returnValue.getResult());
        } else {
            callback.onAsyncSavePhotoError(returnValue.getException());
        }
    }
}
