/*
 * Builds the SendAppInformation request, which reports the running app version for a device serial
 * number. Both values go under "parameters" with the lowercase keys serialNo and currentVersion.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class SendAppInformationMethod extends JsonPostMethod {

    private final String serialNo;
    private final String currentVersion;

    public SendAppInformationMethod(String url_base, String isee_url_token, String serialNo, String currentVersion) {
        super(url_base, isee_url_token);
        this.serialNo = serialNo;
        this.currentVersion = currentVersion;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();

        // This key case differs from the capitalized SerialNo used by most other nested requests
        // in this package, e.g. {"parameters":{"serialNo":"S1","currentVersion":"1.0"}}.
        parameters.addProperty("serialNo", serialNo);
        parameters.addProperty("currentVersion", currentVersion);

        methodParameters.add("parameters", parameters);

        return methodParameters;
    }

    @Override
    public String getMethodName() {
        return "SendAppInformation";
    }
}
