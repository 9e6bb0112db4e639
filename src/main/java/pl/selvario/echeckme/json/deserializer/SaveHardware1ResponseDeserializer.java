/*
 * Reads the integer "Status" from the "d" object of a save-hardware reply into a
 * SaveHardware1Response.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.isee_client.response.SaveHardware1Response;

public class SaveHardware1ResponseDeserializer implements JsonDeserializer<SaveHardware1Response> {


  @Override
  public SaveHardware1Response deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // "d" must be present and must be an object. Status goes through JsonHelper, so only the
    // wrapper, not the field, is read directly.
    JsonObject jsonObject = json.getAsJsonObject().get("d").getAsJsonObject();
    SaveHardware1Response saveHardware1Response = new SaveHardware1Response();
    saveHardware1Response.setStatus(JsonHelper.getInteger(jsonObject.get("Status")));
    return saveHardware1Response;
  }
}
