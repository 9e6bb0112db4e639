/*
 * Robolectric tests of the main screen's forms list. Each test edits the survey's JSON through
 * register, opens a form, answers it and checks either the screen or the responses that read
 * returns, including drafts saved and resumed with saveDraftAndResume. Two tests cover the main
 * screen itself: rebuilding it from saved state, and leaving the Started tab while its reads are
 * held back by a replaced RxJava io scheduler. pick chooses an entry from a prompt's drop-down and
 * is shared by the prompt test.
 */
package pl.selvario.echeckme.survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.CustomEditText;
import pl.selvario.echeckme.activity.SurveyActivityIntent;
import pl.selvario.echeckme.components.views.question.prompt.PromptDropdownView;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroup;
import pl.selvario.echeckme.fragment.main_screen_all_surveys.MainScreenAllSurveysFragment;
import pl.selvario.echeckme.fragment.main_screen_all_surveys.grouped.AllGroupedFragment;
import pl.selvario.echeckme.fragment.main_screen_started_surveys.MainScreenStartedSurveysFragment;
import pl.selvario.echeckme.webservice.model.repo.RepoResponse;

/** Forms of the main screen opened, taken, saved part-way and resumed, as a user does from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SurveyFormsTest extends SurveyTestBase {

    @Test
    public void tapOnADraftFormAsksFirstThenOpensItsFirstQuestion() throws Exception {
        register(s -> { s.addProperty("Name", "Room service"); s.addProperty("SurveyStatus", 2); });
        // The draft form already listed is opened with openForm's second argument true; the screen
        // must be a SurveyActivity at its first question.
        Activity survey = openForm("Guest satisfaction (draft)", true);
        assertTrue(survey instanceof SurveyActivity);
        shown(survey, "1. How was your visit?*");
    }

    @Test
    public void surveyTakenToTheEndIsSentAndKept() throws Exception {
        register(s -> { s.addProperty("Name", "Room service"); s.addProperty("SurveyStatus", 2); s.addProperty("ShowTimer", true); });
        Activity survey = openForm("Room service", false);
        // The counter reads 0/0 before any survey has been sent.
        assertEquals("0/0", ((TextView) main.findViewById(R.id.tvNumOfCompleteSurveys)).getText().toString());
        // THANK YOU! with the required first question unanswered must be refused.
        click(shown(survey, "THANK YOU!"));
        // refused: the required question is shown in the style's error colour
        assertEquals(0xFFC62828, ((TextView) shown(survey, "1. How was your visit?*")).getCurrentTextColor());
        shown(survey, "Good").performClick();
        ((EditText) find(survey, CustomEditText.class)).setText("Fine");
        click(shown(survey, "THANK YOU!"));
        TestServer.waitFor(() -> read("responses").size() == 1);
        // The stored Response must carry SurveyId 2 and the typed text Fine.
        JsonObject response = read("responses").get(0).getAsJsonObject().getAsJsonObject("Response");
        assertEquals(2, response.get("SurveyId").getAsInt());
        assertTrue(response.toString(), response.toString().contains("Fine"));
        // sent, the response leaves Room; back on the main screen the action bar counts it (Room's statistics)
        TestServer.waitFor(() -> new RepoResponse().countResponseObjectNoSingle() == 0);
        // receiveResult matches the survey's start intent to its request and delivers RESULT_OK to
        // main, as the closed survey would.
        shadowOf(main).receiveResult(survey.getIntent(), Activity.RESULT_OK, null);
        // After one survey sent, the counter reads 1/1.
        TestServer.waitFor(() -> "1/1".contentEquals(((TextView) main.findViewById(R.id.tvNumOfCompleteSurveys)).getText()));
    }

    @Test
    public void draftSavedByTheXGestureIsResumedFromStartedFormsAndSentFinished() throws Exception {
        register(s -> { s.addProperty("Name", "Room service"); s.addProperty("SurveyStatus", 2); s.addProperty("CanBeSaved", 1); });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        Activity resumed = saveDraftAndResume(survey, "Room service");
        // The resumed draft must show Good still checked.
        assertTrue(((Checkable) shown(resumed, "Good")).isChecked());
        ((EditText) find(resumed, CustomEditText.class)).setText("Fine");
        click(shown(resumed, "THANK YOU!"));
        TestServer.waitFor(() -> read("responses").toString().contains("Fine"));
        // the finished answers replace the saved draft's under its Guid
        assertEquals(1, read("responses").size());
        assertEquals(0, read("responses").get(0).getAsJsonObject().getAsJsonObject("Response").get("IsSurveyCanceled").getAsInt());
    }

    @Test
    public void surveyWithQuestionGroupsAndTwoStylesIsDownloadedAndOpens() throws Exception {
        // the demo survey has two styles; a Facebook group holds its first question
        register(s -> { s.addProperty("Name", "Room service"); s.addProperty("SurveyStatus", 2); s.add("SurveyQuestionGroups",
                JsonParser.parseString("[{\"Id\": 5, \"Type\": 0, \"SurveyQuestionGroupItems\": [{\"Id\": 6, \"Type\": 0, \"SurveyQuestionId\": 101}]}]")); });
        Activity survey = openForm("Room service", false);
        shown(survey, "1. How was your visit?*");
        // The group is read from the survey object carried in the activity's intent: Id 5, holding
        // question 101.
        SurveyQuestionGroup group = SurveyActivityIntent.getSurvey(survey.getIntent()).getSurveyQuestionGroups().get(0);
        assertEquals(5L, (long) group.getId());
        assertTrue(group.hasSurveyQuestion(101));
    }

    @Test
    public void tableAndOrderPromptsOfTheRepeatedSurveyBringTheOrdersEBill() throws Exception {
        // Validation table 30 has one item, 301, Table 7; the available answer ties question 103
        // and item 301 to order 5001, whose bill the last section shows.
        collections.put("validationTables", JsonParser.parseString("[{\"Id\": 30, \"Name\": \"Tables\","
                + " \"ValidationTableItems\": [{\"Id\": 301, \"Value\": \"7\", \"Name\": \"Table 7\"}]}]").getAsJsonArray());
        collections.put("availableAnswers", JsonParser.parseString("[{\"SQId\": 103, \"VTIId\": 301, \"Txt\": \"5001 Anna\"}]").getAsJsonArray());
        collections.put("bills", JsonParser.parseString("[{\"Order\": \"5001\", \"CheckStatus\": 1, \"Table\": \"7\", \"Waiter\": \"Anna\","
                + " \"Total\": 90, \"Discount\": -10, \"Gst\": 2,"
                + " \"Products\": [{\"Name\": \"Soup\", \"Qty\": 2, \"Price\": 50}], \"Taxes\": [{\"Name\": \"VAT 8%\", \"Value\": 6.67}]}]").getAsJsonArray());
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // A type 16 section, Id 12 with OrderNo 2, follows the questions and shows the bill.
            s.getAsJsonObject("Sections").getAsJsonArray("List").add(JsonParser.parseString("{\"Id\": 12, \"Type\": 16, \"OrderNo\": 2,"
                    + " \"SectionTranslation\": [{\"LanguageId\": 1, \"Name\": \"Your bill\", \"Message\": \"\"}]}"));
            // start prompts: the table (from a validation table), and the order, which depends on it
            for (String q : new String[] {"103, \"QuestionId\": 103, \"QuestionNumber\": 3, \"PromptValidationTableId\": 30, \"PromptDependSQIds\": [104],"
                    + " \"QuestionTranslations\": [{\"LanguageId\": 1, \"Text\": \"Table\"}]",
                    "104, \"QuestionId\": 104, \"QuestionNumber\": 4, \"QuestionTranslations\": [{\"LanguageId\": 1, \"Text\": \"Order\"}]"}) {
                // Each prompt starts as a deep copy of the second question, so the original
                // question is left untouched.
                JsonObject prompt = s.getAsJsonArray("SurveyQuestions").get(1).getAsJsonObject().deepCopy();
                // Each q string continues the Id field, so "Id": followed by 103, "QuestionId":
                // 103, ... forms valid JSON; its fields, with the prompt settings, overwrite the
                // copy's.
                JsonParser.parseString("{\"PromptType\": 1, \"PromptDisplayType\": 2, \"PromptDisplayPlace\": 0, \"IsNumbered\": 0, \"Id\": " + q + "}")
                        .getAsJsonObject().entrySet().forEach(e -> prompt.add(e.getKey(), e.getValue()));
                s.getAsJsonArray("SurveyQuestions").add(prompt);
            }
        });
        // Repeat mode is chosen before the form is opened, and is what gives the TAKE THE SURVEY
        // AGAIN button at the end.
        surveyCapture(R.id.radioRepeatSurvey);
        Activity first = openForm("Room service", false);
        shown(first, "Good").performClick();
        click(shown(first, "NEXT"));
        click(shown(first, "TAKE THE SURVEY AGAIN"));
        // taken again with its start prompts
        Activity again = next(first);
        // The table is picked before the order, since the order prompt depends on it through
        // PromptDependSQIds.
        pick(again, "Table", 0);
        pick(again, "Order", 0);
        click(shown(again, "NEXT"));
        shown(again, "Good").performClick();
        click(shown(again, "NEXT"));
        // Subtotal is 2 × 50 = 100.00, Discounts -10.00 and Total 90.00 from the bill's Total 90,
        // with the VAT 8% line at 6.67.
        for (String line : new String[] {"5001", "Soup", "Subtotal:", "100.00", "Discounts:", "-10.00", "VAT 8%", "6.67", "Total:", "90.00"}) shown(again, line);
    }

    /** The item at {@code index} picked from the drop-down list of the prompt showing {@code prompt}. */
    private static void pick(Activity survey, String prompt, int index) {
        View v = shown(survey, prompt);
        while (!(v instanceof PromptDropdownView)) v = (View) v.getParent();
        View button = v.findViewById(R.id.flButton);
        button.performClick();
        // The list is found by position, child 1 of child 0 of the button's parent, so a change in
        // that layout's order breaks this lookup.
        AutoCompleteTextView list = (AutoCompleteTextView) ((ViewGroup) ((ViewGroup) button.getParent()).getChildAt(0)).getChildAt(1);
        // the tap on the list's row, as the list passes it to the view
        list.getOnItemClickListener().onItemClick(null, null, index, index);
        TestServer.waitFor(() -> true);
    }

    @Test
    public void horizontalAnswersWithoutAWidthAreShownAndTheChosenOneSent() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            JsonObject q = s.getAsJsonArray("SurveyQuestions").get(0).getAsJsonObject();
            q.addProperty("DefaultGUI", 4); // horizontal answers
            // ClosedAnswerWidth is removed, so the horizontal answers must appear without a width.
            q.remove("ClosedAnswerWidth");
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Bad").performClick();
        click(shown(survey, "THANK YOU!"));
        // Bad is sent as ClosedAnswerId 1002.
        TestServer.waitFor(() -> read("responses").toString().contains("\"ClosedAnswerId\":1002"));
    }

    @Test
    public void optionalNumberLeftEmptyLetsTheSurveyBeSent() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // OpenAnswerMinValue 1 is set on the second question, which is left empty; the
            // response must still be sent, with Good as 1001.
            s.getAsJsonArray("SurveyQuestions").get(1).getAsJsonObject().addProperty("OpenAnswerMinValue", 1);
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        click(shown(survey, "THANK YOU!"));
        TestServer.waitFor(() -> read("responses").toString().contains("\"ClosedAnswerId\":1001"));
    }

    @Test
    public void passwordOfAResumedDraftIsSentAsTheHashOfWhatWasTyped() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            s.addProperty("CanBeSaved", 1);
            s.getAsJsonArray("SurveyQuestions").get(1).getAsJsonObject().addProperty("DefaultGUI", 10); // a password
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        ((EditText) find(survey, CustomEditText.class)).setText("secret");
        Activity resumed = saveDraftAndResume(survey, "Room service");
        click(shown(resumed, "THANK YOU!"));
        // One response with IsSurveyCanceled 0 means the finished answers, not the draft, are the
        // record checked.
        TestServer.waitFor(() -> read("responses").size() == 1
                && read("responses").get(0).getAsJsonObject().getAsJsonObject("Response").get("IsSurveyCanceled").getAsInt() == 0);
        String sent = read("responses").toString();
        // The text typed before saving is not what is sent: its hashMD5 must appear in the
        // response.
        assertTrue(sent, sent.contains(pl.selvario.echeckme.utils.StringUtils.hashMD5("secret")));
    }

    @Test
    public void mainScreenMadeAgainFromItsSavedStateShowsTheGroupedSurveys() throws Exception {
        register();
        // Waits until the grouped surveys fragment is attached before the state is saved.
        TestServer.waitFor(() -> TestServer.findFragment(main.getSupportFragmentManager(),
                AllGroupedFragment.class) != null);
        // the system's part when it ends the app in the background: the screen's state saved, the screen made again from it
        Bundle state = new Bundle();
        // callActivityOnSaveInstanceState fills the bundle as the system would; a new activity of
        // the same class is then built and set up from it.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        Activity again = Robolectric.buildActivity(main.getClass()).setup(state).get();
        // The rebuilt screen must still show the group's name.
        shown(again, "Front desk surveys");
    }

    @Test
    public void startedFormsLeftBeforeTheirListIsReadCloseQuietly() throws Exception {
        register();
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        CountDownLatch left = new CountDownLatch(1);
        // Errors RxJava cannot deliver are collected instead of thrown, so the assertion can list
        // them.
        RxJavaPlugins.setErrorHandler(errors::add);
        // a slow database: its reads wait until the user has left the Started forms
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(read -> new Thread(() -> {
            try {
                left.await();
                read.run();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared when it threw.
                Thread.currentThread().interrupt();
            }
        }).start()));
        try {
            main.findViewById(R.id.ivTabStarted).performClick();
            fragment(main, MainScreenStartedSurveysFragment.class);
            main.findViewById(R.id.ivTabAll).performClick();
            fragment(main, MainScreenAllSurveysFragment.class);
            // The held reads are released only after the All tab's fragment is shown.
            left.countDown();
            forms();
            // Gives the released reads one second of wall time to finish and report any error.
            long end = System.currentTimeMillis() + 1000;
            TestServer.waitFor(() -> System.currentTimeMillis() > end);
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            // Counted down again in finally so that waiting threads end even if an assertion
            // failed; RxJavaPlugins is then reset for the other tests.
            left.countDown();
            RxJavaPlugins.reset();
        }
    }
}
