/*
 * Robolectric tests that run each background service once against a TestServer. Each test checks
 * the service's first callback, the rows it writes to the server's collections, and what it leaves
 * in the SQLite content provider or the Room database. register seeds the account, location,
 * device and survey collections and points the shared preferences at the server. It also stores
 * the location in both the provider and Room; every test except the timeout one calls it first.
 * Services are built with Robolectric and given a recorder that fills calls with the names of the
 * callback methods invoked. They are run by onCreate, by restart(0) or by an event, then waited on
 * with TestServer.waitFor before being destroyed and checked.
 */
package pl.selvario.echeckme.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.asynctask.AsyncSendNotification;
import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.database.model.webservice.TaskStepToSuccess;
import pl.selvario.echeckme.database.model.webservice.TaskUser;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.service.check_updates.CheckUpdatesService;
import pl.selvario.echeckme.service.check_updates.CheckUpdatesServiceCallback;
import pl.selvario.echeckme.service.send_notification.SendNotificationsService;
import pl.selvario.echeckme.service.send_results.SendResultsService;
import pl.selvario.echeckme.service.send_results.SendResultsServiceCallback;
import pl.selvario.echeckme.service.send_tasks.SendTasksService;
import pl.selvario.echeckme.service.timeout.TimeoutService;
import pl.selvario.echeckme.service.timeout.TimeoutServiceCallback;
import pl.selvario.echeckme.service.update_statistics.UpdateStatisticsService;
import pl.selvario.echeckme.service.update_statistics.UpdateStatisticsServiceCallback;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysService;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysServiceCallback;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.events.RestartSendResultsService;
import pl.selvario.echeckme.utils.events.SendResultEvent;
import pl.selvario.echeckme.webservice.model.domain.NotificationRequest;
import pl.selvario.echeckme.webservice.model.repo.Repo;
import pl.selvario.echeckme.webservice.model.request.GetLocationListRequest;

