package pl.selvario.echeckme.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.fragment.login_main_screen.login_form_password.LoginFormAccountPasswordContractor;
import pl.selvario.echeckme.fragment.login_main_screen.login_form_password.LoginFormAccountPasswordPresenter;
import pl.selvario.echeckme.fragment.login_main_screen.login_form_pin.LoginFormAccountPinContractor;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

/**
 * The password form of the main screen's user tab lets the built-in users in with the password of the day only: the
 * first six hex digits of the MD5 of the device's date written yyyyMMdd.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginFormsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void builtInUserNeedsThePasswordOfTheDay() throws Exception {
        View view = new View();
        LoginFormAccountPasswordPresenter presenter = new LoginFormAccountPasswordPresenter();
        presenter.attachView(view, context);

        presenter.loginUser("Hotel", "iseeadmin", "not-today");
        assertTrue(view.errorShown);
        assertFalse(view.fragmentChanged);
        assertFalse(SharedPrefsUtils.isUserLogged(context));

        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        String password = new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                .digest(today.getBytes(java.nio.charset.StandardCharsets.UTF_8))).toString(16);
        presenter.loginUser("Hotel", "iseeadmin", String.format("%32s", password).replace(' ', '0').substring(0, 6));
        assertTrue(view.fragmentChanged);
        assertEquals("iseeadmin", view.login);
        assertEquals("iseeadmin", SharedPrefsUtils.readUserLogin(context));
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
