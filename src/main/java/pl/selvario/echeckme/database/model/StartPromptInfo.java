/*
 * Carries one prompt answer across a Parcel: a survey question id, an optional validation item id
 * and open question text. The Parcel constructor reads the three values in the order writeToParcel
 * writes them. A presence byte goes before the validation item id so that null survives the round
 * trip.
 */
package pl.selvario.echeckme.database.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object that holds answers for questions from prompt validation dialog.
 *
 */
public class StartPromptInfo implements Parcelable {
    private long surveyQuestionId;
    /**
     * Boxed so it can be null; writeToParcel marks that case with a 0 byte.
     */
    private Long validationItemId;
    private String openQuestionAnswer;

    public StartPromptInfo(long surveyQuestionId, Long validationItemId, String openQuestionAnswer) {
        this.surveyQuestionId = surveyQuestionId;
        this.validationItemId = validationItemId;
        this.openQuestionAnswer = openQuestionAnswer;
    }

    protected StartPromptInfo(Parcel in) {
        surveyQuestionId = in.readLong();

        // Any non-zero byte means a long follows. For example, a null id is written as the single
        // byte 0, while id 42 is written as byte 1 followed by the long 42.
        if (in.readByte() == 0) {
            validationItemId = null;
        } else {
            validationItemId = in.readLong();
        }
        this.openQuestionAnswer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(surveyQuestionId);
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
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<StartPromptInfo> CREATOR = new Creator<StartPromptInfo>() {
        @Override
        public StartPromptInfo createFromParcel(Parcel in) {
            return new StartPromptInfo(in);
        }

        @Override
        public StartPromptInfo[] newArray(int size) {
            return new StartPromptInfo[size];
        }
    };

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
}
