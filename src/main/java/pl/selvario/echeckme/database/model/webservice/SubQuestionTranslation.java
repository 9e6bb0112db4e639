/*
 * Holds the text of a sub-question in one language, with an optional detailed description and a
 * list of StepToSuccess items. It is filled from JSON by Gson, stored in table
 * t_sub_question_translation and passed around as a Parcelable. subQuestionDbId is not mapped from
 * JSON; it ties the row to its sub-question's database id.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;

public class SubQuestionTranslation extends DatabaseModel {

    public static final String TABLE_NAME = "t_sub_question_translation";

    public static final String COLUMN_LANGUAGE_ID = "languageId";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_SUB_QUESTION_DB_ID = "subQuestionDbId";
    public static final String COLUMN_DETAILED_DESCRIPTION = "detailedDescription";

    @Expose
    @SerializedName("LanguageId")
    private int languageId;

    @Expose
    @SerializedName("Text")
    private String text;

    private long subQuestionDbId;

    @Expose
    @SerializedName("DetailedDescription")
    private String detailedDescription;

    /**
     * Starts as an empty ArrayList, so the Parcel constructor has a list to read the entries into.
     */
    @Expose
    @SerializedName("StepsToSuccess")
    private List<StepToSuccess> stepsToSuccess = new ArrayList<>();


    public SubQuestionTranslation() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, after the superclass data.
     */
    public SubQuestionTranslation(Parcel in) {
        super(in);
        this.languageId = in.readInt();
        this.text = in.readString();
        this.subQuestionDbId = in.readLong();
        this.detailedDescription = in.readString();
        // readList appends into the existing list, which relies on the field initializer having
        // already created it. The StepToSuccess class loader is used to rebuild the entries.
        in.readList(stepsToSuccess, StepToSuccess.class.getClassLoader());
    }

    public static final Parcelable.Creator<SubQuestionTranslation> CREATOR = new Parcelable.Creator<SubQuestionTranslation>() {
        public SubQuestionTranslation createFromParcel(Parcel source) {
            return new SubQuestionTranslation(source);
        }

        public SubQuestionTranslation[] newArray(int size) {
            return new SubQuestionTranslation[size];
        }

    };

    public long getSubQuestionDbId() {
        return subQuestionDbId;
    }

    public void setSubQuestionDbId(long subQuestionDbId) {
        this.subQuestionDbId = subQuestionDbId;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public boolean hasDetailedDescription() {
        // Returns false for both null and "", so only real text counts.
        return detailedDescription != null && detailedDescription.length() > 0;
    }

    public List<StepToSuccess> getStepsToSuccess() {
        return stepsToSuccess;
    }

    public void setStepsToSuccess(List<StepToSuccess> stepsToSuccess) {
        this.stepsToSuccess = stepsToSuccess;
    }

    /**
     * The field order must stay the same as in the Parcel constructor, including the list written
     * last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.languageId);
        dest.writeString(this.text);
        dest.writeLong(this.subQuestionDbId);
        dest.writeString(this.detailedDescription);
        dest.writeList(stepsToSuccess);
    }
}
