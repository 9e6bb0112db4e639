/*
 * Registration is driven through the real screens, as a user would, and checked against a local
 * test server. Each test writes the server's JSON data files into a new temporary folder, starts a
 * TestServer on it, then launches the app through AppHost and moves step by step with clicks and
 * typing. Because the UI answers asynchronously, every step ends with TestServer.waitFor on the
 * fragment or view state it expects before going on. Success is judged from the app's saved
 * preferences, the activity started next, and devices.json in the data folder, which registered()
 * reads back.
 */
package pl.selvario.echeckme.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.selvario.echeckme.TestServer.click;
import static pl.selvario.echeckme.TestServer.top;
import static pl.selvario.echeckme.TestServer.type;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.initial_screen.InitialScreenActivity2;
import pl.selvario.echeckme.activity.main_screen.MainScreenActivity2;
import pl.selvario.echeckme.fragment.api_dashboard.ApiInstancesFragment;
import pl.selvario.echeckme.fragment.login_account_guid.LoginAccountGuidFragment;
import pl.selvario.echeckme.fragment.login_dashboard.LoginDashboardFragment;
import pl.selvario.echeckme.fragment.login_intelliadmin.ClientLoginFragment;
import pl.selvario.echeckme.fragment.login_location.LoginLocationFragment;
import pl.selvario.echeckme.fragment.login_server_guid.LoginServerGuidFragment;
import pl.selvario.echeckme.utils.SharedPrefsUtils;


