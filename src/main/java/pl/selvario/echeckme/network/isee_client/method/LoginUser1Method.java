/*
 * Builds the LoginUser1 request, with device id, login and password as the flat top-level
 * properties guid, login and password. There is no "parameters" wrapper.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class LoginUser1Method extends JsonPostMethod {


    private final String guid;
    private final String login;
    private final String password;

    public LoginUser1Method(String url,
                            String isee_url_token,
                            String login,
                            String password,
                            String deviceID) {
        super(url, isee_url_token);

        // The constructor's last argument, deviceID, is what is sent under the key guid. The
        // argument order login, password, deviceID differs from the field order.
        this.guid = deviceID;
        this.login = login;
        this.password = password;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        methodParameters.addProperty("guid", guid);
        methodParameters.addProperty("login", login);
        methodParameters.addProperty("password", password);

        return methodParameters;
    }

    @Override
    public String getMethodName() {
        return "LoginUser1";
    }
}
