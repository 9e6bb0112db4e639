/*
 * Checks that the SQLite provider keeps tray data, tasks and remembered prompt answers intact
 * through a save and a read. setUp takes the provider instance the content resolver already holds,
 * so each test calls its save and read methods directly and compares the objects it gets back. The
 * active guid-location row is chosen from the account GUID and location id held in shared
 * preferences. The tray-data tests therefore save those preferences and the matching locations
 * before they call getActiveGuidLocationDbId. Moving the preferred location id moves the active
 * row, which the last test relies on.
 */
package pl.selvario.echeckme.provider;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.database.model.PromptAnswer;
import pl.selvario.echeckme.database.model.ResponseVO;
import pl.selvario.echeckme.database.model.Statistics;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.Languages;
import pl.selvario.echeckme.database.model.webservice.MultipleSurvey;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveyAction;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveys;
import pl.selvario.echeckme.database.model.webservice.SurveyHeader;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.database.model.webservice.TaskFile;
import pl.selvario.echeckme.database.model.webservice.TaskStatusIcon;
import pl.selvario.echeckme.database.model.webservice.TaskStepToSuccess;
import pl.selvario.echeckme.database.model.webservice.TaskUser;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SQLite store reached the way the app reaches it: the provider registered in the manifest,
 * looked up through the content resolver and cast to its class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyDBContentProviderTest {

    /**
     * Used both in shared preferences and in saveGuidLocations, so the active-row lookup finds the
     * location saved here.
     */
    private static final String GUID = "guid-test";
    private static final long LOCATION_ID = 7;

    private Context context;
    /**
     * Replaced before every test, so no test depends on another's instance.
     */
    private SurveyDBContentProvider provider;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // getLocalContentProvider returns the in-process object itself rather than a proxy, which
        // is what makes the cast and the provider's own save and read methods usable.
        provider = (SurveyDBContentProvider) context.getContentResolver()
                .acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY).getLocalContentProvider();
    }

    @Test
    public void trayData_savedAndReadBack() {
        // The chosen account and location, as the location list and login screens leave them.
        SharedPrefsUtils.saveGuid(context, GUID);
        // Has to equal the id given to the LocationObject below, or no saved location matches the
        // preferences.
        SharedPrefsUtils.saveLocationId(context, LOCATION_ID);
        LocationObject location = new LocationObject();
        location.setLocationId(LOCATION_ID);
        location.setLocationName("Front desk");
        location.setSurveyMode(1);
        provider.saveGuidLocations(GUID, "account-guid", "Account", Collections.singletonList(location));

        // The steps AsyncGetTrayData takes with a received response.
        long guidLocationDbId = provider.getActiveGuidLocationDbId();
        // Takes the id just looked up; the zeroed delta is saved back before the response is
        // written.
        Statistics statistics = provider.getStatistics(guidLocationDbId);
        statistics.setDelta(0L);
        provider.saveStatistics(statistics);
        GetTrayDataResponse response = trayResponse();
        // Ties the response to the active row; the read below passes no id and gets the last
        // response.
        response.setGuidLocationDbId(guidLocationDbId);
        // The save reports success as a boolean, so a failed write fails here rather than at the
        // read.
        assertTrue(provider.saveGetTrayDataResponse(response));

        ResponseVO vo = provider.getLastGetTrayDataResponse();

        GetTrayDataResponse read = vo.getResponse();
        // 1234 is the timestamp trayResponse sets; each expected value below traces back to that
        // helper.
        assertEquals(1234L, read.getTimestamp());
        List<Language> languages = read.getLanguages().getLanguages();
        assertEquals(1, languages.size());
        assertEquals(3, languages.get(0).getId());
        assertEquals("English", languages.get(0).getLanguage());
        assertEquals("Next", languages.get(0).getNextButtonText());

        Configuration configuration = read.getConfiguration();
        assertNotNull(configuration);
        assertFalse(configuration.isAuditsEnabled());
        // getCountryId is compared as a boxed Long, so the expected value is boxed too and
        // assertEquals(Object, Object) is used.
        assertEquals(Long.valueOf(48), configuration.getCountryId());
        assertEquals(1, configuration.getMultipleSurveys().size());
        MultipleSurveys group = configuration.getMultipleSurveys().get(0);
        assertEquals(11L, group.getId());
        assertEquals("Lobby", group.getName());
        assertEquals(1, group.getPromptEmptyOnOpen());
        assertEquals(1, group.getSurveys().size());
        assertEquals(101L, group.getSurveys().get(0).getSurveyId());
        assertEquals(2, group.getActions().size());
        // The first action was built with no icon list, yet it reads back as a list that isEmpty
        // can be called on, so a null is not passed through.
        assertTrue(group.getActions().get(0).getTaskStatusIcons().isEmpty());
        MultipleSurveyAction action = group.getActions().get(1);
        // Type 4 was the second action set, so the action order survives the round trip.
        assertEquals(4, action.getType());
        List<TaskStatusIcon> icons = action.getTaskStatusIcons();
        assertEquals(2, icons.size());
        assertEquals("open.png", icons.get(0).getIconUrl());
        // Status 2 belongs to the second icon, "done.png", which shows the icon order also
        // survives.
        assertEquals(Integer.valueOf(2), icons.get(1).getStatus());
    }

    @Test
    public void task_savedListedAndDeleted() {
        // The user, step and file objects are set on the task and must come back with it from a
        // single saveTask call.
        Task task = new Task();
        task.setDescription("Clean the table");
        task.setStatus(0);
        task.setGuid("task-guid");
        task.setResponseGuid("response-guid");
        task.setDeadline("2024-05-01");
        TaskUser user = new TaskUser();
        user.setLogin("anna");
        user.setEmail("anna@example.com");
        task.setTaskUser(user);
        TaskStepToSuccess step = new TaskStepToSuccess();
        step.setText("Wipe it");
        step.setLanguageId(3L);
        step.setAddToList(true);
        task.setTaskStepToSuccess(step);
        TaskFile file = new TaskFile();
        file.setFileName("photo.jpg");
        task.setFile(file);

        // First save: the task has no server id yet.
        provider.saveTask(task);

        List<Task> tasks = provider.getTasks();
        assertEquals(1, tasks.size());
        Task read = tasks.get(0);
        assertEquals("Clean the table", read.getDescription());
        // The server id stays null after a save; getDbId, used for the delete below, is a separate
        // local key.
        assertNull(read.getId());
        assertEquals("anna@example.com", read.getTaskUser().getEmail());
        assertEquals("Wipe it", read.getTaskStepToSuccess().getText());
        assertTrue(read.getTaskStepToSuccess().isAddToList());
        assertEquals("photo.jpg", read.getFile().getFileName());

        // SendTasksService stores the server id on the same row, then deletes the sent task.
        read.setId(55L);
        // The object read back carries its local db id, so saving it again updates that row; the
        // count below stays at 1 instead of rising to 2.
        provider.saveTask(read);
        tasks = provider.getTasks();
        assertEquals(1, tasks.size());
        assertEquals(Long.valueOf(55), tasks.get(0).getId());

        // Deletion goes by the local db id, not by the server id 55.
        provider.deleteTask(read.getDbId());
        assertTrue(provider.getTasks().isEmpty());
    }

    @Test
    public void promptAnswer_savedAndReadBackPerValidationTable() {
        // No validation table is set, so this answer is read back with a null table id.
        PromptAnswer plain = new PromptAnswer();
        plain.setQuestionId(21);
        plain.setAnswer("Table 4");
        provider.savePromptAnswer(plain);
        PromptAnswer withTable = new PromptAnswer();
        withTable.setQuestionId(21);
        // Same question 21 but with table 9, a second entry alongside the plain one rather than a
        // replacement of it.
        withTable.setPromptValidationTableId(9);
        withTable.setAnswer("Room 12");
        provider.savePromptAnswer(withTable);

        // A second save of the same prompt replaces the remembered value.
        plain.setAnswer("Table 5");
        provider.savePromptAnswer(plain);

        // readPromptAnswer takes the table id first and the question id second: null gives the
        // plain answer, now "Table 5", and 9 gives "Room 12".
        assertEquals("Table 5", provider.readPromptAnswer(null, 21).getAnswer());
        assertEquals("Room 12", provider.readPromptAnswer(9, 21).getAnswer());
        // A question with nothing saved reads as null, not as an empty answer.
        assertNull(provider.readPromptAnswer(null, 22));

        // Removes every remembered answer, including the one under table 9.
        provider.deletePromptAnswers();
        assertNull(provider.readPromptAnswer(null, 21));
    }

    /**
     * Builds the response both tray tests save. It has one language (id 3), empty validation
     * tables, and one group 11 "Lobby" holding survey 101. The group has two actions: type 1 with
     * no icons, then type 4 with icons of status 0 and 2.
     */
    private static GetTrayDataResponse trayResponse() {
        GetTrayDataResponse response = new GetTrayDataResponse();
        response.setTimestamp(1234L);
        response.setLocalCurrentTimeString("2024-05-01 10:00:00");

        Language language = new Language();
        language.setId(3);
        language.setLanguage("English");
        language.setAbbreviation("en");
        language.setNextButtonText("Next");
        Languages languages = new Languages();
        languages.setLanguages(Collections.singletonList(language));
        response.setLanguages(languages);

        ValidationTables validationTables = new ValidationTables();
        // An empty list rather than a missing one.
        validationTables.setValidationTables(new ArrayList<>());
        response.setValidationTables(validationTables);
        response.setTagValidationCollection(new TagValidationCollection());

        MultipleSurvey survey = new MultipleSurvey();
        survey.setSurveyId(101);
        survey.setWidth(200);
        survey.setHeight(80);
        TaskStatusIcon open = new TaskStatusIcon();
        open.setIconUrl("open.png");
        // Status 0 and status 2 below give the two icons different values, so the read-back check
        // can tell which icon it holds.
        open.setStatus(0);
        TaskStatusIcon done = new TaskStatusIcon();
        done.setIconUrl("done.png");
        done.setStatus(2);
        // An action without icons (the list may be null) before the one that has them.
        MultipleSurveyAction back = new MultipleSurveyAction();
        // setTaskStatusIcons is never called on this action.
        back.setType(1);
        MultipleSurveyAction action = new MultipleSurveyAction();
        action.setType(4);
        action.setTaskStatusIcons(Arrays.asList(open, done));
        MultipleSurveys group = new MultipleSurveys();
        group.setId(11);
        group.setName("Lobby");
        group.setPromptEmptyOnOpen(1);
        group.setSurveyMode(1);
        // The survey is added one at a time, while the actions are set as a whole list.
        group.addSurvey(survey);
        group.setActions(Arrays.asList(back, action));
        Configuration configuration = new Configuration();
        configuration.setAuditsEnabled(false);
        configuration.setSurveysEnabled(true);
        configuration.setCountryId(48L);
        configuration.setMultipleSurveys(Collections.singletonList(group));
        response.setConfiguration(configuration);
        return response;
    }

    @Test
    public void dynamicLocation_surveyHeadersSavedWhenItIsTheSecondLocation() {
        SharedPrefsUtils.saveGuid(context, GUID);
        SharedPrefsUtils.saveLocationId(context, LOCATION_ID);
        // Front desk is the location the preferences point at first; it uses survey mode 1.
        LocationObject front = new LocationObject();
        front.setLocationId(LOCATION_ID);
        front.setLocationName("Front desk");
        front.setSurveyMode(1);
        LocationObject lobby = new LocationObject();
        lobby.setLocationId(LOCATION_ID + 1);
        lobby.setLocationName("Lobby");
        // The second location uses survey mode 0, unlike the first.
        lobby.setSurveyMode(0);
        provider.saveGuidLocations(GUID, "account-guid", "Account", Arrays.asList(front, lobby));
        GetTrayDataResponse first = trayResponse();
        first.setGuidLocationDbId(provider.getActiveGuidLocationDbId());
        // The first response is saved against the front-desk row, before the preferences move.
        assertTrue(provider.saveGetTrayDataResponse(first));

        // The user moves to the second location, whose surveys are listed by their headers.
        SharedPrefsUtils.saveLocationId(context, LOCATION_ID + 1);
        GetTrayDataResponse second = trayResponse();
        // getActiveGuidLocationDbId now returns the lobby's row, because only the preferred
        // location id changed.
        second.setGuidLocationDbId(provider.getActiveGuidLocationDbId());
        // The header's survey id 101 matches the survey in trayResponse; "Stay" is its name.
        second.setSurveyHeaders(new ArrayList<>(Collections.singletonList(new SurveyHeader(101L, "Stay", 0, 0))));
        assertTrue(provider.saveGetTrayDataResponse(second));

        // No survey built in trayResponse has a name, so "Stay" can only come from the saved
        // header.
        assertTrue(provider.getSurveysNames().contains("Stay"));
    }
}
