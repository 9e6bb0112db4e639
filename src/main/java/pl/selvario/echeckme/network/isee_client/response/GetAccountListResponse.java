/*
 * Holds the status and accounts of the reply as Gson reads them. statusId is a primitive, so it is
 * 0 when absent, while accounts is null when absent.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetAccountList (read from "d").
 */
public class GetAccountListResponse {

    @Expose
    @SerializedName("StatusId")
    private int statusId;

    @Expose
    @SerializedName("Accounts")
    private List<AccountObject> accounts;

    public int getStatusId() {
        return statusId;
    }

    public List<AccountObject> getAccounts() {
        return accounts;
    }
}
