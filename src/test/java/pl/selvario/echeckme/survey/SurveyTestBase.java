package pl.selvario.echeckme.survey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.main_screen.MainScreenActivity2;
import pl.selvario.echeckme.fragment.main_screen_all_surveys.MainScreenAllSurveysFragment;
import pl.selvario.echeckme.fragment.main_screen_all_surveys.forms.AllFormsFragment;
import pl.selvario.echeckme.fragment.logged_main_screen.LoggedMainScreenFragment;
import pl.selvario.echeckme.fragment.login_main_screen.login_form_pin.LoginFormAccountPinFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_main.MainScreenSettingsMainFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_main.survey_capture.SettingsScreenSurveyCaptureFragment;
import pl.selvario.echeckme.fragment.main_screen_started_surveys.MainScreenStartedSurveysFragment;
import pl.selvario.echeckme.service.check_updates.CheckUpdatesService;
import pl.selvario.echeckme.service.send_notification.SendNotificationsService;
import pl.selvario.echeckme.service.send_results.SendResultsService;
import pl.selvario.echeckme.service.send_tasks.SendTasksService;
import pl.selvario.echeckme.service.timeout.TimeoutService;
import pl.selvario.echeckme.service.update_statistics.UpdateStatisticsService;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysService;
import pl.selvario.echeckme.start.AppHost;

/** The demo data with the surveys a test adds, the device registered through the screens, forms opened as a user does. */
abstract class SurveyTestBase {
    TestServer server;
    MainScreenActivity2 main;
    /** Further collections of the server's data a test writes before registering. */
    final java.util.Map<String, JsonArray> collections = new java.util.HashMap<>();

