package pl.selvario.echeckme.survey;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.activity.SurveyActivity;

/** Forms of the main screen opened, taken, saved part-way and resumed, as a user does from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SurveyFormsTest extends SurveyTestBase {

    @Test
    public void tapOnADraftFormAsksFirstThenOpensItsFirstQuestion() throws Exception {
        register(s -> { s.addProperty("Name", "Room service"); s.addProperty("SurveyStatus", 2); });
        Activity survey = openForm("Guest satisfaction (draft)", true);
        assertTrue(survey instanceof SurveyActivity);
        shown(survey, "1. How was your visit?*");
    }
}
