/*
 * Builds the GetLoyaltyGuestDetails request, which names one loyalty guest by device serial number
 * and guest id. Both values are fixed at construction, and a new tree is built on each call.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetLoyaltyGuestDetailsMethod extends JsonPostMethod {

    private final String serialNo;
    private final long loyaltyGuestId;


    public GetLoyaltyGuestDetailsMethod(String url, String isee_url_token, String serialno, long loyaltyGuestId) {
        super(url, isee_url_token);
        this.serialNo = serialno;
        this.loyaltyGuestId = loyaltyGuestId;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        // Both values go into a nested object under the key "parameters", e.g. serial "S1" and id
        // 7 give {"parameters":{"SerialNo":"S1","LoyaltyGuestId":7}}.
        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", serialNo);
        parameters.addProperty("LoyaltyGuestId", loyaltyGuestId);
        methodParameters.add("parameters", parameters);
        return methodParameters;
    }

    @Override
    protected String getMethodName() {
        return "GetLoyaltyGuestDetails";
    }
}
