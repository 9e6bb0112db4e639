package pl.selvario.echeckme;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pl.selvario.echeckme.activity.InitialScreenActivityIntent;
import pl.selvario.echeckme.dialog.MessageDialog;
import pl.selvario.echeckme.fragment.login_account_guid.LoginAccountGuidFragment;
import pl.selvario.echeckme.fragment.login_dashboard.LoginDashboardFragment;
import pl.selvario.echeckme.fragment.login_location.LoginLocationFragment;
import pl.selvario.echeckme.fragment.login_server_guid.LoginServerGuidFragment;
import pl.selvario.echeckme.start.AppHost;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import stubserver.ReplacementServer;

/**
 * The replacement server on localhost over a data folder the test writes, the app pointed at it through the setting
 * "echeckme.server", and a device registered through the app's own registration screens.
 */
public final class TestServer {
    /** The account of the demo data (stubs/server/data). */
    public static final String DEMO_ACCOUNT = "DEMO0001";
    public static final String SERIAL = "AA:BB:CC:00:11:22";

    public final Path data;
    public final ReplacementServer server;

    private TestServer(Path data, ReplacementServer server) {
        this.data = data;
        this.server = server;
    }

    /** Pairs of collection name and JSON array text, e.g. "accounts", "[{...}]", in a new data folder. */
    public static TestServer start(String... collections) throws IOException {
        Path data = Files.createTempDirectory("server");
        for (int i = 0; i < collections.length; i += 2) {
            Files.writeString(data.resolve(collections[i] + ".json"), collections[i + 1]);
        }
        return start(data);
    }

