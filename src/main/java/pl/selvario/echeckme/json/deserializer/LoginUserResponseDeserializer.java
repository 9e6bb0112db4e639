/*
 * Reads the login reply, where "d" holds a bare integer status code, and converts it to a
 * LoginUserResponseStatus through that type's code lookup.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pl.selvario.echeckme.network.isee_client.response.LoginUserResponse;
import pl.selvario.echeckme.network.isee_client.response.LoginUserResponseStatus;

public class LoginUserResponseDeserializer implements JsonDeserializer<LoginUserResponse> {

  @Override
  public LoginUserResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();
    // "d" must be present and numeric here; the response object carries nothing but the mapped
    // status.
    int statusCode = jsonObject.get("d").getAsInt();
    LoginUserResponse loginUserResponse = new LoginUserResponse();
    loginUserResponse.setLoginUserResponseStatus(LoginUserResponseStatus.getLoginUserResponseStatusByCode(statusCode));
    return loginUserResponse;
  }
}
