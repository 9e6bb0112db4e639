/*
 * ScrollView that calls an EndScrollViewListener whenever a scroll change leaves the viewport
 * exactly at the bottom of its last child.
 */
package pl.selvario.echeckme.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import pl.selvario.echeckme.custom.EndScrollViewListener;

public class EndScrollView extends ScrollView {

    public EndScrollView(Context context) {
        super(context);
    }

    public EndScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EndScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setEndScrollViewListener(EndScrollViewListener endScrollViewListener) {
        this.endScrollViewListener = endScrollViewListener;
    }

    EndScrollViewListener endScrollViewListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // This is the last child's bottom minus the viewport's bottom edge in content coordinates;
        // e.g. bottom 2000, height 800 and scrollY 1200 give 0. Only an exact 0 fires. The
        // listener is called without a null check, so it must be set before the view can reach the
        // end.
        View view = (View) getChildAt(getChildCount() - 1);
        int diff = (view.getBottom() - (getHeight() + getScrollY()));
        if (diff == 0) {
            // the bottom of the last child has been reached
            endScrollViewListener.onScrolLViewEnd();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
