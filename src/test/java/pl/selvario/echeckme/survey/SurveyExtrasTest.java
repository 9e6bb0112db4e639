/*
 * Robolectric tests that seed named collections, edit the survey's JSON in the lambda passed to
 * register, and open the form with openForm. Each then clicks and types on the form's views as a
 * user would. Results are checked on screen through shown, find and withText, or in the
 * collections that read returns after a response, notification, task or print job is produced.
 * TestServer.waitFor polls for each asynchronous outcome, so collections are put before register
 * and the form is opened only after it. openTaskSection, openInPolski and firstSection build
 * setups that several tests share.
 */
package pl.selvario.echeckme.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.WebActivity;
import pl.selvario.echeckme.components.DateTimePickerDialog;
import pl.selvario.echeckme.components.buttons_nav.NavViewButton;
import pl.selvario.echeckme.components.views.question.VoucherView;
import pl.selvario.echeckme.components.views.question.survey.OpenQuestionView;
import pl.selvario.echeckme.components.views.question.survey.SubQuestionMatrixView;
import pl.selvario.echeckme.components.views.question.survey.UserLoginView;
import pl.selvario.echeckme.fragment.survey_page.PageListSectionFragment;
import pl.selvario.echeckme.fragment.survey_page.SurveyPagerFragment;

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
        // The next started activity is read only once the survey activity is finishing, so the
        // launch of WebActivity has been recorded by then.
        TestServer.waitFor(survey::isFinishing);
        Intent web = shadowOf(survey).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://thanks.test/end", WebActivity.WebActivityIntent.getUrl(web));
    }

    @Test
    public void documentOfTheTopMenuIsPreviewedFromThisMachine() throws Exception {
        // document 9 twice in the top menu: as a web preview (content type 1) and as a file to print (type 2)
        String item = "{\"MenuSetId\": 7, \"LanguageId\": 1, \"IsVisible\": true, \"ListOrder\": #, \"Item\": \"Menu\", \"ItemName\": \"Menu\","
                + " \"LogoINFFileId\": 5, \"DocumentTemplateId\": 9, \"DocumentTemplateContentType\": #}";
        // One printer is seeded so the print screen's spinner has an entry to wait for and to
        // print to.
        collections.put("printers", JsonParser.parseString("[{\"PrinterID\": 1, \"PrinterName\": \"Front desk\", \"Status\": 1, \"IsDeleted\": 0}]").getAsJsonArray());
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // Menu set 7 is tied to the first section, and the MenuSetItemCollection below gives
            // that set its items.
            s.getAsJsonObject("Sections").getAsJsonArray("List").get(0).getAsJsonObject().addProperty("MenuSetId", 7);
            // Each # in item stands for both ListOrder and DocumentTemplateContentType, so
            // replace("#", "1") gives item 1 with content type 1 and replace("#", "2") gives item
            // 2 with content type 2, both naming document 9.
            s.add("MenuSetItemCollection", JsonParser.parseString("[{\"MenuSetId\": 7, \"MenuSetItems\": ["
                    + item.replace("#", "1") + ", " + item.replace("#", "2") + "]}]"));
        });
        // The document's bytes are those of camera.png, written as files/documents/9.png under the
        // test server's data; the same bytes are later expected from the preview URL and from the
        // copy kept for printing.
        byte[] doc = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/res/drawable/camera.png"));
        java.nio.file.Files.write(java.nio.file.Files.createDirectories(server.data.resolve("files/documents")).resolve("9.png"), doc);
        Activity survey = openForm("Room service", false);
        // Waits for the second menu button to be visible, so both have been laid out before the
        // first is tapped.
        TestServer.waitFor(() -> survey.findViewById(R.id.btnMenuSetItem2).getVisibility() == View.VISIBLE);
        survey.findViewById(R.id.btnMenuSetItem1).performClick();
        TestServer.waitFor(() -> true);
        // The preview is loaded into the WebView with id view, and the URL it last loaded is what
        // the next checks use.
        String url = shadowOf((WebView) survey.findViewById(R.id.view)).getLastLoadedUrl();
        // The URL itself is the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.startsWith(server.server.host() + "/Web/NotLogged/DocumentTemplatePreview.aspx/?"));
        // Opening the preview URL must stream back exactly the bytes written for document 9.
        org.junit.Assert.assertArrayEquals(doc, new java.net.URL(url).openStream().readAllBytes());

        // ePrintMe as the print service, its instance as the API dashboard stores it
        pl.selvario.echeckme.utils.SharedPrefsUtils.savePrintService(survey, "ePrintMe");
        pl.selvario.echeckme.utils.SharedPrefsUtils.saveEPrintMeApi(survey, new pl.selvario.echeckme.webservice.model.response.ApiWebInstance(
                1, 2, "ePrintMe", 1, server.server.printBaseUrl(), true, "ApiKey", "key-1", ""));
        // The print client is pointed at the test server's print base URL after the print service
        // and its instance are saved, and before the print menu button is tapped.
        pl.selvario.echeckme.ISeeSurveyApplication.getPrintWebApi().setupRestClient(server.server.printBaseUrl(), survey);
        survey.findViewById(R.id.btnMenuSetItem2).performClick();
        // next returns the activity the tap started, here the print screen.
        Activity print = next(survey);
        // The document is kept in the app's file storage as echeckme_document_9.png, byte for byte
        // the same as the file it came from.
        org.junit.Assert.assertArrayEquals(doc, java.nio.file.Files.readAllBytes(survey.getFileStreamPath("echeckme_document_9.png").toPath()));
        print.findViewById(R.id.btnPrintPreview).performClick();
        TestServer.waitFor(() -> print.findViewById(R.id.ivPreview).getVisibility() == View.VISIBLE);
        // the printers are read when the screen opens; the user prints once they are listed
        TestServer.waitFor(() -> ((android.widget.Spinner) print.findViewById(R.id.spinnerSelectPrinter)).getCount() > 0);
        print.findViewById(R.id.btnPrint).performClick();
        // Polls until exactly one print job is read; its FileUrl must equal the preview URL the
        // first button loaded, so both menu items point at one document address.
        TestServer.waitFor(() -> read("printJobs").size() == 1);
        assertEquals(url, read("printJobs").get(0).getAsJsonObject().get("FileUrl").getAsString());
    }

    @Test
    public void searchNarrowsTheFormsListToTheFormsNamed() throws Exception {
        register(s -> { s.addProperty("Name", "Room service"); s.addProperty("SurveyStatus", 2); });
        View forms = forms();
        RecyclerView list = forms.findViewById(R.id.rvSurveys);
        // Two forms are listed before any search; typing ROOM in upper case leaves one, so the
        // filter matches Room service regardless of case.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) forms.findViewById(R.id.etSearch)).setText("ROOM");
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Tapping the remaining row opens the form, and next on the main activity gives the survey
        // screen with its first question.
        tap(list, "Room service");
        shown(next(main), "1. How was your visit?*");
    }

    @Test
    public void answerWithANotificationSendsItToTheServer() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // The second closed answer of the first question, Bad in the steps below, gets an
            // email notification whose Template holds #ANSWER#; the SMS and PDA parts are empty
            // objects.
            s.getAsJsonArray("SurveyQuestions").get(0).getAsJsonObject().getAsJsonArray("ClosedAnswers").get(1).getAsJsonObject()
                    .add("AnswerNotifies", JsonParser.parseString("{\"Template\": \"Visit: #ANSWER#\", \"NotifySMS\": {}, \"NotifyPDA\": {},"
                            + " \"NotifyEmail\": {\"List\": [{\"Email\": \"desk@hotel.test\"}]}}"));
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Bad").performClick();
        click(shown(survey, "THANK YOU!"));
        // The notification arrives asynchronously, so the test waits until exactly one is read
        // before checking it.
        TestServer.waitFor(() -> read("notifications").size() == 1);
        String sent = read("notifications").toString();
        // #ANSWER# is replaced by the chosen answer's text, so Visit: #ANSWER# arrives as Visit:
        // Bad, together with the address from NotifyEmail.
        assertTrue(sent, sent.contains("desk@hotel.test") && sent.contains("Visit: Bad"));
    }

    @Test
    public void taskOfATaskSectionIsSavedAndSentToTheServer() throws Exception {
        openTaskSection();
        // The task dialog is the latest dialog shown, the one openTaskSection waited for after
        // NEXT.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etTitle)).setText("Fix the shower");
        Spinner to = dialog.findViewById(R.id.spinnerTo);
        // The recipients spinner fills asynchronously; waiting for at least two entries makes
        // index 1 a valid selection.
        TestServer.waitFor(() -> to.getAdapter() != null && to.getAdapter().getCount() > 1);
        to.setSelection(1);
        dialog.findViewById(R.id.btAddTask).performClick();
        // The task only counts as saved once the tasks collection read back contains its title.
        TestServer.waitFor(() -> read("tasks").toString().contains("Fix the shower"));
    }

    /** A survey whose first page is a task section, answered Bad, with Thanks after it; opened up to the task dialog that Next shows. */
    private void openTaskSection() throws Exception {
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
        // NEXT opens the dialog asynchronously, so the wait holds until a dialog exists and is
        // showing; callers then take it from ShadowDialog.getLatestDialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void kioskSurveyLeftIdleStartsAgainEmptyAfterItsTimeout() throws Exception {
        register(s -> { s.addProperty("Name", "Room service"); s.addProperty("SurveyStatus", 2); });
        // Kiosk mode is chosen on the capture settings before the form is opened, so it applies to
        // this run.
        surveyCapture(R.id.radioKioskMode);

        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        // Nothing is tapped after Good: next returns the activity started on its own once the idle
        // timeout passes, and the old screen must be finishing.
        Activity again = next(survey);
        assertTrue(survey.isFinishing());
        // The restarted form keeps none of the earlier answers, so Good is shown unchecked.
        assertFalse(((Checkable) shown(again, "Good")).isChecked());
    }

    /** The section put before the survey's own. */
    static void firstSection(JsonObject survey, String section) {
        // Gson's JsonArray cannot insert at a position, so a new array is built with the given
        // section first and the existing sections after it in their order, and it replaces List.
        JsonArray list = new JsonArray();
        list.add(JsonParser.parseString(section));
        list.addAll(survey.getAsJsonObject("Sections").getAsJsonArray("List"));
        survey.getAsJsonObject("Sections").add("List", list);
    }

    @Test
    public void pageListShownAgainKeepsItsNextButton() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // A type 14 section, the page list, goes before the questions' own section.
            firstSection(s, "{\"Id\": 10, \"Type\": 14, \"SectionTranslation\": [{\"LanguageId\": 1, \"Name\": \"Pages\", \"Message\": \"\"}]}");
        });
        Activity survey = openForm("Room service", false);
        // The page list shows Your visit (0/2), none of its two questions answered; after Good and
        // BACK it should read (1/2).
        click(shown(survey, "Your visit (0/2)"));
        shown(survey, "Good").performClick();
        click(shown(survey, "BACK"));
        // The checks look only inside the page list fragment's own view, so the NEXT found must
        // belong to that fragment.
        View pages = fragment((FragmentActivity) survey, PageListSectionFragment.class).requireView();
        TestServer.waitFor(() -> withText(pages, "Your visit (1/2)") != null);
        // NEXT must still be there after the list has been shown a second time.
        assertNotNull(withText(pages, "NEXT"));
    }

    @Test
    public void buttonsFollowTheLanguageChosenOnTheLanguagePage() throws Exception {
        // Polski gets order number 2 here; its button texts Wstecz and Wyslij come from its
        // SurveyLanguages entry and are shown upper-cased.
        Activity survey = openInPolski(2);
        shown(survey, "WSTECZ");
        shown(survey, "WYSLIJ");
    }

    @Test
    public void descriptionIsFilledFromTheVoucherLookedUp() throws Exception {
        // Tag validation 35 makes the second question a voucher field, and the vouchers collection
        // holds the code G-120 that it looks up.
        collections.put("tagValidations", JsonParser.parseString("[{\"Id\": 35, \"Name\": \"Voucher\", \"KeyboardType\": 0}]").getAsJsonArray());
        collections.put("vouchers", JsonParser.parseString("[{\"Id\": 9, \"Code\": \"G-120\", \"LocationId\": 1, \"Status\": 1,"
                + " \"VoucherName\": \"$120 gift card\", \"PromotionValue\": 120, \"LoyaltyGuestName\": \"Jan Kos\"}]").getAsJsonArray());
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            JsonObject text = s.getAsJsonArray("SurveyQuestions").get(0).getAsJsonObject();
            // The first question becomes type 7, and its HtmlDescription holds the voucher
            // placeholders that the lookup fills.
            text.addProperty("QuestionTypeId", 7);
            text.getAsJsonArray("QuestionTranslations").get(0).getAsJsonObject()
                    .addProperty("HtmlDescription", "#VOUCHER_NAME# worth #VOUCHER_VALUE# for #MEMBER#");
            s.getAsJsonArray("SurveyQuestions").get(1).getAsJsonObject().addProperty("TagValidationId", 35);
            for (JsonElement style : s.getAsJsonArray("SurveyStyles")) style.getAsJsonObject().getAsJsonObject("StyleQuestion").addProperty("AnswerMarginLeft", 0);
        });
        Activity survey = openForm("Room service", false);
        ((EditText) survey.findViewById(R.id.etCode)).setText("G-120");
        // Validating the typed code looks the voucher up; the description is filled afterwards, so
        // the WebView content is polled.
        click(survey.findViewById(R.id.btValidate));
        WebView description = find(survey, WebView.class);
        // The WebView's last data is Base64 and is decoded before comparing: VoucherName replaces
        // #VOUCHER_NAME#, PromotionValue 120 appears as 120.0, and the voucher's LoyaltyGuestName
        // replaces #MEMBER#.
        TestServer.waitFor(() -> new String(Base64.decode(shadowOf(description).getLastLoadData().data, 0)).equals("$120 gift card worth 120.0 for Jan Kos"));
    }

    @Test
    public void answerChangedToANotifiedOneKeepsTheAnswersOfThePageJumpedTo() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            JsonArray questions = s.getAsJsonArray("SurveyQuestions");
            // Bad, the first question's second answer, carries the same email notification as in
            // answerWithANotificationSendsItToTheServer.
            questions.get(0).getAsJsonObject().getAsJsonArray("ClosedAnswers").get(1).getAsJsonObject()
                    .add("AnswerNotifies", JsonParser.parseString("{\"Template\": \"Visit: #ANSWER#\", \"NotifySMS\": {}, \"NotifyPDA\": {},"
                            + " \"NotifyEmail\": {\"List\": [{\"Email\": \"desk@hotel.test\"}]}}"));
            // the open question on a third page, which the first page jumps to over the second
            JsonArray sections = s.getAsJsonObject("Sections").getAsJsonArray("List");
            // NextSectionId 13 on the first section sends NEXT past section 12 straight to 13.
            sections.get(0).getAsJsonObject().addProperty("NextSectionId", 13);
            // Adds sections 12 and 13 as numbered pages with OrderNo id - 10, so 12 gets 2 and 13
            // gets 3.
            for (int id = 12; id <= 13; id++) {
                sections.add(JsonParser.parseString("{\"Id\": " + id + ", \"Type\": 0, \"IsNumbered\": 1, \"OrderNo\": " + (id - 10) + ","
                        + " \"SectionTranslation\": [{\"LanguageId\": 1, \"Name\": \"Page " + id + "\", \"Message\": \"\"}]}"));
            }
            // deepCopy keeps the copy apart from the second question, so moving that question to
            // section 13 below leaves the copy in 12; Id and QuestionId become 105 so the two do
            // not share ids.
            JsonObject text = questions.get(1).getAsJsonObject().deepCopy();
            for (String key : new String[] {"Id", "QuestionId"}) text.addProperty(key, 105);
            text.addProperty("QuestionTypeId", 7);
            text.addProperty("SectionID", 12);
            text.getAsJsonArray("QuestionTranslations").get(0).getAsJsonObject().addProperty("HtmlDescription", "<b>Our rooms</b>");
            questions.add(text);
            // The original open question moves to section 13, the page the jump lands on.
            questions.get(1).getAsJsonObject().addProperty("SectionID", 13);
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        click(shown(survey, "NEXT"));
        // find confirms that the jump reached the open question before going BACK.
        find(survey, OpenQuestionView.class);
        click(shown(survey, "BACK"));
        // Changing the answer to the notified one is the step under test: NEXT must again land on
        // the open question, where Fine is typed.
        shown(survey, "Bad").performClick();
        click(shown(survey, "NEXT"));
        ((EditText) find(survey, OpenQuestionView.class).getFocusableView()).setText("Fine");
        click(shown(survey, "THANK YOU!"));
        TestServer.waitFor(() -> read("responses").size() == 1);
        String sent = read("responses").toString();
        // 1002 is the ClosedAnswerId sent for Bad in these tests; Fine must travel in the same
        // response with it.
        assertTrue(sent, sent.contains("Fine") && sent.contains("\"ClosedAnswerId\":1002"));
    }

    @Test
    public void resumedDraftKeepsTheLanguageChosenWhenLanguagesAreOrderedOtherwise() throws Exception {
        // Polski comes second in the survey's languages but first by its order number
        Activity survey = openInPolski(0);
        // The draft is saved with Polski chosen and then resumed; BACK from the first question
        // returns to the language page.
        Activity resumed = saveDraftAndResume(survey, "Room service");
        click(shown(resumed, "WSTECZ"));
        assertTrue(((Checkable) shown(resumed, "Polski")).isChecked());
        // Both answers are checked, so a state with English checked alongside Polski also fails.
        assertFalse(((Checkable) shown(resumed, "English")).isChecked());
    }

    /**
     * A survey that can be saved, with a language page and a second language, Polski, of the given order number; opened,
     * with Polski chosen, at its first question.
     */
    private Activity openInPolski(int orderNo) throws Exception {
        // The test server's stored languages are read and Polski, Id 3, is appended; the longer
        // list is put into collections before register.
        JsonArray languages = TestServer.read(Paths.get("stubs/server/data"), "languages");
        languages.add(JsonParser.parseString("{\"Id\": 3, \"Language\": \"Polski\", \"LeftToRight\": 1, \"OrderNo\": " + orderNo + "}"));
        collections.put("languages", languages);
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // CanBeSaved 1 is set, as in the other tests that save a draft and resume it.
            s.addProperty("CanBeSaved", 1);
            // The SurveyLanguages entry for language 3 supplies Dalej, Wstecz and Wyslij as the
            // button texts used once Polski is chosen.
            s.getAsJsonArray("SurveyLanguages").add(JsonParser.parseString("{\"Id\": 2, \"LanguageId\": 3, \"NextButtonText\": \"Dalej\","
                    + " \"BackButtonText\": \"Wstecz\", \"EndSurveyText\": \"Wyslij\"}"));
            // The first question gets its Polski text, Jak bylo?
            s.getAsJsonArray("SurveyQuestions").get(0).getAsJsonObject().getAsJsonArray("QuestionTranslations")
                    .add(JsonParser.parseString("{\"LanguageId\": 3, \"Text\": \"Jak bylo?\"}"));
            // A type 2 section, the language page, goes before the questions.
            firstSection(s, "{\"Id\": 10, \"Type\": 2, \"SectionTranslation\": [{\"LanguageId\": 1, \"Name\": \"Language\", \"Message\": \"\"}]}");
        });
        Activity survey = openForm("Room service", false);
        click(shown(survey, "Polski"));
        // Once Polski is chosen, the first question shows its Polski text with the 1. number and
        // the * of a required question.
        shown(survey, "1. Jak bylo?*");
        return survey;
    }

    @Test
    public void questionBesideAnExternalMatrixKeepsItsOwnPlaceWhenTheRowsArrive() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // The first question takes half of the width, FormWidth 50.
            s.getAsJsonArray("SurveyQuestions").get(0).getAsJsonObject().addProperty("FormWidth", 50);
            // the matrix of the external rows shares the row with the first question, on its right half
            JsonObject q = externalMatrix(s);
            // FormKeepWithPrev 1 puts the matrix on the previous question's row, starting at FormX
            // 50 and taking the other half.
            q.addProperty("FormKeepWithPrev", 1);
            q.addProperty("FormX", 50);
            q.addProperty("FormWidth", 50);
        });
        Activity survey = openForm("Room service", false);
        // Towels is a row of the external matrix; waiting for it makes sure the rows have arrived
        // before the layout is checked.
        shown(survey, "Towels");
        View matrix = find(survey, SubQuestionMatrixView.class);
        ViewGroup row = (ViewGroup) matrix.getParent();
        // The shared row must hold exactly two children, the first question (the one containing
        // Good) first, both with the same width since each has FormWidth 50.
        assertEquals(2, row.getChildCount());
        assertTrue(withText(row.getChildAt(0), "Good") != null);
        assertEquals(matrix.getLayoutParams().width, row.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void dueTimeOfATaskStaysAsItWasWhenItsPickerIsCancelled() throws Exception {
        openTaskSection();
        EditText due = ShadowDialog.getLatestDialog().findViewById(R.id.etDue);
        // The due field's text is taken before the picker opens, to compare with after cancelling.
        String set = due.getText().toString();
        due.performClick();
        DateTimePickerDialog picker = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
        // Moves the date to 1 January of the next year (DatePicker months start at 0), so any
        // change that was kept would show in the field.
        picker.updateDate(picker.getDatePicker().getYear() + 1, 0, 1);
        picker.cancel(); // back, without Done
        TestServer.waitFor(() -> !picker.isShowing());
        // Cancelling must leave the due field as it was before the picker opened.
        assertEquals(set, due.getText().toString());
    }

    @Test
    public void descriptionIsFilledFromTheLoyaltyGuestSignedIn() throws Exception {
        // One loyalty guest whose LoyaltyDetails give ProgramType 1 and Currency $, read by the
        // second question's description after sign-in.
        collections.put("loyaltyGuests", JsonParser.parseString("[{\"Id\": 3, \"Login\": \"nina\", \"PasswordMd5\": \"5eb65d433a752f20d1da4eb86c784c8a\","
                + " \"LoyaltyDetails\": {\"ProgramType\": 1, \"Currency\": \"$\"}}]").getAsJsonArray());
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // The first question becomes type 8, the login question found below as UserLoginView.
            s.getAsJsonArray("SurveyQuestions").get(0).getAsJsonObject().addProperty("QuestionTypeId", 8);
            JsonObject text = s.getAsJsonArray("SurveyQuestions").get(1).getAsJsonObject();
            text.addProperty("QuestionTypeId", 7);
            // #LOYALTY_1# and #END# enclose the text and do not appear in the result; #CURRENCY#
            // becomes the guest's Currency, so the description reads Paid in $.
            text.getAsJsonArray("QuestionTranslations").get(0).getAsJsonObject().addProperty("HtmlDescription", "#LOYALTY_1#Paid in #CURRENCY##END#");
            for (JsonElement style : s.getAsJsonArray("SurveyStyles")) style.getAsJsonObject().getAsJsonObject("StyleQuestion").addProperty("AnswerMarginLeft", 0);
        });
        Activity survey = openForm("Room service", false);
        View login = find(survey, UserLoginView.class);
        ((EditText) login.findViewById(R.id.etLogin)).setText("nina");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        click(login.findViewById(R.id.btLogin));
        WebView description = find(survey, WebView.class);
        // As in the voucher test, the WebView's data is Base64 and is decoded before comparing.
        TestServer.waitFor(() -> new String(Base64.decode(shadowOf(description).getLastLoadData().data, 0)).equals("Paid in $"));
    }

    @Test
    public void voucherLeftEmptyIsSentAsSkipped() throws Exception {
        // Tag validation 35 turns the second question into the voucher field found below.
        collections.put("tagValidations", JsonParser.parseString("[{\"Id\": 35, \"Name\": \"Voucher\", \"KeyboardType\": 0}]").getAsJsonArray());
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            s.getAsJsonArray("SurveyQuestions").get(1).getAsJsonObject().addProperty("TagValidationId", 35);
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        // Finding the voucher view makes sure it is shown before it is left empty.
        find(survey, VoucherView.class);
        click(shown(survey, "THANK YOU!"));
        TestServer.waitFor(() -> read("responses").size() == 1);
        // ResponseItems index 1 is the item of the second question, the voucher.
        JsonObject voucher = read("responses").get(0).getAsJsonObject().getAsJsonObject("Response").getAsJsonArray("ResponseItems").get(1).getAsJsonObject();
        assertEquals("", voucher.get("OpenQuestionAnswer").getAsString());
        // An empty voucher is sent with an empty OpenQuestionAnswer and IsSkipped set to true.
        assertTrue(voucher.get("IsSkipped").getAsBoolean());
    }

    @Test
    public void draftWithAnExternalMatrixRowLeftUnansweredShowsTheRowAgain() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            s.addProperty("CanBeSaved", 1);
            externalMatrix(s);
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        shown(survey, "Towels");
        // Good answers the first question but no matrix row is answered, so the resumed draft must
        // show the Towels row again.
        shown(saveDraftAndResume(survey, "Room service"), "Towels");
    }

    @Test
    public void navigationLabelsTakeTheButtonHeightOfTheStyle() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
        });
        Activity survey = openForm("Room service", false);
        // the demo style's HeightP is 8: 8% of the page's working space
        int height = fragment((FragmentActivity) survey, SurveyPagerFragment.class).requireArguments().getInt("KEY_WORKING_SPACE_HEIGHT");
        NavViewButton next = survey.findViewById(R.id.buttonNext);
        // The label's text size is the working space height passed to the pager times 8 over 100;
        // a height of 1000 gives 80, compared with a tolerance of 0.01.
        assertEquals(height * 8 / 100f, next.getTextView().getTextSize(), 0.01);
    }

    @Test
    public void surveyWhoseButtonStyleHasNoHeightOpens() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // HeightP is removed from every style's StyleButton, and the form must still open and
            // reach THANK YOU!
            for (JsonElement style : s.getAsJsonArray("SurveyStyles")) style.getAsJsonObject().getAsJsonObject("StyleButton").remove("HeightP");
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        shown(survey, "THANK YOU!");
    }
}
