package pl.selvario.echeckme.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.selvario.echeckme.TestServer;

/**
 * Plays the host's part: Robolectric creates the app from the manifest (its Application class); this starts the
 * manifest's launcher activity and then each activity the shown one starts, as the system would.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        addHomeApp(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        main.setClassName(app, app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        return follow(start(main));
    }

    /** Starts the activities the shown one started, until none is left; returns the one on top. */
    public static Activity follow(Activity top) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            top = start(next);
        }
        return top;
    }

    /**
     * As the system does for an activity that binds these services: creates each and hands its binder to the bind
     * call. Returns them, for the test to destroy at its end.
     */
    @SafeVarargs
    public static List<Service> serve(Class<? extends Service>... services) {
        Application app = RuntimeEnvironment.getApplication();
        List<Service> running = new ArrayList<>();
        for (Class<? extends Service> service : services) {
            Service created = Robolectric.setupService(service);
            running.add(created);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                    new ComponentName(app, service), created.onBind(null));
        }
        return running;
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            TestServer.waitFor(() -> true);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's home app, as every device has one (the app asks which it is). */
    private static void addHomeApp(Application app) {
        ComponentName home = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
    }
}
