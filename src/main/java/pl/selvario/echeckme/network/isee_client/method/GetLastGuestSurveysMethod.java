/*
 * Builds the GetLastGuestSurveys JSON POST, which asks for a number of recent rows for the device.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetLastGuestSurveysMethod extends JsonPostMethod {

    private final String serialNo;
    private final int numberOfRows;

    public GetLastGuestSurveysMethod(String host, String path, String serialNo, int numberOfRows) {
        super(host, path);

        this.serialNo = serialNo;
        this.numberOfRows = numberOfRows;
    }

    @Override
    protected String getMethodName() {
        return "GetLastGuestSurveys";
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject obj = new JsonObject();

        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", this.serialNo);
        // The int row count is written as a JSON number, so 10 appears as 10.
        parameters.addProperty("NumberOfRows", this.numberOfRows);

        obj.add("parameters", parameters);

        return obj;
    }
}
