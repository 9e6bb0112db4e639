package pl.selvario.echeckme.network.isee_client.response;

/**
 * Reply of SetReservationStatus; the app reads none of its fields.
 */
public class SetReservationStatusResponse {
}
