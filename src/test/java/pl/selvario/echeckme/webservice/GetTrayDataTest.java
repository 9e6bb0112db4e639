package pl.selvario.echeckme.webservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.webservice.model.repo.Repo;
import pl.selvario.echeckme.webservice.model.repo.RepoSurvey;
import pl.selvario.echeckme.webservice.model.request.GetLocationListRequest;
import pl.selvario.echeckme.webservice.model.response.LocationCollection;

/**
 * The location screen's tray data flow: the registered device's surveys go into Room and the
 * pictures they name are downloaded into the app's files.
 */
@RunWith(RobolectricTestRunner.class)
public class GetTrayDataTest {

    private static final String GUID = "11112222-3333-4444-5555-666677778888";
    private static final String SERIAL = "SN-200";
    private static final byte[] PICTURE = {9, 8, 7, 6};

    private TestServer server;
    private Context context;
    private volatile String outcome;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start(
                "accounts", "[{\"Id\": 1, \"Guid\": \"" + GUID + "\", \"Name\": \"Hotel\", \"LicenceCount\": 2}]",
                "locations", "[{\"Id\": 5, \"AccountId\": 1, \"Name\": \"Lobby\", \"SurveyMode\": 1, \"SurveyIds\": [3]}]",
                "devices", "[{\"SerialNo\": \"" + SERIAL + "\", \"LocationId\": 5, \"AccountId\": 1}]",
                "surveys", "[{\"Id\": 3, \"Name\": \"Stay\", \"SurveyStatus\": 1, \"IsChecklist\": 0, \"CanBeSaved\": 0,"
                        + " \"SurveyStyles\": [{\"StyleBackground\": {\"Picture\": \"garden.png\"}}],"
                        + " \"Sections\": {\"IsModified\": true, \"List\": []}, \"SurveyQuestions\": [], \"SurveyLanguages\": []}]");
        server.file("garden.png", PICTURE);
        context = ApplicationProvider.getApplicationContext();
        SharedPrefsUtils.saveHost(context, server.server.host());
        SharedPrefsUtils.saveSerialNo(context, SERIAL);
        SharedPrefsUtils.saveGuid(context, GUID);
        SharedPrefsUtils.saveLocationId(context, 5);
        // What the location screen stores from the location list before it asks for tray data.
        LocationCollection locations = ISeeSurveyApplication.iseeClient.getRestClient()
                .getLocationList(new GetLocationListRequest(GUID)).blockingGet().getData();
        new Repo().insertGuidToDatabase(GUID, locations);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void surveysGoIntoRoomAndTheirPicturesIntoTheFiles() throws Exception {
        new GetTrayData().newInstance(context, new GetTrayData.GetTrayDataInterface() {
            @Override
            public void onGetTrayDataSuccess() {
                outcome = "success";
            }

            @Override
            public void onGetTrayDataError(String message) {
                outcome = message;
            }
        }).getTrayData();
        TestServer.waitFor(() -> outcome != null);

        assertEquals("success", outcome);
        assertEquals("Stay", new RepoSurvey().getSurveyById(3).blockingGet().getSurvey().getName());
        assertArrayEquals(PICTURE, Files.readAllBytes(new File(context.getFilesDir(), "garden").toPath()));
    }
}
