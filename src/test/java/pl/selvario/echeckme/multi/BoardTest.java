/*
 * Robolectric tests of the grouped-set board screen, driven through the helpers of BoardTestBase.
 * A test usually seeds the server's collections, often through start with a lambda that edits the
 * set's JSON, then opens the board by the set's name. It then clicks, types or gestures, and
 * checks the next started intent, a dialog's views, or whether the board finishes. Lists, dialogs
 * and redraws appear only after pending work has run, so every check is preceded by an await on
 * the condition it needs. Two private helpers run the survey prompt screen on its own and rebuild
 * the board, so the tests can see which dialogs survive recreation.
 */
package pl.selvario.echeckme.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.MultipleSurveysActivity;
import pl.selvario.echeckme.activity.MultipleSurveysPromptActivity;
import pl.selvario.echeckme.activity.MultipleSurveysPromptActivityIntent;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.activity.SurveyActivityIntent;
import pl.selvario.echeckme.dialog.AuditListDialog;
import pl.selvario.echeckme.dialog.MultipleSurveysPromptDialog;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysService;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysServiceCallback;
import pl.selvario.echeckme.utils.StringUtils;

/** The grouped-set board as the main screen opens it: a survey button, and the exit prompt. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest extends BoardTestBase {

    @Test
    public void theSurveysImageButtonOpensThatSurvey() throws Exception {
        // A null editor leaves the set exactly as the base class builds it.
        start(null);
        openBoard("Front desk surveys");
        // rlButtons holds one group per button, and the clickable view is the first child of that
        // group, so the click targets the first button of the board.
        RelativeLayout buttons = board.findViewById(R.id.rlButtons);
        // The buttons are added to rlButtons after the board opens, so the click must wait until
        // at least one exists.
        await(() -> buttons.getChildCount() > 0);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(0).performClick();
        // The started intent is checked twice: once for the screen it targets, and once for the
        // survey that SurveyActivityIntent packed into it.
        Intent survey = nextStarted();
        assertEquals(SurveyActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(1, SurveyActivityIntent.getSurvey(survey).getId());
    }

    @Test
    public void theDynamicBoardListsTheLastGuestsSurveysAndFindsOneBySearch() throws Exception {
        // One stored response from this device's serial for survey 1 is what fills the last-guests
        // list; with a single response the list can show only one row, whatever ShowLastSurveys
        // allows.
        collections.put("responses", "[{\"ResponseId\": 1, \"SerialNo\": \"" + pl.selvario.echeckme.TestServer.SERIAL
                + "\", \"LocationId\": 1, \"ReceivedAt\": \"2024-01-01 10:00:00\", \"Response\": {\"SurveyId\": 1}}]");
        // SurveyMode 2 selects the dynamic board, which has the last-surveys list and the search
        // that this test uses.
        start(set -> {
            set.addProperty("SurveyMode", 2);
            set.addProperty("ShowLastSurveys", 3);
        });
        openBoard("Front desk surveys");
        androidx.recyclerview.widget.RecyclerView last = board.findViewById(R.id.rvLastSurveys);
        // The wait needs both a finished layout and exactly one row, because the RecyclerView has
        // no children until it is laid out.
        await(() -> laidOut(last) && last.getChildCount() == 1);
        assertTrue(withText(last, "Guest satisfaction") != null);

        // The search text opens an AuditListDialog, which the test later finds by the dialog's
        // tag.
        board.findViewById(R.id.tvSearch).performClick();
        String tag = pl.selvario.echeckme.dialog.AuditListDialog.Companion.getTAG();
        await(() -> board.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Dialog search = ((DialogFragment) board.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ((EditText) search.findViewById(R.id.etSearch)).setText("satis");
        await(() -> laidOut(search.findViewById(R.id.rvSurveys)) && withText(search.findViewById(R.id.rvSurveys), "Guest satisfaction") != null);
        ((View) withText(search.findViewById(R.id.rvSurveys), "Guest satisfaction").getParent()).performClick();
        Intent survey = nextStarted();
        assertEquals(SurveyActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(1, SurveyActivityIntent.getSurvey(survey).getId());

        // The last-surveys row still opens survey 1 after the search dialog has handled a pick.
        last.getChildAt(0).performClick();
        assertEquals(1, SurveyActivityIntent.getSurvey(nextStarted()).getId());
    }

    @Test
    public void aSavedAuditResumesWithItsAnswers() throws Exception {
        start(null);
        // The saved form for survey 1 exists before the board opens, so the started-surveys button
        // counts it and shows "1".
        TestServer.saveStartedForm(context, "saved-guid", 1);
        openBoard("Front desk surveys");
        android.widget.Button saved = board.findViewById(R.id.btnStartedSurveys);
        // The button stays hidden until the count has been loaded, so the text is read only once
        // it is visible.
        await(() -> saved.getVisibility() == View.VISIBLE);
        assertEquals("1", saved.getText().toString());

        // Resuming takes two picks: first the survey in the list of surveys with saved forms, then
        // that survey's one saved form.
        saved.performClick();
        tapFirstAudit(pl.selvario.echeckme.dialog.AuditListDialog.Companion.getTAG()); // the surveys with saved forms
        tapFirstAudit(pl.selvario.echeckme.dialog.AllAuditListDialog.Companion.getTAG()); // that survey's saved forms
        Intent survey = nextStarted();
        assertEquals(1, SurveyActivityIntent.getSurvey(survey).getId());
        // The intent carries the saved form's guid, so the survey screen opens that form rather
        // than a new one.
        assertEquals("saved-guid", SurveyActivityIntent.getResponseObject(survey).getGuid());
    }

    /**
     * Waits for the dialog with the given tag, then for its rvAudits list to be laid out with
     * exactly one row, and clicks that row. If the list shows any other row count, the wait never
     * succeeds.
     */
    void tapFirstAudit(String dialogTag) {
        await(() -> board.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
        androidx.recyclerview.widget.RecyclerView audits = ((DialogFragment) board.getSupportFragmentManager().findFragmentByTag(dialogTag))
                .getDialog().findViewById(R.id.rvAudits);
        await(() -> laidOut(audits) && audits.getChildCount() == 1);
        audits.getChildAt(0).performClick();
    }

    @Test
    public void theBoardStaysOpenAfterASurveyUpdateAndShowsTheNextSetOnASwipe() throws Exception {
        start(set -> {
            // The second set is a copy of the first with a new id, name and background colour, so
            // after the swipe the background colour alone shows which set is drawn.
            com.google.gson.JsonObject next = set.deepCopy();
            next.addProperty("Id", 2);
            next.addProperty("Name", "Terrace surveys");
            next.addProperty("BackgroundColor", "#2E7D32");
            collections.put("multipleSurveys", "[" + set + "," + next + "]");
            // The location lists both sets under MultipleSurveyIds, which makes the second set
            // reachable from the first.
            collections.put("locations", "[{\"Id\": 1, \"AccountId\": 1, \"Name\": \"Front desk\", \"SurveyMode\": 1, \"SurveyIds\": [1],"
                    + " \"MultipleSurveyIds\": [1, 2], \"Configuration\": {\"IsSurveysEnabled\": true, \"IsAuditsEnabled\": false,"
                    + " \"CountryId\": 1, \"IsLoginRequired\": false}}]");
        });
        openBoard("Front desk surveys");
        // The first button view is kept so a redraw can be detected: after the board reads the set
        // again, index 0 holds a different view object.
        View before = button(0);
        java.util.List<String> calls = new java.util.ArrayList<>();
        UpdateSurveysService update = (UpdateSurveysService) services.get(0);
        // The recorder adds the name of each callback method the service calls to calls, and
        // restart(0) makes the service run its update.
        update.addCallback(TestServer.recorder(UpdateSurveysServiceCallback.class, calls));
        update.restart(0);
        await(() -> calls.contains("onSurveysUpdated"));
        // Checking isFinishing ends the wait early if the board closes, so the test fails at the
        // final assertFalse rather than by hanging.
        await(() -> board.isFinishing() || button(0) != before); // the set read again and drawn anew

        View scroll = board.findViewById(R.id.scrollView); // a swipe to the left: the next set
        // Each row is an action, an x position and an event time, with y fixed at 500. The x goes
        // 600, 350, 100 over 100 ms, which is a swipe to the left.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 600, 0}, {MotionEvent.ACTION_MOVE, 350, 50}, {MotionEvent.ACTION_UP, 100, 100}}) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, e[2], e[0], e[1], 500, 0));
        }
        View root = board.findViewById(R.id.rlRoot);
        // #2E7D32 is the background colour given to the second set.
        await(() -> board.isFinishing() || ((ColorDrawable) root.getBackground()).getColor() == Color.parseColor("#2E7D32"));
        assertFalse(board.isFinishing());
    }

    @Test
    public void theExitPromptLetsGoOnlyWithTheSetsPassword() throws Exception {
        // The set stores the MD5 hash of the password, while the prompt is given the plain text
        // "1234".
        String password = StringUtils.hashMD5("1234");
        start(set -> set.addProperty("Password", password));
        openBoard("Front desk surveys");

        // onXGesture is the exit gesture, and it shows the password prompt instead of closing the
        // board.
        board.onXGesture();
        await(() -> board.getSupportFragmentManager().findFragmentByTag(MultipleSurveysPromptDialog.Companion.getTAG()) != null);
        Dialog dialog = ((DialogFragment) board.getSupportFragmentManager()
                .findFragmentByTag(MultipleSurveysPromptDialog.Companion.getTAG())).getDialog();

        ((EditText) dialog.findViewById(R.id.etSurveyPromptPassword)).setText("4321");
        dialog.findViewById(R.id.btSurveyPromptPositive).performClick();
        // await with an already-true condition lets the click's pending work run before the
        // assertions read the views.
        await(() -> true);
        // A wrong password shows tvIncorrectPassword2 and keeps the board open.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvIncorrectPassword2).getVisibility());
        assertFalse(board.isFinishing());

        ((EditText) dialog.findViewById(R.id.etSurveyPromptPassword)).setText("1234");
        // The matching plain text passes the prompt's check, and the board finishes.
        dialog.findViewById(R.id.btSurveyPromptPositive).performClick();
        await(() -> true);
        assertTrue(board.isFinishing());
    }

    @Test
    public void theDynamicBoardStaysOpenWhenASurveyEndsWhileTheServerCannotBeReached() throws Exception {
        start(set -> {
            set.addProperty("SurveyMode", 2);
            set.addProperty("ShowLastSurveys", 3);
        });
        openBoard("Front desk surveys");
        // Stopping the server makes the board's next request for the last guests' surveys fail.
        server.stop();
        // What the survey screen posts when a guest ends a survey: the board asks again for the last guests' surveys.
        org.greenrobot.eventbus.EventBus.getDefault().post(new pl.selvario.echeckme.utils.events.RefreshTopSurveys());
        // The failure shows only as the log message onAsyncGetLastGuestSurveysError, so the test
        // waits on Robolectric's captured logs for it.
        await(() -> org.robolectric.shadows.ShadowLog.getLogs().stream()
                .anyMatch(log -> "onAsyncGetLastGuestSurveysError".equals(log.msg)));
        assertFalse(board.isFinishing());
        // After the failure the board still responds: its first button opens survey 1.
        button(0).performClick();
        assertEquals(1, SurveyActivityIntent.getSurvey(nextStarted()).getId());
    }

    @Test
    public void aDynamicBoardWithoutAButtonColourShowsItsTextActionThatOpensTheUsedVouchers() throws Exception {
        start(set -> {
            set.addProperty("SurveyMode", 2);
            // Removing ButtonColor and adding one action of Type 4 to Actions gives the board a
            // second entry, button(1), which is the one clicked.
            set.remove("ButtonColor");
            com.google.gson.JsonObject action = new com.google.gson.JsonObject();
            action.addProperty("Type", 4);
            action.addProperty("X", 10);
            action.addProperty("Y", 40);
            action.addProperty("Width", 30);
            action.addProperty("Height", 10);
            set.getAsJsonArray("Actions").add(action);
        });
        openBoard("Front desk surveys");
        button(1).performClick();
        assertEquals(pl.selvario.echeckme.activity.UsedVoucherListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theSurveyPromptOpenedAtTheEndEndsTheSurvey() {
        // Opened with KEY_ENDING, the prompt's cancel button returns the end-survey result code.
        assertEquals(MultipleSurveysPromptActivity.RESULT_CODE_END_SURVEY_SELECTED, promptResult("KEY_ENDING", R.id.btnCancelSurvey));
    }

    @Test
    public void theSurveyPromptOfASurveyThatCanBeSavedSavesIt() {
        // Opened with KEY_CAN_BE_SAVED, the prompt's save button returns the save-survey result
        // code.
        assertEquals(MultipleSurveysPromptActivity.RESULT_CODE_SAVE_SURVEY_SELECTED, promptResult("KEY_CAN_BE_SAVED", R.id.btnSaveSurvey));
    }

    /** The survey prompt screen opened with one of its flags set; its result after a click on one of its buttons. */
    private int promptResult(String flag, int button) {
        // The chosen flag is set to true on the intent before the activity is built, so the prompt
        // reads it when it is created.
        Intent intent = new MultipleSurveysPromptActivityIntent(context, 1000, "Guest satisfaction", null, 1).putExtra(flag, true);
        // setup takes the activity to the resumed state, so its buttons exist and respond to
        // clicks.
        MultipleSurveysPromptActivity prompt = Robolectric.buildActivity(MultipleSurveysPromptActivity.class, intent).setup().get();
        prompt.findViewById(button).performClick();
        // The result code set by the click is read back through the activity's Robolectric shadow.
        return shadowOf(prompt).getResultCode();
    }
    @Test
    public void theExitPromptOfABoardMadeAgainClosesRatherThanLetGoWithoutThePassword() throws Exception {
        String password = StringUtils.hashMD5("1234");
        start(set -> set.addProperty("Password", password));
        openBoard("Front desk surveys");
        board.onXGesture();
        await(() -> board.getSupportFragmentManager().findFragmentByTag(MultipleSurveysPromptDialog.Companion.getTAG()) != null);
        // made again, the prompt had neither the password (OK let go) nor the listener (its buttons threw)
        assertNull(madeAgain().getSupportFragmentManager().findFragmentByTag(MultipleSurveysPromptDialog.Companion.getTAG()));
    }

    @Test
    public void theSearchOfABoardMadeAgainClosesRatherThanShowAnEmptyList() throws Exception {
        start(set -> set.addProperty("SurveyMode", 2));
        openBoard("Front desk surveys");
        board.findViewById(R.id.tvSearch).performClick();
        await(() -> board.getSupportFragmentManager().findFragmentByTag(AuditListDialog.Companion.getTAG()) != null);
        // made again, the search had no surveys to list and no listener to hand a pick to
        assertNull(madeAgain().getSupportFragmentManager().findFragmentByTag(AuditListDialog.Companion.getTAG()));
    }

    /** The board made again by the host, as after a change of configuration it does not handle or a restore. */
    private MultipleSurveysActivity madeAgain() {
        // recreate replaces the activity instance, so the old board reference no longer points to
        // the live screen.
        board.recreate();
        await(() -> true);
        // The new board is found among the resumed activities; findFirst().get() throws if none is
        // a MultipleSurveysActivity.
        return (MultipleSurveysActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(a -> a instanceof MultipleSurveysActivity).findFirst().get();
    }
}
