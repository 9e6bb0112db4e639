/*
 * Builds the GetLocationList request, whose only parameter is the guid passed to the constructor.
 * The guid is a top-level property, not inside a nested parameters object.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetLocationListMethod extends JsonPostMethod {

    private String guid;

    public GetLocationListMethod(String url, String isee_url_token, String guid) {
        super(url, isee_url_token);
        this.guid = guid;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        // A null guid is stored as JsonNull, so the guid key is still present in the tree.
        methodParameters.addProperty("guid", guid);
        return methodParameters;
    }

    @Override
    public String getMethodName() {
        return "GetLocationList";
    }
}
