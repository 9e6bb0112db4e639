/*
 * Turns a TaskFile into the upload object: the file bytes as base64 text, the file name, and a
 * fixed file type.
 */
package pl.selvario.echeckme.json.serializer;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import pl.selvario.echeckme.database.model.webservice.TaskFile;

public class TaskFileSerializer implements JsonSerializer<TaskFile> {

    @Override
    public JsonElement serialize(TaskFile src, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject result = new JsonObject();
        // If there is nothing to send, FileData becomes "", so the key is still always written.
        if (src.hasFileToSend())
            result.addProperty("FileData", Base64.encodeToString(src.getFileData(), Base64.DEFAULT));
        else
            result.addProperty("FileData", "");
        result.addProperty("FileName", src.getProperFileName());
        // The type is the constant 1 for every TaskFile.
        result.addProperty("FileType", 1);

        return result;
    }
}
