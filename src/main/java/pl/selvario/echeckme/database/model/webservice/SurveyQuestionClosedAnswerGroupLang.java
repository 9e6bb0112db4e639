/*
 * Holds one group label in one language, mapped from JSON by Gson, stored in its own table linked
 * to a parent SurveyQuestionClosedAnswerGroup row, and parcelled as an element of that group's
 * translations list. The parent matches the language id to pick which text to show.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class SurveyQuestionClosedAnswerGroupLang extends DatabaseModel {

    /**
     * Table name used with the COLUMN_ constants; the last column stores the parent group's
     * database row id.
     */
    public static final String TABLE_NAME = "t_survey_question_closed_answer_group_lang";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_LANGUAGE_ID = "languageId";
    public static final String COLUMN_SURVEY_QUESTION_CLOSED_ANSWER_GROUP_DB_ID = "surveyQuestionClosedAnswerGroupDbId";

    /**
     * Id and LanguageId are boxed Integers, so either stays null when the JSON omits it; the
     * parent's lookup unboxes languageId, so a null value there fails during that comparison.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;

    @SerializedName("Text")
    @Expose
    private String text;

    @SerializedName("LanguageId")
    @Expose
    private Integer languageId;

    /**
     * No Gson annotations; the parent group's row id, filled through the setter or from a parcel.
     */
    private long surveyQuestionClosedAnswerGroupDbId;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public long getSurveyQuestionClosedAnswerGroupDbId() {
        return surveyQuestionClosedAnswerGroupDbId;
    }

    public void setSurveyQuestionClosedAnswerGroupDbId(long surveyQuestionClosedAnswerGroupDbId) {
        this.surveyQuestionClosedAnswerGroupDbId = surveyQuestionClosedAnswerGroupDbId;
    }

    public SurveyQuestionClosedAnswerGroupLang() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state first, then id, text, languageId and the parent row id; the parcel
        // constructor mirrors this order exactly.
        super.writeToParcel(dest, flags);
        // writeValue keeps a null id or languageId intact; the matching reads use
        // ParcelUtils.readValue with Integer.class.
        dest.writeValue(id);
        dest.writeString(text);
        dest.writeValue(languageId);
        dest.writeLong(surveyQuestionClosedAnswerGroupDbId);
    }

    /**
     * Public parcel constructor; besides CREATOR, the parent's list reading through
     * ParcelUtils.readList can reach instances of this class.
     */
    public SurveyQuestionClosedAnswerGroupLang(Parcel in) {
        super(in);
        this.id = ParcelUtils.readValue(in, Integer.class);
        this.text = in.readString();
        this.languageId = ParcelUtils.readValue(in, Integer.class);
        this.surveyQuestionClosedAnswerGroupDbId = in.readLong();
    }

    public static final Parcelable.Creator<SurveyQuestionClosedAnswerGroupLang> CREATOR = new Parcelable.Creator<SurveyQuestionClosedAnswerGroupLang>() {
        @Override
        public SurveyQuestionClosedAnswerGroupLang createFromParcel(Parcel source) {
            return new SurveyQuestionClosedAnswerGroupLang(source);
        }

        @Override
        public SurveyQuestionClosedAnswerGroupLang[] newArray(int size) {
            return new SurveyQuestionClosedAnswerGroupLang[size];
        }
    };
}
