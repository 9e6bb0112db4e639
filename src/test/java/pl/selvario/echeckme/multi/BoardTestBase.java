/*
 * Sets up each board test. start copies the demo server data into a fresh folder, gives the first
 * grouped set colours and image files, writes any extra collections, starts the fake server and
 * registers the demo account, which yields the main screen. openBoard then finds the set's row on
 * the Grouped tab, binds the two app services by hand, taps the row, and follows the started board
 * until it is turned. The other helpers find views, read started intents and stored data, and
 * wait, and stopServer undoes everything after each test. Tests fill collections and call start
 * before openBoard.
 */
package pl.selvario.echeckme.multi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.MultipleSurveysActivity;
import pl.selvario.echeckme.activity.main_screen.MainScreenActivity2;
import pl.selvario.echeckme.start.AppHost;

/**
 * A device registered against the replacement server (demo data plus the test's own board set), and the board opened
 * as a user opens it: the grouped set tapped on the main screen.
 */
abstract class BoardTestBase {
    /**
     * Image file id given to the set's first survey button; start writes a PNG under this id.
     */
    static final long BUTTON_FILE_ID = 77;

    final Context context = RuntimeEnvironment.getApplication();
    TestServer server;
    java.nio.file.Path data;
    android.app.Activity main;
    /** Collections (name, JSON array) the data folder gets besides the demo data. */
    final java.util.Map<String, String> collections = new java.util.HashMap<>();
    /**
     * Set by openBoard; null until a test opens the board.
     */
    MultipleSurveysActivity board;

    /** The demo set 1 with '#' colours and an image button for survey 1; {@code edit} changes it further. */
    void start(java.util.function.Consumer<JsonObject> edit) throws IOException {
        // Each call works on a fresh copy, so edits never reach the shared stub data.
        data = TestServer.copy("stubs/server/data");
        JsonArray sets = TestServer.read(data, "multipleSurveys");
        JsonObject set = sets.get(0).getAsJsonObject();
        set.addProperty("BackgroundColor", "#FFFFFF");
        set.addProperty("ButtonColor", "#1565C0");
        set.addProperty("FontColor", "#FFFFFF");
        // Only the first survey gets an image, so tests find it at button index 0.
        set.get("Surveys").getAsJsonArray().get(0).getAsJsonObject().addProperty("FileId", BUTTON_FILE_ID);
        // edit sees the set after these defaults, so it can override or remove them, as one test
        // removes ButtonColor.
        if (edit != null) edit.accept(set);
        TestServer.write(data, "multipleSurveys", sets);
        // the set's survey as a plain form, and every file the set's buttons and actions name (PNGs: not GIFs)
        Files.writeString(data.resolve("surveys.json"), "[" + TestServer.survey(1, "Guest satisfaction", "background.png") + "]");
        Files.createDirectories(data.resolve("files"));
        Files.write(data.resolve("files/background.png"), PNG);
        // Every survey button and action that has a FileId gets a PNG named after that id, so no
        // image the board asks for is missing. Entries without a FileId are skipped.
        for (JsonArray list : new JsonArray[] {set.getAsJsonArray("Surveys"), set.getAsJsonArray("Actions")}) {
            for (com.google.gson.JsonElement button : list) {
                if (button.getAsJsonObject().has("FileId")) {
                    Files.write(data.resolve("files/" + button.getAsJsonObject().get("FileId").getAsLong() + ".png"), PNG);
                }
            }
        }
        // Collections are written after the set, so a collection named multipleSurveys replaces
        // the set just written.
        for (java.util.Map.Entry<String, String> c : collections.entrySet()) {
            Files.writeString(data.resolve(c.getKey() + ".json"), c.getValue());
        }
        server = TestServer.start(data);
        // register gives back the app's current activity after registration; openBoard treats it
        // as the main screen.
        main = server.register(TestServer.DEMO_ACCOUNT);
    }

