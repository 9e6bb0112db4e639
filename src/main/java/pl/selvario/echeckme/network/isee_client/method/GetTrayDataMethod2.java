/*
 * Builds the GetTrayData2 request from the same two inputs as GetTrayDataMethod but in the nested
 * shape, with capitalized SerialNo and Timestamp inside a "parameters" object.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetTrayDataMethod2 extends JsonPostMethod {

    private final String serialNo;
    private final long timestamp;

    public GetTrayDataMethod2(String url,
                              String isee_url_token,
                              String serialNo,
                              long timestamp) {
        super(url, isee_url_token);

        this.serialNo = serialNo;
        this.timestamp = timestamp;
    }


    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();

        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", serialNo);
        parameters.addProperty("Timestamp", timestamp);
        // For serial "S1" and timestamp 5 this gives
        // {"parameters":{"SerialNo":"S1","Timestamp":5}}. Switching between the two tray classes
        // changes both the method name and the payload shape.
        methodParameters.add("parameters", parameters);

        return methodParameters;

    }

    @Override
    public String getMethodName() {
        return "GetTrayData2";
    }
}
