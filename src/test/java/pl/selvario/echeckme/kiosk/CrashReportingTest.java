package pl.selvario.echeckme.kiosk;

import static org.junit.Assert.assertTrue;


import net.hockeyapp.android.ExceptionHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.selvario.echeckme.activity.WifiConnect;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

/** Crash reporting starts with every screen, with no crash service to talk to. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void aScreenRegistersHockeyAppsCrashHandler() {
        // The launcher stores the screen size that every screen reads.
        SharedPrefsUtils.saveWidth(RuntimeEnvironment.getApplication(), 1280);
        SharedPrefsUtils.saveHeight(RuntimeEnvironment.getApplication(), 800);
        Robolectric.buildActivity(WifiConnect.class).setup();

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
    }
}
