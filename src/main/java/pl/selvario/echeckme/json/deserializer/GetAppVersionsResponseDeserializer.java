/*
 * Builds a GetAppVersionsResponse from a top-level JSON array, converting each element to
 * AppVersion through JsonHelper's shared Gson and keeping the array order.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.hockey_client.response.AppVersion;
import pl.selvario.echeckme.network.hockey_client.response.GetAppVersionsResponse;

/**
 * Json deserializer for class GetAppVersionsResponse
 */
public class GetAppVersionsResponseDeserializer implements JsonDeserializer<GetAppVersionsResponse> {

    @Override
    public GetAppVersionsResponse deserialize(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) throws JsonParseException {

        GetAppVersionsResponse getAppVersionsResponse = new GetAppVersionsResponse();

        // A null element leaves appVersions unset rather than empty, while an empty array gives an
        // empty list. An element that is not an array makes getAsJsonArray throw
        // IllegalStateException.
        if(json != null) {

            JsonArray jsonArray = json.getAsJsonArray();
            int jsonArrayCount = jsonArray.size();
            List<AppVersion> appVersionList = new ArrayList<>(jsonArrayCount);

            for (int i = 0; i < jsonArrayCount; i++) {

                appVersionList.add(JsonHelper.fromJson(jsonArray.get(i), AppVersion.class));
            }

            getAppVersionsResponse.setAppVersions(appVersionList);
        }

        return getAppVersionsResponse;
    }
}
