/*
 * Turns a web-service reply wrapped in a "d" member into a GetLastGuestSurveysResponse. It copies
 * the status id and message, and maps the "Surveys" member to a single LastSurvey object through
 * JsonHelper.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pl.selvario.echeckme.database.model.webservice.LastSurvey;
import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.isee_client.response.GetLastGuestSurveysResponse;

public class GetLastGuestSurveysDeserializer implements JsonDeserializer<GetLastGuestSurveysResponse> {


    private static final String TAG = GetLastGuestSurveysDeserializer.class.getSimpleName();


    @Override
    public GetLastGuestSurveysResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // An explicit JSON null under "d" yields a null response rather than an empty object. The
        // reply is expected to carry the "d" key, because a missing key leaves no element to test
        // here.
        if (jsonObject.get("d").isJsonNull()) {
            return null;
        } else {
            jsonObject = jsonObject.getAsJsonObject("d");
        }
        GetLastGuestSurveysResponse getLastGuestSurveysResponse = new GetLastGuestSurveysResponse();
        getLastGuestSurveysResponse.setStatusId(JsonHelper.getInteger(jsonObject.get("StatusId")));
        getLastGuestSurveysResponse.setStatusMessage(JsonHelper.getString(jsonObject.get("StatusMessage")));
        LastSurvey lastSurveys = JsonHelper.fromJson(jsonObject.get("Surveys"), LastSurvey.class);
        getLastGuestSurveysResponse.setSurveys(lastSurveys);
        return getLastGuestSurveysResponse;
    }


}
