/*
 * Builds a GetStatisticsResponse from the "d" member of a reply. It maps "UnitStatistics" and
 * "LocationStatistics" to two VariousStatistics objects and marks each with its kind, so the two
 * can be told apart after parsing.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.network.isee_client.response.VariousStatistics;

public class GetStatisticsResponseDeserializer implements JsonDeserializer<GetStatisticsResponse> {

    @Override
    public GetStatisticsResponse deserialize(JsonElement json, Type typeOfT,
                                             JsonDeserializationContext context) throws JsonParseException {
        // When JsonHelper gives no object for "d", the method returns null rather than a partly
        // filled response.
        JsonObject jsonObject = JsonHelper.getJsonObject(json.getAsJsonObject().get("d"));
        if (jsonObject != null) {
            GetStatisticsResponse getStatisticsResponse = new GetStatisticsResponse();
            VariousStatistics unitStatistics = JsonHelper.fromJson(jsonObject.get("UnitStatistics"), VariousStatistics.class);
            // Both statistics members are expected inside "d". The type marker is set on each
            // parsed object before it is attached to the response.
            unitStatistics.setTypeUnit();
            getStatisticsResponse.setUnitStatistics(unitStatistics);

            VariousStatistics locationStatistics = JsonHelper.fromJson(jsonObject.get("LocationStatistics"), VariousStatistics.class);
            locationStatistics.setTypeLocation();
            getStatisticsResponse.setLocationStatistics(locationStatistics);

            return getStatisticsResponse;
        } else {
            return null;
        }
    }

}
