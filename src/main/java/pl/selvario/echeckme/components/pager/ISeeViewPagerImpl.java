/*
 * Concrete pager with only the standard view constructors, so the abstract pager can be created in
 * code or inflated from layouts.
 */
package pl.selvario.echeckme.components.pager;

import android.content.Context;
import android.util.AttributeSet;

public class ISeeViewPagerImpl extends ISeeViewPager {

    public ISeeViewPagerImpl(Context context) {
        super(context);
    }

    public ISeeViewPagerImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
