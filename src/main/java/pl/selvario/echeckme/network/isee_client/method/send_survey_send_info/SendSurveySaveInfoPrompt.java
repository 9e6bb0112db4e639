/*
 * Holds one answered survey question: a question id, an optional validation item id and an
 * optional free-text answer. Gson key names come from @SerializedName, and Parcel support lets a
 * list of these travel inside SendSurveySaveInfoParams. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package pl.selvario.echeckme.network.isee_client.method.send_survey_send_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendSurveySaveInfoPrompt implements Parcelable{

    @Expose
    @SerializedName("SurveyQuestionId")
    private long surveyQuestionId;
    /**
     * A boxed Long so that "no validation item" can be null, which is why the Parcel code below
     * uses a presence byte for it.
     */
    @Expose
    @SerializedName("ValidationItemId")
    private Long validationItemId;
    @Expose
    @SerializedName("OpenQuestionAnswer")
    private String openQuestionAnswer;

    public long getSurveyQuestionId() {
        return surveyQuestionId;
    }

    public void setSurveyQuestionId(long surveyQuestionId) {
        this.surveyQuestionId = surveyQuestionId;
    }

    public Long getValidationItemId() {
        return validationItemId;
    }

    public void setValidationItemId(Long validationItemId) {
        this.validationItemId = validationItemId;
    }

    public String getOpenQuestionAnswer() {
        return openQuestionAnswer;
    }

    public void setOpenQuestionAnswer(String openQuestionAnswer) {
        this.openQuestionAnswer = openQuestionAnswer;
    }

    public SendSurveySaveInfoPrompt(long surveyQuestionId, Long validationItemId, String openQuestionAnswer) {
        this.surveyQuestionId = surveyQuestionId;
        this.validationItemId = validationItemId;
        this.openQuestionAnswer = openQuestionAnswer;
    }

    protected SendSurveySaveInfoPrompt(Parcel in) {
        surveyQuestionId = in.readLong();
        // Reads the presence byte first: 0 yields null without reading a long, and any other byte
        // reads the long that follows.
        validationItemId = in.readByte() == 0 ? null : in.readLong();
        openQuestionAnswer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(surveyQuestionId);

        // For null, only byte 0 is written; for 42, byte 1 is written and then the long 42. That
        // byte is how the constructor tells the two cases apart.
        if (validationItemId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(validationItemId);
        }

        dest.writeString(openQuestionAnswer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SendSurveySaveInfoPrompt> CREATOR = new Creator<SendSurveySaveInfoPrompt>() {
        @Override
        public SendSurveySaveInfoPrompt createFromParcel(Parcel in) {
            return new SendSurveySaveInfoPrompt(in);
        }

        @Override
        public SendSurveySaveInfoPrompt[] newArray(int size) {
            return new SendSurveySaveInfoPrompt[size];
        }
    };
}
