/*
 * Builds the GetUsersForTask request, which pairs a serial number with a text fragment. Both are
 * nested as SerialNo and TextFragment under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetUsersForTaskMethod extends JsonPostMethod {

    private final String serialNo;
    private final String textFragment;

    public GetUsersForTaskMethod(String url, String isee_url_token, String serialNo, String textFragment) {
        super(url, isee_url_token);
        this.serialNo = serialNo;
        this.textFragment = textFragment;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", serialNo);
        // The fragment is sent exactly as given, with no trimming or length check here. A null
        // fragment becomes JsonNull.
        parameters.addProperty("TextFragment", textFragment);
        methodParameters.add("parameters", parameters);
        return methodParameters;
    }

    @Override
    protected String getMethodName() {
        return "GetUsersForTask";
    }
}
