package pl.selvario.echeckme.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.start.ShadowCrashManager;
import pl.selvario.echeckme.activity.MultipleSurveysActivity;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.fragment.main_screen_all_surveys.MainScreenAllSurveysFragment;
import pl.selvario.echeckme.fragment.main_screen_all_surveys.forms.AllFormsFragment;
import pl.selvario.echeckme.fragment.main_screen_all_surveys.grouped.AllGroupedFragment;

/** The "All surveys" tab: grouped sets and single forms, search, and a tap opening the survey. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCrashManager.class, instrumentedPackages = "net.hockeyapp.android")
public class AllSurveysTest extends MainScreenTestBase {

    private TabLayout tabs;

    @Before
    public void setUp() throws Exception {
        register(null);
        open();
        MainScreenAllSurveysFragment all = fragment(MainScreenAllSurveysFragment.class);
        tabs = all.requireView().findViewById(R.id.tabLayout);
        RegisteredDevice.await(() -> tabs.getTabCount() == 2);
    }

    private AllFormsFragment forms() {
        select(tabs, "Forms");
        AllFormsFragment forms = fragment(AllFormsFragment.class);
        layout();
        return forms;
    }

    @Test
    public void formsAreSearchedAndATapOpensTheSurveyThroughItsBody() {
        AllFormsFragment forms = forms();
        RecyclerView list = forms.requireView().findViewById(R.id.rvSurveys);
        assertEquals(2, list.getAdapter().getItemCount());

        EditText search = forms.requireView().findViewById(R.id.etSearch);
        search.setText("BREAK");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(2, list.getAdapter().getItemCount());

        tapRow(forms.requireView(), "Guest satisfaction");
        ShadowActivity.IntentForResult started = awaitStartedForResult();
        assertEquals(SurveyActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(11, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("KEY_SURVEY_ID", -1));
    }

    @Test
    public void aDraftSurveyAsksBeforeItOpens() {
        AllFormsFragment forms = forms();
        tapRow(forms.requireView(), "Breakfast (draft)");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        dialog.findViewById(R.id.btnAlertDialogPositive).performClick();
        ShadowActivity.IntentForResult started = awaitStartedForResult();
        assertEquals(SurveyActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.intent.getIntExtra("KEY_SURVEY_ID", -1));
    }

    @Test
    public void aGroupedSetOpensItsBoard() {
        select(tabs, "Grouped");
        AllGroupedFragment grouped = fragment(AllGroupedFragment.class);
        tapRow(grouped.requireView(), "Front desk surveys");
        ShadowActivity.IntentForResult started = awaitStartedForResult();
        assertEquals(MultipleSurveysActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(110, started.requestCode);
    }
}
