/*
 * One e-mail recipient of a notification, linked to its parent records by answerNotifyDbId and
 * surveyQuestionDbId. Gson maps the fields from JSON, and the class parcels its three fields after
 * the base class's state.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class NotifyEmail extends DatabaseModel {

    public static final String TABLE_NAME = "t_notify_email";

    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_ANSWER_NOTIFY_DB_ID = "answerNotifyDbId";
    public static final String COLUMN_SURVEY_QUESTION_DB_ID = "surveyQuestionDbId";

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("AnswerNotifyDbId")
    private long answerNotifyDbId;

    /**
     * Read from the JSON key QuestionDbId, not SurveyQuestionDbId, and stored under
     * COLUMN_SURVEY_QUESTION_DB_ID.
     */
    @Expose
    @SerializedName("QuestionDbId")
    private long surveyQuestionDbId;

    public NotifyEmail() {
    }

    /**
     * NotifyDefOpen reads this value when it builds its comma-joined and JSON e-mail strings.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
     * Must read super(in) first, then email, answerNotifyDbId and surveyQuestionDbId, which is the
     * exact order writeToParcel uses. Any mismatch would misread every later field.
     */
    public NotifyEmail(Parcel in) {
        super(in);
        email = in.readString();
        answerNotifyDbId = in.readLong();
        surveyQuestionDbId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
        dest.writeLong(answerNotifyDbId);
        dest.writeLong(surveyQuestionDbId);
    }

    public static final Parcelable.Creator<NotifyEmail> CREATOR = new Parcelable.Creator<NotifyEmail>() {
        @Override
        public NotifyEmail createFromParcel(Parcel in) {
            return new NotifyEmail(in);
        }

        @Override
        public NotifyEmail[] newArray(int size) {
            return new NotifyEmail[size];
        }
    };
}