/** Registration as a user goes through it, from the launcher, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Equal to the client Guid written into clients.json, so typing it on the client step finds
     * the "Hotel group" client.
     */
    private static final String CLIENT = "11112222-3333-4444-5555-666677778888";
    /**
     * Equal to the only account Guid in accounts.json, which has LicenceCount 1.
     */
    private static final String ACCOUNT = "HOTEL001";
    /**
     * The serial registered() looks for in devices.json to tell this device's entries from others.
     */
    private static final String SERIAL = "AA:BB:CC:00:11:22";

    private final Application app = RuntimeEnvironment.getApplication();
    private Path data;
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // A new folder per test, so devices.json written by one test never reaches another.
        data = Files.createTempDirectory("registration");
        // The client offers two apps, each with one instance, and both instance URLs carry a
        // {host} token; the client test checks that the saved host equals the test server's host.
        Files.writeString(data.resolve("clients.json"), "[{\"Id\": 7, \"Name\": \"Hotel group\", \"Guid\": \"" + CLIENT + "\", \"Apps\": ["
                + "{\"id\": 1, \"name\": \"Surveys\", \"guid\": \"0e528880-7fcb-11ea-b0c7-b93a62c93b40\", \"instanceList\": [{\"id\": 11, \"appID\": 1, \"name\": \"Local surveys\", \"url\": \"{host}\"}]},"
                + "{\"id\": 2, \"name\": \"ePrintMe\", \"guid\": \"ba6a7140-b07d-11ea-900d-973086a7f755\", \"instanceList\": [{\"id\": 21, \"appID\": 2, \"name\": \"Local print\", \"url\": \"{host}/ePrintMe/api/\"}]}]}]");
        Files.writeString(data.resolve("accounts.json"), "[{\"Id\": 1, \"Guid\": \"" + ACCOUNT + "\", \"Name\": \"Hotel\", \"LicenceCount\": 1}]");
        // One configuration shared by both locations, so they differ only in Id and Name.
        String configuration = "\"SurveyIds\": [], \"MultipleSurveyIds\": [], \"Configuration\": {\"IsSurveysEnabled\": true, \"IsAuditsEnabled\": true, \"CountryId\": 1, \"IsLoginRequired\": false}";
        Files.writeString(data.resolve("locations.json"), "[{\"Id\": 1, \"AccountId\": 1, \"Name\": \"Front desk\", \"SurveyMode\": 0, " + configuration + "},"
                + "{\"Id\": 2, \"AccountId\": 1, \"Name\": \"Bar\", \"SurveyMode\": 0, " + configuration + "}]");
        server = TestServer.start(data);
        // the serial a device that has one keeps (made from the MAC address otherwise)
        SharedPrefsUtils.saveSerialNo(app, SERIAL);
        // Granted before launch, so no permission step comes between launch and the dashboard.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // A test that restarts the server reassigns the field, so only the latest server is
        // stopped here.
        server.stop();
    }

    @Test
    public void firstStartShowsTheDashboard() {
        InitialScreenActivity2 activity = (InitialScreenActivity2) AppHost.launch();
        // The launcher activity shows its steps as fragments, so the check is on the top fragment
        // rather than on a new activity.
        TestServer.waitFor(() -> top(activity) instanceof LoginDashboardFragment);
        assertEquals(app.getString(R.string.initial_screen_sign_in), text(activity, R.id.btSignIn));
    }

    @Test
    public void clientGuidRegistrationEndsOnTheMainScreen() throws Exception {
        InitialScreenActivity2 activity = dashboard();
        click(activity, R.id.btSignIn);
        TestServer.waitFor(() -> top(activity) instanceof ClientLoginFragment);
        type(activity, R.id.otp_view, CLIENT);
        click(activity, R.id.btnNext);
        // The fragment can be on top before its rows arrive from the server, so both conditions
        // are waited for.
        TestServer.waitFor(() -> top(activity) instanceof ApiInstancesFragment && row(activity, "Local surveys") != null);
        tapRow(activity, "Local surveys");
        TestServer.waitFor(() -> row(activity, "Local print") != null);
        tapRow(activity, "Local print");
        TestServer.waitFor(() -> top(activity) instanceof LoginAccountGuidFragment);
        // Set by choosing the instances, before any account or location is chosen.
        assertEquals(server.server.host(), SharedPrefsUtils.readHost(app));

        chooseFirstLocation(activity);
        // Finishing is how the launcher ends registration; the activity it started is read next.
        TestServer.waitFor(activity::isFinishing);
        assertEquals(MainScreenActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(registered(1));
        assertEquals(1, SharedPrefsUtils.readLocationId(app));

        // the next start of the registered device goes on to the main screen
        InitialScreenActivity2 again = (InitialScreenActivity2) AppHost.start(InitialScreenActivity2.Companion.newIntent(app, true));
        // The start is not followed with AppHost.follow, so the main screen stays only a recorded
        // start and is checked here.
        assertEquals(MainScreenActivity2.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void serverCodeLeadsToTheAccountAndItsLocations() {
        InitialScreenActivity2 activity = accountStep();
        type(activity, R.id.otp_view, ACCOUNT);
        click(activity, R.id.btnNext);
        TestServer.waitFor(() -> top(activity) instanceof LoginLocationFragment);
        Spinner locations = top(activity).requireView().findViewById(R.id.spinnerLocations);
        // Both locations in locations.json have AccountId 1, so the account's spinner holds
        // exactly 2 entries.
        assertEquals(2, locations.getAdapter().getCount());
    }

    @Test
    public void aWrongAccountGuidIsShownAndNothingIsRegistered() throws Exception {
        InitialScreenActivity2 activity = accountStep();
        type(activity, R.id.otp_view, "NOPE0000");
        click(activity, R.id.btnNext);
        // Looked up before waiting, since the account fragment stays on top when the Guid is not
        // found.
        TextView error = top(activity).requireView().findViewById(R.id.tvIncorrectGuid);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Invalid GUID. Account not found.", error.getText().toString());
        assertTrue(top(activity) instanceof LoginAccountGuidFragment);
        // Only Guids present in accounts.json match; "NOPE0000" is not one of them, so
        // devices.json gets no entry for this serial.
        assertFalse(registered(1));
    }

    @Test
    public void aLocationPastTheLicenceCountIsShownAndNotRegistered() throws Exception {
        // The server is stopped so devices.json can be written before it starts reading the folder
        // again.
        server.stop();
        // With LicenceCount 1 and one device already on the account (at location 2), registering
        // this serial at location 1 would be the second, past the count.
        Files.writeString(data.resolve("devices.json"), "[{\"SerialNo\": \"OTHER\", \"LocationId\": 2, \"AccountId\": 1}]");
        server = TestServer.start(data);
        InitialScreenActivity2 activity = accountStep();
        chooseFirstLocation(activity);
        // The toast is the only sign of the refusal; the activity must not finish and the location
        // step stays on top.
        TestServer.waitFor(() -> app.getString(R.string.license_number_limit_reached).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(top(activity) instanceof LoginLocationFragment);
        assertFalse(registered(1));
    }

    @Test
    public void theLegacyRegistrationFormRegistersTheDevice() throws Exception {
        // The form is driven entirely by TestServer, so this test needs only the account Guid and
        // reads the outcome from devices.json.
        android.app.Activity form = TestServer.registerWithLegacyForm(ACCOUNT);
        TestServer.waitFor(() -> registered(1));
        // then the location's data, and the form closes (no download left running past the test)
        TestServer.waitFor(form::isFinishing);
    }

    @Test
    public void goingBackWhileTheClientIsCheckedStaysOnTheDashboard() {
        InitialScreenActivity2 activity = dashboard();
        click(activity, R.id.btSignIn);
        TestServer.waitFor(() -> top(activity) instanceof ClientLoginFragment);
        type(activity, R.id.otp_view, CLIENT);
        // The dashboard is the step before the client step.
        nextThenBackBeforeTheAnswer(activity, LoginDashboardFragment.class);
        assertTrue(top(activity) instanceof LoginDashboardFragment);
    }

    /** The launcher on a first start, at the dashboard. */
    private InitialScreenActivity2 dashboard() {
        InitialScreenActivity2 activity = (InitialScreenActivity2) AppHost.launch();
        TestServer.waitFor(() -> top(activity) instanceof LoginDashboardFragment);
        return activity;
    }

    /** Server-code login (a long press on the sign-in button) up to the account step. */
    private InitialScreenActivity2 accountStep() {
        InitialScreenActivity2 activity = dashboard();
        // A long press takes the server-code path, where a plain click takes the client path.
        top(activity).requireView().findViewById(R.id.btSignIn).performLongClick();
        TestServer.waitFor(() -> top(activity) instanceof LoginServerGuidFragment);
        type(activity, R.id.otp_view, "g4u7");
        click(activity, R.id.btnNext);
        TestServer.waitFor(() -> top(activity) instanceof LoginAccountGuidFragment);
        return activity;
    }

    @Test
    public void goingBackWhileTheAccountIsCheckedStaysOnTheServerStep() {
        InitialScreenActivity2 activity = accountStep();
        type(activity, R.id.otp_view, ACCOUNT);
        nextThenBackBeforeTheAnswer(activity, LoginServerGuidFragment.class);
        assertTrue(top(activity) instanceof LoginServerGuidFragment);
    }

    /** Next, then back to the step before; the server's answer comes only once the user is there. */
    private void nextThenBackBeforeTheAnswer(InitialScreenActivity2 activity, Class<? extends Fragment> previous) {
        // Set before Next is clicked, so the check's work on the io scheduler is held until
        // triggerActions.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        click(activity, R.id.btnNext);
        // Back is pressed while the answer is still held.
        activity.onBackPressed();
        TestServer.waitFor(() -> previous.isInstance(top(activity)));
        // Only now does the held answer run, with the earlier step already on top, so the test
        // shows that a late answer does not move the user forward.
        io.triggerActions();
        // Restores the default schedulers so later server calls in this test and in other tests
        // run normally.
        RxJavaPlugins.reset();
        // The condition holds at once, so this only gives TestServer.waitFor one more pass after
        // the released work.
        TestServer.waitFor(() -> true);
    }

    /** Account step → location step → Next → confirm. */
    private void chooseFirstLocation(InitialScreenActivity2 activity) {
        // Lets the same helper start at either the account step or the location step.
        if (top(activity) instanceof LoginAccountGuidFragment) {
            type(activity, R.id.otp_view, ACCOUNT);
            click(activity, R.id.btnNext);
            TestServer.waitFor(() -> top(activity) instanceof LoginLocationFragment);
        }
        click(activity, R.id.btnNext);
        // The confirmation dialog is waited for because it appears only after Next is handled; the
        // positive button then confirms the first location.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAlertDialogPositive).performClick();
    }

    /**
     * True only when devices.json has an entry with this test's serial at the given location.
     */
    private boolean registered(long locationId) {
        try {
            Path devices = data.resolve("devices.json");
            // Before any registration the server folder has no devices.json, which counts as not
            // registered.
            if (!Files.exists(devices)) return false;
            for (JsonElement d : JsonParser.parseString(Files.readString(devices)).getAsJsonArray()) {
                // An entry for another serial at the same location, like "OTHER" in the licence
                // test, does not count.
                if (SERIAL.equals(d.getAsJsonObject().get("SerialNo").getAsString())
                        && d.getAsJsonObject().get("LocationId").getAsLong() == locationId) return true;
            }
            return false;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }


    private static String text(InitialScreenActivity2 activity, int id) {
        return ((TextView) top(activity).requireView().findViewById(id)).getText().toString();
    }



    /** The list row of the shown step that reads {@code text}, once the window is laid out. */
    private static View row(InitialScreenActivity2 activity, String text) {
        View root = activity.getWindow().getDecorView();
        // The fixed 800 by 1280 size gives every view a real size, so rows that appear only after
        // layout exist when find searches.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 1280);
        return find(top(activity).requireView(), text);
    }

    private static View find(View view, String text) {
        // Depth-first, returning the first shown TextView whose text equals the given text
        // exactly; contentEquals compares character content, so styled text still matches.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tapRow(InitialScreenActivity2 activity, String text) {
        View v = row(activity, text);
        // The row's text is the assertion message, so a missing row is named in the failure.
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The click goes to the nearest ancestor that has a click listener, since the text view
        // itself may not have one.
        v.performClick();
        TestServer.waitFor(() -> true);
    }

    @Test
    public void aLocationSaveThatFailsCanBeTriedAgain() throws Exception {
        InitialScreenActivity2 activity = accountStep();
        type(activity, R.id.otp_view, ACCOUNT);
        click(activity, R.id.btnNext);
        TestServer.waitFor(() -> top(activity) instanceof LoginLocationFragment);
        // With the server down, saving the chosen location fails after the account and locations
        // have loaded.
        server.stop();
        chooseFirstLocation(activity);
        // The loading screen turns GONE once the failed save is over, which is the point where a
        // retry can be made.
        View loading = activity.findViewById(R.id.clLoadingScreen);
        TestServer.waitFor(() -> loading.getVisibility() == View.GONE);

        // Restarted on the same folder, so the account and locations it serves are unchanged for
        // the second attempt.
        server = TestServer.start(data);
        chooseFirstLocation(activity);
        TestServer.waitFor(activity::isFinishing);
        assertTrue(registered(1));
    }
}
