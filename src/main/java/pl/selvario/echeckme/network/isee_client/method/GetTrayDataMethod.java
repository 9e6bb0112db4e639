/*
 * Builds the GetTrayData request with serialNo and timestamp as flat, lowercase top-level
 * properties. GetTrayDataMethod2, by contrast, nests capitalized keys under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetTrayDataMethod extends JsonPostMethod {

    private final String serialNo;
    private final long timestamp;

    public GetTrayDataMethod(String url,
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

        methodParameters.addProperty("serialNo", serialNo);
        // For serial "S1" and timestamp 5 the tree is {"serialNo":"S1","timestamp":5}. The
        // timestamp is a raw number, not a formatted date.
        methodParameters.addProperty("timestamp", timestamp);

        return methodParameters;
    }

    @Override
    public String getMethodName() {
        return "GetTrayData";
    }
}