    /**
     * The same bytes serve as every image file the server holds.
     */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The set tapped on the main screen (All surveys, Grouped), and the board it opens turned as it asks. */
    void openBoard(String setName) {
        MainScreenActivity2 screen = (MainScreenActivity2) main;
        AtomicReference<View> row = new AtomicReference<>();
        // Each poll selects the Grouped tab again and searches the whole window, because the tabs
        // and rows appear only after the app loads its data, and the tab layout may not exist yet.
        await(() -> {
            TabLayout tabs = screen.findViewById(R.id.tabLayout);
            for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                if ("Grouped".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
            }
            row.set(withText(screen.getWindow().getDecorView(), setName));
            return row.get() != null;
        });
        // the system hands a bound activity the service's binder
        for (Class<? extends android.app.Service> service : java.util.Arrays.asList(
                pl.selvario.echeckme.service.update_surveys.UpdateSurveysService.class,
                pl.selvario.echeckme.service.send_results.SendResultsService.class)) {
            // Each service is created through Robolectric and its binder registered for its
            // intent. It is also kept in services so that stopServer can destroy it.
            android.app.Service running = Robolectric.setupService(service);
            services.add(running);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(context, service), new android.content.ComponentName(context, service),
                    running.onBind(null));
        }
        ((View) row.get().getParent()).performClick();
        // The tap starts the board as an intent to the system, and follow is called only once that
        // intent is there.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        board = (MultipleSurveysActivity) AppHost.follow(screen);
        // The board sets an orientation only after it has read its set. orient hands back the
        // board turned as asked, and the field takes that instance.
        await(() -> board.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        board = (MultipleSurveysActivity) AppHost.orient(board);
        ViewGroup buttons = board.findViewById(R.id.rlButtons);
        // Waiting for the buttons means the set and its files have loaded before any test acts.
        await(() -> buttons.getChildCount() > 0);
    }

    /** An image button on the set for an action of that type (1 reservations, 2 tasks, 4 used vouchers). */
    static void action(JsonObject set, int type, long fileId) {
        // Every action gets the same place and size. Its FileId makes start write an image, so
        // this is called from the edit passed to start.
        JsonObject action = new JsonObject();
        action.addProperty("Type", type);
        action.addProperty("X", 10);
        action.addProperty("Y", 40);
        action.addProperty("Width", 30);
        action.addProperty("Height", 10);
        action.addProperty("FileId", fileId);
        set.getAsJsonArray("Actions").add(action);
    }

    /** The button the board shows at that place (its survey buttons first, then its actions). */
    View button(int index) {
        ViewGroup buttons = board.findViewById(R.id.rlButtons);
        // Waits until that index exists, then returns the wrapper's first child, the view that
        // takes clicks.
        await(() -> buttons.getChildCount() > index);
        return ((ViewGroup) buttons.getChildAt(index)).getChildAt(0);
    }

    /** The next activity the app starts, once it has started one (as the system gets it). */
    static Intent nextStarted() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedActivity removes the intent it returns, so each call gives a later one.
        await(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** A frame passes (lists lay out rows that arrived after the screen was drawn). */
    static boolean laidOut(View view) {
        // Idles the main looper for 20 ms so pending layout runs. It is true for any existing
        // view, so it fits inside a wait condition.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return view != null;
    }

    /** The first item of a collection as the server keeps it. */
    JsonObject stored(String collection) {
        try {
            // Reads the server's stored copy, not the app's. An IOException is rethrown unchecked,
            // so tests need not declare it.
            return server.read(collection).get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The view under {@code root} showing exactly {@code text}. */
    static View withText(View root, String text) {
        // Searches depth first, and the first match in child order wins. contentEquals compares
        // the whole text, so a partial match does not count.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The bound services, UpdateSurveysService first. */
    final java.util.List<android.app.Service> services = new java.util.ArrayList<>();

    @After
    public void stopServer() {
        // server is null when a test never called start.
        if (server != null) server.stop();
        AppHost.closeAll();
        // The services are destroyed after the activities are closed.
        for (android.app.Service service : services) service.onDestroy();
    }

    static void await(BooleanSupplier done) {
        TestServer.waitFor(done);
    }
}
