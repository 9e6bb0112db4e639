/*
 * Builds the GetMultipleSurveyActionReservationsList request from a serial number and an hour
 * count. Both are wrapped, with capitalized keys, inside a "parameters" object.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetMultipleSurveyActionReservationsListMethod extends JsonPostMethod {
    private final String serialNo;
    /**
     * Sent unchanged as a JSON number. No range check is made here, so a zero or negative count
     * reaches the request as given.
     */
    private final int lastHoursCount;

    public GetMultipleSurveyActionReservationsListMethod(String url, String isee_url_token, String serialNo, int lastHoursCount) {
        super(url, isee_url_token);
        this.serialNo = serialNo;
        this.lastHoursCount = lastHoursCount;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", serialNo);
        parameters.addProperty("LastHoursCount", lastHoursCount);
        // The wrapper is added after its contents are filled, so the returned tree already holds
        // both keys.
        methodParameters.add("parameters", parameters);

        return methodParameters;
    }

    @Override
    protected String getMethodName() {
        return "GetMultipleSurveyActionReservationsList";
    }
}
