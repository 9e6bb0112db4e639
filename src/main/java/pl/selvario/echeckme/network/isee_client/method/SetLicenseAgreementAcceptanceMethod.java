/*
 * Builds the request for the "SetLicenseAgreementAcceptance" call. The constructor stores a serial
 * number and an acceptance date string, and the two JsonPostMethod overrides supply the method
 * name and a body of the form {"parameters":{"SerialNo":...,"AcceptanceDateLocal":...}}.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class SetLicenseAgreementAcceptanceMethod extends JsonPostMethod {
    private final String serialNo;
    private final String acceptanceDateLocal;

    public SetLicenseAgreementAcceptanceMethod(String apiUrl,
                                               String basicAuthHeaderValue,
                                               String serialNo,
                                               String acceptanceDateLocal) {
        super(apiUrl, basicAuthHeaderValue);

        this.serialNo = serialNo;
        this.acceptanceDateLocal = acceptanceDateLocal;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject mainObject = new JsonObject();
        JsonObject paramsObject = new JsonObject();

        paramsObject.addProperty("SerialNo", serialNo);
        // The date is sent as whatever string the caller passed, with no parsing or formatting
        // here, and Gson stores a null string in the tree as a JSON null.
        paramsObject.addProperty("AcceptanceDateLocal", acceptanceDateLocal);

        mainObject.add("parameters", paramsObject);

        return mainObject;
    }

    @Override
    protected String getMethodName() {
        return "SetLicenseAgreementAcceptance";
    }
}
