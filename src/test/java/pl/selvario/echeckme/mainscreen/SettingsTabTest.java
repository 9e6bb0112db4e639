/*
 * Exercises each settings page the way a user reaches it. A test registers against the demo
 * server, signs in when the page needs it and opens the page through settings. It then taps the
 * page's rows and checks the texts shown, the saved preferences, the dialogs opened and the
 * intents the activity starts. dialogAfter and startedAfter wrap a tap so that the test waits for
 * its visible effect before reading it. Some tests first change the server data through register's
 * edit, for example the list of app versions.
 */
package pl.selvario.echeckme.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.enums.KioskModeTimeout;
import pl.selvario.echeckme.fragment.main_screen_all_surveys.MainScreenAllSurveysFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_info.MainScreenSettingsInfoFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_main.MainScreenSettingsMainFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_main.screen_password.SettingsScreenPasswordFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_main.survey_capture.SettingsScreenSurveyCaptureFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_synchronization.MainScreenSettingsSynchronizationFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_synchronization.check_updates.SettingsSynchronizationCheckUpdatesFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_system.MainScreenSettingsSystemFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_system.settings_wifi.SettingsSystemWifiFragment;
import pl.selvario.echeckme.service.KeepAliveService;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

/** The settings tab of the main screen, each page as a user opens it from the action bar. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest extends MainScreenTestBase {

    /** Taps the view and returns the dialog that it opens. */
    private static Dialog dialogAfter(View tap) {
        // The previous dialog is kept so that the wait below can tell a newly shown dialog from
        // one left over from an earlier tap.
        Dialog before = ShadowDialog.getLatestDialog();
        tap.performClick();
        // Both conditions are needed: a new dialog may exist before it is showing, and an old
        // dialog that is still showing must not count.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view and returns the activity that it starts. */
    private Intent startedAfter(View tap) {
        tap.performClick();
        // peek leaves the intent queued, so the get below returns that same intent and removes it,
        // clearing the way for the next tap's intent.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainSetsThePasswordTheCaptureModeAutoSaveAndTrainingMode() throws Exception {
        register(null);
        signIn();
        View main = settings("Main", MainScreenSettingsMainFragment.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvAutoSave).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvPrintService).getVisibility());

        // Both fields hold the same value, so confirming saves the password, and the row's summary
        // turns to Enabled.
        main.findViewById(R.id.tvScreenPassword).performClick();
        View password = fragment(SettingsScreenPasswordFragment.class).requireView();
        ((EditText) password.findViewById(R.id.etPassword)).setText("9876");
        ((EditText) password.findViewById(R.id.etConfirmPassword)).setText("9876");
        password.findViewById(R.id.btConfirm).performClick();
        TestServer.waitFor(() -> "Enabled".equals(text(main, R.id.tvScreenPasswordContent)));
        // The stored value is checked too, not only the label, so a label that changes without a
        // save would still fail the test.
        assertEquals("9876", SharedPrefsUtils.readPassword(context));

        main.findViewById(R.id.tvSurveyCapture).performClick();
        View capture = fragment(SettingsScreenSurveyCaptureFragment.class).requireView();
        // Kiosk mode opens a dialog of timeouts, and radio2 in it is the choice labelled 1 minute.
        Dialog timeouts = dialogAfter(capture.findViewById(R.id.radioKioskMode));
        assertEquals("1 minute", ((RadioButton) timeouts.findViewById(R.id.radio2)).getText().toString());
        timeouts.findViewById(R.id.radio2).performClick();
        assertEquals("1 minute", text(capture, R.id.tvKioskMode));
        // what a kiosk survey waits (SurveyActivity) for the choice saved
        assertEquals(60000, KioskModeTimeout.getTimeInMilisByIndex(SharedPrefsUtils.readKioskModeTimeout(context)));
        capture.findViewById(R.id.btConfirm).performClick();
        // Confirming returns to the Main page, whose summary then names the chosen mode.
        TestServer.waitFor(() -> "Kiosk mode".equals(text(main, R.id.tvSurveyCaptureContent)));

        // radio3 in the auto-save dialog is labelled Every 2 minutes, and picking it updates the
        // summary without a separate confirm.
        Dialog autoSave = dialogAfter(main.findViewById(R.id.tvAutoSave));
        assertEquals("Every 2 minutes", ((RadioButton) autoSave.findViewById(R.id.radio3)).getText().toString());
        autoSave.findViewById(R.id.radio3).performClick();
        TestServer.waitFor(() -> "Every 2 minutes".equals(text(main, R.id.tvAutoSaveContent)));

        // The switch takes effect at once: the banner across the activity appears while the
        // settings are still open.
        main.findViewById(R.id.switchTrainingMode).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTrainingModeTestServer).getVisibility());
        // The banner text is trimmed, so whitespace around it does not affect the comparison with
        // the training mode string.
        assertEquals(context.getString(R.string.training_mode), text(activity.getWindow().getDecorView(), R.id.tvTrainingModeTestServer).trim());
    }

    @Test
    public void systemOpensTheDeviceSettingsSavesTheLogAndSharesTheDatabase() throws Exception {
        register(null);
        shadowOf((android.app.Application) context).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // as on a device, the public Download folder lies in the external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        signIn();
        View system = settings("System", MainScreenSettingsSystemFragment.class);
        assertEquals("com.android.launcher3", text(system, R.id.tvDefaultLauncherContent));

        // Each row hands off to a system settings screen, identified by its action. startedAfter
        // removes each intent from the queue, so every assertion sees only the intent of its own
        // tap.
        assertEquals(Settings.ACTION_HOME_SETTINGS, startedAfter(system.findViewById(R.id.tvDefaultLauncher)).getAction());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, startedAfter(system.findViewById(R.id.tvDefaultKeyboard)).getAction());
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, startedAfter(system.findViewById(R.id.tvApplications)).getAction());
        // The camera row opens a dialog instead of an activity; dismissing it keeps it from
        // covering the taps that follow.
        dialogAfter(system.findViewById(R.id.tvDefaultCamera)).dismiss();

        // The log is shared as an attachment: an ACTION_SEND intent with a stream extra.
        Intent log = startedAfter(system.findViewById(R.id.tvSaveLog));
        assertEquals(Intent.ACTION_SEND, log.getAction());
        assertNotNull(log.getParcelableExtra(Intent.EXTRA_STREAM));
        // The backup's send intent comes wrapped in EXTRA_INTENT, as a chooser intent carries it,
        // so it is unwrapped before its action and stream are checked.
        Intent backup = startedAfter(system.findViewById(R.id.tvShareBackup)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, backup.getAction());
        assertNotNull(backup.getParcelableExtra(Intent.EXTRA_STREAM));

        system.findViewById(R.id.tvWifi).performClick();
        // The lookup alone shows that the Wi-Fi row opened its page.
        fragment(SettingsSystemWifiFragment.class);
    }

    @Test
    public void subScreenLeftForTheFormsTabClosesTheSettingsQuietly() throws Exception {
        register(null);
        // The Synchronization page is reached without signing in.
        settings("Synchronization", MainScreenSettingsSynchronizationFragment.class).findViewById(R.id.tvCheckForUpdates).performClick();
        fragment(SettingsSynchronizationCheckUpdatesFragment.class);
        String none = context.getString(R.string.downloading_updates_no_new_version);
        // The toast saying there is no new version shows that the update check finished before the
        // user leaves.
        TestServer.waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        // The forms tab is chosen while the check-updates sub-page is still open.
        activity.findViewById(R.id.ivTabAll).performClick();
        // the settings page and its Info tab come back on the way out, ask again, and are gone when the replies arrive
        long end = System.currentTimeMillis() + 1000;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
        fragment(MainScreenAllSurveysFragment.class);
    }

    @Test
    public void wifiScanRunsWithoutACrashAndListsTheNetworks() throws Exception {
        register(null);
        shadowOf((android.app.Application) context).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        settings("System", MainScreenSettingsSystemFragment.class).findViewById(R.id.tvWifi).performClick();
        View wifi = fragment(SettingsSystemWifiFragment.class).requireView();
        // Starting the scan runs the location check described below.
        wifi.findViewById(R.id.btScan).performClick();
        // the location check asks Play Services (not in this host: it logs so); a crash leaves the crash reporter's file
        java.io.FileFilter crash = f -> f.getName().endsWith(".stacktrace");
        // The wait ends at whichever comes first: a log line under the GoogleApiAvailability tag,
        // or a crash file in the app's files folder.
        TestServer.waitFor(() -> !ShadowLog.getLogsForTag("GoogleApiAvailability").isEmpty() || context.getFilesDir().listFiles(crash).length > 0);
        // Once the wait is over, no crash file may exist.
        assertEquals(0, context.getFilesDir().listFiles(crash).length);

        // A single secured network is handed to the shadow WifiManager as the result of the scan.
        ScanResult lobby = new ScanResult();
        lobby.SSID = "Lobby";
        lobby.capabilities = "[WPA2-PSK-CCMP]";
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(java.util.List.of(lobby));
        // the system's part: it announces the networks it found
        context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The network name appears only after the app has handled the broadcast and read the
        // results.
        TestServer.waitFor(() -> withText(wifi, "Lobby") != null);
    }

    @Test
    public void synchronizationSendsTheSavedFormsGetsTheVersionsAndRestartsKeepAlive() throws Exception {
        // The server lists one app version, 70 with short name 2.0, so the update check has a
        // newer version to report.
        register(data -> TestServer.write(data, "appVersions", com.google.gson.JsonParser.parseString(
                "[{\"Id\": 1, \"Version\": 70, \"ShortVersion\": \"2.0\", \"Notes\": \"n\", \"FileName\": \"app.apk\", \"ReleaseDate\": \"2026-01-01T10:00:00\"}]").getAsJsonArray()));
        // One form waits to be sent, so the sync can be checked by counting the server's
        // responses.
        saveStartedForm("sync-guid", 1);
        View sync = settings("Synchronization", MainScreenSettingsSynchronizationFragment.class);
        assertTrue(text(sync, R.id.tvSynchronizeDataContent).startsWith("Last synchronization: "));

        sync.findViewById(R.id.tvSynchronizeData).performClick();
        // read counts the documents in the server's responses collection; a count of 1 means the
        // saved form arrived.
        TestServer.waitFor(() -> read("responses") == 1);
        // The same sync fetched the versions, and the row shows the short name and number from the
        // edited data as "2.0 (70)".
        TestServer.waitFor(() -> "New version available: 2.0 (70)".equals(text(sync, R.id.tvCheckForUpdatesContent)));
        sync.findViewById(R.id.tvReloadLocationData).performClick();
        // Reloading location data shows the activity's progress bar, and the wait ends once the
        // bar is hidden again.
        TestServer.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        Dialog keepAlive = dialogAfter(sync.findViewById(R.id.tvKeepAliveInterval));
        // The list of started services is cleared after the dialog opens, so the next started
        // service can only come from choosing the interval.
        shadowOf((android.app.Application) context).clearStartedServices();
        // radio5 is the choice labelled 15 minutes, and picking it starts KeepAliveService again.
        keepAlive.findViewById(R.id.radio5).performClick();
        assertEquals("15 minutes", text(sync, R.id.tvKeepAliveIntervalContent));
        assertEquals(KeepAliveService.class.getName(), shadowOf((android.app.Application) context).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void checkUpdatesListsTheServersVersionsAndInstallsTheNewest() throws Exception {
        register(data -> {
            TestServer.write(data, "appVersions", com.google.gson.JsonParser.parseString(
                    "[{\"Id\": 1, \"Version\": 70, \"ShortVersion\": \"2.0\", \"Notes\": \"Faster\", \"FileName\": \"app.apk\", \"ReleaseDate\": \"2026-01-01T10:00:00\"}]").getAsJsonArray());
            // A three-byte app.apk under files gives the download something to fetch.
            java.nio.file.Files.createDirectories(data.resolve("files"));
            java.nio.file.Files.write(data.resolve("files").resolve("app.apk"), new byte[]{1, 2, 3});
        });
        View sync = settings("Synchronization", MainScreenSettingsSynchronizationFragment.class);
        // The update check shows a dialog for the newest version, with the check-updates page
        // beneath it showing the release notes.
        Dialog newest = dialogAfter(sync.findViewById(R.id.tvCheckForUpdates));
        assertEquals("Faster", text(fragment(SettingsSynchronizationCheckUpdatesFragment.class).requireView(), R.id.tvReleaseNotesContent));
        // The positive button downloads the file and starts an ACTION_VIEW intent on its uri.
        Intent install = startedAfter(newest.findViewById(R.id.btnAlertDialogPositive));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertNotNull(install.getData());
    }

    @Test
    public void checkUpdatesAsksThenUninstallsToDowngradeToAnOlderVersion() throws Exception {
        register(data -> {
            // Two versions, 60 and 40, are listed, both served from the same app.apk.
            TestServer.write(data, "appVersions", com.google.gson.JsonParser.parseString("[{\"Id\": 1, \"Version\": 60, \"FileName\": \"app.apk\", \"ReleaseDate\": \"2026-01-01T10:00:00\"},"
                    + " {\"Id\": 2, \"Version\": 40, \"FileName\": \"app.apk\", \"ReleaseDate\": \"2025-01-01T10:00:00\"}]").getAsJsonArray());
            java.nio.file.Files.createDirectories(data.resolve("files"));
            java.nio.file.Files.write(data.resolve("files").resolve("app.apk"), new byte[]{1, 2, 3});
        });
        View sync = settings("Synchronization", MainScreenSettingsSynchronizationFragment.class);
        // The neutral button of the newest-version dialog opens the list of other versions.
        dialogAfter(sync.findViewById(R.id.tvCheckForUpdates)).findViewById(R.id.btnAlertDialogNeutral).performClick();
        androidx.recyclerview.widget.RecyclerView older = fragment(SettingsSynchronizationCheckUpdatesFragment.class).requireView().findViewById(R.id.rvUpdateVersions);
        // The list ends up with a single row, and the message checked below names 40 as its
        // target.
        TestServer.waitFor(() -> older.getChildCount() == 1);
        Dialog ask = dialogAfter(older.getChildAt(0).findViewById(R.id.btUpdateDownload));
        // The message is built from the app's own format string with the two version labels, the
        // second being the chosen 40.
        assertEquals(context.getString(R.string.update_app_downgrade, "53", "40"), text(ask.getWindow().getDecorView(), R.id.tvAlertDialogDescription));
        // Agreeing to the downgrade brings a second dialog that asks to uninstall first.
        Dialog uninstall = dialogAfter(ask.findViewById(R.id.btnAlertDialogPositive));
        assertEquals("Uninstall", text(uninstall.getWindow().getDecorView(), R.id.tvAlertDialogDescription));
        Intent downgrade = startedAfter(uninstall.findViewById(R.id.btnAlertDialogPositive));
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, downgrade.getAction());
        // The uninstall intent names the app's own package as a package: uri.
        assertEquals("package:pl.selvario.echeckme", downgrade.getDataString());
    }

    @Test
    public void infoShowsTheUnitTheAccountAndTheLocation() throws Exception {
        register(null);
        View info = settings("Info", MainScreenSettingsInfoFragment.class);
        // The unit number equals TestServer's serial, the account equals the demo account, and the
        // location is the demo location's name.
        assertEquals(TestServer.SERIAL, text(info, R.id.tvUnitNoContent));
        assertEquals(TestServer.DEMO_ACCOUNT, text(info, R.id.tvAccountContent));
        assertEquals("Front desk", text(info, R.id.tvLocationContent));
    }

    @Test
    public void actionBarCountsTheSavedAndTheSentForms() throws Exception {
        register(null);
        saveStartedForm("saved-guid", 1);
        open();
        // open starts the main screen again, so it counts the form saved after registration; the
        // wait covers counts that load after the screen appears.
        TestServer.waitFor(() -> "1".equals(text(activity.getWindow().getDecorView(), R.id.tvNumOfSavedSurveys)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNumOfSavedSurveys).getVisibility());
        // Only a started form was saved, so the complete-forms counter still reads 0/0.
        assertEquals("0/0", text(activity.getWindow().getDecorView(), R.id.tvNumOfCompleteSurveys));
    }

    private int read(String collection) {
        try {
            // Returns the number of documents in that collection on the running server.
            return server.read(collection).size();
        } catch (java.io.IOException e) {
            // Rethrown unchecked, so callers, including the lambdas given to waitFor, need not
            // handle IOException.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void surveyCaptureConfirmedUnchangedKeepsTheSavedMode() throws Exception {
        register(null);
        signIn();
        View main = settings("Main", MainScreenSettingsMainFragment.class);
        // Entry 1 of survey_modes is the label shown for the repeat-survey mode, which is saved as
        // 1.
        String repeat = context.getResources().getStringArray(R.array.survey_modes)[1];
        main.findViewById(R.id.tvSurveyCapture).performClick();
        View capture = fragment(SettingsScreenSurveyCaptureFragment.class).requireView();
        // Repeat survey is picked and confirmed, so mode 1 is saved before the second round.
        capture.findViewById(R.id.radioRepeatSurvey).performClick();
        capture.findViewById(R.id.btConfirm).performClick();
        TestServer.waitFor(() -> repeat.equals(text(main, R.id.tvSurveyCaptureContent)));

        // opened again and confirmed without picking a mode
        main.findViewById(R.id.tvSurveyCapture).performClick();
        // Waits until a new capture page replaces the earlier one, so the confirm below is pressed
        // on the reopened page and not on the closed one.
        TestServer.waitFor(() -> fragment(SettingsScreenSurveyCaptureFragment.class).requireView() != capture);
        fragment(SettingsScreenSurveyCaptureFragment.class).requireView().findViewById(R.id.btConfirm).performClick();
        // Confirming without a choice keeps mode 1 instead of resetting it.
        assertEquals(1, SharedPrefsUtils.readSurveyMode(context));
        TestServer.waitFor(() -> repeat.equals(text(main, R.id.tvSurveyCaptureContent)));
    }
}
