/*
 * Builds the GetSurveysHeaders request, carrying a serial number and a timestamp as SerialNo and
 * Timestamp inside a nested "parameters" object. A fresh tree is built on each call.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetSurveysHeadersMethod extends JsonPostMethod {

    private final String serialNo;
    private final long timestamp;


    public GetSurveysHeadersMethod(String url, String isee_url_token, String serialno, long timestamp) {
        super(url, isee_url_token);
        this.serialNo = serialno;
        this.timestamp = timestamp;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", serialNo);
        // The long goes in unchanged as a JSON number, e.g. 42 becomes "Timestamp":42 with no date
        // formatting.
        parameters.addProperty("Timestamp", timestamp);
        methodParameters.add("parameters", parameters);
        return methodParameters;
    }

    @Override
    protected String getMethodName() {
        return "GetSurveysHeaders";
    }
}
