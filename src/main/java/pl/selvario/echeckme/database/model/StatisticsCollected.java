/*
 * Stores one collected statistics record: survey, task and audit fields, completion flags, device
 * and server times, and the prompt answers given at start. Fields marked @Expose carry the JSON
 * names used by Gson, while the database layer uses the column constants. Android moves whole
 * records through the Parcel constructor and writeToParcel, which must read and write the same
 * fields in the same order. Prompt answers arrive as StartPromptInfo items through addPromptInfo
 * or the setter, and getPromptsAnswers joins their texts into one string that toString appends to
 * the formatted device time.
 */
package pl.selvario.echeckme.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

/**
 * Model of database table <code>t_statistics_collected</code>.
 * <p>
 * Also stores the audit status of the task in <code>auditStatus</code>.
 *
 */
public class StatisticsCollected extends DatabaseModel {

    private static final String TAG = StatisticsCollected.class.getSimpleName();

    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("SurveyId")
    private long surveyId;

    @Expose
    @SerializedName("Completed")
    private boolean completed;

    private long guidLocationDbId;

    @Expose
    @SerializedName("PartiallyCompleted")
    private int partiallyCompleted;

    /**
     * Boxed so it can be null; the Parcel code writes a presence byte before it.
     */
    private Long responseObjectDbId;

    @Expose
    @SerializedName("AuditStatus")
    private int auditStatus;

    // this is not sent to server
    private long deviceTime;
    // this is not sent to server
    private long serverTime;

    /**
     * Cached comma-separated prompt answer text, filled lazily by getPromptsAnswers and carried in
     * the Parcel.
     */
    private String promptsAnswers;

    @Expose
    @SerializedName("ResponseObjectGuid")
    private String responseObjectGuid;

    private List<StartPromptInfo> startPromptInfoList;

    @Expose
    @SerializedName("TaskId")
    private Long taskId;

    @Expose
    @SerializedName("IsAudit")
    private boolean isAudit;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public long getGuidLocationDbId() {
        return guidLocationDbId;
    }

    public void setGuidLocationDbId(long guidLocationDbId) {
        this.guidLocationDbId = guidLocationDbId;
    }

    public int getPartiallyCompleted() {
        return partiallyCompleted;
    }

    public void setPartiallyCompleted(int partiallyCompleted) {
        this.partiallyCompleted = partiallyCompleted;
    }

    public Long getResponseObjectDbId() {
        return responseObjectDbId;
    }

    public void setResponseObjectDbId(Long responseObjectDbId) {
        this.responseObjectDbId = responseObjectDbId;
    }

    public long getDeviceTime() {
        return deviceTime;
    }

