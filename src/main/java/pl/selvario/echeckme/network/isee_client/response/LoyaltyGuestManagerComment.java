/*
 * Holds one manager comment as Gson reads it and Parceler passes it between Android components.
 * All three values stay as the raw strings the server sends, so the date is not parsed here.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A manager's comment on a guest (GetLoyaltyGuestDetails "ManagerComments").
 */
@Parcel(Parcel.Serialization.BEAN)
public class LoyaltyGuestManagerComment {

    @Expose
    @SerializedName("Text")
    private String text;

    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("Login")
    private String login;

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

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
