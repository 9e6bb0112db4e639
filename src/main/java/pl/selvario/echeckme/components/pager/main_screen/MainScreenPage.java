/*
 * Lists the main screen pages, and each constant gives its pager position and builds its fragment.
 * Positions come from getIndex, not from declaration order: STATISTICS is declared third but sits
 * at position 4, after SETTINGS at 2 and ACCOUNT at 3. Only the two survey pages use the serial
 * number.
 */
package pl.selvario.echeckme.components.pager.main_screen;

import androidx.fragment.app.Fragment;

import pl.selvario.echeckme.fragment.main_screen_page.account.MainScreenAccountFragment;
import pl.selvario.echeckme.fragment.main_screen_page.preferences.MainScreenPreferencesFragment;
import pl.selvario.echeckme.fragment.main_screen_page.statistics.MainScreenStatisticsFragment;
import pl.selvario.echeckme.fragment.main_screen_page.surveys.MainScreenSurveysFragment;

public enum MainScreenPage {
    FEEDBACK {
        @Override
        public int getIndex() {
            return 0;
        }

        @Override
        public Fragment getFragment(String serialNo) {
            return MainScreenSurveysFragment.newInstance(MainScreenSurveysFragment.TYPE_FEEDBACK, serialNo);
        }

    }, AUDTIS {
        @Override
        public int getIndex() {
            return 1;
        }

        @Override
        public Fragment getFragment(String serialNo) {
            return MainScreenSurveysFragment.newInstance(MainScreenSurveysFragment.TYPE_AUDITS, serialNo);
        }

    }, STATISTICS {
        @Override
        public int getIndex() {
            return 4;
        }

        @Override
        public Fragment getFragment(String serialNo) {
            return MainScreenStatisticsFragment.newInstance();
        }

    }, SETTINGS {
        @Override
        public int getIndex() {
            return 2;
        }

        @Override
        public Fragment getFragment(String serialNo) {
            return MainScreenPreferencesFragment.newInstance();
        }


    }, ACCOUNT {
        @Override
        public int getIndex() {
            return 3;
        }

        @Override
        public Fragment getFragment(String serialNo) {
            return MainScreenAccountFragment.newInstance();
        }
    };

    /**
     * The values must be distinct and cover 0 to the constant count minus one, because the adapter
     * asks for every position below values().length.
     */
    public abstract int getIndex();

    public abstract Fragment getFragment(String serialNo);

    /**
     * Linear search comparing getIndex, so index 4 matches STATISTICS on the third check. An index
     * with no matching constant, for example 5, throws IllegalStateException instead of returning
     * null.
     */
    public static MainScreenPage getMainScreenPageByIndex(int index) {
        for (int i = 0; i < MainScreenPage.values().length; i++) {
            if (MainScreenPage.values()[i].getIndex() == index)
                return MainScreenPage.values()[i];
        }
        throw new IllegalStateException("Nie odnelziono strony dla indeksu: " + index + "!");
    }

}
