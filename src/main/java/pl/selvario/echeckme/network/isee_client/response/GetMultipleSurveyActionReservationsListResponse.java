/*
 * Holds the reservations list that Gson parses under "Reservations"; it is null, not empty, when
 * the reply has no such key.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetMultipleSurveyActionReservationsList (read from "d").
 */
public class GetMultipleSurveyActionReservationsListResponse {

    @Expose
    @SerializedName("Reservations")
    private List<ReservationMultiple> reservations;

    public List<ReservationMultiple> getReservations() {
        return reservations;
    }
}
