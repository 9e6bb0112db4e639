/*
 * Holds a status id, a status message and a string-to-string data map, which Gson reads from the
 * StatusId, StatusMessage and Data keys.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GetExternalDataResponse {

    @SerializedName("StatusId")
    @Expose
    private int statusId;

    @SerializedName("StatusMessage")
    @Expose
    private String statusMessage;

    @SerializedName("Data")
    @Expose
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
