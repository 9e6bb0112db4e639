/*
 * Builds the GetReservationsList request for one location over a time window given as two UTC
 * date-time strings. All four values are nested under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetReservationsListMethod extends JsonPostMethod {

    private final String serialNo;
    private final long locationId;
    private String utcDateTimeFrom;
    private String utcDateTimeTo;

    public GetReservationsListMethod(String url, String isee_url_token, String serialNo, long locationId, String utcDateTimeFrom, String utcDateTimeTo) {
        super(url, isee_url_token);
        this.serialNo = serialNo;
        this.locationId = locationId;
        // The window bounds are stored as given. This class does not check that the start comes
        // before the end or that the strings really are in UTC.
        this.utcDateTimeFrom = utcDateTimeFrom;
        this.utcDateTimeTo = utcDateTimeTo;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();

        parameters.addProperty("SerialNo", serialNo);
        // locationId is a primitive long, so it is always sent as a number and never as null,
        // unlike the string values.
        parameters.addProperty("LocationId", locationId);
        parameters.addProperty("UTCDateTimeFrom", utcDateTimeFrom);
        parameters.addProperty("UTCDateTimeTo", utcDateTimeTo);

        methodParameters.add("parameters", parameters);
        return methodParameters;
    }

    @Override
    protected String getMethodName() {
        return "GetReservationsList";
    }
}
