/*
 * Holds a phone number stored in table t_notify_sms and linked by two row ids to an answer-notify
 * row and a survey question row. Only phoneNo carries Gson's @Expose and @SerializedName
 * annotations. Parceling goes through DatabaseModel first; the Parcel constructor then reads
 * phoneNo and the two ids in the same order that writeToParcel writes them.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class NotifySMS extends DatabaseModel {

    public static final String TABLE_NAME = "t_notify_sms";
    public static final String COLUMN_PHONE_NO = "phoneNo";
    public static final String COLUMN_ANSWER_NOTIFY_DB_ID =
            "answerNotifyDbId";
    public static final String COLUMN_SURVEY_QUESTION_DB_ID =
            "surveyQuestionDbId";

    @Expose
    @SerializedName("PhoneNo")
    private String phoneNo;

    /**
     * Not annotated for Gson, unlike phoneNo; these ids link the row to its parents through the
     * columns named above.
     */
    private long answerNotifyDbId;
    private long surveyQuestionDbId;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public long getAnswerNotifyDbId() {
        return answerNotifyDbId;
    }

    public void setAnswerNotifyDbId(long answerNotifyDbId) {
        this.answerNotifyDbId = answerNotifyDbId;
    }

    public long getSurveyQuestionDbId() {
        return surveyQuestionDbId;
    }

    public void setSurveyQuestionDbId(long surveyQuestionDbId) {
        this.surveyQuestionDbId = surveyQuestionDbId;
    }

    /**
     * super(in) must run first because the base class wrote its own fields ahead of these;
     * reordering any read here without changing writeToParcel to match shifts every later value.
     */
    public NotifySMS(Parcel in) {
        super(in);
        phoneNo = in.readString();
        answerNotifyDbId = in.readLong();
        surveyQuestionDbId = in.readLong();
    }

    public NotifySMS() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(phoneNo);
        dest.writeLong(answerNotifyDbId);
        dest.writeLong(surveyQuestionDbId);
    }

    public static final Parcelable.Creator<NotifySMS> CREATOR = new Parcelable.Creator<NotifySMS>() {
        @Override
        public NotifySMS createFromParcel(Parcel source) {
            return new NotifySMS(source);
        }

        @Override
        public NotifySMS[] newArray(int size) {
            return new NotifySMS[size];
        }
    };
}