    public void setDeviceTime(long deviceTime) {
        this.deviceTime = deviceTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getPromptsAnswers() {
        // Rebuilds only while the cache is null or empty. Once a non-empty string is stored,
        // prompt infos added later through addPromptInfo do not change the result.
        if (StringUtils.isEmpty(promptsAnswers)) {
            promptsAnswers = this.buildPromptAnswers();
        }
        return promptsAnswers;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }


    public String getResponseObjectGuid() {
        return responseObjectGuid;
    }

    public void setResponseObjectGuid(String responseObjectGuid) {
        this.responseObjectGuid = responseObjectGuid;
    }

    public List<StartPromptInfo> getStartPromptInfoList() {
        return startPromptInfoList;
    }

    public void setStartPromptInfoList(List<StartPromptInfo> startPromptInfoList) {
        this.startPromptInfoList = startPromptInfoList;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public void setAudit(boolean audit) {
        isAudit = audit;
    }

    public StatisticsCollected() {
    }

    /**
     * Reads in writeToParcel order. responseObjectDbId is null when its presence byte is 0, and
     * startPromptInfoList is rebuilt only when its byte is exactly 1; otherwise it is left null.
     */
    protected StatisticsCollected(Parcel in) {
        super(in);
        date = in.readString();
        surveyId = in.readLong();
        completed = in.readByte() != 0;
        guidLocationDbId = in.readLong();
        partiallyCompleted = in.readInt();
        responseObjectDbId = in.readByte() == 0 ? null : in.readLong();
        auditStatus = in.readInt();
        deviceTime = in.readLong();
        serverTime = in.readLong();
        promptsAnswers = in.readString();
        responseObjectGuid = in.readString();
        if (in.readByte() == 1) {
            startPromptInfoList = new ArrayList<StartPromptInfo>();
            in.readList(startPromptInfoList, StartPromptInfo.class.getClassLoader());
        } else {
            startPromptInfoList = null;
        }
        // taskId and isAudit are the last two values and go through ParcelUtils. Any new field
        // must be placed at the same position on both the read and the write side.
        this.taskId = ParcelUtils.readLong(in);
        this.isAudit = ParcelUtils.readBoolean(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(date);
        dest.writeLong(surveyId);
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeLong(guidLocationDbId);
        dest.writeInt(partiallyCompleted);
        // A 0 byte stands for null, and a 1 byte means a long follows, so the reader can tell a
        // missing id apart from any stored number.
        if (responseObjectDbId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(responseObjectDbId);
        }
        dest.writeInt(auditStatus);
        dest.writeLong(deviceTime);
        dest.writeLong(serverTime);
        dest.writeString(promptsAnswers);
        dest.writeString(responseObjectGuid);
        // The list uses the same presence scheme. A non-null empty list is written with byte 1 and
        // comes back as an empty list rather than null.
        if (startPromptInfoList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(startPromptInfoList);
        }
        dest.writeValue(taskId);
        ParcelUtils.writeBoolean(dest, this.isAudit);
    }

    public static final String TABLE_NAME = "t_statistics_collected";

    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_SURVEY_ID = "surveyId";
    public static final String COLUMN_COMPLETED = "completed";
    public static final String COLUMN_GUID_LOCATION_DB_ID = "guidLocationDbId";
    public static final String COLUMN_PARTIALLY_COMPLETED = "partiallyCompleted";
    public static final String COLUMN_RESPONSE_OBJECT_DB_ID = "responseObjectDbId";
    public static final String COLUMN_AUDIT_STATUS = "auditStatus";
    public static final String COLUMN_RESPONSE_OBJECT_GUID = "responseObjectGuid";
    public static final String COLUMN_TASK_ID = "taskId";
    public static final String COLUMN_IS_AUDIT = "isAudit";

    /**
     * These formats use the default locale and time zone. The datetime format gives zero-padded
     * 24-hour text of year, month and day followed by hours, minutes and seconds. The audit list
     * format uses a 12-hour clock with the locale's AM/PM marker.
     */
    private static final SimpleDateFormat DATABASE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat DATABASE_DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat AUDIT_LIST_DATE_FORMAT = new SimpleDateFormat("MM/dd/yy, hh:mm a");

    public static String getFormattedDateAndTime(long timestamp) {
        return DATABASE_DATETIME_FORMAT.format(new Date(timestamp));
    }

    public static String getFormattedDate(long timestamp) {
        return DATABASE_DATE_FORMAT.format(new Date(timestamp));
    }

    /**
     * Parses only the full datetime pattern, so text from getFormattedDate, which has no time
     * part, fails to parse. Any parse failure is logged and -1 is returned, which callers must
     * treat as no timestamp.
     */
    public static long getTimestampFromFormattedDate(String formattedDate) {
        long timestamp = -1;
        try {
            Date date = DATABASE_DATETIME_FORMAT.parse(formattedDate);
            timestamp = date.getTime();
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return timestamp;
    }

    public static final Parcelable.Creator<StatisticsCollected> CREATOR = new Parcelable.Creator<StatisticsCollected>() {
        @Override
        public StatisticsCollected createFromParcel(Parcel in) {
            return new StatisticsCollected(in);
        }

        @Override
        public StatisticsCollected[] newArray(int size) {
            return new StatisticsCollected[size];
        }
    };

    @Override
    public String toString() {

        // deviceTime is formatted, not serverTime. Calling getPromptsAnswers here may fill the
        // prompt answer cache as a side effect of toString.
        String clockInDate = AUDIT_LIST_DATE_FORMAT.format(new Date(this.deviceTime));
        String partialAnswers = getPromptsAnswers();
        if (StringUtils.isNotEmpty(partialAnswers)) {
            clockInDate += ", " + partialAnswers;
        }
        return clockInDate;
    }

    /**
     * Creates the list on first use, so records read from a Parcel with a null list can still take
     * new items.
     */
    public void addPromptInfo(StartPromptInfo promptInfo) {
        if (this.startPromptInfoList == null) {
            this.startPromptInfoList = new ArrayList<StartPromptInfo>();
        }

        this.startPromptInfoList.add(promptInfo);
    }

    private String buildPromptAnswers(){
        String answers = "";
        if(Utils.isNotEmpty(startPromptInfoList)){
            for(int i = 0, totalItems = startPromptInfoList.size(); i < totalItems; i++){
                StartPromptInfo startPromptInfo = this.startPromptInfoList.get(i);
                answers += startPromptInfo.getOpenQuestionAnswer() + ", ";
            }
            // cut last two characters ( ", " )
            if(StringUtils.isNotEmpty(answers)){
                // Each answer is followed by ", " during the loop, so answers A and B give "A, B,
                // ", and cutting the last two characters leaves "A, B". A null answer text is
                // appended as the word null.
                answers = answers.substring(0, answers.length() - 2);
            }
        }

        return answers;
    }

}
