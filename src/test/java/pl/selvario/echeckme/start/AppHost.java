package pl.selvario.echeckme.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.webservice.PrintOkHttpClient;
import pl.selvario.echeckme.webservice.model.db.Db;

/**
 * Plays the host's part: Robolectric creates the app from the manifest (its Application class); this starts the
 * manifest's launcher activity and then each activity the shown one starts, as the system would.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        newDevice(app);
        addHomeApp(app);
        addCamera(app);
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
            Activity activity = shown(Robolectric.buildActivity(type, intent).setup());
            TestServer.waitFor(() -> true);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test is a new device with folders of its own: the activities an earlier test left are not this one's,
     * FileProvider's roots (a static cache) are read again, the app's Room database and the SQLite helper of its
     * content providers (static singletons) are opened in this test's folder, and the print client (a static singleton)
     * is made again with this device's context, whose preferences hold the print service's key.
     */
    public static void newDevice(Application app) {
        SHOWN.clear();
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field db = Db.class.getDeclaredField("instance");
            db.setAccessible(true);
            db.set(null, null);
            Field sqlite = Class.forName("pl.selvario.echeckme.provider.AbstractContentProvider").getDeclaredField("databaseHelper");
            sqlite.setAccessible(true);
            sqlite.set(null, null);
            Field print = PrintOkHttpClient.class.getDeclaredField("okHttpClient");
            print.setAccessible(true);
            print.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ISeeSurveyApplication.database = Db.Companion.getInstance(app);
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

    /** The device's camera: a back camera (its shutter's picture: stubshadows.ShadowJpegCamera). */
    private static void addCamera(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    private static final Map<Activity, ActivityController<? extends Activity>> SHOWN = new WeakHashMap<>();

    private static Activity shown(ActivityController<? extends Activity> controller) {
        SHOWN.put(controller.get(), controller);
        return controller.get();
    }

    /** As when the app's task ends: every activity started here that is still there is destroyed. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(SHOWN.values())) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        SHOWN.clear();
    }

    /**
     * As a device does when the activity asks for an orientation it isn't in: the device turns and the activity is
     * made again in the new configuration (its state saved and restored). Returns the activity then shown.
     */
    public static Activity orient(Activity activity) {
        int requested = activity.getRequestedOrientation();
        boolean land = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || requested == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        boolean port = requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || requested == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
        int now = activity.getResources().getConfiguration().orientation;
        if (!(land && now != Configuration.ORIENTATION_LANDSCAPE) && !(port && now != Configuration.ORIENTATION_PORTRAIT)) {
            return activity;
        }
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        ActivityController<? extends Activity> controller = SHOWN.remove(activity)
                .configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        if (!controller.get().getWindow().getDecorView().isAttachedToWindow()) {
            controller.visible();
        }
        Activity turned = shown(controller);
        TestServer.waitFor(() -> true);
        return turned;
    }
}
