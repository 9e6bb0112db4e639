/*
 * Reads the "Status" integer inside the "d" object of an app-information reply into a
 * SendAppInformationResponse.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pl.selvario.echeckme.network.isee_client.response.SendAppInformationResponse;

public class SendAppInformationResponseDeserializer implements JsonDeserializer<SendAppInformationResponse> {


  @Override
  public SendAppInformationResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();
    SendAppInformationResponse appInformationResponse = new SendAppInformationResponse();
    // Every step of this chain is read directly with Gson's getters, so "d" and its "Status" must
    // both be present and numeric.
    appInformationResponse.setStatus(jsonObject.get("d").getAsJsonObject().get("Status").getAsInt());
    return appInformationResponse;
  }
}
