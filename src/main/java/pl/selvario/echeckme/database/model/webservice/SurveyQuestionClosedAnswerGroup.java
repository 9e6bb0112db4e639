/*
 * Describes one group that closed answers of a survey question can belong to, with a name, a
 * colour string and a list of per-language labels, mapped from JSON by Gson and stored under a
 * survey question row through surveyQuestionDbId. It is parcelled with its translations list
 * inline, so each SurveyQuestionClosedAnswerGroupLang goes through its own Parcelable code.
 * Callers ask for a label in a given language and for the colour normalised by StringUtils.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.Utils;

public class SurveyQuestionClosedAnswerGroup extends DatabaseModel {

    public static final String TABLE_NAME = "t_survey_question_closed_answer_group";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_COLOR = "color";
    public static final String COLUMN_SURVEY_QUESTION_DB_ID = "surveyQuestionDbId";

    /**
     * Boxed Integer, so a group without an Id in the JSON keeps null; this is why the parcel uses
     * writeValue instead of writeInt.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Color")
    @Expose
    private String color;

    /**
     * Per-language labels for this group; null when the JSON has no Translations key.
     */
    @SerializedName("Translations")
    @Expose
    private List<SurveyQuestionClosedAnswerGroupLang> translations;

    /**
     * No Gson annotations; set through the setter or from a parcel to link the group to its
     * question row.
     */
    private long surveyQuestionDbId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public long getSurveyQuestionDbId() {
        return surveyQuestionDbId;
    }

    public void setSurveyQuestionDbId(long surveyQuestionDbId) {
        this.surveyQuestionDbId = surveyQuestionDbId;
    }

    public List<SurveyQuestionClosedAnswerGroupLang> getTranslations() {
        return translations;
    }

    public void setTranslations(List<SurveyQuestionClosedAnswerGroupLang> translations) {
        this.translations = translations;
    }

    public SurveyQuestionClosedAnswerGroup() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order after super: id, name, color, translations, surveyQuestionDbId. The parcel
        // constructor reads in the same order, so both must change together.
        super.writeToParcel(dest, flags);
        // writeValue tags the value with its type and can record null, which writeInt cannot;
        // ParcelUtils.readValue reads it back on the other side.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(color);
        // writeList writes each element with its type, so the element class must be Parcelable;
        // ParcelUtils.readList rebuilds it as SurveyQuestionClosedAnswerGroupLang objects.
        dest.writeList(translations);
        dest.writeLong(surveyQuestionDbId);
    }

    public SurveyQuestionClosedAnswerGroup(Parcel in) {
        super(in);
        this.id = ParcelUtils.readValue(in, Integer.class);
        this.name = in.readString();
        this.color = in.readString();
        this.translations = ParcelUtils.readList(in, SurveyQuestionClosedAnswerGroupLang.class);
        this.surveyQuestionDbId = in.readLong();
    }

    public static final Parcelable.Creator<SurveyQuestionClosedAnswerGroup> CREATOR = new Parcelable.Creator<SurveyQuestionClosedAnswerGroup>() {
        @Override
        public SurveyQuestionClosedAnswerGroup createFromParcel(Parcel source) {
            return new SurveyQuestionClosedAnswerGroup(source);
        }

        @Override
        public SurveyQuestionClosedAnswerGroup[] newArray(int size) {
            return new SurveyQuestionClosedAnswerGroup[size];
        }
    };

    /**
     * Returns the text of the first translation whose language id equals the argument, or an empty
     * string when the list fails Utils.isNotEmpty or nothing matches. Example: translations for
     * ids 1 and 3, asking for 3 returns the second text, asking for 2 returns "". Each
     * translation's language id must be non-null, because the Integer is unboxed for the ==
     * comparison.
     */
    public String getTranslationByLanguageId(int languageId) {

        if (Utils.isNotEmpty(translations)) {
            for (int i = 0, translationsSize = translations.size(); i < translationsSize; i++) {
                SurveyQuestionClosedAnswerGroupLang lang = translations.get(i);
                if (lang.getLanguageId() == languageId) {
                    return lang.getText();
                }
            }
        }

        return "";
    }

    /**
     * Passes the raw colour through StringUtils.getProperHexColor and returns its result; getColor
     * still returns the unprocessed value.
     */
    public String getProperColor(){
        return StringUtils.getProperHexColor(color);
    }
}
