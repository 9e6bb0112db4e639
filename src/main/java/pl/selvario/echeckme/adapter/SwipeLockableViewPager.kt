/*
 * A ViewPager whose touch paging stays off until setSwipePagingEnabled(true); while off, both
 * touch hooks return false, so the pager neither intercepts nor handles drags, and its children
 * still get them.
 */
package pl.selvario.echeckme.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class SwipeLockableViewPager(context: Context, attrs: AttributeSet) :
        ViewPager(context, attrs){
    /**
     * Starts false, so a newly inflated pager ignores swipes.
     */
    private var swipeEnabled = false
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.swipeEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (this.swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    fun setSwipePagingEnabled(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }
}
