package pl.selvario.echeckme.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.fragment.login_main_screen.login_form_password.LoginFormAccountPasswordContractor;
import pl.selvario.echeckme.fragment.login_main_screen.login_form_password.LoginFormAccountPasswordPresenter;
import pl.selvario.echeckme.fragment.login_main_screen.login_form_pin.LoginFormAccountPinContractor;
import pl.selvario.echeckme.fragment.login_main_screen.login_form_pin.LoginFormAccountPinPresenter;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import stubserver.ReplacementServer;

/**
 * The user tab of the main screen: the PIN form asks the administration service (User/LoginUserByPin), the password
 * form lets the built-in users in with the password of the day only.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginFormsTest {

    private ReplacementServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("server");
        Files.writeString(data.resolve("accounts.json"),
                "[{\"Id\": 5, \"Guid\": \"ABCD1234\", \"Name\": \"Hotel\", \"LicenceCount\": 5}]");
        Files.writeString(data.resolve("users.json"),
                "[{\"Id\": 9, \"AccountId\": 5, \"Login\": \"anna\", \"Pin\": \"4321\", \"FirstName\": \"Anna\", \"LastName\": \"Nowak\","
                        + " \"Permissions\": [{\"permissionID\": 1, \"permissionName\": \"Auto-save\", \"permissionNumber\": 300, \"permissionValue\": 1}]}]");
        server = ReplacementServer.start(0, data);
        System.setProperty("echeckme.server", server.host());
        context = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.saveHost(context, server.host());
        SharedPrefsUtils.saveCurrentAccountName(context, "Hotel");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("echeckme.server");
    }

    @Test
    public void pinLogsTheUserInAndAWrongPinIsRefused() {
        View view = new View();
        LoginFormAccountPinPresenter presenter = new LoginFormAccountPinPresenter();
        presenter.attachView(view, context);

        presenter.loginUser("Hotel", "1111");
        await(() -> view.errorShown != null);
        assertTrue(view.errorShown);
        assertFalse(SharedPrefsUtils.isUserLogged(context));

        view.errorShown = null;
        presenter.loginUser("Hotel", "4321");
        await(() -> view.fragmentChanged);
        assertEquals("Anna Nowak", view.login);
        assertFalse(view.errorShown);
        assertTrue(SharedPrefsUtils.isUserLogged(context));
        assertEquals("Anna Nowak", SharedPrefsUtils.readUserLogin(context));
    }

    @Test
    public void builtInUserNeedsThePasswordOfTheDay() throws Exception {
        View view = new View();
        LoginFormAccountPasswordPresenter presenter = new LoginFormAccountPasswordPresenter();
        presenter.attachView(view, context);

        presenter.loginUser("Hotel", "iseeadmin", "not-today");
        assertTrue(view.errorShown);
        assertFalse(view.fragmentChanged);
        assertFalse(SharedPrefsUtils.isUserLogged(context));

        presenter.loginUser("Hotel", "iseeadmin", SystemUtils.getPasswordForToday());
        assertTrue(view.fragmentChanged);
        assertEquals("iseeadmin", view.login);
        assertEquals("iseeadmin", SharedPrefsUtils.readUserLogin(context));
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Records what the presenters show. */
    static class View implements LoginFormAccountPinContractor.View, LoginFormAccountPasswordContractor.View {
        Boolean errorShown;
        boolean fragmentChanged;
        String login;

        @Override public void initView() { }
        @Override public void setLogin(String login) { this.login = login; }
        @Override public void isIncorrectErrorVisible(boolean isVisible) { errorShown = isVisible; }
        @Override public void changeFragment() { fragmentChanged = true; }
        @Override public void showToast(String message) { }
        @Override public void isProgressBarVisible(boolean isVisible) { }
    }
}
