package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Odpowiedź z zassobu CheckUserLogin
 */
public class CheckUserLoginResponse {

    /**
     * Kod błędu dla poprawnej odpowiedzi
     */
    public static final int RESPONSE_SUCCESS = 1;

    /**
     * Compare against RESPONSE_SUCCESS (1). Any other value is a non-success status whose text is
     * in statusMessage.
     */
    @SerializedName("StatusId")
    @Expose
    private int statusId;
    @SerializedName("StatusMessage")
    @Expose
    private String statusMessage;

    /**
     * Pobiera ID stanu
     * @return id stanu
     */
    public int getStatusId() {
        return statusId;
    }

    /**
     * Pobiera treść wiadomości dla danego stanu
     * @return treść wiadomości
     */
    public String getStatusMessage() {
        return statusMessage;
    }

}
