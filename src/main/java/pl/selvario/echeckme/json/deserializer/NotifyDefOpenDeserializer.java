/*
 * Builds a NotifyDefOpen from an unwrapped object: template text, e-mail and SMS recipient lists,
 * a min/max value range and a type code.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pl.selvario.echeckme.database.model.webservice.NotifyDefOpen;
import pl.selvario.echeckme.database.model.webservice.NotifyEmail;
import pl.selvario.echeckme.database.model.webservice.NotifySMS;
import pl.selvario.echeckme.json.JsonHelper;

public class NotifyDefOpenDeserializer implements JsonDeserializer<NotifyDefOpen> {

  @Override
  public NotifyDefOpen deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();
    NotifyDefOpen notifyDefOpen = new NotifyDefOpen();
    notifyDefOpen.setTemplate(JsonHelper.getString(jsonObject.get("Template")));

    // "NotifyEmail" and "NotifySMS" must both be present, each as an object holding a "List"
    // array. Each array element yields one entry, so three e-mail objects produce a list of three
    // NotifyEmail items.
    JsonArray jsonArrayRoot = jsonObject.get("NotifyEmail").getAsJsonObject().get("List").getAsJsonArray();
    // Sized to the array length, since exactly one item is added per element.
    ArrayList<NotifyEmail> notifyEmailArrayList = new ArrayList<>(jsonArrayRoot.size());
    for (int i = 0; i < jsonArrayRoot.size(); i++) {
      NotifyEmail notifyEmail = new NotifyEmail();
      JsonObject notifyEmailObject = jsonArrayRoot.get(i).getAsJsonObject();
      // Only the "Email" field is copied; any other fields of the element are ignored.
      notifyEmail.setEmail(JsonHelper.getString(notifyEmailObject.get("Email")));
      notifyEmailArrayList.add(notifyEmail);
    }
    notifyDefOpen.setNotifyEmail(notifyEmailArrayList);

    // The same variable is reused for the SMS array after the e-mail list has been stored on the
    // result.
    jsonArrayRoot = jsonObject.get("NotifySMS").getAsJsonObject().get("List").getAsJsonArray();
    ArrayList<NotifySMS> notifySMSArrayList = new ArrayList<>(jsonArrayRoot.size());
    for (int i = 0; i < jsonArrayRoot.size(); i++) {
      NotifySMS notifySMS = new NotifySMS();
      JsonObject notifySMSObject = jsonArrayRoot.get(i).getAsJsonObject();
      notifySMS.setPhoneNo(JsonHelper.getString(notifySMSObject.get("PhoneNo")));
      notifySMSArrayList.add(notifySMS);
    }
    notifyDefOpen.setNotifySMS(notifySMSArrayList);

    // The range bounds are read as floats and the type as an integer through JsonHelper.
    notifyDefOpen.setMinValue(JsonHelper.getFloat(jsonObject.get("MinValue")));
    notifyDefOpen.setMaxValue(JsonHelper.getFloat(jsonObject.get("MaxValue")));
    notifyDefOpen.setType(JsonHelper.getInteger(jsonObject.get("Type")));
    return notifyDefOpen;
  }
}
