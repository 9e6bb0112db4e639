/*
 * Builds the GetVoucherInfo request, which identifies a voucher by code and series together with
 * the device serial number. All three are strings nested under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetVoucherInfoMethod extends JsonPostMethod {

    private final String serialNo;
    private final String code;
    private final String series;

    public GetVoucherInfoMethod(String url,
                                String isee_url_token,
                                String serialNo,
                                String code,
                                String series) {
        // The arguments go serialNo, code, series. Since all three are Strings, swapping code and
        // series still compiles but sends each value under the other key.
        super(url, isee_url_token);
        this.serialNo = serialNo;
        this.code = code;
        this.series = series;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", serialNo);
        parameters.addProperty("Code", code);
        // A null code or series is kept as a JsonNull key rather than dropped.
        parameters.addProperty("Series", series);
        methodParameters.add("parameters", parameters);
        return methodParameters;
    }

    @Override
    protected String getMethodName() {
        return "GetVoucherInfo";
    }
}
