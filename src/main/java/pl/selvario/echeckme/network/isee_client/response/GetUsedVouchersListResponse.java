/*
 * Read-only Gson mapping of the used-vouchers reply: a status id, a status message and the list of
 * Voucher entries. The class has no setters or constructor arguments, so its values come only from
 * deserialization.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUsedVouchersListResponse {

    @Expose
    @SerializedName("StatusId")
    private int statusId;

    @Expose
    @SerializedName("StatusMessage")
    private String statusMessage;

    @Expose
    @SerializedName("Vouchers")
    private List<Voucher> vouchers;


    public int getStatusId() {
        return statusId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<Voucher> getVouchers() {
        return vouchers;
    }

}
