/*
 * Holds the status id and message of a set-task-status call as Gson reads them from JSON. It has
 * getters only, and the constants list the codes statusId is compared against, including 1013 for
 * a task the server did not find.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetTaskStatusResponse {
	public static final int STATUS_OK = 1;
	public static final int STATUS_INTERNAL_SERVER_ERROR = 1000;
	public static final int STATUS_TASK_NOT_FOUND = 1013;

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
