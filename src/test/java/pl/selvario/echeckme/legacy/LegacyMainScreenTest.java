/*
 * Robolectric tests of the legacy start. Each test copies the demo server data, edits it where the
 * case needs, starts a TestServer on it, and uses start to register through the legacy form and
 * open the main screen. The test then drives the main screen's tabs and pages, waiting with
 * TestServer.waitFor for the server's written files or the stored preferences to change. Services
 * started along the way are collected in services; tearDown destroys them and then stops the
 * server. The static start, signIn and page helpers are open to other test classes.
 */
package pl.selvario.echeckme.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pl.selvario.echeckme.BuildConfig;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.MultipleSurveysActivity;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.activity.main_screen_activity.MainScreenActivity;
import pl.selvario.echeckme.components.SimpleDropdownList;
import pl.selvario.echeckme.dialog.TermsDialog;
import pl.selvario.echeckme.fragment.main_screen_page.account.MainScreenAccountFragment;
import pl.selvario.echeckme.fragment.main_screen_page.statistics.MainScreenStatisticsFragment;
import pl.selvario.echeckme.fragment.main_screen_page.surveys.MainScreenSurveysFragment;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.service.check_updates.CheckUpdatesService;
import pl.selvario.echeckme.service.send_notification.SendNotificationsService;
import pl.selvario.echeckme.service.send_results.SendResultsService;
import pl.selvario.echeckme.service.send_tasks.SendTasksService;
import pl.selvario.echeckme.service.update_statistics.UpdateStatisticsService;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysService;
import pl.selvario.echeckme.start.AppHost;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;

