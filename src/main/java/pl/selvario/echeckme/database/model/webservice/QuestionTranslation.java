/*
 * Holds one language's text for a survey question, with an HTML description and an optional
 * detailed description, stored in t_question_translation. Gson fills the four annotated fields,
 * keyed by their JSON names. The question link is an unannotated row id. For Parcelable, the
 * private constructor, reached only through CREATOR, reads the five fields in the exact order
 * writeToParcel writes them.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class QuestionTranslation extends DatabaseModel implements Parcelable {

    public static final String TABLE_NAME = "t_question_translation";
    public static final String COLUMN_SURVEY_QUESTION_DB_ID = "surveyQuestionDbId";
    public static final String COLUMN_LANGUAGE_ID = "languageId";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_HTML_DESCRIPTION = "htmlDescription";
    public static final String COLUMN_DETAILED_DESCRIPTION = "detailedDescription";

    /**
     * Has no Gson annotation, unlike the translated fields; it ties this translation to its
     * question row through COLUMN_SURVEY_QUESTION_DB_ID.
     */
    private long surveyQuestionDbId;

    @Expose
    @SerializedName("LanguageId")
    private int languageId;

    @Expose
    @SerializedName("Text")
    private String text;

    @Expose
    @SerializedName("HtmlDescription")
    private String htmlDescription;
    @Expose
    @SerializedName("DetailedDescription")
    private String detailedDescription;

    public long getSurveyQuestionDbId() {
        return surveyQuestionDbId;
    }

    public void setSurveyQuestionDbId(long surveyQuestionDbId) {
        this.surveyQuestionDbId = surveyQuestionDbId;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHtmlDescription() {
        return htmlDescription;
    }

    public void setHtmlDescription(String htmlDescription) {
        this.htmlDescription = htmlDescription;
    }

    /**
     * Checks null before length, so a missing description gives false rather than throwing; ""
     * gives false, while " " gives true because only length is tested, not content.
     */
    public boolean hasDetailedDescription() {
        return detailedDescription != null && detailedDescription.length() > 0;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public QuestionTranslation() {

    }

    /**
     * Reads only this class's five fields. surveyQuestionDbId sits between htmlDescription and
     * detailedDescription here and in writeToParcel, so moving it in one place requires moving it
     * in the other.
     */
    private QuestionTranslation(Parcel in) {
        languageId = in.readInt();
        text = in.readString();
        htmlDescription = in.readString();
        surveyQuestionDbId = in.readLong();
        detailedDescription = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(languageId);
        dest.writeString(text);
        dest.writeString(htmlDescription);
        dest.writeLong(surveyQuestionDbId);
        dest.writeString(detailedDescription);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled fields is a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<QuestionTranslation> CREATOR = new Parcelable.Creator<QuestionTranslation>() {
        public QuestionTranslation createFromParcel(Parcel in) {
            return new QuestionTranslation(in);
        }

        public QuestionTranslation[] newArray(int size) {
            return new QuestionTranslation[size];
        }
    };
}
