/*
 * Builds the JSON body for an AnswerNotify by hand. It sends the template under "Message", then
 * the email and SMS recipient lists, then the answer id only when one is set. Each list element is
 * converted on its own through JsonHelper.toJsonTree instead of the passed context, so those
 * elements follow whatever serializers JsonHelper has registered.
 */
package pl.selvario.echeckme.json.serializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import pl.selvario.echeckme.database.model.webservice.AnswerNotify;
import pl.selvario.echeckme.database.model.webservice.NotifyEmail;
import pl.selvario.echeckme.database.model.webservice.NotifySMS;
import pl.selvario.echeckme.json.JsonHelper;

public class AnswerNotifySerializer implements JsonSerializer<AnswerNotify> {

    @Override
    public JsonElement serialize(AnswerNotify src, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject result = new JsonObject();

        result.addProperty("Message", src.getTemplate());

        JsonArray ja1 = new JsonArray();
        List<NotifyEmail> notifyEmailList = src.getNotifyEmail();
        for (int i = 0; i < notifyEmailList.size(); i++) {
            ja1.add(JsonHelper.toJsonTree(notifyEmailList.get(i)));
        }

        // Each list is wrapped one level deeper. For example, two emails give "NotifyEmail":
        // {"List": [e1, e2]}, and an empty list still gives {"List": []}. Both getters must return
        // non-null lists because size() is called on them.
        JsonObject jo1 = new JsonObject();
        jo1.add("List", ja1);

        result.add("NotifyEmail", jo1);


        JsonArray ja2 = new JsonArray();
        List<NotifySMS> notifySmsList = src.getNotifySMS();
        for (int i = 0; i < notifySmsList.size(); i++) {
            ja2.add(JsonHelper.toJsonTree(notifySmsList.get(i)));
        }

        JsonObject jo2 = new JsonObject();
        jo2.add("List", ja2);

        result.add("NotifySMS", jo2);

        // -1 means no answer id, so the "AnswerId" key is left out entirely rather than sent as
        // -1.
        if (src.getAnswerId() != -1) {
            result.addProperty("AnswerId", src.getAnswerId());
        }

        return result;
    }
}