    /** Registers on the demo data; each edit changes a copy of the demo survey (id 1) into a survey of the location. */
    @SafeVarargs
    final void register(Consumer<JsonObject>... surveys) throws Exception {
        Path data = TestServer.copy("stubs/server/data");
        JsonArray all = TestServer.read(data, "surveys");
        JsonArray locations = TestServer.read(data, "locations");
        JsonArray ids = new JsonArray();
        for (int i = 0; i < surveys.length; i++) {
            JsonObject s = all.get(0).getAsJsonObject().deepCopy();
            s.addProperty("Id", 2 + i);
            surveys[i].accept(s);
            all.add(s);
            ids.add(2 + i);
        }
        // the added surveys come first (their questions, answers, languages and styles carry the demo survey's ids)
        ids.addAll(locations.get(0).getAsJsonObject().getAsJsonArray("SurveyIds"));
        locations.get(0).getAsJsonObject().add("SurveyIds", ids);
        TestServer.write(data, "surveys", all);
        TestServer.write(data, "locations", locations);
        for (java.util.Map.Entry<String, JsonArray> c : collections.entrySet()) TestServer.write(data, c.getKey(), c.getValue());
        server = TestServer.start(data);
        main = (MainScreenActivity2) server.register(TestServer.DEMO_ACCOUNT);
        // the system hands a bound activity the service's binder
        for (Class<? extends Service> type : Arrays.asList(CheckUpdatesService.class, UpdateStatisticsService.class,
                SendNotificationsService.class, SendTasksService.class, TimeoutService.class, UpdateSurveysService.class,
                SendResultsService.class)) {
            Service running = Robolectric.setupService(type);
            services.add(running);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(main, type), new ComponentName(main, type), running.onBind(null));
        }
    }

    private final List<Service> services = new ArrayList<>();

    @After
    public void stopServer() {
        for (Service service : services) service.onDestroy();
        if (server != null) server.stop();
    }

    /** All surveys → Forms → a tap on the row showing {@code row}; a draft's prompt confirmed. Returns the screen opened. */
    Activity openForm(String row, boolean draft) {
        tap(forms().findViewById(R.id.rvSurveys), row);
        if (draft) {
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnAlertDialogPositive).performClick();
        }
        return next(main);
    }

    /** The survey mode set as a user does: PIN sign-in, Settings > Main > Survey capture, the mode's radio (kiosk: with
     *  the 15-second timeout), Confirm; then All surveys. */
    void surveyCapture(int mode) {
        main.findViewById(R.id.ivUser).performClick();
        View pin = fragment(main, LoginFormAccountPinFragment.class).requireView();
        ((EditText) pin.findViewById(R.id.etPinPassword)).setText("1234");
        pin.findViewById(R.id.btSignIn).performClick();
        fragment(main, LoggedMainScreenFragment.class);
        main.findViewById(R.id.ivTabSettings).performClick();
        fragment(main, MainScreenSettingsMainFragment.class).requireView().findViewById(R.id.tvSurveyCapture).performClick();
        View capture = fragment(main, SettingsScreenSurveyCaptureFragment.class).requireView();
        capture.findViewById(mode).performClick();
        if (mode == R.id.radioKioskMode) {
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.btSurveyCaptureBack).performClick();
        }
        capture.findViewById(R.id.btConfirm).performClick();
        main.findViewById(R.id.ivTabAll).performClick();
    }

    /** The survey's second question made a matrix whose rows come from external data source 5 (one row: Towels); returns it. */
    JsonObject externalMatrix(JsonObject survey) {
        collections.put("externalData", JsonParser.parseString("[{\"ExternalDataSourceId\": 5,"
                + " \"Items\": [{\"SubQuestionText\": \"Towels\", \"Answer\": \"\"}]}]").getAsJsonArray());
        JsonObject q = survey.getAsJsonArray("SurveyQuestions").get(1).getAsJsonObject();
        q.addProperty("QuestionTypeId", 10);
        q.addProperty("INFExternalDataSourceId", 5);
        q.addProperty("ExternalDataSourceUseCase", 0);
        q.addProperty("MultipleQuestionWidth", 60);
        q.addProperty("MultipleAnswerWidth", 40);
        q.add("ClosedAnswers", JsonParser.parseString("[{\"Id\": 1003, \"AnswerId\": 3, \"OrderNo\": 1,"
                + " \"Translations\": [{\"LanguageId\": 1, \"Name\": \"Clean\"}]}]"));
        return q;
    }

    /** All surveys → Forms: the view of the forms list. */
    View forms() {
        TabLayout tabs = fragment(main, MainScreenAllSurveysFragment.class).requireView().findViewById(R.id.tabLayout);
        TestServer.waitFor(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if ("Forms".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
            }
            return TestServer.findFragment(main.getSupportFragmentManager(), AllFormsFragment.class) != null;
        });
        return fragment(main, AllFormsFragment.class).requireView();
    }

    /** A tap on the row of the list showing {@code row}. */
    static void tap(RecyclerView list, String row) {
        AtomicReference<View> item = new AtomicReference<>();
        TestServer.waitFor(() -> { item.set(withText(list, row)); return item.get() != null; });
        while (item.get().getParent() != list) item.set((View) item.get().getParent());
        item.get().performClick();
    }

    /** The screen the shown one starts. */
    static Activity next(Activity shown) {
        AtomicReference<Activity> top = new AtomicReference<>();
        TestServer.waitFor(() -> { top.set(AppHost.follow(shown)); return top.get() != shown; });
        return top.get();
    }

    /** The host's part when a screen started for a result has finished: its result to the caller, which resumes. */
    static void returnTo(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(caller);
        TestServer.waitFor(() -> true);
    }

    /** Saves the shown survey as a draft (the X gesture, then Save) and opens it again from the Started forms. */
    Activity saveDraftAndResume(Activity survey, String row) {
        xGesture(survey);
        Activity prompt = next(survey);
        prompt.findViewById(R.id.btnSaveSurvey).performClick();
        returnTo(survey, prompt);
        TestServer.waitFor(survey::isFinishing);
        returnTo(main, survey);

        main.findViewById(R.id.ivTabStarted).performClick();
        tap(fragment(main, MainScreenStartedSurveysFragment.class).requireView().findViewById(R.id.rvSurveys), row);
        return next(main);
    }

    /** The phone question's country picked from its list, e.g. "Poland (+48)". */
    static void pickCountry(Activity survey, String country) {
        survey.findViewById(R.id.llCountry).performClick();
        AlertDialog countries = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < countries.getListView().getCount(); i++) {
            if (country.equals(countries.getListView().getItemAtPosition(i).toString())) shadowOf(countries).clickOnItem(i);
        }
    }

    /** An X drawn over the screen: a stroke down-right, then one down-left. */
    static void xGesture(Activity activity) {
        long t = SystemClock.uptimeMillis();
        for (float[] s : new float[][] {{100, 100, 400, 400}, {400, 100, 100, 400}}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, s[0], s[1], 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (s[0] + s[2]) / 2, (s[1] + s[3]) / 2, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, s[2], s[3], 0));
            t += 100;
        }
        TestServer.waitFor(() -> true);
    }

    /** The first fragment of the type with a view, in the activity's manager or any child manager. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return TestServer.fragment(activity, type);
    }

    /** The shown view under {@code root} with exactly {@code text}. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Waits until the activity shows the text; returns its view. */
    static View shown(Activity activity, String text) {
        AtomicReference<View> v = new AtomicReference<>();
        TestServer.waitFor(() -> { v.set(withText(activity.getWindow().getDecorView(), text)); return v.get() != null; });
        return v.get();
    }

    /** A collection as the server has written it. */
    JsonArray read(String collection) {
        try {
            return server.read(collection);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A click on the clickable view holding this one (a button's label). */
    static void click(View label) {
        View v = label;
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        TestServer.waitFor(() -> true);
    }

    /** The first shown view of the type. */
    static <T extends View> T find(Activity activity, Class<T> type) {
        AtomicReference<View> v = new AtomicReference<>();
        TestServer.waitFor(() -> { v.set(ofType(activity.getWindow().getDecorView(), type)); return v.get() != null; });
        return type.cast(v.get());
    }

    private static View ofType(View root, Class<?> type) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = ofType(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }
}
