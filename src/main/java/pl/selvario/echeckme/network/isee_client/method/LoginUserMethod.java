/*
 * Builds the LoginUser request with the same flat guid, login and password payload as
 * LoginUser1Method. The two classes differ only in the method name they return.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class LoginUserMethod extends JsonPostMethod {


    private final String guid;
    private final String login;
    private final String password;

    public LoginUserMethod(String url,
                           String isee_url_token,
                           String login,
                           String password,
                           String deviceID) {
        super(url, isee_url_token);

        // deviceID, the fifth constructor argument, is stored as guid. Login and password come
        // before it, so the three String arguments must be passed in that order.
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
        return "LoginUser";
    }
}
