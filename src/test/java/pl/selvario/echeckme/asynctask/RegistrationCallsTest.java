package pl.selvario.echeckme.asynctask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.SQLException;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;
import pl.selvario.echeckme.network.isee_client.response.SaveHardware1Response;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

/**
 * The registration's server calls through the hand-made client, in the order the start screen
 * makes them: the account's locations, the device's hardware, then the tray data with its images.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationCallsTest {

    private static final String GUID = "11112222-3333-4444-5555-666677778888";
    private static final String SERIAL = "SN-100";
    private static final byte[] PICTURE = {1, 2, 3, 4, 5};

    private TestServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start(
                "accounts", "[{\"Id\": 1, \"Guid\": \"" + GUID + "\", \"Name\": \"Hotel\", \"LicenceCount\": 1}]",
                "locations", "[{\"Id\": 5, \"AccountId\": 1, \"Name\": \"Lobby\", \"SurveyMode\": 1, \"SurveyIds\": [3]}]",
                "surveys", "[{\"Id\": 3, \"Name\": \"Stay\", \"SurveyStatus\": 1, \"IsChecklist\": 0, \"CanBeSaved\": 0,"
                        + " \"SurveyStyles\": [{\"StyleBackground\": {\"Picture\": \"lobby.png\"}}],"
                        + " \"Sections\": {\"IsModified\": true, \"List\": []}, \"SurveyQuestions\": [], \"SurveyLanguages\": []}]");
        server.file("lobby.png", PICTURE);
        context = ApplicationProvider.getApplicationContext();
        SharedPrefsUtils.saveHost(context, server.server.host());
        SharedPrefsUtils.saveSerialNo(context, SERIAL);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void locationsThenHardwareThenTrayDataWithItsPicture() throws Exception {
        final LocationsReply locations = new LocationsReply();
        new AsyncGetLocationList(context, GUID, locations).execute();
        TestServer.waitFor(() -> locations.done);
        assertEquals("Hotel", locations.accountName);
        assertEquals(1, locations.list.size());
        assertEquals("Lobby", locations.list.get(0).getLocationName());

        final HardwareReply hardware = new HardwareReply();
        new AsyncSaveHardware1(hardware, SERIAL, 5, "Tablet", "15", "16:9", "1920x1080",
                SharedPrefsUtils.readHost(context), null).execute();
        TestServer.waitFor(() -> hardware.done);
        assertEquals(Integer.valueOf(1), hardware.response.getStatus());
        JsonObject device = server.read("devices").get(0).getAsJsonObject();
        assertEquals(SERIAL, device.get("SerialNo").getAsString());
        assertEquals(5, device.get("LocationId").getAsLong());

        SharedPrefsUtils.saveGuid(context, GUID);
        SharedPrefsUtils.saveLocationId(context, 5);
        final TrayReply tray = new TrayReply();
        new AsyncGetTrayData(context, tray, SharedPrefsUtils.readHost(context), SERIAL, true).execute();
        TestServer.waitFor(() -> tray.done);
        assertNull(tray.error);
        assertEquals(Integer.valueOf(1), tray.totalSurveys);
        assertArrayEquals(PICTURE, Files.readAllBytes(new File(context.getFilesDir(), "lobby.png").toPath()));
        assertNotNull(ISeeSurveyApplication.getResponseVO());
        assertEquals("Stay", ISeeSurveyApplication.getResponseVO().getResponse().getSurveys().getSurveys().get(0).getName());
    }

    private static class LocationsReply implements AsyncGetLocationList.GetLocationListCallback {
        volatile boolean done;
        String accountName;
        List<LocationObject> list;

        public void onGetLocationListPreExecute() {
        }

        public void onGetLocationListCancelled() {
            done = true;
        }

        public void onGetLocationListSuccess(String guid, String accountName, List<LocationObject> locationObjects) {
            this.accountName = accountName;
            this.list = locationObjects;
            done = true;
        }

        public void onGetLocationListAccountNotFound() {
            done = true;
        }

        public void onGetLocationListAccountBlocked() {
            done = true;
        }

        public void onGetLocationListInternalServerError() {
            done = true;
        }

        public void onGetLocationListNetworkConnectionException(NetworkConnectionException e) {
            done = true;
        }

        public void onGetLocationListSQLException(SQLException e) {
            done = true;
        }
    }

    private static class HardwareReply implements AsyncSaveHardware1.SaveHardware1Callback {
        volatile boolean done;
        SaveHardware1Response response;

        public void onSaveHardware1PreExecute() {
        }

        public void onSaveHardware1Error(Exception e) {
            done = true;
        }

        public void onSaveHardware1Success(SaveHardware1Response response, long locationId) {
            this.response = response;
            done = true;
        }

        public void onSaveHardware1Cancelled() {
            done = true;
        }
    }

    private static class TrayReply implements AsyncGetTrayData.GetTrayDataCallback {
        volatile boolean done;
        Exception error;
        Integer totalSurveys;

        public void onGetTrayDataPreExecute() {
        }

        public void onGetTrayDataSuccess(Integer collected, Integer hiddenCollected, Integer total) {
            totalSurveys = total;
            done = true;
        }

        public void onProgress(int status) {
        }

        public void onDownloadingImage(int counter, int imagesSize) {
        }

        public void onGetTrayDataError(Exception e) {
            error = e;
            done = true;
        }

        public void onGetTrayDataDatabaseException(SQLException e) {
            error = e;
            done = true;
        }

        public void onGetTrayDataNetworkConnectionError(NetworkConnectionException e) {
            error = e;
            done = true;
        }

        public void onGetTrayDataCancelled() {
            done = true;
        }

        public void onSavingToDatabaseStart() {
        }

        public void onDeviceNotFound() {
            done = true;
        }

        public void onDeviceDetachedFromLocation() {
            done = true;
        }

        public void onLicenseNumberLimitReached() {
            done = true;
        }
    }
}
