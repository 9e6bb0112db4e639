/*
 * Holds the status id and message of a voucher manager acceptance call as Gson reads them from
 * JSON, exposed only through getters.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetVoucherManagerAcceptanceResponse {

	@Expose
	@SerializedName("StatusId")
	private int statusId;

	@Expose
	@SerializedName("StatusMessage")
	private String statusMessage;

	public int getStatusId()
	{
		return statusId;
	}

	public String getStatusMessage()
	{
		return statusMessage;
	}
}
