/*
 * Maps one closed answer from JSON into ClosedAnswer. Scalar fields are read through JsonHelper's
 * null-safe getters, and nested values are handed back to the shared Gson in JsonHelper.
 * Translations are converted one element at a time, and AnswerNotifies goes through
 * AnswerNotifyDeserializer, so it can come back null.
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
import java.util.List;

import pl.selvario.echeckme.database.model.webservice.AnswerNotify;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Translation;
import pl.selvario.echeckme.json.JsonHelper;

/**
 * Json deserializer for class ClosedAnswer
 * */
public class ClosedAnswerDeserializer implements JsonDeserializer<ClosedAnswer> {

    /**
     * Id, OrderNo and AnswerId use direct getters and Translations uses getAsJsonArray, so these
     * four must be present and non-null. Every other field may be missing.
     */
    @Override
    public ClosedAnswer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        ClosedAnswer closedAnswer = new ClosedAnswer();
        closedAnswer.setId(jsonObject.get("Id").getAsInt());
        closedAnswer.setOrderNo(jsonObject.get("OrderNo").getAsInt());
        closedAnswer.setX(JsonHelper.getInteger(jsonObject.get("X")));
        closedAnswer.setY(JsonHelper.getInteger(jsonObject.get("Y")));
        closedAnswer.setAnswerId(jsonObject.get("AnswerId").getAsLong());
        closedAnswer.setWidth(JsonHelper.getInteger(jsonObject.get("Width")));
        closedAnswer.setHeight(JsonHelper.getInteger(jsonObject.get("Height")));
        closedAnswer.setGroupId(JsonHelper.getInteger(jsonObject.get("GroupId")));

        JsonArray array = jsonObject.get("Translations").getAsJsonArray();

        List<Translation> translations = new ArrayList<>(array.size());

        for (int i = 0; i < array.size(); i++) {

            translations.add(JsonHelper.fromJson(array.get(i), Translation.class));
        }

        closedAnswer.setTranslations(translations);

        closedAnswer.setPictureFileName(JsonHelper.getString(jsonObject.get("PictureFileName")));
        closedAnswer.setEmoticonFileName(JsonHelper.getString(jsonObject.get("EmoticonFileName")));
        // A missing or null AnswerNotifies gives null without reaching the deserializer, and an
        // empty Template also yields null there.
        closedAnswer.setAnswerNotify(JsonHelper.fromJson(jsonObject.get("AnswerNotifies"), AnswerNotify.class));
        Integer isCommentAnswer = JsonHelper.getInteger(jsonObject.get("IsCommentAnswer"));

        // Only 0 and 1 are mapped. A missing value or any other number, for example 2, leaves the
        // flag at ClosedAnswer's default.
        if (isCommentAnswer != null) {

            if (isCommentAnswer == 0) {

                closedAnswer.setIsCommentAnswer(false);
            }
            else if(isCommentAnswer == 1){

                closedAnswer.setIsCommentAnswer(true);
            }
        }

        closedAnswer.setWeight(JsonHelper.getFloat(jsonObject.get("Weight")));
        closedAnswer.setNextSectionId(JsonHelper.getLong(jsonObject.get("NextSectionId")));
        closedAnswer.setFsPictureFilename(JsonHelper.getString(jsonObject.get("FSPictureFilename")));

        return closedAnswer;
    }
}
