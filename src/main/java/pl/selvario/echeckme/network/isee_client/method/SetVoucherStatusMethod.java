/*
 * Builds the request for the "SetVoucherStatus" call, wrapping a serial number, a long voucher id,
 * an int status and an employee name in a "parameters" object. The values are final and set in the
 * constructor, so one instance produces the same body on every call.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class SetVoucherStatusMethod extends JsonPostMethod {
    private final String serialNo;
    private final long voucherId;
    private final int status;
    private final String employeeName;

    public SetVoucherStatusMethod(String apiUrl,
                                  String basicAuthHeaderValue,
                                  String serialNo,
                                  long voucherId,
                                  int status,
                                  String employeeName) {
        super(apiUrl, basicAuthHeaderValue);

        this.serialNo = serialNo;
        this.voucherId = voucherId;
        this.status = status;
        this.employeeName = employeeName;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject mainObject = new JsonObject();
        JsonObject paramsObject = new JsonObject();

        paramsObject.addProperty("SerialNo", serialNo);
        paramsObject.addProperty("VoucherId", voucherId);
        paramsObject.addProperty("Status", status);
        // The key strings are the literal names written into the body. EmployeeName is a free
        // string and becomes a JSON null when it is null.
        paramsObject.addProperty("EmployeeName", employeeName);

        mainObject.add("parameters", paramsObject);

        return mainObject;
    }

    @Override
    protected String getMethodName() {
        return "SetVoucherStatus";
    }
}
