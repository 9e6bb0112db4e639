/*
 * Extends the support-library ViewPager with two switches, both off at first: finger swiping and
 * animated page changes. Touch events reach the base pager only while swiping is on, and each
 * one-argument setCurrentItem call uses the animation switch. Both switches and the current page
 * are saved with the base state and applied again on restore.
 */
package pl.selvario.echeckme.components.pager;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import pl.selvario.echeckme.utils.Log;

public abstract class ISeeViewPager extends ViewPager {

    private static final String TAG = ISeeViewPager.class.getSimpleName();

    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_SWIPE_ENABLED = "KEY_SIS_SWIPE_ENABLED";
    private static final String KEY_SIS_ANIMATION_ENABLED = "KEY_SIS_ANIMATION_ENABLED";
    private static final String KEY_SIS_CURRENT_ITEM = "KEY_SIS_CURRENT_ITEM";

    /**
     * Off by default, so a new pager ignores swipes and moves only when code calls setCurrentItem.
     */
    private boolean swipeEnabled = false;
    private boolean animationEnabled = false;

    public ISeeViewPager(Context context) {
        super(context);
    }

    public ISeeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // The && short-circuits: with swiping off the base method is never called and false is
        // returned, so the gesture is not intercepted and child views still receive it.
        return this.swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Returning false without calling the base handler makes drags do nothing while swiping is
        // off.
        return this.swipeEnabled && super.onTouchEvent(event);
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    @Override
    public void setCurrentItem(int item) {
        Log.v(TAG, "setCurrentItem:" + item);
        // The plain setter goes through the two-argument form, so callers of setCurrentItem(int),
        // subclasses included, get the stored animation choice.
        super.setCurrentItem(item, this.animationEnabled);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
        bundle.putBoolean(KEY_SIS_SWIPE_ENABLED, this.swipeEnabled);
        bundle.putBoolean(KEY_SIS_ANIMATION_ENABLED, this.animationEnabled);
        bundle.putInt(KEY_SIS_CURRENT_ITEM, this.getCurrentItem());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            this.swipeEnabled = bundle.getBoolean(KEY_SIS_SWIPE_ENABLED);
            this.animationEnabled = bundle.getBoolean(KEY_SIS_ANIMATION_ENABLED);
            // The flags are read before this call, so the jump uses the restored animation
            // setting; a subclass override of setCurrentItem also runs here.
            this.setCurrentItem(bundle.getInt(KEY_SIS_CURRENT_ITEM));
            state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        // For a state that is not a Bundle, the original object is passed to the base unchanged.
        super.onRestoreInstanceState(state);
    }

}
