/*
 * Checks how a survey response stored in Room is sent, with and without the server accepting it.
 * setUp serves an account, location 6 and device SN-300, points the preferences at that server and
 * loads the location list into Room. store() builds a response for survey 3 at location 6 and
 * inserts it under the current location's Room id. On success the server must hold the response
 * and a three-byte upload under its ResponseId, while the app deletes both the photo and the
 * stored response. On a refusal the response must stay in Room and be reported once with a
 * message.
 */
package pl.selvario.echeckme.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.start.AppHost;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.webservice.model.repo.Repo;
import pl.selvario.echeckme.webservice.model.repo.RepoResponse;
import pl.selvario.echeckme.webservice.model.request.GetLocationListRequest;

/**
 * A finished survey as SurveyActivity stores it in Room, sent with its photo: the server holds the
 * response and the photo under the response's id, and the app keeps neither.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMultiResponseTest {

    private static final String GUID = "11112222-3333-4444-5555-666677778888";
    private static final String SERIAL = "SN-300";
    /**
     * The response's GUID as stored in Room; the refused test uses a different one.
     */
    private static final String RESPONSE_GUID = "resp-0001";

    private TestServer server;
    private Context context;
    /**
     * Written by the send callback and read by the polling loop; volatile so the write is seen.
     */
    private volatile boolean answered;
    /**
     * Stays null when sending succeeds.
     */
    private volatile String message;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start(
                "accounts", "[{\"Id\": 1, \"Guid\": \"" + GUID + "\", \"Name\": \"Hotel\"}]",
                "locations", "[{\"Id\": 6, \"AccountId\": 1, \"Name\": \"Terrace\", \"SurveyIds\": [3]}]",
                "devices", "[{\"SerialNo\": \"" + SERIAL + "\", \"LocationId\": 6, \"AccountId\": 1}]");
        context = ApplicationProvider.getApplicationContext();
        AppHost.newDevice(ApplicationProvider.getApplicationContext());
        SharedPrefsUtils.saveHost(context, server.server.host());
        SharedPrefsUtils.saveSerialNo(context, SERIAL);
        SharedPrefsUtils.saveGuid(context, GUID);
        SharedPrefsUtils.saveLocationId(context, 6);
        // A location of its own, so a row another test left in the shared Room database can't stand in for it.
        new Repo().insertGuidToDatabase(GUID, ISeeSurveyApplication.iseeClient.getRestClient()
                .getLocationList(new GetLocationListRequest(GUID)).blockingGet().getData());
        // Room must hold the location row before store() reads its id.
        TestServer.waitFor(() -> new Repo().getCurrentGuidLocationDbId(context) > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theServerHoldsTheResponseAndItsPhoto() throws Exception {
        // Three bytes, so the upload's Size must be 3; the file name is what the response item
        // refers to.
        Files.write(new File(context.getFilesDir(), "photo1").toPath(), new byte[]{7, 7, 7});
        ResponseItemFile photo = new ResponseItemFile();
        photo.setFileName("photo1");
        ResponseItem item = new ResponseItem();
        item.setSurveyQuestionId(101);
        item.setItemDate(new Date());
        item.setResponseItemFiles(Collections.singletonList(photo));
        store(SERIAL, RESPONSE_GUID, item);

        // The callback receives a message, whether sending completed, and the timeout and
        // auto-save flags; only the message is kept.
        new PostMultiResponse().newInstance(context, (msg, completed, timeout, autoSave) -> {
            message = msg;
            answered = true;
        }).sendResponse(true, false, false);
        TestServer.waitFor(() -> answered);

        // A null message stands for success.
        assertNull(message);
        JsonArray responses = server.read("responses");
        assertEquals(1, responses.size());
        JsonObject stored = responses.get(0).getAsJsonObject();
        assertEquals(SERIAL, stored.get("SerialNo").getAsString());
        JsonArray uploads = server.read("uploads");
        assertEquals(1, uploads.size());
        // The photo is linked to the response only through the same ResponseId.
        assertEquals(stored.get("ResponseId").getAsLong(), uploads.get(0).getAsJsonObject().get("ResponseId").getAsLong());
        assertEquals(3, uploads.get(0).getAsJsonObject().get("Size").getAsInt());
        // The app's copy of the photo is removed once it is uploaded.
        assertFalse(new File(context.getFilesDir(), "photo1").exists());
        // Reading responses for the current location must find none left.
        assertEquals(0, new RepoResponse().getMultipleResponse(new Repo().getCurrentGuidLocationDbId(context))
                .blockingGet().getResponseObject().size());
    }

    @Test
    public void aResponseTheServerRefusesStaysStoredAndIsReportedAsNotSent() throws Exception {
        ResponseItem item = new ResponseItem();
        item.setSurveyQuestionId(101);
        item.setItemDate(new Date());
        // A serial the server does not know: it answers Result false for the response.
        store("SN-301", "resp-0002", item);

        List<String> messages = Collections.synchronizedList(new ArrayList<>());
        // Messages are collected in a synchronized list because the callback may run on another
        // thread.
        new PostMultiResponse().newInstance(context, (msg, completed, timeout, autoSave) -> messages.add(msg))
                .sendResponse(true, false, false);
        TestServer.waitFor(() -> !messages.isEmpty());
        // The photo step that follows must not report success nor drop the response.
        long settled = System.currentTimeMillis() + 5000;
        // Ends early if a second message comes, otherwise after the five seconds.
        TestServer.waitFor(() -> messages.size() > 1 || System.currentTimeMillis() > settled);

        // Exactly one report, and it carries a message, meaning the refusal and not success.
        assertEquals(1, messages.size());
        assertNotNull(messages.get(0));
        assertEquals(0, server.read("responses").size());
        // The refused response is still in Room for a later attempt.
        assertEquals(1, new RepoResponse().getMultipleResponse(new Repo().getCurrentGuidLocationDbId(context))
                .blockingGet().getResponseObject().size());
    }

    /** A finished survey's response with this answer, stored in Room as SurveyActivity hands it over. */
    private void store(String serialNo, String guid, ResponseItem item) {
        // Survey 3 and location 6 match the location set up on the server.
        ResponseObject responseObject = new ResponseObject();
        responseObject.setGuid(guid);
        responseObject.setSurveyId(3);
        responseObject.setSurveyLocationId(6);
        responseObject.setDate(new Date());
        responseObject.setEndDate(new Date());
        responseObject.setResponseItems(Collections.singletonList(item));
        MultipleResponse multipleResponse = new MultipleResponse();
        multipleResponse.setSerialNo(serialNo);
        // The current location's Room id, the same id the tests use to read the stored responses
        // back.
        multipleResponse.setGuidLocationDbId(new Repo().getCurrentGuidLocationDbId(context));
        multipleResponse.setResponseCollection(Collections.singletonList(responseObject));
        // The database model is turned into the domain model by a Gson round trip, so both must
        // use the same JSON field names.
        new RepoResponse().insertResponseToDatabase(JsonHelper.fromJson(new Gson().toJson(multipleResponse),
                pl.selvario.echeckme.webservice.model.domain.MultipleResponse.class)).blockingAwait();
    }
}
