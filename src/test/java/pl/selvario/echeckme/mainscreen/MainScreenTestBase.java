/*
 * Gives the main-screen tests a shared setup and a set of helpers. register copies the demo server
 * data and lets a test change that copy. It then starts a TestServer on it and keeps the activity
 * the registration ends on, and stopServer stops that server after each test. The helpers drive
 * that activity: signIn enters the PIN on the user tab, settings opens a settings tab and returns
 * its page, and withText, select and text read what is shown. register must run before any helper
 * that uses activity or server, and open replaces activity with a newly started main screen.
 */
package pl.selvario.echeckme.mainscreen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.main_screen.MainScreenActivity2;
import pl.selvario.echeckme.start.AppHost;

/** Starts the main screen as the app reaches it after registration, and finds what it shows. */
abstract class MainScreenTestBase {
    /**
     * The Robolectric application, used by every helper that reads preferences, starts activities
     * or saves forms.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Stays null until register runs, which is why stopServer checks it: a test that fails before
     * registering still tears down without a NullPointerException.
     */
    TestServer server;
    MainScreenActivity2 activity;

    /** The demo data, changed by {@code edit}; the device registered through the app's screens, on its main screen. */
    void register(DataEdit edit) throws Exception {
        // Each test works on its own copy, so one test's changes to the demo data never reach
        // another test.
        Path data = TestServer.copy("stubs/server/data");
        // A null edit leaves the copied demo data as it is.
        if (edit != null) edit.edit(data);
        server = TestServer.start(data);
        // The cast holds only while registration ends on the main screen; if it ends elsewhere,
        // the test fails here with a ClassCastException.
        activity = (MainScreenActivity2) server.register(TestServer.DEMO_ACCOUNT);
    }

    /** The main screen opened again, as after returning to the app. */
    void open() {
        // Registration is not repeated, so the preferences and saved forms written earlier in the
        // test are still there when the screen reads them.
        activity = (MainScreenActivity2) AppHost.start(new Intent(context, MainScreenActivity2.class));
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Runs on the copied folder before the server starts, so the app sees the changed data from
     * its first request on.
     */
    interface DataEdit {
        void edit(Path data) throws Exception;
    }

    /** The first fragment of the type with a view, in the activity's manager or any child manager. */
    <T extends Fragment> T fragment(Class<T> type) {
        return TestServer.fragment(activity, type);
    }

    /** The view under {@code root} showing exactly {@code text}. */
    static View withText(View root, String text) {
        // contentEquals compares the whole CharSequence, so only an exact match counts: "Lobby"
        // does not match "Lobby 2".
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        // The search is depth-first in child order, so the first match wins; null comes back when
        // nothing under root matches.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = withText(group.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Selects the tab with that title. */
    static void select(com.google.android.material.tabs.TabLayout tabs, String title) {
        // The search is repeated through TestServer.waitFor until a tab with that title exists and
        // has been selected. The lambda returns true only after select(), so a wait that ends
        // always means a tab was chosen.
        TestServer.waitFor(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (title.contentEquals(tabs.getTabAt(i).getText())) {
                    tabs.getTabAt(i).select();
                    return true;
                }
            }
            return false;
        });
    }

    /** Signs the demo manager in with the PIN on the user tab. */
    void signIn() {
        // The user icon shows the login page, whose PIN form is looked up next.
        activity.findViewById(pl.selvario.echeckme.R.id.ivUser).performClick();
        View pin = fragment(pl.selvario.echeckme.fragment.login_main_screen.login_form_pin.LoginFormAccountPinFragment.class).requireView();
        ((TextView) pin.findViewById(pl.selvario.echeckme.R.id.etPinPassword)).setText("1234");
        pin.findViewById(pl.selvario.echeckme.R.id.btSignIn).performClick();
        // The result is unused; the lookup only reaches for the logged-in page that the sign-in
        // should have shown.
        fragment(pl.selvario.echeckme.fragment.logged_main_screen.LoggedMainScreenFragment.class);
    }

    /** Opens the settings from the action bar and selects the tab; returns that tab's page. */
    <T extends Fragment> View settings(String tab, Class<T> page) {
        // The settings icon is tapped first, so MainScreenSettingsFragment and its tab layout
        // exist before the tab is selected.
        activity.findViewById(pl.selvario.echeckme.R.id.ivTabSettings).performClick();
        select(fragment(pl.selvario.echeckme.fragment.main_screen_settings.MainScreenSettingsFragment.class).requireView()
                .findViewById(pl.selvario.echeckme.R.id.tabLayout), tab);
        // requireView throws IllegalStateException if the page fragment has no view yet.
        return fragment(page).requireView();
    }

    /**
     * Assumes the id names a TextView under root: a missing id gives a NullPointerException, and
     * another view type gives a ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A form saved part-way at the current location, as the survey screen saves one (response + statistics row). */
    void saveStartedForm(String guid, int surveyId) {
        // Writes the saved form straight into the app's storage through TestServer, without
        // opening the survey screen.
        TestServer.saveStartedForm(context, guid, surveyId);
    }

}
