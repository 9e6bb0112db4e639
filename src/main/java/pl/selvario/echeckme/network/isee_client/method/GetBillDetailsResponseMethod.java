/*
 * Builds the GetBillDetails JSON POST. The serial number, an order number and an optional survey
 * id are nested under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetBillDetailsResponseMethod extends JsonPostMethod {

    private final String serialNo;
    private final String orderNo;
    private final Integer surveyId;

    public GetBillDetailsResponseMethod(String host, String path, String serialNo, String orderNo, Integer surveyId) {
        super(host, path);

        this.serialNo = serialNo;
        this.orderNo = orderNo;
        this.surveyId = surveyId;
    }

    @Override
    protected String getMethodName() {
        return "GetBillDetails";
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject obj = new JsonObject();

        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", this.serialNo);
        // orderNo goes out under the key Order, not OrderNo.
        parameters.addProperty("Order", this.orderNo);
        // surveyId is a boxed Integer. It is sent as a number such as 12, or as JSON null when
        // absent.
        parameters.addProperty("SurveyId", this.surveyId);

        obj.add("parameters", parameters);

        return obj;
    }
}
