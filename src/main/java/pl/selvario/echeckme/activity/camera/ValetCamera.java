/*
 * A SurfaceView used as a camera preview surface. Only the callback constructor wires a
 * SurfaceHolder.Callback and sets the push-buffers type; the layout-inflation constructors leave
 * the holder untouched.
 */
package pl.selvario.echeckme.activity.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ValetCamera extends SurfaceView {
    public ValetCamera(Context context) {
        super(context);
    }

    public ValetCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValetCamera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With the other constructors, surface lifecycle events reach nobody unless a callback is
     * added to getHolder() elsewhere.
     */
    public ValetCamera(Context context, SurfaceHolder.Callback callback) {
        super(context);
        SurfaceHolder holder = getHolder();
        holder.addCallback(callback);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


}
