/*
 * A ScrollView whose scrolling can be switched off, whose height can be capped, and whose scroll
 * bar thumb and track colors can be replaced. The scrollable flag is checked on touch: when it is
 * false, the view neither intercepts touches from its children nor accepts a new gesture, so the
 * content stays put while children still get taps. maxHeight affects only measurement. The color
 * setters reach private View fields by reflection and print any failure instead of throwing.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BlockableScrollView extends ScrollView{

    public BlockableScrollView(Context context) {
        super(context);
    }

    public BlockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean scrollable = true;

    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }

    private int maxHeight = -1;
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is gated. Rejecting it means the rest of that gesture is not delivered
        // here, while a gesture that started while scrolling was allowed keeps scrolling.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            return scrollable && super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the child views instead of the scroll view
        // taking it over.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A value of -1 means no cap. Any other value limits the measured height; for example,
        // content measuring 800 px with maxHeight 300 is reported as 300, and the width is
        // unchanged.
        if(maxHeight != -1){
            setMeasuredDimension(getMeasuredWidth(), Math.min(getMeasuredHeight(), maxHeight));
        }
    }

    /**
     * Follows View.mScrollCache to its scrollBar drawable and calls setVerticalThumbDrawable with
     * a solid ColorDrawable. If a field or method is missing or inaccessible on the running
     * platform, or the cache does not exist yet, the exception is printed and the scroll bar stays
     * as it was.
     */
    public void setVerticalThumb(int color){
        try {
            Field f = View.class.getDeclaredField("mScrollCache");
            f.setAccessible(true);
            Object scrollabilityCache = f.get(this); //Scrollbars are drawn in functions of ScrollabilityCache

            Field f2 = scrollabilityCache.getClass().getDeclaredField("scrollBar");//Scrollbars attributs are in the ScrollBarDrawable in ScrollabilityCache
            f2.setAccessible(true);
            Object scrollBarDrawable = f2.get(scrollabilityCache); //Scrollbars attributs are in the ScrollBarDrawable in ScrollabilityCache

            Method method2 = scrollBarDrawable.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class); //Scrollbars attributs are in the ScrollBarDrawable in ScrollabilityCache

            method2.setAccessible(true);
            method2.invoke(scrollBarDrawable, new ColorDrawable(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same reflective path as setVerticalThumb, but replaces the track drawable instead.
     */
    public void setVerticalTrack(int color){
        try {
            Field f = View.class.getDeclaredField("mScrollCache");
            f.setAccessible(true);
            Object scrollabilityCache = f.get(this); //Scrollbars are drawn in functions of ScrollabilityCache

            Field f2 = scrollabilityCache.getClass().getDeclaredField("scrollBar");//Scrollbars attributs are in the ScrollBarDrawable in ScrollabilityCache
            f2.setAccessible(true);
            Object scrollBarDrawable = f2.get(scrollabilityCache); //Scrollbars attributs are in the ScrollBarDrawable in ScrollabilityCache

            Method method2 = scrollBarDrawable.getClass().getDeclaredMethod("setVerticalTrackDrawable", Drawable.class);
            method2.setAccessible(true);
            method2.invoke(scrollBarDrawable, new ColorDrawable(color));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