/** The legacy start (its registration form, then its main screen) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMainScreenTest {
    /**
     * Set once when the class loads, in the local zone and the server's plain format. The response
     * and version rows use it so that they fall on today.
     */
    private static final String NOW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by start so that tearDown can destroy every service it began.
     */
    private final List<Service> services = new ArrayList<>();
    /**
     * Null until a test starts a server, so tearDown skips stop if a test failed before that
     * point.
     */
    private TestServer server;

    @After
    public void tearDown() {
        services.forEach(Service::onDestroy);
        if (server != null) server.stop();
    }

    /** The legacy registration form, driven as RegistrationTest does, up to the legacy main screen it opens. */
    public static MainScreenActivity start(List<Service> services) {
        Application app = RuntimeEnvironment.getApplication();
        // The serial is stored before registration, so the device registers as TestServer.SERIAL,
        // the SerialNo that the seeded response row carries.
        SharedPrefsUtils.saveSerialNo(app, TestServer.SERIAL);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity form = TestServer.registerWithLegacyForm(TestServer.DEMO_ACCOUNT);
        // The form has finished once it starts its next activity; AppHost.follow then turns that
        // started intent into the main screen.
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The six background services are started explicitly and recorded so that the caller can
        // destroy them.
        services.addAll(AppHost.serve(UpdateSurveysService.class, SendResultsService.class, UpdateStatisticsService.class,
                CheckUpdatesService.class, SendNotificationsService.class, SendTasksService.class));
        return (MainScreenActivity) AppHost.follow(form);
    }

    /**
     * Reads the first device row as the server last wrote it. IOException is rethrown unchecked so
     * the call can sit inside waitFor lambdas.
     */
    private JsonObject device() {
        try {
            return server.read("devices").get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The account page's login form, filled in by a built-in user (the password of the day); returns the page. */
    public static View signIn(MainScreenActivity main, String login) throws Exception {
        main.findViewById(R.id.tabSettingsIcon).performClick();
        // Index -1 means any fragment of the class.
        View account = page(main, MainScreenAccountFragment.class, -1).requireView();
        ((EditText) account.findViewById(R.id.etLogin)).setText(login);
        ((EditText) account.findViewById(R.id.etPassword)).setText(SystemUtils.getPasswordForToday());
        account.findViewById(R.id.btnLogin).performClick();
        // Sign-in is done once the stored login equals the one typed; otherwise waitFor fails
        // after 30 seconds.
        TestServer.waitFor(() -> login.equals(SharedPrefsUtils.readUserLogin(main)));
        return account;
    }

    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A non-negative index casts the fragment to MainScreenSurveysFragment and compares
            // getType. Use it only for that class; a negative index takes the first fragment of
            // the type.
            if (type.isInstance(f) && (index < 0 || ((MainScreenSurveysFragment) f).getType() == index)) return type.cast(f);
        }
        // Fails the test, naming the class that was not found.
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void legacyMainScreen_surveysStatisticsPreferencesAccountAndTerms() throws Exception {
        // Works on a copy so the edits below leave the shared demo data unchanged.
        Path data = TestServer.copy("stubs/server/data");
        JsonArray accounts = TestServer.read(data, "accounts");
        // A second account whose only location, Sauna (id 7), is where the device is moved later.
        accounts.add(JsonParser.parseString("{\"Id\": 2, \"Guid\": \"SPA00002\", \"Name\": \"Spa\", \"LicenceCount\": 1}"));
        TestServer.write(data, "accounts", accounts);
        JsonArray locations = TestServer.read(data, "locations");
        locations.add(JsonParser.parseString("{\"Id\": 7, \"AccountId\": 2, \"Name\": \"Sauna\", \"SurveyMode\": 1, \"SurveyIds\": [],"
                + " \"Configuration\": {\"IsSurveysEnabled\": true, \"IsAuditsEnabled\": false, \"CountryId\": 1, \"IsLoginRequired\": false}}"));
        TestServer.write(data, "locations", locations);
        // One response from this device dated NOW, so that today's statistics count it.
        TestServer.write(data, "responses", JsonParser.parseString("[{\"ResponseId\": 1, \"SerialNo\": \"" + TestServer.SERIAL
                + "\", \"LocationId\": 1, \"ReceivedAt\": \"" + NOW + "\", \"Response\": {\"SurveyId\": 1, \"Date\": \"" + NOW + "\"}}]").getAsJsonArray());
        server = TestServer.start(data);
        MainScreenActivity main = start(services);
        // the registration stored the tray timestamp, the day the statistics request asks about
        SurveyDBContentProvider provider = (SurveyDBContentProvider) app.getContentResolver()
                .acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY).getLocalContentProvider();
        // The statistics request needs the stored tray timestamp, so the test waits until it is
        // above zero.
        TestServer.waitFor(() -> provider.getTimestamp(provider.getActiveGuidLocationDbId()) > 0);

        // the terms: a text that fits can be agreed to, and the acceptance reaches the server
        FragmentManager fragments = main.getSupportFragmentManager();
        TestServer.waitFor(() -> fragments.findFragmentByTag(TermsDialog.TAG) != null);
        // Agree becomes enabled only after the terms text has been laid out.
        View agree = ((DialogFragment) fragments.findFragmentByTag(TermsDialog.TAG)).getDialog().findViewById(R.id.btAgree);
        TestServer.waitFor(agree::isEnabled);
        agree.performClick();
        // The acceptance is confirmed by the server writing LicenceAcceptedAt onto the device row.
        TestServer.waitFor(() -> device().has("LicenceAcceptedAt"));

        // the survey page starts the selected entry (the location's survey group comes first)
        View start = page(main, MainScreenSurveysFragment.class, MainScreenSurveysFragment.TYPE_FEEDBACK).requireView().findViewById(R.id.btnStartSurvey);
        TestServer.waitFor(start::isShown);
        start.performClick();
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // On the feedback page, Start opens the multi-survey screen for a result.
        assertEquals(MultipleSurveysActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // the account page: the service user signs in
        View account = signIn(main, "service");
        // The service tab appears only after the service user has signed in.
        TestServer.waitFor(() -> account.findViewById(R.id.btnTabService).isShown());

        // the preferences page synchronizes, and the statistics page charts the device's survey of today
        main.findViewById(R.id.tabQuestionsIcon).performClick();
        main.findViewById(R.id.btnSynchronize).performClick();
        View statistics = page(main, MainScreenStatisticsFragment.class, -1).requireView();
        // The blue circle's unit count reaches "1", the single response seeded for today.
        TestServer.waitFor(() -> "1".contentEquals(((TextView) statistics.findViewById(R.id.blue_circle).findViewById(R.id.tvUnitCount)).getText()));
        assertEquals("3", ((TextView) statistics.findViewById(R.id.tvGraphY1)).getText().toString());

        // back on the account page the service user moves the device to the other account's location and signs out
        main.findViewById(R.id.tabSettingsIcon).performClick();
        account.findViewById(R.id.btnTabService).performClick();
        TestServer.waitFor(() -> account.findViewById(R.id.btnStart).isShown());
        ((SimpleDropdownList) account.findViewById(R.id.spinnerAccounts)).onItemClick(null, null, 1, 1); // a tap on "Spa"
        TestServer.waitFor(() -> account.findViewById(R.id.btnStart).isShown());
        account.findViewById(R.id.btnStart).performClick();
        // The move counts as done only when both the server's device row and the stored
        // preferences hold location 7.
        TestServer.waitFor(() -> device().get("LocationId").getAsLong() == 7 && SharedPrefsUtils.readLocationId(app) == 7);
        // Once signed in, this button signs out: the login field shows again and the stored login
        // is cleared.
        account.findViewById(R.id.btnLogin).performClick();
        assertTrue(account.findViewById(R.id.etLogin).isShown());
        assertEquals(null, SharedPrefsUtils.readUserLogin(app));
    }

    @Test
    public void about_showsTheVersionBuildTimeAccountLocationAndCounts() throws Exception {
        // Unedited demo data, which provides the account and location names checked below.
        server = TestServer.start(TestServer.copy("stubs/server/data"));
        MainScreenActivity main = start(services);
        page(main, MainScreenStatisticsFragment.class, -1).requireView().findViewById(R.id.statusView).performClick();
        // Tapping the status view starts the about screen for a result; AppHost.start runs that
        // intent.
        Activity about = AppHost.start(shadowOf(main).getNextStartedActivityForResult().intent);
        SystemUtils.VersionInfo version = SystemUtils.getVersionInfo(app);
        // The expected version line is built from the same resource and version values, plus the
        // build time.
        assertEquals(app.getString(R.string.about_version_content, version.getVersionName(), version.getVersionCode(), BuildConfig.BUILD_TIME),
                text(about, R.id.tvVersionContent));
        assertEquals("Demo account", text(about, R.id.tvAccountContent));
        assertEquals("Front desk", text(about, R.id.tvLocationContent));
        // The counts are read only after the progress bar is hidden.
        TestServer.waitFor(() -> about.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals("0/0", text(about, R.id.tvSurveysCollectedContent));
    }

    @Test
    public void update_listsTheVersionsDownloadsTheNewestChecksItsSizeAndInstallsIt() throws Exception {
        Path data = TestServer.copy("stubs/server/data");
        // The only listed version, 9.9 (999), is the one the update screen names as newest.
        TestServer.write(data, "appVersions", JsonParser.parseString("[{\"Id\": 1, \"Version\": 999, \"ShortVersion\": \"9.9\","
                + " \"Notes\": \"new\", \"FileName\": \"app.apk\", \"ReleaseDate\": \"" + NOW + "\"}]").getAsJsonArray());
        server = TestServer.start(data);
        // A three-byte file, so the size of the installed content can be compared exactly.
        server.file("app.apk", new byte[]{1, 2, 3});
        MainScreenActivity main = start(services);
        signIn(main, "iseeadmin");
        main.findViewById(R.id.tabQuestionsIcon).performClick();
        main.findViewById(R.id.btnCheckForUpdates).performClick();
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity update = AppHost.follow(main);
        assertEquals("Newest version: 9.9 (999)", text(update, R.id.tvCurrentVersion));
        assertEquals(1, ((ListView) update.findViewById(R.id.lvVersions)).getAdapter().getCount());

        update.findViewById(R.id.btnUpdate).performClick();
        Intent install = null;
        long end = System.currentTimeMillis() + 30000;
        // Drains started activities and skips those that are not an APK view, until the install
        // intent appears or 30 seconds pass.
        while (install == null && System.currentTimeMillis() < end) {
            TestServer.waitFor(() -> true);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && "application/vnd.android.package-archive".equals(next.getType())) install = next;
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is handed over as a content URI, and its three bytes are read back through the
        // content resolver.
        assertEquals("content", install.getData().getScheme());
        assertEquals(3, app.getContentResolver().openInputStream(install.getData()).readAllBytes().length);
    }

    @Test
    public void aDownloadedSurveyOfADynamicLocationStartsAgainOnAMainScreenMadeAgain() throws Exception {
        Path data = TestServer.copy("stubs/server/data");
        JsonArray locations = TestServer.read(data, "locations");
        // The first location is set to mode 2 with no multiple-survey ids, and the first survey to
        // status 2.
        locations.get(0).getAsJsonObject().addProperty("SurveyMode", 2);
        locations.get(0).getAsJsonObject().add("MultipleSurveyIds", new JsonArray());
        TestServer.write(data, "locations", locations);
        JsonArray surveys = TestServer.read(data, "surveys");
        surveys.get(0).getAsJsonObject().addProperty("SurveyStatus", 2);
        TestServer.write(data, "surveys", surveys);
        server = TestServer.start(data);
        MainScreenActivity main = start(services);
        // the first start downloads the survey's body; the second, on a new main screen, finds it unchanged
        for (MainScreenActivity screen : new MainScreenActivity[]{main, Robolectric.buildActivity(MainScreenActivity.class, main.getIntent()).setup().get()}) {
            View start = page(screen, MainScreenSurveysFragment.class, MainScreenSurveysFragment.TYPE_FEEDBACK).requireView().findViewById(R.id.btnStartSurvey);
            TestServer.waitFor(start::isShown);
            start.performClick();
            List<String> started = new ArrayList<>();
            // Every launch is collected until SurveyActivity is among them, so any screen started
            // before it does not fail the wait.
            TestServer.waitFor(() -> {
                ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
                if (next != null) started.add(next.intent.getComponent().getClassName());
                return started.contains(SurveyActivity.class.getName());
            });
        }
    }

    /**
     * The visible text of a TextView, as a plain string.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
