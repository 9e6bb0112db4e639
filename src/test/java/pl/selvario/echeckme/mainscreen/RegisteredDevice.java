package pl.selvario.echeckme.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.webservice.GetTrayData;
import pl.selvario.echeckme.webservice.IseeApi;
import pl.selvario.echeckme.webservice.model.repo.Repo;
import pl.selvario.echeckme.webservice.model.request.GetLocationListRequest;
import pl.selvario.echeckme.webservice.model.request.SaveHardwareRequest;
import pl.selvario.echeckme.webservice.model.response.GetLocationListResponse;
import pl.selvario.echeckme.webservice.model.response.LocationObject;
import pl.selvario.echeckme.webservice.model.response.SaveHardwareResponse;
import stubserver.ReplacementServer;

/**
 * A device registered against the replacement server the way the app's registration does it (location list, the
 * account row, SaveHardware1, the prefs it keeps, then the tray data), so the main screen starts as it does after
 * registration. The server data is the demo folder (stubs/server/data) with a second survey "Breakfast" (a draft)
 * beside "Guest satisfaction" (made final here).
 */
final class RegisteredDevice {
    static final String ACCOUNT_GUID = "a1b2c3d4-e5f6-4711-8899-aabbccddeeff";
    static final String SERIAL = "SN-MAIN-1";

    final ReplacementServer server;
    final Path data;

    private RegisteredDevice(ReplacementServer server, Path data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on a copy of the demo data, changed by {@code edit} before it starts. */
    static RegisteredDevice start(Context context, DataEdit edit) throws Exception {
        Path data = Files.createTempDirectory("mainscreen");
        Path demo = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.list(demo)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(f)) Files.copy(f, data.resolve(f.getFileName()));
            }
        }
        JsonArray surveys = read(data, "surveys");
        JsonObject guest = surveys.get(0).getAsJsonObject();
        // keys the app's survey reader needs that the demo survey leaves out
        guest.addProperty("AuditMaxAllowedCriticalFails", 0);
        guest.addProperty("ShowTimer", false);
        guest.addProperty("InputParametersEnabled", false);
        for (JsonElement q : guest.getAsJsonArray("SurveyQuestions")) {
            JsonObject question = q.getAsJsonObject();
            question.addProperty("QuestionId", question.get("Id").getAsLong());
            question.addProperty("HasTask", 0);
            question.addProperty("TextDescriptionCollapsedAtStartType", 0);
        }
        guest.addProperty("SurveyStatus", 0);
        JsonObject breakfast = guest.deepCopy();
        breakfast.addProperty("Id", 2);
        breakfast.addProperty("Name", "Breakfast");
        breakfast.addProperty("SurveyStatus", 1);
        surveys.add(breakfast);
        write(data, "surveys", surveys);
        JsonArray locations = read(data, "locations");
        locations.get(0).getAsJsonObject().get("SurveyIds").getAsJsonArray().add(2);
        write(data, "locations", locations);
        if (edit != null) edit.edit(data);
        ReplacementServer server = ReplacementServer.start(0, data);
        System.setProperty("echeckme.server", server.host());
        SharedPrefsUtils.saveHost(context, server.host());
        return new RegisteredDevice(server, data);
    }

    /** The registration: account → location list, SaveHardware1 for the first location, prefs, tray data. */
    void register(Context context) {
        SharedPrefsUtils.saveWidth(context, 1280);
        SharedPrefsUtils.saveHeight(context, 800);
        SharedPrefsUtils.saveSerialNo(context, SERIAL);
        IseeApi api = ISeeSurveyApplication.getIseeClient().getRestClient();
        GetLocationListResponse locations = api.getLocationList(new GetLocationListRequest(ACCOUNT_GUID)).blockingGet();
        assertEquals(Integer.valueOf(1), locations.getData().getStatus());
        SharedPrefsUtils.saveAccountId(context, locations.getData().getAccountId() * -1L);
        new Repo().insertGuidToDatabase(ACCOUNT_GUID, locations.getData());
        LocationObject location = locations.getData().getLocationObjectList().get(0);
        SaveHardwareResponse saved = api.saveHardware(
                new SaveHardwareRequest(SharedPrefsUtils.getHardwareParameterts(context, location))).blockingGet();
        assertEquals(Integer.valueOf(1), saved.getData().getStatus());
        SharedPrefsUtils.saveGuid(context, ACCOUNT_GUID);
        SharedPrefsUtils.saveLocationId(context, location.getLocationId());
        SharedPrefsUtils.saveCurrentAccountName(context, locations.getData().getAccountName());
        SharedPrefsUtils.saveCurrentLocationName(context, location.getLocationName());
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

    void stop() {
        server.stop();
        System.clearProperty("echeckme.server");
    }

    interface DataEdit {
        void edit(Path data) throws Exception;
    }

    static JsonArray read(Path data, String collection) throws IOException {
        Path f = data.resolve(collection + ".json");
        if (!Files.exists(f)) return new JsonArray();
        JsonElement e = JsonParser.parseString(Files.readString(f));
        return e.getAsJsonArray();
    }

    static void write(Path data, String collection, JsonArray array) throws IOException {
        Files.writeString(data.resolve(collection + ".json"), array.toString());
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
