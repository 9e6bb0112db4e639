/*
 * Supplies the main screen's fragments. Each pager position is mapped to a MainScreenPage by its
 * index, and that page builds the fragment using the serial number given at construction. The page
 * count equals the number of enum constants.
 */
package pl.selvario.echeckme.components.pager.main_screen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MainScreenAdapter extends FragmentStatePagerAdapter {
    private String serialNo;
    public MainScreenAdapter(FragmentManager fm, String serialNo) {
        super(fm);
        this.serialNo = serialNo;
    }

    @Override
    public Fragment getItem(int position) {
        MainScreenPage mainScreenPage = MainScreenPage.getMainScreenPageByIndex(position);
        return mainScreenPage.getFragment(this.serialNo);
    }

    @Override
    public int getCount() {
        return MainScreenPage.values().length;
    }

}
