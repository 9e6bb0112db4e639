/*
 * Drives the main screen's user tab through Robolectric: each test taps the user icon, fills the
 * PIN or password form, and checks the action bar login label, the stored login state and which
 * fragment or activity comes next. Before each test, setUp gives the first user record in the test
 * server data an MD5 password hash, so the password tests can sign in with "secret". The test for
 * leaving the form early swaps RxJava's io scheduler for a manual one, and resets the plugins in a
 * finally block so that later tests get the default schedulers back. The steps of a test share the
 * activity, its context and the shared preferences that sign-in writes.
 */
package pl.selvario.echeckme.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.initial_screen.InitialScreenActivity2;
import pl.selvario.echeckme.asynctask.AsyncLoginUser1;
import pl.selvario.echeckme.fragment.logged_main_screen.LoggedMainScreenFragment;
import pl.selvario.echeckme.fragment.main_screen_all_surveys.MainScreenAllSurveysFragment;
import pl.selvario.echeckme.fragment.login_account_guid.LoginAccountGuidFragment;
import pl.selvario.echeckme.fragment.login_main_screen.LoginMainScreenFragment;
import pl.selvario.echeckme.fragment.login_main_screen.login_form_password.LoginFormAccountPasswordFragment;
import pl.selvario.echeckme.fragment.login_main_screen.login_form_pin.LoginFormAccountPinFragment;
import pl.selvario.echeckme.network.isee_client.response.LoginUser1Response;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.start.AppHost;
import pl.selvario.echeckme.utils.StringUtils;

