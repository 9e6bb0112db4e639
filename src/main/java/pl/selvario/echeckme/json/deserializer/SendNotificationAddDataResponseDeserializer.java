/*
 * Copies the status message and status id from the "d" object of a notification reply into a
 * SendNotificationAddDataResponse.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.isee_client.response.SendNotificationAddDataResponse;

public class SendNotificationAddDataResponseDeserializer implements JsonDeserializer<SendNotificationAddDataResponse> {


  @Override
  public SendNotificationAddDataResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // The "d" wrapper is read directly and must be an object. The two status fields are read
    // through JsonHelper rather than with Gson's getters.
    JsonObject jsonObject = json.getAsJsonObject().get("d").getAsJsonObject();
    SendNotificationAddDataResponse sendNotificationAddDataResponse = new SendNotificationAddDataResponse();
    sendNotificationAddDataResponse.setStatusMessage(JsonHelper.getString(jsonObject.get("StatusMessage")));
    sendNotificationAddDataResponse.setStatusId(JsonHelper.getInteger(jsonObject.get("StatusId")));
    return sendNotificationAddDataResponse;
  }
}
