/*
 * Sends a MultipleResponse model as the whole parameter tree, converted by JsonHelper.toJsonTree.
 * Its JSON shape is decided by the model and that helper, not by this class, and no "parameters"
 * wrapper is added here.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;

import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.JsonPostMethod;

public class PostMultipleResponseMethod extends JsonPostMethod {

    private MultipleResponse multipleResponse;

    public PostMultipleResponseMethod(String url,
                                      String isee_url_token,
                                      MultipleResponse multipleResponse) {
        super(url, isee_url_token);
        this.multipleResponse = multipleResponse;
    }


    @Override
    public JsonElement getMethodParameters() {
        // Conversion runs on each call, so any change made to the held object before sending shows
        // up in the payload.
        JsonElement jsonElement = JsonHelper.toJsonTree(multipleResponse);
        return jsonElement;
    }

    @Override
    public String getMethodName() {
        return "PostMultiResponse";
    }
}
