/*
 * Builds the request for the "SetReservationStatus" call. It holds a serial number, a reservation
 * id and a numeric status, all fixed at construction, and wraps them under a "parameters" object
 * each time getMethodParameters is called.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class SetReservationStatusMethod extends JsonPostMethod {
    private final String serialNo;
    private final long reservationId;
    private final int status;

    public SetReservationStatusMethod(String apiUrl,
                                      String basicAuthHeaderValue,
                                      String serialNo,
                                      long reservationId,
                                      int status) {
        super(apiUrl, basicAuthHeaderValue);

        this.serialNo = serialNo;
        this.reservationId = reservationId;
        this.status = status;
    }

    @Override
    public JsonElement getMethodParameters() {
        // A fresh JsonObject is made on each call, so repeated calls return equal but separate
        // trees. The long id and the int status go in as JSON numbers.
        JsonObject mainObject = new JsonObject();
        JsonObject paramsObject = new JsonObject();

        paramsObject.addProperty("SerialNo", serialNo);
        paramsObject.addProperty("ReservationId", reservationId);
        paramsObject.addProperty("Status", status);

        mainObject.add("parameters", paramsObject);

        return mainObject;
    }

    @Override
    protected String getMethodName() {
        return "SetReservationStatus";
    }
}
