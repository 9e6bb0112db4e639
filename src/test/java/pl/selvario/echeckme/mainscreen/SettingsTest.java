package pl.selvario.echeckme.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.start.ShadowCrashManager;
import pl.selvario.echeckme.fragment.main_screen_settings.MainScreenSettingsFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_info.MainScreenSettingsInfoFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_main.MainScreenSettingsMainFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_synchronization.MainScreenSettingsSynchronizationFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_synchronization.check_updates.SettingsSynchronizationCheckUpdatesFragment;
import pl.selvario.echeckme.fragment.main_screen_settings_system.MainScreenSettingsSystemFragment;
import pl.selvario.echeckme.service.KeepAliveService;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.webservice.model.domain.UserPermissions;
import pl.selvario.echeckme.webservice.model.repo.Repo;

/** The settings tab: its pages for a guest and for a signed-in user, synchronization and the update check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCrashManager.class, instrumentedPackages = "net.hockeyapp.android")
public class SettingsTest extends MainScreenTestBase {

    private TabLayout openSettings() {
        open();
        activity.findViewById(R.id.ivTabSettings).performClick();
        MainScreenSettingsFragment settings = fragment(MainScreenSettingsFragment.class);
        TabLayout tabs = settings.requireView().findViewById(R.id.tabLayout);
        RegisteredDevice.await(() -> tabs.getTabCount() > 0);
        return tabs;
    }

    private static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    /** Signed in as the PIN login leaves it: the user's name and permissions stored. */
    private void signedInWith(int permissionNumber, int value) {
        SharedPrefsUtils.saveUserLoginAndPassword(context, "Demo Manager", "1234", 1L);
        UserPermissions permission = new UserPermissions();
        permission.setPermissionNumber(permissionNumber);
        permission.setPermissionValue(value);
        new Repo().insertUserPermissionsToDatabase(new ArrayList<>(Arrays.asList(permission))).blockingAwait();
    }

    @Test
    public void aGuestGetsNoMainPageAndNoDeviceRows() throws Exception {
        register(null);
        TabLayout tabs = openSettings();
        assertEquals(Arrays.asList("System", "Synchronization", "Info"), titles(tabs));
        MainScreenSettingsSystemFragment system = fragment(MainScreenSettingsSystemFragment.class);
        assertEquals(View.VISIBLE, system.requireView().findViewById(R.id.tvWifi).getVisibility());
        assertEquals(View.GONE, system.requireView().findViewById(R.id.tvDefaultLauncher).getVisibility());
        assertEquals(View.GONE, system.requireView().findViewById(R.id.tvSaveLog).getVisibility());
    }

    @Test
    public void mainPageShowsTheRowsTheUsersPermissionsAllow() throws Exception {
        register(null);
        signedInWith(300, 1);
        TabLayout tabs = openSettings();
        assertEquals(Arrays.asList("Main", "System", "Synchronization", "Info"), titles(tabs));
        MainScreenSettingsMainFragment main = fragment(MainScreenSettingsMainFragment.class);
        assertEquals(View.VISIBLE, main.requireView().findViewById(R.id.tvAutoSave).getVisibility());
        assertEquals(View.GONE, main.requireView().findViewById(R.id.tvPrintService).getVisibility());
        assertEquals(View.VISIBLE, main.requireView().findViewById(R.id.switchTrainingMode).getVisibility());
    }

    @Test
    public void infoPageShowsTheRegistration() throws Exception {
        register(null);
        select(openSettings(), "Info");
        MainScreenSettingsInfoFragment info = fragment(MainScreenSettingsInfoFragment.class);
        assertEquals(RegisteredDevice.SERIAL, text(info.requireView(), R.id.tvUnitNoContent));
        assertEquals("Demo account", text(info.requireView(), R.id.tvAccountContent));
        assertEquals("Front desk", text(info.requireView(), R.id.tvLocationContent));
    }

    @Test
    public void keepAliveIntervalIsStoredAndRestartsTheService() throws Exception {
        register(null);
        select(openSettings(), "Synchronization");
        MainScreenSettingsSynchronizationFragment sync = fragment(MainScreenSettingsSynchronizationFragment.class);
        Application app = (Application) context;
        while (shadowOf(app).getNextStartedService() != null) { }

        sync.requireView().findViewById(R.id.tvKeepAliveInterval).performClick();
        RegisteredDevice.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio2).performClick();
        RegisteredDevice.await(() -> true);

        assertEquals(120, SharedPrefsUtils.readKeepAliveTime(context).intValue());
        assertEquals("2 minutes", text(sync.requireView(), R.id.tvKeepAliveIntervalContent));
        assertTrue(shadowOf(app).getNextStoppedService() != null);
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), restarted.getComponent().getClassName());
    }

    @Test
    public void checkUpdatesOffersTheNewestReleaseAndListsTheOthers() throws Exception {
        register(data -> {
            Files.createDirectories(data.resolve("files"));
            Files.write(data.resolve("files/app-3.apk"), new byte[2048]);
            Files.write(data.resolve("files/app-2.apk"), new byte[1024]);
            JsonArray versions = JsonParser.parseString("[{\"Id\": 3, \"Version\": 3, \"ShortVersion\": \"1.3\", \"Notes\": \"Faster sync\","
                    + " \"FileName\": \"app-3.apk\", \"ReleaseDate\": \"2026-11-02T10:00:00\"},"
                    + " {\"Id\": 2, \"Version\": 2, \"ShortVersion\": \"1.2\", \"Notes\": \"Fixes\","
                    + " \"FileName\": \"app-2.apk\", \"ReleaseDate\": \"2026-10-01T10:00:00\"}]").getAsJsonArray();
            RegisteredDevice.write(data, "appVersions", versions);
        });
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        select(openSettings(), "Synchronization");
        MainScreenSettingsSynchronizationFragment sync = fragment(MainScreenSettingsSynchronizationFragment.class);
        sync.requireView().findViewById(R.id.tvCheckForUpdates).performClick();

        SettingsSynchronizationCheckUpdatesFragment updates = fragment(SettingsSynchronizationCheckUpdatesFragment.class);
        TextView version = updates.requireView().findViewById(R.id.tvVersion);
        RegisteredDevice.await(() -> version.getText().length() > 0);
        assertEquals("Version 3", version.getText().toString());
        assertEquals("Faster sync", text(updates.requireView(), R.id.tvReleaseNotesContent));
        assertEquals(View.VISIBLE, updates.requireView().findViewById(R.id.btUpdateDownload).getVisibility());
        RecyclerView others = updates.requireView().findViewById(R.id.rvUpdateVersions);
        assertEquals(1, others.getAdapter().getItemCount());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.update_app_available_new_version_title), text(offer.getWindow().getDecorView(), R.id.tvAlertDialogTitle));
    }

    @Test
    public void checkUpdatesSaysSoWhenNoReleaseIsNewer() throws Exception {
        register(null);
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        select(openSettings(), "Synchronization");
        fragment(MainScreenSettingsSynchronizationFragment.class).requireView().findViewById(R.id.tvCheckForUpdates).performClick();
        fragment(SettingsSynchronizationCheckUpdatesFragment.class);
        RegisteredDevice.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.downloading_updates_no_new_version), ShadowToast.getTextOfLatestToast());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
