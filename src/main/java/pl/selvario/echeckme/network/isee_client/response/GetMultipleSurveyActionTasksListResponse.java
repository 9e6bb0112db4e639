/*
 * Holds the status and task list parsed by Gson. statusId is 0 when absent and tasks is null when
 * absent, so callers must check before iterating.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetMultipleSurveyActionTasksList (read from "d").
 */
public class GetMultipleSurveyActionTasksListResponse {

    @Expose
    @SerializedName("StatusId")
    private int statusId;

    @Expose
    @SerializedName("Tasks")
    private List<ActionTask> tasks;

    public int getStatusId() {
        return statusId;
    }

    public List<ActionTask> getTasks() {
        return tasks;
    }
}
