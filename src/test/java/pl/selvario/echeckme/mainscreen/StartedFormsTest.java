package pl.selvario.echeckme.mainscreen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.start.ShadowCrashManager;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.fragment.main_screen_started_surveys.MainScreenStartedSurveysFragment;

/** The "Started forms" tab: the forms saved part-way, counted in the action bar; a tap resumes one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCrashManager.class, instrumentedPackages = "net.hockeyapp.android")
public class StartedFormsTest extends MainScreenTestBase {

    @Before
    public void setUp() throws Exception {
        register(null);
        saveStartedForm("saved-guid", 1);
        open();
    }

    @Test
    public void aSavedFormIsCountedListedAndResumedWithItsAnswers() {
        TextView counter = activity.findViewById(R.id.tvNumOfSavedSurveys);
        RegisteredDevice.await(() -> counter.getVisibility() == View.VISIBLE);
        assertEquals("1", counter.getText().toString());

        activity.findViewById(R.id.ivTabStarted).performClick();
        MainScreenStartedSurveysFragment started = fragment(MainScreenStartedSurveysFragment.class);
        layout();
        tapRow(started.requireView(), "Survey 1");

        ShadowActivity.IntentForResult resumed = awaitStartedForResult();
        assertEquals(SurveyActivity.class.getName(), resumed.intent.getComponent().getClassName());
        assertEquals(1, resumed.intent.getIntExtra("KEY_SURVEY_ID", -1));
        ResponseObject answers = resumed.intent.getParcelableExtra("KEY_RESPONSE_OBJECT");
        assertEquals("saved-guid", answers.getGuid());
    }
}