/** The user tab: PIN and password sign-in, then the logged-in tab (sign out, change location). */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest extends MainScreenTestBase {

    @Before
    public void setUp() throws Exception {
        // The hook edits the server data before it is served. Only user index 0 gets the hash; the
        // other records keep whatever the data files hold.
        register(data -> {
            JsonArray users = TestServer.read(data, "users");
            // The record stores the MD5 of the plain text, so "secret" is the password that the
            // password forms must send.
            users.get(0).getAsJsonObject().addProperty("PasswordMd5", StringUtils.hashMD5("secret"));
            TestServer.write(data, "users", users);
        });
    }

    /**
     * Read after sign-in and after sign-out, this label holds either the signed-in name or the
     * default sign-in string.
     */
    private String actionBarLogin() {
        return ((TextView) activity.findViewById(R.id.tvUserLogin)).getText().toString();
    }

    @Test
    public void pinSignsTheUserInAndSignOutReturnsToTheForm() {
        // The user icon opens the sign-in screen, whose location label must already name the
        // current location.
        activity.findViewById(R.id.ivUser).performClick();
        LoginMainScreenFragment login = fragment(LoginMainScreenFragment.class);
        assertEquals("Front desk", ((TextView) login.requireView().findViewById(R.id.tvCurrentLocation)).getText().toString());

        LoginFormAccountPinFragment pin = fragment(LoginFormAccountPinFragment.class);
        ((EditText) pin.requireView().findViewById(R.id.etPinPassword)).setText("1234");
        // After PIN 1234 is accepted, the action bar label and the login saved in shared
        // preferences are both checked, so the UI and the stored state are tested separately.
        pin.requireView().findViewById(R.id.btSignIn).performClick();
        LoggedMainScreenFragment logged = fragment(LoggedMainScreenFragment.class);
        assertEquals("Demo Manager", actionBarLogin());
        assertEquals("Demo Manager", SharedPrefsUtils.readUserLogin(context));

        // Sign-out must bring back the default label and clear the logged flag as well as show the
        // sign-in fragment again.
        logged.requireView().findViewById(R.id.btSignOut).performClick();
        fragment(LoginMainScreenFragment.class);
        assertEquals(context.getString(R.string.fragment_action_bar_login), actionBarLogin());
        assertFalse(SharedPrefsUtils.isUserLogged(context));
    }

    @Test
    public void passwordFormSignsInThroughLoginUser1AndRefusesAWrongPassword() {
        activity.findViewById(R.id.ivUser).performClick();
        LoginMainScreenFragment login = fragment(LoginMainScreenFragment.class);
        // The password tab is chosen by its title text before the password form fragment is looked
        // up.
        select(login.requireView().findViewById(R.id.tlLoginForm), context.getString(R.string.fragment_login_password));
        LoginFormAccountPasswordFragment form = fragment(LoginFormAccountPasswordFragment.class);
        EditText user = form.requireView().findViewById(R.id.etLogin);
        EditText password = form.requireView().findViewById(R.id.etPassword);

        user.setText("manager");
        password.setText("wrong");
        form.requireView().findViewById(R.id.btSignIn).performClick();
        View error = form.requireView().findViewById(R.id.tvIncorrectPassword);
        // The refusal arrives asynchronously, so the test waits for the error label instead of
        // asserting right after the click; the logged flag must still be false.
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(SharedPrefsUtils.isUserLogged(context));

        // The same form is reused and only the password changes. The label then shows the typed
        // login, not the full name that PIN sign-in showed.
        password.setText("secret");
        form.requireView().findViewById(R.id.btSignIn).performClick();
        fragment(LoggedMainScreenFragment.class);
        assertEquals("manager", actionBarLogin());
        assertTrue(SharedPrefsUtils.isUserLogged(context));
    }

    @Test
    public void leavingThePasswordFormBeforeTheAnswerClosesQuietly() {
        activity.findViewById(R.id.ivUser).performClick();
        select(fragment(LoginMainScreenFragment.class).requireView().findViewById(R.id.tlLoginForm), context.getString(R.string.fragment_login_password));
        View form = fragment(LoginFormAccountPasswordFragment.class).requireView();
        ((EditText) form.findViewById(R.id.etLogin)).setText("manager");
        ((EditText) form.findViewById(R.id.etPassword)).setText("secret");
        // Any error that RxJava sends to its global handler lands in this thread-safe list, and
        // the test passes only if the list stays empty.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // the server's answer comes only after the user has gone to the forms
        TestScheduler io = new TestScheduler();
        // Every request for the io scheduler returns the manual one, so the sign-in work waits
        // until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            form.findViewById(R.id.btSignIn).performClick();
            // Switching to the all-surveys tab removes the password form while the sign-in work is
            // still queued.
            activity.findViewById(R.id.ivTabAll).performClick();
            fragment(MainScreenAllSurveysFragment.class);
            // The queued io work now runs with the form already gone.
            io.triggerActions();
            TestServer.waitFor(() -> true);
        } finally {
            // reset puts back the default schedulers and error handler even when a step throws, so
            // other tests are not affected.
            RxJavaPlugins.reset();
        }
        // The list's text is the failure message, so any stray error shows in the report.
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void builtInUserSignsInWithThePasswordOfTheDayOnly() throws Exception {
        activity.findViewById(R.id.ivUser).performClick();
        select(fragment(LoginMainScreenFragment.class).requireView().findViewById(R.id.tlLoginForm), context.getString(R.string.fragment_login_password));
        View form = fragment(LoginFormAccountPasswordFragment.class).requireView();
        ((EditText) form.findViewById(R.id.etLogin)).setText("service");
        ((EditText) form.findViewById(R.id.etPassword)).setText("not-today");
        form.findViewById(R.id.btSignIn).performClick();
        // A wrong password for the built-in login must show the error label first.
        TestServer.waitFor(() -> form.findViewById(R.id.tvIncorrectPassword).getVisibility() == View.VISIBLE);

        // The day's password starts from today's date as yyyyMMdd, formatted with the US locale in
        // the default time zone.
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        // The MD5 digest is read as a positive BigInteger and written as 32 lowercase hex digits;
        // %032x keeps the leading zeros the number would lose. The form then gets the first six
        // characters in upper case.
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(today.getBytes())));
        ((EditText) form.findViewById(R.id.etPassword)).setText(md5.substring(0, 6).toUpperCase());
        form.findViewById(R.id.btSignIn).performClick();
        fragment(LoggedMainScreenFragment.class);
        assertEquals("service", actionBarLogin());
    }

    @Test
    public void changingAccountWithoutSavedFormsOpensTheAccountStep() {
        // With no saved forms, change account starts another activity, and the test waits until
        // that activity's top fragment is the account GUID step.
        signIn();
        fragment(LoggedMainScreenFragment.class).requireView().findViewById(R.id.btChangeAccount).performClick();
        androidx.fragment.app.FragmentActivity initial = (androidx.fragment.app.FragmentActivity) AppHost.follow(activity);
        TestServer.waitFor(() -> TestServer.top(initial) instanceof LoginAccountGuidFragment);
    }

    @Test
    public void boardLoginUser1SendsTheAccountGuidOfTheRegistration() {
        // An AtomicReference carries the response from the callback to the waitFor condition. The
        // error callback fails the test by throwing.
        java.util.concurrent.atomic.AtomicReference<LoginUser1Response> answer = new java.util.concurrent.atomic.AtomicReference<>();
        new AsyncLoginUser1(context, "manager", "secret", new AsyncLoginUser1.AsyncLoginUser1Callback() {
            @Override public void onLoginUserPreExcute() { }
            @Override public void onLoginUserCancelled() { }
            @Override public void onLoginUserSuccess(LoginUser1Response r, String login, String password, boolean late) { answer.set(r); }
            @Override public void onLoginUserError(Exception e) { throw new AssertionError(e); }
        }).execute();
        TestServer.waitFor(() -> answer.get() != null);
        // Success alone is not enough: the response status must also equal STATUS_OK.
        assertEquals(LoginUser1Response.STATUS_OK, answer.get().getStatus());
    }

    @Test
    public void changingLocationAsksFirstWhenFormsAreSaved() {
        // A signed-in user and one started form are stored before the screen opens, so the
        // activity starts with one saved form.
        SharedPrefsUtils.saveUserLoginAndPassword(context, "Demo Manager", "1234", 1L);
        saveStartedForm("saved-guid", 1);
        open();
        TestServer.waitFor(() -> activity.getCountOfSavedForms() == 1);
        activity.findViewById(R.id.ivUser).performClick();
        LoggedMainScreenFragment logged = fragment(LoggedMainScreenFragment.class);

        // With a form saved, change location must only show a confirmation dialog, with no
        // activity started yet.
        logged.requireView().findViewById(R.id.btChangeLocation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Confirming starts the initial screen with TYPE_OF_SCREEN set to LOCATION_SCREEN and
        // leaves the user signed out.
        dialog.findViewById(R.id.btnAlertDialogPositive).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InitialScreenActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("LOCATION_SCREEN", next.getStringExtra("TYPE_OF_SCREEN"));
        assertFalse(SharedPrefsUtils.isUserLogged(context));
    }
}
