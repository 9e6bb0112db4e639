/*
 * Builds the GetMultipleSurveyActionTasksList request for one user and a date range. The dates
 * arrive as strings already formatted by the caller and are copied into a nested "parameters"
 * object without parsing or order checks.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetMultipleSurveyActionTasksListMethod extends JsonPostMethod {

    private final String serialNo;
    private final long userId;
    /**
     * Both dates are held as text in whatever format the caller supplies, and a null date becomes
     * JsonNull in the payload.
     */
    private final String startDate;
    private final String endDate;

    public GetMultipleSurveyActionTasksListMethod(String url, String isee_url_token, String serialNo, long userId, String startDate, String endDate) {
        super(url, isee_url_token);
        this.serialNo = serialNo;
        this.userId = userId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", serialNo);
        parameters.addProperty("UserId", userId);
        // EndDate is inserted before StartDate, and JsonObject keeps insertion order, so that is
        // also their order in the serialized text.
        parameters.addProperty("EndDate", endDate);
        parameters.addProperty("StartDate", startDate);
        methodParameters.add("parameters", parameters);

        return methodParameters;
    }

    @Override
    protected String getMethodName() {
        return "GetMultipleSurveyActionTasksList";
    }
}
