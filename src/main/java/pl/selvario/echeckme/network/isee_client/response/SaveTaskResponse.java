/*
 * Carries the task id a save-task call returns, taken by Gson from the "TaskId" key. It parcels
 * that id with a presence byte, so a missing id survives the trip between components as null
 * instead of turning into 0.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveTaskResponse implements Parcelable {


    @SerializedName("TaskId")
    @Expose
    Long taskId;

    public SaveTaskResponse() {

    }

    protected SaveTaskResponse(Parcel in) {
        // A flag byte of 0 means no id follows, and any other value means a long comes next. This
        // must mirror writeToParcel exactly, or the following reads shift.
        taskId = in.readByte() == 0 ? null : in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only the 0 byte and no long. The constructor then stops after the flag.
        if (taskId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(taskId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SaveTaskResponse> CREATOR = new Creator<SaveTaskResponse>() {
        @Override
        public SaveTaskResponse createFromParcel(Parcel in) {
            return new SaveTaskResponse(in);
        }

        @Override
        public SaveTaskResponse[] newArray(int size) {
            return new SaveTaskResponse[size];
        }
    };

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

}
