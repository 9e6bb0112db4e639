/*
 * Builds the body of the ValidateAnswer call. The base JsonPostMethod gets the url and apiKey.
 * getMethodParameters serializes the held ValidateAnswerParams through JsonHelper and nests the
 * result under a "parameters" key, giving {"parameters": {...}}.
 */
package pl.selvario.echeckme.network.isee_client.method.validate_answer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.JsonPostMethod;

public class ValidateAnswerMethod extends JsonPostMethod {
    /**
     * Set once in the constructor but serialized again on each getMethodParameters call, so
     * changes made later through its setters show up in the next body.
     */
    private final ValidateAnswerParams validateAnswerParams;

    public ValidateAnswerMethod(String url, String apiKey, ValidateAnswerParams validateAnswerParams) {
        super(url, apiKey);
        this.validateAnswerParams = validateAnswerParams;
    }

    @Override
    public JsonElement getMethodParameters() {
        final JsonObject jsonObject = new JsonObject();
        final JsonElement jsonElement = JsonHelper.toJsonTree(validateAnswerParams);
        jsonObject.add("parameters", jsonElement);
        return jsonObject;
    }

    @Override
    protected String getMethodName() {
        return "ValidateAnswer";
    }
}
