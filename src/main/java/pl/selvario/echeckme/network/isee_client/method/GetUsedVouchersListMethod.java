/*
 * Builds the GetUsedVouchersList request from a serial number, an hour count and an optional
 * location, all nested under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetUsedVouchersListMethod extends JsonPostMethod {

    private final String serialNo;
    private final int lastHoursCount;
    /**
     * Boxed so a location can be left unset. A null value is written as JsonNull, so the
     * LocationId key is still present in the tree.
     */
    private final Integer locationId;

    public GetUsedVouchersListMethod(String url,
                                     String isee_url_token,
                                     String serialNo,
                                     int lastHoursCount,
                                     Integer locationId) {
        super(url, isee_url_token);
        this.serialNo = serialNo;
        this.lastHoursCount = lastHoursCount;
        this.locationId = locationId;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", serialNo);
        // The hour count is a primitive int and is passed through without any range check.
        parameters.addProperty("LastHoursCount", lastHoursCount);
        parameters.addProperty("LocationId", locationId);
        methodParameters.add("parameters", parameters);
        return methodParameters;
    }

    @Override
    public String getMethodName() {
        return "GetUsedVouchersList";
    }
}
