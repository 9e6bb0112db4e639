package pl.selvario.echeckme.multi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.MultipleSurveysActivity;
import pl.selvario.echeckme.webservice.GetSurveyBody;

/**
 * A device registered against the replacement server (demo data plus the test's own board set), and the board opened
 * the way the main screen opens a grouped set: GetSurveyBody builds the MultipleSurveysActivityIntent.
 */
abstract class BoardTestBase {
    static final long BUTTON_FILE_ID = 77;

    final Context context = RuntimeEnvironment.getApplication();
    TestServer server;
    java.nio.file.Path data;
    MultipleSurveysActivity board;

    /** The demo set 1 with '#' colours and an image button for survey 1; {@code edit} changes it further. */
    void start(java.util.function.Consumer<JsonObject> edit) throws IOException {
        data = TestServer.copy("stubs/server/data");
        JsonArray sets = TestServer.read(data, "multipleSurveys");
        JsonObject set = sets.get(0).getAsJsonObject();
        set.addProperty("BackgroundColor", "#FFFFFF");
        set.addProperty("ButtonColor", "#1565C0");
        set.addProperty("FontColor", "#FFFFFF");
        set.get("Surveys").getAsJsonArray().get(0).getAsJsonObject().addProperty("ButtonFileId", BUTTON_FILE_ID);
        if (edit != null) edit.accept(set);
        TestServer.write(data, "multipleSurveys", sets);
        server = TestServer.start(data);
        server.register(TestServer.DEMO_ACCOUNT);
        // the board shows an image button only when its file was downloaded
        Files.write(context.getFilesDir().toPath().resolve(Long.toString(BUTTON_FILE_ID)), new byte[] {1});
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

    private final java.util.List<android.app.Service> services = new java.util.ArrayList<>();

    @After
    public void stopServer() {
        for (android.app.Service service : services) service.onDestroy();
        if (server != null) server.stop();
    }

    static void await(BooleanSupplier done) {
        TestServer.waitFor(done);
    }
}
