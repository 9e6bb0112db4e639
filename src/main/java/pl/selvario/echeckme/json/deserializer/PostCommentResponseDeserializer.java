/*
 * Reads the "meta" object of a comment-post reply into a PostCommentResponse holding the numeric
 * code and the error type and message.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.instagram_client.response.PostCommentResponse;

public class PostCommentResponseDeserializer implements JsonDeserializer<PostCommentResponse> {
    public PostCommentResponseDeserializer() {
    }

    @Override
    public PostCommentResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A null element yields a null response. Otherwise "meta" and its "code" must be present,
        // because code is read with getAsInt directly while the error fields go through
        // JsonHelper.
        if (json != null) {
            JsonObject jsonObject = json.getAsJsonObject().get("meta").getAsJsonObject();
            PostCommentResponse response = new PostCommentResponse();
            response.setCode(jsonObject.get("code").getAsInt());
            response.setErrorType(JsonHelper.getString(jsonObject.get("error_type")));
            response.setErrorMessage(JsonHelper.getString(jsonObject.get("error_message")));
            return response;
        } else {
            return null;
        }
    }
}
