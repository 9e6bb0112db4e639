package pl.selvario.echeckme.network.isee_client.response;

/**
 * Reply of GetReservationsList; the app reads none of its fields.
 */
public class GetReservationsListResponse {
}
