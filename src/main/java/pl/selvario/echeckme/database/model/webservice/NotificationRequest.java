/*
 * Carries one notification about an answer. The @Expose fields map to JSON keys through
 * @SerializedName, and the COLUMN_ and TABLE_NAME constants name where the same values are kept
 * locally. It has no parcel code of its own and offers only plain getters and setters.
 */
package pl.selvario.echeckme.database.model.webservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class NotificationRequest extends DatabaseModel {

    public static final String COLUMN_SURVEY_QUESTION_ID = "surveyQuestionId";
    public static final String COLUMN_SURVEY_LOCATION_ID = "surveyLocationId";
    public static final String COLUMN_RESPONSE_GUID = "responseGuid";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_NOTIFY_EMAIL = "notifyEmail";
    public static final String COLUMN_NOTIFY_SMS = "notifySMS";
    public static final String COLUMN_ANSWER_ID = "answerId";
    public static final String COLUMN_DATE = "date";

    /**
     * surveyQuestionId, surveyLocationId and answerId are primitive longs, so an absent JSON value
     * leaves them at 0 rather than null.
     */
    @Expose
    @SerializedName("SurveyQuestionId")
    private long surveyQuestionId;

    @Expose
    @SerializedName("SurveyLocationId")
    private long surveyLocationId;

    @Expose
    @SerializedName("ResponseGuid")
    private String responseGuid;

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("NotifyEmail")
    private String notifyEmail;

    /**
     * notifyEmail and notifySMS are single strings here. In NotifyDefOpen they are lists, which
     * that class can turn into comma-joined or JSON-array strings.
     */
    @Expose
    @SerializedName("NotifySMS")
    private String notifySMS;

    @Expose
    @SerializedName("AnswerId")
    private long answerId;

    /**
     * The date travels as a String. This class does no parsing or format check on it.
     */
    @Expose
    @SerializedName("Date")
    private String date;

    public static final String TABLE_NAME = "t_notification_request";


    public long getSurveyLocationId() {
        return surveyLocationId;
    }

    public void setSurveyLocationId(long surveyLocationId) {
        this.surveyLocationId = surveyLocationId;
    }

    public String getResponseGuid() {
        return responseGuid;
    }

    public void setResponseGuid(String responseGuid) {
        this.responseGuid = responseGuid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotifyEmail() {
        return notifyEmail;
    }

    public void setNotifyEmail(String notifyEmail) {
        this.notifyEmail = notifyEmail;
    }

    public String getNotifySMS() {
        return notifySMS;
    }

    public void setNotifySMS(String notifySMS) {
        this.notifySMS = notifySMS;
    }

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getSurveyQuestionId() {
        return surveyQuestionId;
    }

    public void setSurveyQuestionId(long surveyQuestionId) {
        this.surveyQuestionId = surveyQuestionId;
    }

}
