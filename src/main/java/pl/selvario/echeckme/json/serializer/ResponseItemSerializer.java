/*
 * Writes one ResponseItem as a JSON object. It copies the answer's identifiers, skip flag and
 * timing fields directly, and converts each attached file through JsonHelper.toJsonTree into a
 * "Files" array. The item date is formatted with the shared Config server format. The
 * "OpenQuestionAnswer" value depends on the question type: type 8 holds serialized login data that
 * is rewritten, and every other type passes the raw answer text through.
 */
package pl.selvario.echeckme.json.serializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import pl.selvario.echeckme.database.model.UserLoginData;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.StringUtils;

public class ResponseItemSerializer implements JsonSerializer<ResponseItem> {

    @Override
    public JsonElement serialize(ResponseItem src, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject result = new JsonObject();

        result.addProperty("IsSkipped", src.isSkipped());
        result.addProperty("SurveyQuestionId", src.getSurveyQuestionId());
        result.addProperty("SubQuestionId", src.getSubQuestionId());
        result.addProperty("ClosedAnswerId", src.getClosedAnswerId());
        result.addProperty("QuestionToAnswerTime", src.getQuestionToAnswerTime());
        result.addProperty("ValidationItemId", src.getValidationItemId());
        result.addProperty("ResponseTaskGUID", src.getResponseTaskGUID());

        // The files array is always present, even when empty. The getter must not return null
        // because size() is called on it.
        JsonArray responseItemFilesArray = new JsonArray();
        List<ResponseItemFile> responseItemFiles = src.getResponseItemFiles();
        for (int i = 0; i < responseItemFiles.size(); i++) {
            responseItemFilesArray.add(JsonHelper.toJsonTree(responseItemFiles.get(i)));
        }
        result.add("Files", responseItemFilesArray);

        result.addProperty("ItemType", src.getItemType());

        // getItemDate() must be non-null, since the formatter cannot format a missing date.
        result.addProperty("ItemDate", Config.SERVER_DATETIME_FIELD_FORMAT.format(src.getItemDate()));

        // login data answer: send the login followed by the MD5 hash of the password
        if (src.getQuestionType() != null && src.getQuestionType() == 8) {
            // This parse runs outside the try, so only failures after it fall back. If it returns
            // null, getLogin() throws inside the try and the answer becomes an empty string.
            UserLoginData userLoginData = JsonHelper.fromJson(src.getOpenQuestionAnswer(), UserLoginData.class);
            try {
                // For example, login "ab" yields "ab" followed directly by the MD5 text of the
                // password, with no separator. Any exception from reading the fields or hashing
                // sends "" instead.
                result.addProperty("OpenQuestionAnswer", userLoginData.getLogin() + StringUtils.hashMD5(userLoginData.getPassword()));
            } catch (Exception e) {
                result.addProperty("OpenQuestionAnswer", "");
            }
        } else {
            result.addProperty("OpenQuestionAnswer", src.getOpenQuestionAnswer());
        }

        return result;
    }
}
