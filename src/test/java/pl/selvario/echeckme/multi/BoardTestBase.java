package pl.selvario.echeckme.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.activity.MultipleSurveysActivity;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.webservice.GetSurveyBody;
import pl.selvario.echeckme.webservice.GetTrayData;
import pl.selvario.echeckme.webservice.IseeApi;
import pl.selvario.echeckme.webservice.model.repo.Repo;
import pl.selvario.echeckme.webservice.model.request.GetLocationListRequest;
import pl.selvario.echeckme.webservice.model.request.SaveHardwareRequest;
import pl.selvario.echeckme.webservice.model.response.GetLocationListResponse;
import pl.selvario.echeckme.webservice.model.response.LocationObject;
import stubserver.ReplacementServer;

/**
 * A device registered against the replacement server (demo data plus the test's own board set), and the board opened
 * the way the main screen opens a grouped set: GetSurveyBody builds the MultipleSurveysActivityIntent.
 */
abstract class BoardTestBase {
    static final String ACCOUNT_GUID = "a1b2c3d4-e5f6-4711-8899-aabbccddeeff";
    static final String SERIAL = "SN-BOARD-1";
    static final long BUTTON_FILE_ID = 77;

    final Context context = RuntimeEnvironment.getApplication();
    ReplacementServer server;
    Path data;
    MultipleSurveysActivity board;

    /** The demo set 1 with '#' colours and an image button for survey 1; {@code edit} changes it further. */
    void start(java.util.function.Consumer<JsonObject> edit) throws IOException {
        start(edit, null);
    }

    /** Like {@link #start(java.util.function.Consumer)}, with {@code files} writing further collections first. */
    void start(java.util.function.Consumer<JsonObject> edit, DataFiles files) throws IOException {
        data = Files.createTempDirectory("multi");
        try (Stream<Path> list = Files.list(Paths.get("stubs/server/data"))) {
            for (Path f : (Iterable<Path>) list::iterator) {
                if (Files.isRegularFile(f)) Files.copy(f, data.resolve(f.getFileName()));
            }
        }
        JsonArray sets = JsonParser.parseString(Files.readString(data.resolve("multipleSurveys.json"))).getAsJsonArray();
        JsonObject set = sets.get(0).getAsJsonObject();
        set.addProperty("BackgroundColor", "#FFFFFF");
        set.addProperty("ButtonColor", "#1565C0");
        set.addProperty("FontColor", "#FFFFFF");
        set.get("Surveys").getAsJsonArray().get(0).getAsJsonObject().addProperty("ButtonFileId", BUTTON_FILE_ID);
        if (edit != null) edit.accept(set);
        Files.writeString(data.resolve("multipleSurveys.json"), sets.toString());
        if (files != null) files.write(data);
        server = ReplacementServer.start(0, data);
        SharedPrefsUtils.saveHost(context, server.host());
        register();
        // the board shows an image button only when its file was downloaded
        Files.write(context.getFilesDir().toPath().resolve(Long.toString(BUTTON_FILE_ID)), new byte[] {1});
    }

    private void register() {
        SharedPrefsUtils.saveWidth(context, 1280);
        SharedPrefsUtils.saveHeight(context, 800);
        SharedPrefsUtils.saveSerialNo(context, SERIAL);
        IseeApi api = ISeeSurveyApplication.getIseeClient().getRestClient();
        GetLocationListResponse locations = api.getLocationList(new GetLocationListRequest(ACCOUNT_GUID)).blockingGet();
        SharedPrefsUtils.saveAccountId(context, locations.getData().getAccountId() * -1L);
        new Repo().insertGuidToDatabase(ACCOUNT_GUID, locations.getData());
        LocationObject location = locations.getData().getLocationObjectList().get(0);
        api.saveHardware(new SaveHardwareRequest(SharedPrefsUtils.getHardwareParameterts(context, location))).blockingGet();
        SharedPrefsUtils.saveGuid(context, ACCOUNT_GUID);
        SharedPrefsUtils.saveLocationId(context, location.getLocationId());
        AtomicReference<String> result = new AtomicReference<>();
        new GetTrayData().newInstance(context, new GetTrayData.GetTrayDataInterface() {
            @Override
            public void onGetTrayDataSuccess() {
                result.set("ok");
            }

            @Override
            public void onGetTrayDataError(String message) {
                result.set(message);
            }
        }).getTrayData();
        await(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    /** GetSurveyBody for the grouped set, as the main screen calls it, then the board started with that intent. */
    void openBoard(int setId) {
        AtomicReference<Intent> intent = new AtomicReference<>();
        new GetSurveyBody().newInstance(context, setId, true, null, 0L, new GetSurveyBody.GetSurveyBodyInterface() {
            @Override
            public void onGetSurveyBodySuccess(Intent surveyIntent, int requestCode) {
                intent.set(surveyIntent);
            }

            @Override
            public void onGetSurveyBodyError(String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        }).startSurvey();
        await(() -> intent.get() != null);
        // the system hands a bound activity the service's binder
        for (Class<? extends android.app.Service> service : java.util.Arrays.asList(
                pl.selvario.echeckme.service.update_surveys.UpdateSurveysService.class,
                pl.selvario.echeckme.service.send_results.SendResultsService.class)) {
            android.app.Service running = Robolectric.setupService(service);
            services.add(running);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(context, service), new android.content.ComponentName(context, service),
                    running.onBind(null));
        }
        board = Robolectric.buildActivity(MultipleSurveysActivity.class, intent.get()).setup().get();
        await(() -> true);
    }

    interface DataFiles {
        void write(Path data) throws IOException;
    }

    ShadowActivity.IntentForResult awaitStartedForResult() {
        AtomicReference<ShadowActivity.IntentForResult> started = new AtomicReference<>();
        await(() -> {
            started.set(shadowOf(board).getNextStartedActivityForResult());
            return started.get() != null;
        });
        return started.get();
    }

    private final java.util.List<android.app.Service> services = new java.util.ArrayList<>();

    @After
    public void stopServer() {
        for (android.app.Service service : services) service.onDestroy();
        if (server != null) server.stop();
    }

    /** Runs the main looper until {@code done} holds (background Rx work posts its results there). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
