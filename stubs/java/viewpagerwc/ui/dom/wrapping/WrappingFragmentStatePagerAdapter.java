// Stands in for the wrapping ViewPager library (package viewpagerwc.ui.dom.wrapping): a FragmentStatePagerAdapter
// that tells its WrappingViewPager which page is shown, so the pager takes that page's height.
package viewpagerwc.ui.dom.wrapping;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class WrappingFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public WrappingFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment fragment = (Fragment) object;
        if (container instanceof WrappingViewPager && fragment.getView() != null) {
            ((WrappingViewPager) container).onPageChanged(fragment.getView());
        }
    }
}
