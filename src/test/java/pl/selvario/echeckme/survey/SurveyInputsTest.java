/*
 * Robolectric tests that answer survey questions with values from outside the keyboard: a scanned
 * barcode, a camera photo, a phone number with a country prefix, end prompts checked against a
 * validation table, matrix rows from an external data source, and a drawn signature. Each test
 * edits a copy of the demo survey through register, opens the form from the forms list, and acts
 * on the shown views. Screens started for a result are fetched with next and handed back with
 * returnTo. Most tests then poll the collections the test server writes until the expected answer
 * appears.
 */
package pl.selvario.echeckme.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import pl.selvario.echeckme.CustomEditText;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.BarcodeScannerActivity;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.components.views.question.survey.SubQuestionMatrixView;
import pl.selvario.echeckme.components.views.question.survey.social_media.SocialMediaPhotosView;
import pl.selvario.echeckme.dialog.ESignatureDialog;

/** Answers a survey's questions take from the device (scanner, camera, signature) or the server, sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class SurveyInputsTest extends SurveyTestBase {

    @Test
    public void scannedBarcodeFillsTheAnswerThatIsSent() throws Exception {
        // Collections must be put before register, because register writes them into the copied
        // server data before the server starts; here it adds tag validation 42.
        collections.put("tagValidations", JsonParser.parseString("[{\"ID\": 42, \"Id\": 42, \"Name\": \"Barcode\", \"KeyboardType\": 0}]").getAsJsonArray());
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // Linking the second question to tag validation 42 gives it the btScan button tapped
            // below.
            s.getAsJsonArray("SurveyQuestions").get(1).getAsJsonObject().addProperty("TagValidationId", 42);
        });
        Activity survey = openForm("Room service", false);
        // The first question is answered by its "Good" label before the scan question is used.
        shown(survey, "Good").performClick();
        // The camera permission is granted before the tap that starts the scanner screen.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        survey.findViewById(R.id.btScan).performClick();
        // next keeps following the host from the survey until a different activity is on top.
        Activity scanner = next(survey);
        assertTrue(scanner instanceof BarcodeScannerActivity);
        // the host plays the camera: the scanner view decodes a code
        ((ZXingScannerView.ResultHandler) scanner).handleResult(new Result("5901234123457", null, null, BarcodeFormat.EAN_13));
        // Without returnTo the survey never receives the scanner's result code and intent, so the
        // answer field would stay empty.
        returnTo(survey, scanner);
        // The decoded text lands in the question's CustomEditText, the first one found in the
        // survey's view tree.
        assertEquals("5901234123457", ((EditText) find(survey, CustomEditText.class)).getText().toString());
        // The label is a text view; click climbs to its first clickable parent.
        click(shown(survey, "THANK YOU!"));
        // The response is checked only by substring, so the barcode may appear anywhere in the
        // written JSON.
        TestServer.waitFor(() -> read("responses").toString().contains("5901234123457"));
    }

    @Test
    public void matrixOfAnExternalDataSourceShowsTheServersRowsAndSendsTheirAnswers() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // externalMatrix adds data source 5 with one row, Towels, and gives the second
            // question one closed answer, Id 1003, named Clean.
            externalMatrix(s);
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        // Waiting for Towels proves the row came from the server's external data, not from the
        // survey's own questions.
        shown(survey, "Towels");
        ((View) find(survey, SubQuestionMatrixView.class).getButtons().valueAt(0).get(0)).performClick();
        // After the last question the survey finishes; its result goes back to the main screen
        // before the response is awaited.
        click(shown(survey, "THANK YOU!"));
        TestServer.waitFor(survey::isFinishing);
        returnTo(main, survey);
        // the row's answer arrives at the server (its text, SubQuestionText, does not: see the report)
        TestServer.waitFor(() -> read("responses").toString().contains("\"ClosedAnswerId\":1003"));
    }

    @Test
    public void photoTakenInTheCameraScreenIsSentAsAPicture() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            JsonObject q = s.getAsJsonArray("SurveyQuestions").get(0).getAsJsonObject();
            q.addProperty("TagValidationId", 16); // a photo question
            // A limit of 1 gives the photo view a single cell, the one tapped below.
            q.addProperty("PhotoLimit", 1);
        });
        Activity survey = openForm("Room service", false);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the photo question's first cell: row 0, its frame, the picture in it
        ((ViewGroup) ((ViewGroup) find(survey, SocialMediaPhotosView.class).getLinearLayout().getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        Activity camera = next(survey);
        // The take-picture button finishes the camera screen once a photo is kept.
        camera.findViewById(R.id.btTakePicture).performClick();
        TestServer.waitFor(camera::isFinishing);
        returnTo(survey, camera);
        click(shown(survey, "THANK YOU!"));
        TestServer.waitFor(() -> read("uploads").size() == 1);
        // StoredAs names the uploaded file relative to the server's data folder.
        byte[] sent = java.nio.file.Files.readAllBytes(server.data.resolve(read("uploads").get(0).getAsJsonObject().get("StoredAs").getAsString()));
        // The bytes 0xFF 0xD8 open every JPEG file; the length check keeps both index reads in
        // bounds.
        assertTrue(sent.length > 2 && (sent[0] & 0xFF) == 0xFF && (sent[1] & 0xFF) == 0xD8);
    }

    @Test
    public void phoneNumberTypedInThePhoneQuestionIsSent() throws Exception {
        collections.put("tagValidations", JsonParser.parseString("[{\"ID\": 36, \"Id\": 36, \"Name\": \"Phone\", \"KeyboardType\": 0}]").getAsJsonArray());
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            JsonArray questions = s.getAsJsonArray("SurveyQuestions");
            questions.get(0).getAsJsonObject().addProperty("DefaultGUI", 4); // horizontal answers
            // The second question, tied to tag 36, shows the country list and the etPhone field
            // used below.
            questions.get(1).getAsJsonObject().addProperty("TagValidationId", 36);
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        // pickCountry clicks the list item whose label equals the given text exactly.
        pickCountry(survey, "Poland (+48)");
        ((EditText) survey.findViewById(R.id.etPhone)).setText("512345678");
        click(shown(survey, "THANK YOU!"));
        // The sent answer joins prefix and number with one space: "+48" and "512345678" give "+48
        // 512345678".
        TestServer.waitFor(() -> read("responses").toString().contains("+48 512345678"));
    }

    @Test
    public void endPromptRefusesEmptyAndUnknownValuesAndSendsTheAcceptedOne() throws Exception {
        // Table 7 holds one item: Id 71, value 101, shown as Room 101.
        collections.put("validationTables", JsonParser.parseString("[{\"Id\": 7, \"Name\": \"Rooms\", \"ValidationTableItems\":"
                + " [{\"Id\": 71, \"Value\": \"101\", \"Name\": \"Room 101\", \"Status\": 1}]}]").getAsJsonArray());
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            JsonArray questions = s.getAsJsonArray("SurveyQuestions");
            for (int id = 103; id <= 104; id++) { // end prompts: a room number of table 7, an optional name without a table
                // Copies are taken from the second question before it is changed at the end of
                // this edit, so the prompts keep its original type.
                JsonObject q = questions.get(1).getAsJsonObject().deepCopy();
                for (String key : new String[] {"Id", "QuestionId"}) q.addProperty(key, id);
                // Id 103 gets index and number 3, id 104 gets 4.
                for (String key : new String[] {"QuestionIndex", "QuestionNumber"}) q.addProperty(key, id - 100);
                q.addProperty("PromptType", 1);
                q.addProperty("PromptDisplayPlace", 1);
                // Only the room prompt is required, so an empty name is allowed.
                q.addProperty("IsRequired", id == 103);
                if (id == 103) q.addProperty("PromptValidationTableId", 7);
                q.getAsJsonArray("QuestionTranslations").get(0).getAsJsonObject().addProperty("Text", id == 103 ? "Room" : "Name");
                questions.add(q);
            }
            JsonObject html = questions.get(1).getAsJsonObject();
            html.addProperty("QuestionTypeId", 7);
            html.getAsJsonArray("QuestionTranslations").get(0).getAsJsonObject().addProperty("HtmlDescription", "<b>Our rooms</b>");
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        // Finishing the questions opens the end-prompt screen instead of closing the survey.
        click(shown(survey, "THANK YOU!"));
        Activity prompt = next(survey);
        LinearLayout prompts = prompt.findViewById(R.id.llPrompts);
        // The prompts are laid out in the order they were added: child 0 is Room, child 1 is Name.
        EditText room = prompts.getChildAt(0).findViewById(R.id.editText);
        ((EditText) prompts.getChildAt(1).findViewById(R.id.editText)).setText("Anna");
        // Each press is checked to leave the screen open first: "" fails the required rule, "999"
        // is not in table 7, and only "101" matches item 71.
        for (String value : new String[] {"", "999", "101"}) {
            assertFalse(value, prompt.isFinishing());
            room.setText(value);
            prompt.findViewById(R.id.btnCancelSurvey).performClick();
        }
        assertTrue(prompt.isFinishing());
        returnTo(survey, prompt);
        TestServer.waitFor(() -> read("responses").toString().contains("\"ValidationItemId\":71"));
        String sent = read("responses").toString();
        // The response carries the item's name, the optional prompt's text, and closed answer
        // 1001.
        assertTrue(sent, sent.contains("Room 101") && sent.contains("Anna") && sent.contains("\"ClosedAnswerId\":1001"));
    }

    @Test
    public void phoneNumberOfAResumedDraftIsSentAsTyped() throws Exception {
        collections.put("tagValidations", JsonParser.parseString("[{\"ID\": 36, \"Id\": 36, \"Name\": \"Phone\", \"KeyboardType\": 0}]").getAsJsonArray());
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // CanBeSaved lets the X gesture offer the Save button that saveDraftAndResume presses.
            s.addProperty("CanBeSaved", 1);
            s.getAsJsonArray("SurveyQuestions").get(1).getAsJsonObject().addProperty("TagValidationId", 36);
        });
        Activity survey = openForm("Room service", false);
        shown(survey, "Good").performClick();
        pickCountry(survey, "Poland (+48)");
        ((EditText) survey.findViewById(R.id.etPhone)).setText("512345678");
        // The draft is saved by the X gesture and Save, then reopened from the Started tab as a
        // new survey activity.
        Activity resumed = saveDraftAndResume(survey, "Room service");
        click(shown(resumed, "THANK YOU!"));
        // Waiting for exactly one response with IsSurveyCanceled 0 keeps the check on the finished
        // survey.
        TestServer.waitFor(() -> read("responses").size() == 1
                && read("responses").get(0).getAsJsonObject().getAsJsonObject("Response").get("IsSurveyCanceled").getAsInt() == 0);
        String sent = read("responses").toString();
        // The exact OpenQuestionAnswer value shows the prefix and number survived saving and
        // resuming unchanged.
        assertTrue(sent, sent.contains("\"OpenQuestionAnswer\":\"+48 512345678\""));
    }

    @Test
    public void signatureDialogOpenWhenTheScreenTurnsIsClosedNotLeftToCrashOnSave() throws Exception {
        Activity survey = openSignatureDialog();
        survey.recreate(); // the device turns: the survey (two styles, so no fixed orientation) is made again
        TestServer.waitFor(() -> true);
        // recreate yields a new SurveyActivity instance, found among resumed activities; get()
        // throws if none is resumed.
        FragmentActivity turned = (FragmentActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(a -> a instanceof SurveyActivity).findFirst().get();
        // made again, the dialog has no question to hand the signature to (its Save threw a NullPointerException)
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(ESignatureDialog.TAG));
    }

    @Test
    public void signatureSavedAsTheScreenGoesOffIsShownInItsQuestion() throws Exception {
        Activity survey = openSignatureDialog();
        // The image view is taken before saving, so the check below reads the question's own view.
        ImageView signature = survey.findViewById(R.id.ivSignature);
        ((DialogFragment) ((FragmentActivity) survey).getSupportFragmentManager().findFragmentByTag(ESignatureDialog.TAG))
                .getDialog().findViewById(R.id.btSave).performClick();
        // the survey stops before the signature is written (the dialog's dismiss then threw IllegalStateException)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(survey);
        // Stop follows pause as the system orders them, leaving the survey stopped while the save
        // is still in progress.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(survey);
        // The signature is shown once the question's image view holds a drawable.
        TestServer.waitFor(() -> signature.getDrawable() != null);
    }

    /** A form whose first question is a signature, opened, and its signature dialog opened by a tap on the question. */
    private Activity openSignatureDialog() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            // Tag validation 20 makes the first question the signature question with the
            // ivSignature view.
            s.getAsJsonArray("SurveyQuestions").get(0).getAsJsonObject().addProperty("TagValidationId", 20);
        });
        Activity survey = openForm("Room service", false);
        // The signature view may not be laid out yet right after the form opens, so the tap waits
        // for it.
        TestServer.waitFor(() -> survey.findViewById(R.id.ivSignature) != null);
        survey.findViewById(R.id.ivSignature).performClick();
        // The dialog is found by its tag only after its fragment is added, so the test waits for
        // that.
        TestServer.waitFor(() -> ((FragmentActivity) survey).getSupportFragmentManager().findFragmentByTag(ESignatureDialog.TAG) != null);
        return survey;
    }

    @Test
    public void photoOfAQuestionIsLeftToItWhenAnotherQuestionsIdBeginsItsOwn() throws Exception {
        register(s -> {
            s.addProperty("Name", "Room service");
            s.addProperty("SurveyStatus", 2);
            JsonArray questions = s.getAsJsonArray("SurveyQuestions");
            questions.get(0).getAsJsonObject().addProperty("TagValidationId", 16); // photo question 101, three cells
            questions.get(0).getAsJsonObject().addProperty("PhotoLimit", 3);
            JsonObject other = questions.get(1).getAsJsonObject(); // photo question 10, one cell
            // Id 10 is chosen so that its digits begin question 101's id.
            for (String key : new String[] {"Id", "QuestionId"}) other.addProperty(key, 10);
            other.addProperty("QuestionTypeId", 2);
            other.addProperty("TagValidationId", 16);
            other.addProperty("PhotoLimit", 1);
        });
        Activity survey = openForm("Room service", false);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SocialMediaPhotosView photos = find(survey, SocialMediaPhotosView.class);
        // question 101's third cell: row 0, its third frame, the picture in it
        ((ViewGroup) ((ViewGroup) photos.getLinearLayout().getChildAt(0)).getChildAt(2)).getChildAt(0).performClick();
        Activity camera = next(survey);
        camera.findViewById(R.id.btTakePicture).performClick();
        TestServer.waitFor(camera::isFinishing);
        returnTo(survey, camera);
        // find returns the first photo view in tree order, question 101's, so the photo must stay
        // with that question and not go to question 10.
        TestServer.waitFor(() -> photos.getPhotoToSend() != null);
    }
}
