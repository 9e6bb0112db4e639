package pl.selvario.echeckme.survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.WebActivity;

/** The extras a survey's questions and sections carry, each taken from the launcher as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SurveyExtrasTest extends SurveyTestBase {

    @Test
    public void finishedSurveyOpensTheUrlOfItsEndSection() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            s.getAsJsonObject("Sections").getAsJsonArray("List").add(JsonParser.parseString("{\"Id\": 12, \"Type\": 3, \"OrderNo\": 2,"
                    + " \"Url\": \"thanks.test/end\", \"SectionTranslation\": [{\"LanguageId\": 1, \"Name\": \"Thanks\", \"Message\": \"\"}]}"));
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        click(shown(survey, "NEXT"));
        click(shown(survey, "THANK YOU!"));
        TestServer.waitFor(survey::isFinishing);
        Intent web = shadowOf(survey).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://thanks.test/end", WebActivity.WebActivityIntent.getUrl(web));
    }
}