    /**
     * The server codes of Config map to the host read when Config is first loaded (once per class loader), so the
     * server takes that host's port: a free one picked here when Config is loaded now.
     */
    public static TestServer start(Path data) throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("echeckme.server", "http://127.0.0.1:" + free.getLocalPort());
        }
        int port = URI.create(Config.SERVERS.get("G4U7")).getPort();
        ReplacementServer server = ReplacementServer.start(port, data);
        System.setProperty("echeckme.server", server.host());
        return new TestServer(data, server);
    }

    /** A copy of a data folder (its files, and its files/ folder), for a test to change before it starts the server. */
    public static Path copy(String folder) throws IOException {
        Path data = Files.createTempDirectory("data");
        copyTree(Paths.get(folder), data);
        return data;
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.list(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(f.getFileName().toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(target);
                    copyTree(f, target);
                } else {
                    Files.copy(f, target);
                }
            }
        }
    }

    /**
     * Registers the device as a user does: the launcher's dashboard, a long press on sign-in, the server code, the
     * account GUID, the first location, Next and the confirmation. Returns the main screen the app then opens.
     */
    public Activity register(String accountGuid) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.saveSerialNo(app, SERIAL);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity activity = (FragmentActivity) AppHost.launch();
        waitFor(() -> top(activity) instanceof LoginDashboardFragment);
        top(activity).requireView().findViewById(R.id.btSignIn).performLongClick();
        waitFor(() -> top(activity) instanceof LoginServerGuidFragment);
        type(activity, R.id.otp_view, "g4u7");
        click(activity, R.id.btnNext);
        waitFor(() -> top(activity) instanceof LoginAccountGuidFragment);
        type(activity, R.id.otp_view, accountGuid);
        click(activity, R.id.btnNext);
        waitFor(() -> top(activity) instanceof LoginLocationFragment);
        click(activity, R.id.btnNext);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAlertDialogPositive).performClick();
        waitFor(activity::isFinishing);
        return AppHost.follow(activity);
    }

    /**
     * Registers the device through the legacy registration form (started by its intent): the server code, the
     * account, the first location and the confirmation. Returns the form.
     */
    public static Activity registerWithLegacyForm(String accountGuid) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppHost.launch(); // the launcher stores the screen size the form lays itself out by
        Activity form = AppHost.start(new InitialScreenActivityIntent(app, true, false, false));
        ((EditText) form.findViewById(R.id.etServer)).setText("G4U7");
        form.findViewById(R.id.btnServer).performClick();
        ((EditText) form.findViewById(R.id.etGuid)).setText(accountGuid);
        form.findViewById(R.id.btnGuid).performClick();
        waitFor(() -> form.findViewById(R.id.llLocations).getVisibility() == View.VISIBLE);
        // an account with one location registers at once, with the button disabled; a user then taps nothing
        if (!form.findViewById(R.id.btnLocation).isEnabled()) return form;
        form.findViewById(R.id.btnLocation).performClick();
        FragmentManager fragments = ((FragmentActivity) form).getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag(MessageDialog.class.getSimpleName()) != null);
        DialogFragment confirm = (DialogFragment) fragments.findFragmentByTag(MessageDialog.class.getSimpleName());
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return form;
    }

    /** The first fragment of the type with a view, in the activity's manager or any child manager. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        java.util.concurrent.atomic.AtomicReference<T> found = new java.util.concurrent.atomic.AtomicReference<>();
        waitFor(() -> {
            found.set(findFragment(activity.getSupportFragmentManager(), type));
            return found.get() != null;
        });
        return found.get();
    }

    public static <T extends Fragment> T findFragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isAdded()) return type.cast(f);
            T inner = f.isAdded() ? findFragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** A form saved part-way at the current location, as the survey screen saves one (response + statistics row). */
    public static void saveStartedForm(android.content.Context context, String guid, int surveyId) {
        pl.selvario.echeckme.webservice.model.domain.ResponseObject responseObject = new pl.selvario.echeckme.webservice.model.domain.ResponseObject();
        responseObject.setGuid(guid);
        responseObject.setSurveyId(surveyId);
        responseObject.setSent(false);
        responseObject.setPartiallyCompleted(1);
        responseObject.setDate(new java.util.Date().toString());
        responseObject.setEndDate(new java.util.Date().toString());
        responseObject.setResponseItems(new java.util.ArrayList<>());
        long here = new pl.selvario.echeckme.webservice.model.repo.Repo().getCurrentGuidLocationDbId(context);
        pl.selvario.echeckme.webservice.model.domain.MultipleResponse multipleResponse = new pl.selvario.echeckme.webservice.model.domain.MultipleResponse();
        multipleResponse.setGuidLocationDbId(here);
        multipleResponse.setSerialNo(TestServer.SERIAL);
        multipleResponse.setResponseObject(new java.util.ArrayList<>(java.util.Collections.singletonList(responseObject)));
        new pl.selvario.echeckme.webservice.model.repo.RepoResponse().insertResponseToDatabase(multipleResponse).blockingAwait();
        long responseDbId = new pl.selvario.echeckme.webservice.model.repo.Repo().getLastDbIdResponseObjectNoSingle();
        new pl.selvario.echeckme.webservice.model.repo.Repo().insertStatisticsCollected(here, System.currentTimeMillis(), null,
                surveyId, false, true, responseDbId, 0, guid, 0L, false).blockingAwait();
    }

    /** The step the registration screen shows. */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.clContainer);
    }

    public static void type(FragmentActivity activity, int id, String text) {
        ((EditText) top(activity).requireView().findViewById(id)).setText(text);
    }

    public static void click(FragmentActivity activity, int id) {
        top(activity).requireView().findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** A survey of the location with one background picture, as the survey back end keeps it. */
    public static String survey(int id, String name, String picture) {
        return "{\"Id\": " + id + ", \"Name\": \"" + name + "\", \"SurveyStatus\": 1, \"IsChecklist\": 0, \"CanBeSaved\": 0,"
                + " \"StartDate\": \"/Date(1704067200000)/\", \"EndDate\": \"/Date(4102444800000)/\","
                + " \"FirstQuestionId\": 0, \"SurveyMaxQuestionIndex\": 0, \"AuditMaxAllowedCriticalFails\": 0, \"ShowTimer\": false,"
                + " \"SurveyStyles\": [{\"StyleBackground\": {\"Picture\": \"" + picture + "\"}}],"
                + " \"Sections\": {\"IsModified\": true, \"List\": []}, \"SurveyQuestions\": [], \"SurveyLanguages\": []}";
    }

    public void file(String name, byte[] content) throws IOException {
        Files.createDirectories(data.resolve("files"));
        Files.write(data.resolve("files").resolve(name), content);
    }

    /** A collection as the server has written it back. */
    public JsonArray read(String collection) throws IOException {
        return read(data, collection);
    }

    /** A collection of a data folder (empty when it has none). */
    public static JsonArray read(Path data, String collection) throws IOException {
        Path file = data.resolve(collection + ".json");
        return Files.exists(file)
                ? JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonArray()
                : new JsonArray();
    }

    public static void write(Path data, String collection, JsonArray array) throws IOException {
        Files.writeString(data.resolve(collection + ".json"), array.toString());
    }

    public void stop() {
        server.stop();
    }

    /** A test step that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs a step on a device in Warsaw, where the server date format is made in the device's zone; then restores both. */
    public static void inWarsaw(Step step) throws Exception {
        TimeZone zone = TimeZone.getDefault();
        SimpleDateFormat format = Config.SERVER_DATETIME_FIELD_FORMAT;
        TimeZone formatZone = format.getTimeZone();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Warsaw"));
            format.setTimeZone(TimeZone.getDefault());
            step.run();
        } finally {
            TimeZone.setDefault(zone);
            format.setTimeZone(formatZone);
        }
    }

    /** Runs the main looper (Rx main-thread steps, onPostExecute) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A callback of the given interface that notes the name of every method called on it. */
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type.getSimpleName();
                default:
                    calls.add(method.getName());
                    return null;
            }
        }));
    }
}
