/*
 * Robolectric unit tests that feed literal server replies through JsonHelper.fromJson, sometimes
 * after removeRootNode, and check what the reply getters return. They also serialize a response
 * graph with toJsonTree and read the resulting field names. QUESTION is embedded in SURVEY, and
 * SURVEY in both the tray reply and the survey body reply, so the question and survey ids checked
 * in one test match the ids written in the next. The last test runs inside TestServer.inWarsaw,
 * which swaps the default zone and the server date format's zone for the step and restores both
 * afterwards.
 */
package pl.selvario.echeckme.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.network.isee_client.response.GetLocationListResponse;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetSurveyBodyResponse;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.network.isee_client.response.LoginUserResponse;
import pl.selvario.echeckme.network.isee_client.response.LoginUserResponseStatus;

/**
 * Server replies read as ISeeSurveyClientImpl reads them (with or without the "d" root removed),
 * and a finished survey written as PostMultipleResponseMethod sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonHelperTest {

    /**
     * A question with one closed answer. Id 101 is SURVEY's FirstQuestionId and the
     * SurveyQuestionId written later, and 1001 is the closed answer's Id used as ClosedAnswerId.
     */
    private static final String QUESTION = "{\"Id\": 101, \"Email\": false, \"IsRequired\": true, \"IsHidden\": 0,"
            + " \"IsMultipleAnswer\": false, \"QuestionIndex\": 1, \"QuestionNumber\": 1, \"OpenTypeHeight\": 1,"
            + " \"QuestionTypeId\": 2, \"SectionID\": 11, \"QuestionCommentHeight\": 0, \"IsNumbered\": 1, \"DefaultGUI\": 0,"
            + " \"HasTask\": 0, \"TextDescriptionCollapsedAtStartType\": 0, \"CustomQuestionNumberPortrait\": 0, \"CustomQuestionNumberLandscape\": 0, \"QuestionId\": 1,"
            + " \"QuestionTranslations\": [{\"LanguageId\": 1, \"Text\": \"How was your visit?\"}],"
            + " \"ClosedAnswers\": [{\"Id\": 1001, \"AnswerId\": 1, \"OrderNo\": 1,"
            + " \"Translations\": [{\"LanguageId\": 1, \"Name\": \"Good\"}]}]}";
    /**
     * Dates are in the "/Date(milliseconds)/" form; SurveyLocationId 50 is the value checked on
     * the body reply.
     */
    private static final String SURVEY = "{\"Id\": 3, \"Name\": \"Stay\", \"StartDate\": \"/Date(1704067200000)/\","
            + " \"EndDate\": \"/Date(4102444800000)/\", \"FirstQuestionId\": 101, \"SurveyMaxQuestionIndex\": 1,"
            + " \"SurveyLocationId\": 50, \"SurveyStatus\": 1, \"IsChecklist\": 0, \"CanBeSaved\": 1,"
            + " \"AuditMaxAllowedCriticalFails\": 0, \"ShowTimer\": false,"
            + " \"Sections\": {\"IsModified\": true, \"List\": [{\"Id\": 11, \"Type\": 0, \"OrderNo\": 1}]},"
            + " \"SurveyLanguages\": [{\"Id\": 1, \"LanguageId\": 1, \"NextButtonText\": \"Next\"}],"
            + " \"SurveyQuestions\": [" + QUESTION + "]}";

    @Test
    public void repliesAreReadAsTheAppReadsThem() {
        // The tray reply keeps its "d" root and is parsed directly. The body and location replies
        // below have the root removed first. "Data" becomes the survey headers and "Surveys.List"
        // becomes the full surveys.
        GetTrayDataResponse tray = JsonHelper.fromJson("{\"d\": {\"Timestamp\": 77, \"StatusId\": 1,"
                + " \"LocalCurrentTime\": \"/Date(1704067200000)/\","
                + " \"Data\": [{\"Id\": 3, \"Name\": \"Stay\", \"IsChecklist\": 0, \"SurveyStatus\": 1}],"
                + " \"Surveys\": {\"IsModified\": true, \"List\": [" + SURVEY + "]}}}", GetTrayDataResponse.class);
        assertEquals(77L, tray.getTimestamp());
        assertEquals("Stay", tray.getSurveyHeaders().get(0).getName());
        Survey traySurvey = tray.getSurveys().getSurveys().get(0);
        assertEquals(101, traySurvey.getFirstQuestionId());
        // The "/Date(1704067200000)/" text is read as that millisecond count.
        assertEquals(1704067200000L, (long) traySurvey.getStartDate());

        // With "d" stripped, "Body" holds the survey that getSurvey returns.
        GetSurveyBodyResponse body = JsonHelper.fromJson(JsonHelper.removeRootNode(
                "{\"d\": {\"StatusId\": 1, \"Body\": " + SURVEY + "}}", "d"), GetSurveyBodyResponse.class);
        Survey survey = body.getSurvey();
        assertEquals("Stay", survey.getName());
        assertEquals(50L, survey.getSurveyLocationId());
        SurveyQuestion question = survey.getSurveyQuestions().get(0);
        assertEquals(101, question.getId());
        assertTrue(question.isRequired());
        assertEquals(1, question.getClosedAnswers().size());

        // A bare number under "d" maps to the status enum: 1 to OK, 1001 to USER_NOT_FOUND.
        assertEquals(LoginUserResponseStatus.OK,
                JsonHelper.fromJson("{\"d\": 1}", LoginUserResponse.class).getLoginUserResponseStatus());
        assertEquals(LoginUserResponseStatus.USER_NOT_FOUND,
                JsonHelper.fromJson("{\"d\": 1001}", LoginUserResponse.class).getLoginUserResponseStatus());

        GetLocationListResponse locations = JsonHelper.fromJson(JsonHelper.removeRootNode(
                "{\"d\": {\"Status\": 1, \"AccountName\": \"Hotel\", \"AccountGUID\": \"g-1\","
                        + " \"List\": [{\"LocationId\": 5, \"LocationName\": \"Lobby\", \"SurveyMode\": 1}]}}", "d"),
                GetLocationListResponse.class);
        // "Status" 1 is read as STATUS_OK, and each "List" entry becomes a location object.
        assertEquals(GetLocationListResponse.STATUS_OK, locations.getStatus());
        assertEquals(5L, locations.getLocationObjects().get(0).getLocationId());
        assertEquals("Lobby", locations.getLocationObjects().get(0).getLocationName());

        // The JSON key "ManagerAllerts" is what getManagerAlerts reads.
        GetStatisticsResponse statistics = JsonHelper.fromJson("{\"d\": {"
                + "\"UnitStatistics\": {\"Surveys\": [{\"Count\": 4, \"TimeInterval\": \"Today\"}]},"
                + "\"LocationStatistics\": {\"ManagerAllerts\": [{\"Count\": 2, \"TimeInterval\": \"Week\"}]}}}",
                GetStatisticsResponse.class);
        assertEquals(4, statistics.getUnitStatistics().getSurveys().get(0).getCount());
        // A "Today" interval is read as single statistics type 1.
        assertEquals(1, statistics.getUnitStatistics().getSurveys().get(0).getSingleStatisticsType());
        assertEquals(2, statistics.getLocationStatistics().getManagerAlerts().get(0).getCount());
        // The unit and location blocks carry different kind values, even though they come from the
        // same reply.
        assertTrue(statistics.getUnitStatistics().getVariousStatisticsType()
                != statistics.getLocationStatistics().getVariousStatisticsType());
    }

    @Test
    public void aFinishedSurveyIsWrittenAsTheAppSendsIt() {
        // One object at each level: an answer inside a response inside the multiple response that
        // is sent.
        ResponseItem item = new ResponseItem();
        item.setSurveyQuestionId(101);
        item.setClosedAnswerId(1001);
        item.setItemDate(new Date(0));
        item.setResponseItemFiles(Collections.emptyList());
        ResponseObject responseObject = new ResponseObject();
        responseObject.setGuid("resp-1");
        responseObject.setSurveyId(3);
        responseObject.setSurveyLocationId(50);
        responseObject.setDate(new Date(0));
        responseObject.setEndDate(new Date(0));
        responseObject.setResponseItems(Collections.singletonList(item));
        MultipleResponse multipleResponse = new MultipleResponse();
        multipleResponse.setSerialNo("SN-1");
        multipleResponse.setResponseCollection(Collections.singletonList(responseObject));

        // toJsonTree gives a tree, so each field can be read by its capitalized wire name.
        JsonObject sent = JsonHelper.toJsonTree(multipleResponse).getAsJsonObject();
        assertEquals("SN-1", sent.get("SerialNo").getAsString());
        JsonObject response = sent.getAsJsonArray("ResponseCollection").get(0).getAsJsonObject();
        assertEquals("resp-1", response.get("Guid").getAsString());
        assertEquals(3, response.get("SurveyId").getAsInt());
        assertEquals(50, response.get("SurveyLocationId").getAsInt());
        JsonObject answer = response.getAsJsonArray("ResponseItems").get(0).getAsJsonObject();
        assertEquals(101, answer.get("SurveyQuestionId").getAsInt());
        assertEquals(1001, answer.get("ClosedAnswerId").getAsInt());
        // An empty file list is still written, as an empty "Files" array.
        assertEquals(0, answer.getAsJsonArray("Files").size());
    }

    @Test
    public void answerTimesAreWrittenInTheDevicesZoneAfterATrayReply() throws Exception {
        // A tray reply is parsed first because the case under test is the item written after one.
        TestServer.inWarsaw(() -> {
            JsonHelper.fromJson("{\"d\": {\"Timestamp\": 77, \"StatusId\": 1, \"LocalCurrentTime\": \"2024-01-15 12:00:00\"}}",
                    GetTrayDataResponse.class);
            ResponseItem item = new ResponseItem();
            // The pattern has no zone set, so it parses in the default zone, which is Warsaw here.
            // In January Warsaw is UTC+1, so the same instant written in UTC would read 11:30:00;
            // only a write in the device's zone gives back 12:30:00.
            item.setItemDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-01-15 12:30:00"));
            item.setResponseItemFiles(Collections.emptyList());
            assertEquals("2024-01-15 12:30:00", JsonHelper.toJsonTree(item).getAsJsonObject().get("ItemDate").getAsString());
        });
    }
}
