/*
 * Serializes a whole survey response. It writes the start and end dates as "yyyy-MM-dd HH:mm:ss"
 * strings in the device's default time zone. It adds every ResponseItem in order under
 * "ResponseItems", converted through JsonHelper.toJsonTree, and then the survey, language,
 * location, task, cancel and duration fields.
 */
package pl.selvario.echeckme.json.serializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.json.JsonHelper;

public class ResponseObjectSerializer implements JsonSerializer<ResponseObject>
{
    @Override
    public JsonElement serialize(ResponseObject src, Type typeOfSrc, JsonSerializationContext context)
    {
        // A fresh formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getDefault());

        JsonObject result = new JsonObject();

        // Both getDate() and getEndDate() must be non-null; formatting a null Date throws and
        // aborts the whole serialization.
        result.addProperty("Date", dateFormat.format(src.getDate()));
        result.addProperty("EndDate", dateFormat.format(src.getEndDate()));

        List<ResponseItem> listData = src.getResponseItems();

        JsonArray ja = new JsonArray();

        // Items keep list order. The list must be non-null because size() is read on it.
        for(int i=0; i<listData.size(); i++) {
            ja.add(JsonHelper.toJsonTree(listData.get(i)));
        }

        result.add("ResponseItems", ja);

        result.addProperty("LanguageId", src.getLanguageId());
        result.addProperty("SurveyId", src.getSurveyId());
        result.addProperty("Guid", src.getGuid());
        result.addProperty("SurveyLocationId", src.getSurveyLocationId());
        result.addProperty("IsSurveyCanceled", src.getSurveyCancelled());
        result.addProperty("TaskId", src.getTaskId());
        result.addProperty("DurationInSeconds", src.getDurationInSeconds());

        return result;
    }
}
