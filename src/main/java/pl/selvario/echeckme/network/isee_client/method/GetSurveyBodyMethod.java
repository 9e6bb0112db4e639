/*
 * Builds the GetSurveyBody request for one survey. It sends the serial number, timestamp and
 * survey id inside a nested "parameters" object.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetSurveyBodyMethod extends JsonPostMethod {

    private final String serialNo;
    /**
     * Kept exactly as passed in, and its unit is not interpreted anywhere in this class.
     */
    private final long timestamp;
    private final long surveyId;


    public GetSurveyBodyMethod(String url, String isee_url_token, String serialno, long timestamp, long surveyId) {
        super(url, isee_url_token);
        this.serialNo = serialno;
        this.timestamp = timestamp;
        this.surveyId = surveyId;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", serialNo);
        // The timestamp is sent as the raw long number, not as a date string, unlike
        // GetStatisticsMethod, which formats its timestamp.
        parameters.addProperty("Timestamp", timestamp);
        parameters.addProperty("SurveyId", surveyId);
        methodParameters.add("parameters", parameters);
        return methodParameters;
    }

    @Override
    protected String getMethodName() {
        return "GetSurveyBody";
    }
}
