/*
 * Maps one task status to an icon URL, on top of the row id of its base.
 */
package pl.selvario.echeckme.database.model.webservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

/**
 * Icon shown on a multiple-survey action for one task status, stored in t_task_status_icon.
 */
public class TaskStatusIcon extends DatabaseModel {

    @Expose
    @SerializedName("Status")
    private Integer status;

    @Expose
    @SerializedName("IconUrl")
    private String iconUrl;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
