/*
 * Serializes a TaskUser either by reference or by contact details.
 */
package pl.selvario.echeckme.json.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import pl.selvario.echeckme.database.model.webservice.TaskUser;

public class TaskUserSerializer implements JsonSerializer<TaskUser> {

    @Override
    public JsonElement serialize(TaskUser src, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject result = new JsonObject();

        // When an Id exists, it is the only key sent. Without one, the login goes out under the
        // key "Name", together with the email and mobile phone.
        if (src.getId() != null) {
            result.addProperty("Id", src.getId());
        } else {
            result.addProperty("Name", src.getLogin());
            result.addProperty("Email", src.getEmail());
            result.addProperty("MobilePhone", src.getMobilePhone());
        }
        return result;
    }
}
