/*
 * Builds the "SendSurveySaveInfo" request by turning a whole SendSurveySaveInfoParams object into
 * a tree with JsonHelper.toJsonTree and nesting it under "parameters". The field names in the body
 * therefore follow that class's serialization, not code here.
 */
package pl.selvario.echeckme.network.isee_client.method.send_survey_send_info;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.JsonPostMethod;

public class SendSurveySaveInfoMethod extends JsonPostMethod {
    private final SendSurveySaveInfoParams sendSurveySaveInfoParams;

    public SendSurveySaveInfoMethod(String apiUrl,
                                    String basicAuthHeaderValue,
                                    SendSurveySaveInfoParams sendSurveySaveInfoParams) {
        super(apiUrl, basicAuthHeaderValue);

        this.sendSurveySaveInfoParams = sendSurveySaveInfoParams;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject mainObject = new JsonObject();
        // The params object is held by reference, so changes made to it after construction appear
        // in the next call.
        mainObject.add("parameters", JsonHelper.toJsonTree(sendSurveySaveInfoParams));

        return mainObject;
    }

    @Override
    protected String getMethodName() {
        return "SendSurveySaveInfo";
    }
}
