/*
 * Holds the text of one survey question's comment in one language, mapped from JSON by Gson and
 * linked to its question row by surveyQuestionDbId. Unlike the neighbouring models it has no id
 * field and no id column, and both of its numbers are primitive longs.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class SurveyQuestionCommentLanguage extends DatabaseModel {

    /**
     * Table and column names for the database layer; there is no id column constant because the
     * class has no id field.
     */
    public static final String TABLE_NAME = "t_survey_question_comment_language";

    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_LANGUAGE_ID = "languageId";
    public static final String COLUMN_SURVEY_QUESTION_DB_ID = "surveyQuestionDbId";

    @SerializedName("Text")
    @Expose
    private String text;

    /**
     * Primitive long, so a missing LanguageId in the JSON leaves 0 instead of null.
     */
    @SerializedName("LanguageId")
    @Expose
    private long languageId;

    /**
     * No Gson annotations; set through the setter or from a parcel.
     */
    private long surveyQuestionDbId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(long languageId) {
        this.languageId = languageId;
    }

    public long getSurveyQuestionDbId() {
        return surveyQuestionDbId;
    }

    public void setSurveyQuestionDbId(long surveyQuestionDbId) {
        this.surveyQuestionDbId = surveyQuestionDbId;
    }

    public SurveyQuestionCommentLanguage() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state first, then text and the two longs; since the longs cannot be null they
        // use writeLong and not writeValue. The parcel constructor reads in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.text);
        dest.writeLong(this.languageId);
        dest.writeLong(this.surveyQuestionDbId);
    }

    public SurveyQuestionCommentLanguage(Parcel in) {
        super(in);
        this.text = in.readString();
        this.languageId = in.readLong();
        this.surveyQuestionDbId = in.readLong();
    }

    public static final Parcelable.Creator<SurveyQuestionCommentLanguage> CREATOR = new Parcelable.Creator<SurveyQuestionCommentLanguage>() {
        @Override
        public SurveyQuestionCommentLanguage createFromParcel(Parcel source) {
            return new SurveyQuestionCommentLanguage(source);
        }

        @Override
        public SurveyQuestionCommentLanguage[] newArray(int size) {
            return new SurveyQuestionCommentLanguage[size];
        }
    };
}