/**
 * Each background service's periodic job, run once against the replacement server on a device
 * that has been registered to the account's location.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    /**
     * GUID is the account guid shared by the server's accounts row, the preferences and the
     * provider; SERIAL is this device's serial number.
     */
    private static final String GUID = "11112222-3333-4444-5555-666677778888";
    private static final String SERIAL = "SN-400";
    /**
     * TODAY is the current time in the server's date format, used wherever a seeded row must fall
     * on the day the test runs.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    private TestServer server;
    private Context context;
    private SurveyDBContentProvider provider;
    /**
     * A CopyOnWriteArrayList lets callbacks append from a service's thread while the test thread
     * polls the list in waitFor.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // The provider is taken as the local instance behind the resolver, so its methods can be
        // called directly.
        provider = (SurveyDBContentProvider) context.getContentResolver()
                .acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY).getLocalContentProvider();
    }

    @After
    public void tearDown() {
        // The timeout test never calls register, so server can still be null here.
        if (server != null) {
            server.stop();
        }
    }

    /** The server with this device registered (after the given devices), signed in as the start screens leave it. */
    private void register(int licences, String otherDevices, String... more) throws Exception {
        // collections holds name and JSON pairs: eight fixed entries, then the extra pairs. For
        // example, register(2, "", "responses", json) fills ten slots, with the responses pair
        // copied to slots 8 and 9.
        String[] collections = new String[8 + more.length];
        collections[0] = "accounts";
        // licences becomes the account's LicenceCount.
        collections[1] = "[{\"Id\": 1, \"Guid\": \"" + GUID + "\", \"Name\": \"Hotel\", \"LicenceCount\": " + licences + "}]";
        collections[2] = "locations";
        collections[3] = "[{\"Id\": 5, \"AccountId\": 1, \"Name\": \"Lobby\", \"SurveyMode\": 1, \"SurveyIds\": [3]}]";
        collections[4] = "devices";
        // otherDevices is placed before this device's entry, so a non-empty value must end with a
        // comma.
        collections[5] = "[" + otherDevices + "{\"SerialNo\": \"" + SERIAL + "\", \"LocationId\": 5, \"AccountId\": 1}]";
        collections[6] = "surveys";
        // Survey 3 refers to the picture pool.png, which the server then serves as the two bytes
        // 4, 4.
        collections[7] = "[" + TestServer.survey(3, "Stay", "pool.png") + "]";
        System.arraycopy(more, 0, collections, 8, more.length);
        server = TestServer.start(collections);
        server.file("pool.png", new byte[]{4, 4});
        // Host, serial, guid and location id are saved in the preferences, so the services talk to
        // this server as this device.
        SharedPrefsUtils.saveHost(context, server.server.host());
        SharedPrefsUtils.saveSerialNo(context, SERIAL);
        SharedPrefsUtils.saveGuid(context, GUID);
        SharedPrefsUtils.saveLocationId(context, 5);
        // The screen size the launcher screen measures and stores first.
        SharedPrefsUtils.saveWidth(context, 1280);
        SharedPrefsUtils.saveHeight(context, 800);
        LocationObject location = new LocationObject();
        location.setLocationId(5L);
        location.setLocationName("Lobby");
        location.setSurveyMode(1);
        // The location is stored in the SQLite provider as well as in Room, because some services
        // read one store and some the other.
        provider.saveGuidLocations(GUID, GUID, "Hotel", Collections.singletonList(location));
        // The Room database outlives a test: the rows an earlier test wrote for this GUID and location must not stand
        // in for the ones written now (they are replaced, under new ids, after the call returns).
        long earlier = new Repo().getCurrentGuidLocationDbId(context);
        // The location list is fetched from the server through the REST client and inserted into
        // Room under GUID.
        new Repo().insertGuidToDatabase(GUID, ISeeSurveyApplication.iseeClient.getRestClient()
                .getLocationList(new GetLocationListRequest(GUID)).blockingGet().getData());
        // Waiting for an id above the earlier one ensures the service reads the freshly inserted
        // rows.
        TestServer.waitFor(() -> new Repo().getCurrentGuidLocationDbId(context) > earlier);
    }

    @Test
    public void updateSurveys_storesTheTrayDataAndItsPictures() throws Exception {
        register(2, "");
        // Registered before onCreate starts the first run, as a bound screen is by then.
        ServiceController<UpdateSurveysService> controller = Robolectric.buildService(UpdateSurveysService.class);
        UpdateSurveysService service = controller.get();
        service.addCallback(TestServer.recorder(UpdateSurveysServiceCallback.class, calls));
        controller.create();
        // The first callback, whichever it is, ends the wait, and the assertion then names the one
        // expected.
        TestServer.waitFor(() -> !calls.isEmpty());
        service.onDestroy();

        assertEquals("onSurveysUpdated", calls.get(0));
        // After the run, survey 3 is the only active survey, and its picture is saved in the files
        // directory with the bytes the server served.
        assertArrayEquals(new long[]{3}, provider.getActiveSurveysIds());
        assertArrayEquals(new byte[]{4, 4}, Files.readAllBytes(new File(context.getFilesDir(), "pool.png").toPath()));
    }

    @Test
    public void updateSurveys_reportsTheLicenceLimit() throws Exception {
        // With one licence and another device already on location 5, this device exceeds the
        // account's licence count.
        register(1, "{\"SerialNo\": \"SN-OTHER\", \"LocationId\": 5, \"AccountId\": 1},");
        // Registered before onCreate starts the first run, as a bound screen is by then.
        ServiceController<UpdateSurveysService> controller = Robolectric.buildService(UpdateSurveysService.class);
        UpdateSurveysService service = controller.get();
        service.addCallback(TestServer.recorder(UpdateSurveysServiceCallback.class, calls));
        controller.create();
        TestServer.waitFor(() -> !calls.isEmpty());
        service.onDestroy();

        assertEquals("onUpdateLicenseNumberLimitReached", calls.get(0));
    }

    @Test
    public void sendResults_sendsTheStoredResponseAndItsPhotoWhenAScreenAsks() throws Exception {
        register(2, "");
        SendResultsService service = Robolectric.buildService(SendResultsService.class).create().get();
        service.addCallback(TestServer.recorder(SendResultsServiceCallback.class, calls));
        ResultsListener listener = new ResultsListener();
        EventBus.getDefault().register(listener);
        Thread.sleep(500);

        // The photo file in the files directory has the same name as the ResponseItemFile, and a
        // successful send deletes it.
        Files.write(new File(context.getFilesDir(), "photo2").toPath(), new byte[]{5, 5, 5});
        ResponseItemFile photo = new ResponseItemFile();
        photo.setDbId(0L);
        photo.setFileName("photo2");
        ResponseItem item = new ResponseItem();
        item.setDbId(0L);
        item.setSurveyQuestionId(101);
        item.setItemDate(new Date());
        item.setResponseItemFiles(Collections.singletonList(photo));
        ResponseObject responseObject = new ResponseObject();
        responseObject.setDbId(0L);
        responseObject.setGuid("resp-0002");
        responseObject.setSurveyId(3);
        responseObject.setSurveyLocationId(5);
        responseObject.setDate(new Date());
        responseObject.setEndDate(new Date());
        responseObject.setResponseItems(Collections.singletonList(item));
        // Stored by an earlier app version, which kept results in the SQLite store.
        MultipleResponse multipleResponse = new MultipleResponse();
        multipleResponse.setDbId(0L);
        multipleResponse.setSerialNo(SERIAL);
        // The stored responses are linked to the provider's active guid location, the one register
        // saved.
        multipleResponse.setGuidLocationDbId(provider.getActiveGuidLocationDbId());
        multipleResponse.setResponseCollection(Collections.singletonList(responseObject));
        provider.saveMultipleResponse(multipleResponse);

        // What the task and voucher lists post when they come to the front.
        EventBus.getDefault().post(new RestartSendResultsService());
        // The wait needs both the service callback and the SendResultEvent seen by the listener.
        TestServer.waitFor(() -> calls.contains("onSendResultsSuccess") && listener.sent);
        service.onDestroy();
        EventBus.getDefault().unregister(listener);

        JsonArray responses = server.read("responses");
        assertEquals(1, responses.size());
        JsonArray uploads = server.read("uploads");
        assertEquals(1, uploads.size());
        // The upload carries the same ResponseId as the stored response, which ties the photo to
        // that response.
        assertEquals(responses.get(0).getAsJsonObject().get("ResponseId").getAsLong(),
                uploads.get(0).getAsJsonObject().get("ResponseId").getAsLong());
        // The provider either holds no responses or only ones left without results.
        assertTrue(provider.getMultipleResponses(false).isEmpty() || !provider.getMultipleResponses(false).get(0).hasResults());
        assertFalse(new File(context.getFilesDir(), "photo2").exists());
    }

    /**
     * The test subscribes to SendResultEvent through this class. Its flag is volatile because the
     * test thread polls it while the event may arrive on another thread.
     */
    public static class ResultsListener {
        volatile boolean sent;

        @Subscribe
        public void onSendResults(SendResultEvent event) {
            sent = true;
        }
    }

    @Test
    public void updateStatistics_storesTheCountsOfTheDevice() throws Exception {
        // One response from this device at location 5 for survey 3 is dated TODAY, so the
        // statistics run counts it.
        register(2, "", "responses", "[{\"ResponseId\": 1, \"SerialNo\": \"" + SERIAL + "\", \"LocationId\": 5,"
                + " \"ReceivedAt\": \"" + TODAY + "\", \"Response\": {\"SurveyId\": 3, \"Date\": \"" + TODAY + "\"}}]");
        // The tray data and clock offset the tray download leaves in both stores.
        GetTrayDataResponse tray = new ISeeSurveyClientImpl(server.server.host()).getTrayData2(SERIAL, 0L, null);
        tray.setGuidLocationDbId(provider.getActiveGuidLocationDbId());
        provider.saveGetTrayDataResponse(tray);
        new Repo().insertStatisticsToDatabase(0L, 5L, GUID).blockingAwait();
        TestServer.waitFor(() -> new Repo().getDelta(new Repo().getCurrentGuidLocationDbId(context)) != null);

        // Registered before onCreate starts the first run, as a bound screen is by then.
        ServiceController<UpdateStatisticsService> controller = Robolectric.buildService(UpdateStatisticsService.class);
        UpdateStatisticsService service = controller.get();
        service.addCallback(TestServer.recorder(UpdateStatisticsServiceCallback.class, calls));
        controller.create();
        TestServer.waitFor(() -> !calls.isEmpty());
        service.onDestroy();

        assertEquals("onUpdateStatisticsSuccessful", calls.get(0));
        // The survey count of 1 matches the single seeded response.
        assertEquals(1, provider.readGetStatisticsResponse(provider.getActiveGuidLocationDbId())
                .getUnitStatistics().getSurveys().get(0).getCount());
    }

    @Test
    public void checkUpdates_findsTheNewerVersion() throws Exception {
        // The server offers version 999 with short name 9.9, and the stored newest-version text
        // joins the two as "9.9 (999)".
        register(2, "", "appVersions", "[{\"Id\": 1, \"Version\": 999, \"ShortVersion\": \"9.9\", \"Notes\": \"new\","
                + " \"FileName\": \"app.apk\", \"ReleaseDate\": \"" + TODAY + "\"}]");
        // The file named in the version row is also served by the server.
        server.file("app.apk", new byte[]{1});
        CheckUpdatesService service = Robolectric.buildService(CheckUpdatesService.class).create().get();
        service.addCallback(TestServer.recorder(CheckUpdatesServiceCallback.class, calls));
        service.restart(0);
        TestServer.waitFor(() -> !calls.isEmpty());
        service.onDestroy();

        assertEquals("onUpdateAvailable", calls.get(0));
        assertTrue(SharedPrefsUtils.readUpdateAvailable(context));
        assertEquals("9.9 (999)", SharedPrefsUtils.readNewestVersion(context));
    }

    @Test
    public void sendNotifications_sendsTheQueuedAlertAndDropsIt() throws Exception {
        register(2, "");
        new Repo().insertNotificationRequest(new NotificationRequest(null, 5L, "resp-0003", "Low score",
                "manager@example.com", "", 7L, 101L, TODAY));
        SendNotificationsService service = Robolectric.buildService(SendNotificationsService.class).create().get();
        // server.read can throw a checked exception, so the lambda wraps it in an unchecked one.
        TestServer.waitFor(() -> {
            try {
                return server.read("notifications").size() > 0 && new Repo().getNotificationRequest().blockingGet().isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        service.onDestroy();

        JsonObject sent = server.read("notifications").get(0).getAsJsonObject();
        assertEquals("resp-0003", sent.get("ResponseGuid").getAsString());
        assertTrue(sent.toString().contains("manager@example.com"));
    }

    @Test
    public void sendTasks_sendsTheQueuedTask() throws Exception {
        register(2, "");
        Task task = new Task();
        task.setGuid("task-guid-1");
        task.setResponseGuid("resp-0004");
        task.setDescription("Fix the lamp");
        task.setSurveyLocationId(5L);
        TaskUser user = new TaskUser();
        user.setLogin("maintenance");
        task.setTaskUser(user);
        TaskStepToSuccess step = new TaskStepToSuccess();
        step.setText("Replace the bulb");
        step.setLanguageId(1L);
        task.setTaskStepToSuccess(step);
        // The task is queued in the provider, and the service removes it from the queue once it is
        // sent.
        provider.saveTask(task);

        SendTasksService service = Robolectric.buildService(SendTasksService.class).create().get();
        service.restart(0);
        TestServer.waitFor(() -> provider.getTasks().isEmpty());
        service.onDestroy();

        JsonObject sent = server.read("tasks").get(0).getAsJsonObject();
        assertEquals("Fix the lamp", sent.get("Description").getAsString());
        // The sent LocationId is the task's survey location id, 5.
        assertEquals(5, sent.get("LocationId").getAsLong());
    }

    @Test
    public void keepAlive_reportsToTheServer() throws Exception {
        register(2, "");
        // The service is started with flags 0 and start id 1. The wait lasts until the server's
        // first device row has gained an AppVersion field.
        Robolectric.buildService(KeepAliveService.class).create().startCommand(0, 1);
        TestServer.waitFor(() -> {
            try {
                return server.read("devices").get(0).getAsJsonObject().has("AppVersion");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void timeout_firesAfterItsTime() throws Exception {
        // The timeout service needs no server or registration.
        TimeoutService service = Robolectric.buildService(TimeoutService.class).create().get();
        service.addCallback(TestServer.recorder(TimeoutServiceCallback.class, calls));
        long start = System.currentTimeMillis();
        service.startTimeout(300);
        TestServer.waitFor(() -> !calls.isEmpty());
        service.onDestroy();

        assertEquals("onTimeout", calls.get(0));
        // Because at least 300 ms have passed, the callback could not have fired before the set
        // time.
        assertTrue(System.currentTimeMillis() - start >= 300);
    }

    @Test
    public void sendNotifications_sendsAQueuedAlertOnceWhenTheReplyTakesOverASecond() throws Exception {
        register(2, "");
        new Repo().insertNotificationRequest(new NotificationRequest(null, 5L, "resp-0005", "Low score",
                "manager@example.com", "", 7L, 101L, TODAY));
        SendNotificationsService service = Robolectric.buildService(SendNotificationsService.class).create().get();
        // The first pass's replies (on the main thread) come after more of the service's one-second ticks.
        Thread.sleep(2500);
        TestServer.waitFor(() -> {
            try {
                return server.read("notifications").size() > 0 && new Repo().getNotificationRequest().blockingGet().isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // After the queue empties, another second passes and pending work runs. A second send in
        // that time would raise the server's count above 1.
        Thread.sleep(1000);
        TestServer.waitFor(() -> true);
        service.onDestroy();

        assertEquals(1, server.read("notifications").size());
    }

    @Test
    public void sendNotifications_anAlertQueuedForTheSameResponseWhileASendIsInFlightIsSentNext() throws Exception {
        register(2, "");
        // The alert is inserted directly through the DAO.
        ISeeSurveyApplication.getDatabase().notificationRequestDao().insert(new NotificationRequest(null, 5L, "resp-0007", "Low score",
                "manager@example.com", "", 7L, 101L, TODAY));
        SendNotificationsService service = Robolectric.buildService(SendNotificationsService.class).create().get();
        // The first pass reads the queue; its reply to the main thread starts the send, whose own reply waits
        // on the main thread until the next idle.
        Thread.sleep(1000);
        // idle runs the main-thread work queued so far, which starts the first send while its
        // reply is still pending.
        shadowOf(Looper.getMainLooper()).idle();
        // A second alert for the same response guid is queued while the first send's reply is
        // still waiting.
        ISeeSurveyApplication.getDatabase().notificationRequestDao().insert(new NotificationRequest(null, 5L, "resp-0007", "Late score",
                "manager@example.com", "", 8L, 102L, TODAY));
        TestServer.waitFor(() -> new Repo().getNotificationRequest().blockingGet().isEmpty());
        service.onDestroy();

        // Both alerts reach the server, and the later one, with "Late score", arrives second.
        assertEquals(2, server.read("notifications").size());
        assertTrue(server.read("notifications").get(1).toString().contains("Late score"));
    }

    @Test
    public void sendNotifications_theOlderQueueSendsItsAlertAndDropsIt() throws Exception {
        register(2, "");
        // This alert uses the model of the provider's SQLite queue, with the notify e-mail stored
        // as a JSON array string.
        pl.selvario.echeckme.database.model.webservice.NotificationRequest alert = new pl.selvario.echeckme.database.model.webservice.NotificationRequest();
        alert.setSurveyLocationId(5L);
        alert.setResponseGuid("resp-0006");
        alert.setMessage("Low score");
        alert.setNotifyEmail("[\"manager@example.com\"]");
        alert.setSurveyQuestionId(7L);
        alert.setAnswerId(101L);
        alert.setDate(TODAY);
        provider.saveNotificationMessage(Collections.singletonList(alert));
        // AsyncSendNotification sends the provider's queued alerts, and the wait lasts until that
        // queue is empty.
        new AsyncSendNotification(context).execute();
        TestServer.waitFor(() -> provider.readNotificationRequest().isEmpty());

        JsonObject sent = server.read("notifications").get(0).getAsJsonObject();
        assertEquals("resp-0006", sent.get("ResponseGuid").getAsString());
        assertTrue(sent.toString().contains("manager@example.com"));
    }
}
