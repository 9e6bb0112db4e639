/*
 * Converts the tray-data reply into a GetTrayDataResponse: timestamps and status fields, a list of
 * survey headers from "Data", and several nested sections (surveys, languages, social media,
 * validation tables, tag validations, configuration) mapped through JsonHelper. After the
 * configuration is read, each of its multiple-survey entries becomes an empty placeholder Survey
 * added to the response's survey list, so the surveys section must be set before that step runs.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Languages;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveys;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyHeader;
import pl.selvario.echeckme.database.model.webservice.Surveys;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;

public class GetTrayDataResponseDeserializer implements JsonDeserializer<GetTrayDataResponse> {


  private static final String TAG = GetTrayDataResponseDeserializer.class.getSimpleName();

  @Override
  public GetTrayDataResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

    // dRoot is read first and replaces the root only when the reply has a "d" key, so an unwrapped
    // payload is parsed as it is.
    JsonObject jsonObject = json.getAsJsonObject();
    JsonObject dRoot = jsonObject.getAsJsonObject("d");
    if (jsonObject.has("d")) {
      jsonObject = dRoot;
    }

    GetTrayDataResponse getTrayDataResponse = new GetTrayDataResponse();
    // "Timestamp" is read with getAsLong directly, so it must be present, unlike the status fields
    // below.
    getTrayDataResponse.setTimestamp(jsonObject.get("Timestamp").getAsLong());
    getTrayDataResponse.setLocalCurrentTime(JsonHelper.getDate(jsonObject.get("LocalCurrentTime")));
    // Each status field is set only when its key exists; otherwise the response keeps its own
    // default.
    if (jsonObject.get("Status") != null) {
      getTrayDataResponse.setStatus(JsonHelper.getInteger(jsonObject.get("Status")));
    }
    if (jsonObject.get("StatusId") != null) {
      getTrayDataResponse.setStatusId(JsonHelper.getInteger(jsonObject.get("StatusId")));
    }
    if (jsonObject.get("StatusMessage") != null) {
      getTrayDataResponse.setStatusMessage(JsonHelper.getString(jsonObject.get("StatusMessage")));
    }

    // Every element of "Data" must carry Id, Name, IsChecklist and SurveyStatus. An absent or
    // empty "Data" array leaves the header list unset rather than setting an empty one.
    ArrayList<SurveyHeader> surveyHeaders = new ArrayList<SurveyHeader>();
    JsonArray jsonArray = jsonObject.getAsJsonArray("Data");
    if (jsonArray != null) {
      if (jsonArray.size() > 0) {
        for (int i = 0; i < jsonArray.size(); i++) {
          JsonObject jsonObjectTemp = jsonArray.get(i).getAsJsonObject();
          JsonElement id = jsonObjectTemp.get("Id");
          JsonElement name = jsonObjectTemp.get("Name");
          JsonElement isChecklist = jsonObjectTemp.get("IsChecklist");
          JsonElement surveyStatus = jsonObjectTemp.get("SurveyStatus");

          SurveyHeader surveyHeaderTemp = new SurveyHeader(id.getAsLong(), name.getAsString(), isChecklist.getAsInt(), surveyStatus.getAsInt());
          surveyHeaders.add(surveyHeaderTemp);
        }
        getTrayDataResponse.setSurveyHeaders(surveyHeaders);
      }
    }

    Surveys surveys = JsonHelper.fromJson(jsonObject.get("Surveys"), Surveys.class);
    getTrayDataResponse.setSurveys(surveys);

    Languages languages = JsonHelper.fromJson(jsonObject.get("Languages"), Languages.class);
    getTrayDataResponse.setLanguages(languages);

    getTrayDataResponse.setLocalCurrentTimeString(JsonHelper.getString(jsonObject.get("LocalCurrentTimeString")));

    SocialMedia socialMedia = JsonHelper.fromJson(jsonObject.get("SocialMedia"), SocialMedia.class);
    getTrayDataResponse.setSocialMedia(socialMedia);

    ValidationTables validationTables = JsonHelper.fromJson(jsonObject.get("ValidationTables"), ValidationTables.class);
    getTrayDataResponse.setValidationTables(validationTables);

    TagValidationCollection tagValidationCollection = JsonHelper.fromJson(jsonObject.get("TagValidations"), TagValidationCollection.class);
    getTrayDataResponse.setTagValidationCollection(tagValidationCollection);

    Configuration configuration = JsonHelper.fromJson(jsonObject.get("Configuration"), Configuration.class);
    getTrayDataResponse.setConfiguration(configuration);
    if (getTrayDataResponse.getConfiguration() != null) {
      // Collects placeholders only for the case where the parsed surveys section has no list to
      // append to.
      ArrayList<Survey> surveyArrayList = new ArrayList<Survey>();
      for (MultipleSurveys multipleSurveys : getTrayDataResponse.getConfiguration().getMultipleSurveys()) {
        Survey survey = new Survey();
        survey.setName(multipleSurveys.getName());
        survey.setMultipleSurveysId(multipleSurveys.getId());
        survey.setSurveyLanguages(new ArrayList<>());
        survey.setSurveyQuestions(new ArrayList<>());
        // Placeholders carry only the name and multiple-surveys id, with empty language and
        // question lists. Example: two surveys from "Surveys" and three multiple-survey entries
        // give a list of five, with the placeholders last. With no surveys list, the three go into
        // a new Surveys built with false.
        if (getTrayDataResponse.getSurveys() != null && getTrayDataResponse.getSurveys().getSurveys() != null) {
          getTrayDataResponse.getSurveys().getSurveys().add(survey);
        } else {
          surveyArrayList.add(survey);
        }
      }
      if (getTrayDataResponse.getSurveys() == null || getTrayDataResponse.getSurveys().getSurveys() == null) {
        getTrayDataResponse.setSurveys(new Surveys(false, surveyArrayList));
      }
    }

    return getTrayDataResponse;
  }
}
