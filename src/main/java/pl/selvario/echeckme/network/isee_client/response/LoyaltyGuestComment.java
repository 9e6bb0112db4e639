/*
 * Holds one guest comment's text, date, location and waiter. Gson fills it through the annotated
 * fields, and Parceler copies it through the getter and setter pairs.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A guest's own comment on a visit (GetLoyaltyGuestDetails "GuestComments").
 */
@Parcel(Parcel.Serialization.BEAN)
public class LoyaltyGuestComment {

    @Expose
    @SerializedName("Text")
    private String text;

    /**
     * The date is kept as the raw string from the reply; nothing here parses it or checks its
     * format.
     */
    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("LocationName")
    private String locationName;

    /**
     * This is the waiter's name as sent, or null when the reply lacks it.
     */
    @Expose
    @SerializedName("Waiter")
    private String waiter;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getWaiter() {
        return waiter;
    }

    public void setWaiter(String waiter) {
        this.waiter = waiter;
    }
}
