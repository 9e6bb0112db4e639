/*
 * Holds the status and guest of the reply by their Gson names. statusId defaults to 0 and guest to
 * null when the JSON lacks them.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetLoyaltyGuestDetails (read from "d").
 */
public class GetLoyaltyGuestDetailsResponse {

    @Expose
    @SerializedName("StatusId")
    private int statusId;

    @Expose
    @SerializedName("Guest")
    private LoyaltyGuestDetails guest;

    public int getStatusId() {
        return statusId;
    }

    public LoyaltyGuestDetails getGuest() {
        return guest;
    }
}
