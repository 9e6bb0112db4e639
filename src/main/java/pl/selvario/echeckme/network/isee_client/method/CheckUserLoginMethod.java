/*
 * Builds the CheckUserLogin JSON POST. Its body holds the device serial number and login as string
 * values, nested under a "parameters" member.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class CheckUserLoginMethod extends JsonPostMethod {
    private final String serialNo;
    private final String login;

    public CheckUserLoginMethod(String host, String path, String serialNo, String login) {
        super(host, path);

        this.serialNo = serialNo;
        this.login = login;
    }

    @Override
    protected String getMethodName() {
        return "CheckUserLogin";
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject obj = new JsonObject();

        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", this.serialNo);
        parameters.addProperty("Login", this.login);

        // The resulting shape is {"parameters":{"SerialNo":...,"Login":...}}. Both values sit one
        // level down, not at the top, and a null string is stored as a JSON null.
        obj.add("parameters", parameters);

        return obj;
    }
}
