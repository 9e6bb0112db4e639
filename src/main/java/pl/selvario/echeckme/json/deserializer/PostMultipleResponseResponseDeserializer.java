/*
 * Turns a reply whose "d" member is an array into a PostMultipleResponseResponse holding one
 * ResponseResult per element, each mapped through JsonHelper.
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
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.database.model.webservice.ResponseResult;
import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.isee_client.response.PostMultipleResponseResponse;

public class PostMultipleResponseResponseDeserializer implements JsonDeserializer<PostMultipleResponseResponse> {

    @Override
    public PostMultipleResponseResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PostMultipleResponseResponse postMultipleResponseResponse = new PostMultipleResponseResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject.get("d"));
        List<ResponseResult> responseResults = null;
        // Element order is kept: a "d" array of three results gives a list of three in the same
        // order.
        if (jsonArray != null) {
            int count = jsonArray.size();
            responseResults = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                ResponseResult responseResult = JsonHelper.fromJson(jsonArray.get(i), ResponseResult.class);
                responseResults.add(responseResult);
            }
        } else {
            // When JsonHelper gives no array, the result is an empty list instead of null, so the
            // response always holds a list. Collections.emptyList is immutable, so adding to it
            // throws.
            responseResults = Collections.emptyList();
        }
        postMultipleResponseResponse.setResponseResults(responseResults);
        return postMultipleResponseResponse;
    }
}
