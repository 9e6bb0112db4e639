/*
 * Describes a task received from the web service: its description, deadline, status, the ids of
 * the related audit, auditor, survey location and section, two free-text fields, and nested user,
 * file and step-to-success objects. Gson fills each field marked @Expose from the JSON name given,
 * while id is set only locally. A Task travels between Android components as a Parcel:
 * writeToParcel and the protected Parcel constructor walk the fields in one fixed order, encoding
 * each nullable Long as a flag byte followed by the value. The status field is compared against
 * TASK_STATUS_NOT_COMPLETED and TASK_STATUS_COMPLETED.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class Task extends DatabaseModel {

    public static final String TABLE_NAME = "t_task";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_GUID = "guid";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_RESPONSE_GUID = "responseGuid";
    public static final String COLUMN_DEADLINE = "deadline";
    public static final String COLUMN_AUDITOR_ID = "auditorId";
    public static final String COLUMN_AUDIT_ID = "auditId";
    public static final String COLUMN_STATUS = "status";

    public static final String COLUMN_IS_IMMEDIATE = "isImmediate";
    public static final String COLUMN_SURVEY_LOCATION_ID = "surveyLocationId";
    public static final String COLUMN_SURVEY_SECTION_ID = "surveySectionId";
    public static final String COLUMN_INTERNAL_IMPROVEMENT = "internalImprovement";
    public static final String COLUMN_QUESTION_RESCUE = "questionRescue";

    public static final Parcelable.Creator<Task> CREATOR = new Parcelable.Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

    @Expose
    @SerializedName("TaskStepToSuccess")
    private TaskStepToSuccess taskStepToSuccess;

    @Expose
    @SerializedName("QuestionRescue")
    private String questionRescue;

    @Expose
    @SerializedName("InternalImprovement")
    private String internalImprovement;

    @Expose
    @SerializedName("SurveySectionId")
    private Long surveySectionId;

    @Expose
    @SerializedName("SurveyLocationId")
    private Long surveyLocationId;

    /**
     * An int, not a boolean: it moves through the Parcel with writeInt and readInt and is stored
     * under COLUMN_IS_IMMEDIATE.
     */
    @Expose
    @SerializedName("IsImmediate")
    private int isImmediate;

    /**
     * The JSON key here is lowercase auditId, unlike the capitalised keys of the other fields;
     * Gson matches serialized names exactly, so the payload must use that spelling.
     */
    @Expose
    @SerializedName("auditId")
    private Long auditId;

    @Expose
    @SerializedName("AuditorId")
    private Long auditorId;

    @Expose
    @SerializedName("ResponseGUID")
    private String responseGuid;

    @Expose
    @SerializedName("GUID")
    private String guid;

    @Expose
    @SerializedName("User")
    private TaskUser taskUser;

    @Expose
    @SerializedName("File")
    private TaskFile file;

    private Long id;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("Status")
    private int status;

    @Expose
    @SerializedName("Deadline")
    private String deadline;

    /**
     * Each nullable Long starts with a flag byte: 0 means null and no value follows, anything else
     * means a long follows. For an auditorId of 42 the Parcel holds 1 then 42; for null it holds
     * only 0, so reading a long without checking the flag would consume the next field's data.
     */
    protected Task(Parcel in) {
        id = in.readByte() == 0x00 ? null : in.readLong();
        deadline = in.readString();
        status = in.readInt();
        description = in.readString();
        // readValue needs the nested type's class loader to rebuild it; a null written by
        // writeValue comes back as null.
        file = (TaskFile) in.readValue(TaskFile.class.getClassLoader());
        taskUser = (TaskUser) in.readValue(TaskUser.class.getClassLoader());
        guid = in.readString();
        responseGuid = in.readString();
        auditorId = in.readByte() == 0x00 ? null : in.readLong();
        auditId = in.readByte() == 0x00 ? null : in.readLong();

        isImmediate = in.readInt();
        surveyLocationId = in.readByte() == 0x00 ? null : in.readLong();
        surveySectionId = in.readByte() == 0x00 ? null : in.readLong();
        internalImprovement = in.readString();
        questionRescue = in.readString();
        taskStepToSuccess = (TaskStepToSuccess) in.readValue(TaskStepToSuccess.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable Longs are written as a flag byte of 0 for null, or 1 followed by the value; the
        // constructor relies on this to tell the cases apart.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(id);
        }
        dest.writeString(deadline);
        dest.writeInt(status);
        dest.writeString(description);
        // writeValue accepts null nested objects and records each value's type, which the
        // constructor's readValue calls pair with.
        dest.writeValue(file);
        dest.writeValue(taskUser);
        dest.writeString(guid);
        dest.writeString(responseGuid);
        if (auditorId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(auditorId);
        }
        if (auditId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(auditId);
        }
        dest.writeInt(isImmediate);
        if (surveyLocationId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(surveyLocationId);
        }
        if (surveySectionId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(surveySectionId);
        }
        dest.writeString(internalImprovement);
        dest.writeString(questionRescue);
        // Last field written; a new field must be added at the same position on both the write and
        // the read side.
        dest.writeValue(taskStepToSuccess);
    }

    /**
     * Named values for the status field, which holds the server's Status number as an int.
     */
    public static final int TASK_STATUS_NOT_COMPLETED = 0;
    public static final int TASK_STATUS_COMPLETED = 2;

    public Task() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TaskFile getFile() {
        return file;
    }

    public void setFile(TaskFile file) {
        this.file = file;
    }

    public TaskUser getTaskUser() {
        return taskUser;
    }

    public void setTaskUser(TaskUser taskUser) {
        this.taskUser = taskUser;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getResponseGuid() {
        return responseGuid;
    }

    public void setResponseGuid(String responseGuid) {
        this.responseGuid = responseGuid;
    }

    public Long getAuditorId() {
        return auditorId;
    }

    public void setAuditorId(Long auditorId) {
        this.auditorId = auditorId;
    }

    public Long getAuditId() {
        return auditId;
    }

    public void setAuditId(Long auditId) {
        this.auditId = auditId;
    }

    public int getIsImmediate() {
        return isImmediate;
    }

    public void setIsImmediate(int isImmediate) {
        this.isImmediate = isImmediate;
    }

    public Long getSurveyLocationId() {
        return surveyLocationId;
    }

    public void setSurveyLocationId(Long surveyLocationId) {
        this.surveyLocationId = surveyLocationId;
    }

    public Long getSurveySectionId() {
        return surveySectionId;
    }

    public void setSurveySectionId(Long surveySectionId) {
        this.surveySectionId = surveySectionId;
    }

    public String getInternalImprovement() {
        return internalImprovement;
    }

    public void setInternalImprovement(String internalImprovement) {
        this.internalImprovement = internalImprovement;
    }

    public String getQuestionRescue() {
        return questionRescue;
    }

    public void setQuestionRescue(String questionRescue) {
        this.questionRescue = questionRescue;
    }

    public TaskStepToSuccess getTaskStepToSuccess() {
        return taskStepToSuccess;
    }

    public void setTaskStepToSuccess(TaskStepToSuccess taskStepToSuccess) {
        this.taskStepToSuccess = taskStepToSuccess;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
