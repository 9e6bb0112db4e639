/*
 * Builds the GetStatistics request for a set of survey ids, a serial number and one day. The ids
 * become a JSON array and the timestamp is reduced to a yyyy-MM-dd date string, all as top-level
 * properties without a "parameters" wrapper.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetStatisticsMethod extends JsonPostMethod {

    /**
     * The formatter uses the JVM default time zone, so the day sent depends on it. A timestamp
     * near midnight UTC can map to different calendar days on devices in different zones.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private final long[] surveyList;
    private final String serialNo;
    private final long timestamp;

    public GetStatisticsMethod(String url, String isee_url_token, String serialNo, long[] surveyList, long timestamp) {
        super(url, isee_url_token);

        this.serialNo = serialNo;
        this.timestamp = timestamp;
        this.surveyList = surveyList;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();

        JsonArray surveys = new JsonArray();
        // surveyList must not be null, and an empty array yields an empty JSON array under
        // surveyList.
        for (int i = 0; i < surveyList.length; ++i) {
            surveys.add(new JsonPrimitive(surveyList[i]));
        }
        methodParameters.add("surveyList", surveys);
        methodParameters.addProperty("serialNo", serialNo);
        methodParameters.addProperty("date", DATE_FORMAT.format(new Date(timestamp)));

        return methodParameters;
    }

    @Override
    public String getMethodName() {
        return "GetStatistics";
    }
}
