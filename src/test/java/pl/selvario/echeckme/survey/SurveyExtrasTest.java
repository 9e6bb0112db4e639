package pl.selvario.echeckme.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pl.selvario.echeckme.R;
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

    @Test
    public void documentOfTheTopMenuIsPreviewedFromThisMachine() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            s.getAsJsonObject("Sections").getAsJsonArray("List").get(0).getAsJsonObject().addProperty("MenuSetId", 7);
            s.add("MenuSetItemCollection", JsonParser.parseString("[{\"MenuSetId\": 7, \"MenuSetItems\": [{\"MenuSetId\": 7,"
                    + " \"LanguageId\": 1, \"IsVisible\": true, \"ListOrder\": 1, \"Item\": \"Menu\", \"ItemName\": \"Menu\","
                    + " \"LogoINFFileId\": 5, \"DocumentTemplateId\": 9, \"DocumentTemplateContentType\": 1}]}]"));
        });
        Activity survey = openForm("Room service", false);
        TestServer.waitFor(() -> survey.findViewById(R.id.btnMenuSetItem1).getVisibility() == View.VISIBLE);
        survey.findViewById(R.id.btnMenuSetItem1).performClick();
        TestServer.waitFor(() -> true);
        String url = shadowOf((WebView) survey.findViewById(R.id.view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.server.host() + "/Web/NotLogged/DocumentTemplatePreview.aspx/?"));
    }

    @Test
    public void searchNarrowsTheFormsListToTheFormsNamed() throws Exception {
        register(s -> { s.addProperty("Name", "Room service"); s.addProperty("SurveyStatus", 2); });
        View forms = forms();
        RecyclerView list = forms.findViewById(R.id.rvSurveys);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) forms.findViewById(R.id.etSearch)).setText("ROOM");
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(list, "Room service");
        shown(next(main), "1. How was your visit?*");
    }

    @Test
    public void answerWithANotificationSendsItToTheServer() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            s.getAsJsonArray("SurveyQuestions").get(0).getAsJsonObject().getAsJsonArray("ClosedAnswers").get(1).getAsJsonObject()
                    .add("AnswerNotifies", JsonParser.parseString("{\"Template\": \"Visit: #ANSWER#\", \"NotifySMS\": {}, \"NotifyPDA\": {},"
                            + " \"NotifyEmail\": {\"List\": [{\"Email\": \"desk@hotel.test\"}]}}"));
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Bad").performClick();
        click(shown(survey, "THANK YOU!"));
        TestServer.waitFor(() -> read("notifications").size() == 1);
        String sent = read("notifications").toString();
        assertTrue(sent, sent.contains("desk@hotel.test") && sent.contains("Visit: Bad"));
    }

    @Test
    public void taskOfATaskSectionIsSavedAndSentToTheServer() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            s.getAsJsonObject("Sections").getAsJsonArray("List").get(0).getAsJsonObject().addProperty("Type", 15);
            s.getAsJsonObject("Sections").getAsJsonArray("List").add(JsonParser.parseString("{\"Id\": 12, \"Type\": 3, \"OrderNo\": 2,"
                    + " \"SectionTranslation\": [{\"LanguageId\": 1, \"Name\": \"Thanks\", \"Message\": \"\"}]}"));
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Bad").performClick();
        click(shown(survey, "NEXT"));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etTitle)).setText("Fix the shower");
        Spinner to = dialog.findViewById(R.id.spinnerTo);
        TestServer.waitFor(() -> to.getAdapter() != null && to.getAdapter().getCount() > 1);
        to.setSelection(1);
        dialog.findViewById(R.id.btAddTask).performClick();
        TestServer.waitFor(() -> read("tasks").toString().contains("Fix the shower"));
    }

    @Test
    public void kioskSurveyLeftIdleStartsAgainEmptyAfterItsTimeout() throws Exception {
        register(s -> { s.addProperty("Name", "Room service"); s.addProperty("SurveyStatus", 2); });
        surveyCapture(R.id.radioKioskMode);

        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        Activity again = next(survey);
        assertTrue(survey.isFinishing());
        assertFalse(((Checkable) shown(again, "Good")).isChecked());
    }
}
