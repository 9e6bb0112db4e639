/*
 * Builds the request for the "SetVoucherManagerAcceptance" call from a serial number, an int
 * voucher id, an order number and a double check value. All four are final and are nested under
 * "parameters" in a new JsonObject on each getMethodParameters call.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class SetVoucherManagerAcceptanceMethod extends JsonPostMethod {
    private final String serialNo;
    private final int voucherId;
    private final String orderNo;
    private final double checkValue;

    public SetVoucherManagerAcceptanceMethod(String apiUrl,
                                             String basicAuthHeaderValue,
                                             String serialNo,
                                             int voucherId,
                                             String orderNo,
                                             double checkValue) {
        super(apiUrl, basicAuthHeaderValue);

        this.serialNo = serialNo;
        this.voucherId = voucherId;
        this.orderNo = orderNo;
        this.checkValue = checkValue;
    }

    @Override
    public String getMethodName() {
        return "SetVoucherManagerAcceptance";
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject mainObject = new JsonObject();
        JsonObject paramsObject = new JsonObject();

        paramsObject.addProperty("SerialNo", serialNo);
        paramsObject.addProperty("VoucherId", voucherId);
        paramsObject.addProperty("OrderNo", orderNo);
        // checkValue is a double and goes out as a JSON number, so 12.5 is written as 12.5 and any
        // binary rounding already in the double carries through unchanged.
        paramsObject.addProperty("CheckValue", checkValue);

        mainObject.add("parameters", paramsObject);

        return mainObject;
    }
}
