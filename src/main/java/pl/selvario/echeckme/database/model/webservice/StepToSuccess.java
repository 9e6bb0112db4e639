/*
 * Represents one step-to-success text tied to a question item and a language, read from JSON
 * through Gson and given column name constants for its table. Parceling writes the base class
 * data, then id, text and the add-to-list flag, then each nullable Long as a presence byte
 * followed by the value only when it is present. The Parcel constructor reads everything back in
 * that same order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class StepToSuccess extends DatabaseModel {

    public static final String TABLE_NAME = "t_step_to_success";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_ADD_TO_LIST = "addToList";
    public static final String COLUMN_QUESTION_ITEM_ID = "questionItemId";
    public static final String COLUMN_LANGUAGE_ID = "languageId";
    public static final String COLUMN_SUB_QUESTION_DB_ID = "subQuestionDbId";
    public static final String COLUMN_TASK_DB_ID = "taskDbId";

    @Expose
    @SerializedName("Id")
    private Long id;

    @Expose
    @SerializedName("Text")
    private String text;

    @Expose
    @SerializedName("AddToList")
    private boolean addToList;

    @Expose
    @SerializedName("QuestionItemId")
    private Long questionItemId;

    @Expose
    @SerializedName("LanguageId")
    private Long languageId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(text);
        // The boolean goes out as one byte, 1 for true and 0 for false, and the constructor treats
        // any nonzero byte as true.
        dest.writeByte((byte) (addToList ? 1 : 0));
        // A marker byte lets null survive the parcel: null writes only 0, while 42 writes 1
        // followed by the long 42. Both nullable Longs use this layout.
        if (questionItemId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(questionItemId);
        }

        if (languageId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(languageId);
        }
    }

    public StepToSuccess() {
    }

    public StepToSuccess(Parcel in) {
        super(in);
        id = in.readLong();
        text = in.readString();
        addToList = in.readByte() != 0;
        // Each marker byte is read before its value; a 0 marker yields null without reading a
        // long, which matches the single byte written for null.
        questionItemId = in.readByte() == 0 ? null : in.readLong();
        languageId = in.readByte() == 0 ? null : in.readLong();
    }

    public static final Parcelable.Creator<StepToSuccess> CREATOR = new Parcelable.Creator<StepToSuccess>() {
        @Override
        public StepToSuccess createFromParcel(Parcel in) {
            return new StepToSuccess(in);
        }

        @Override
        public StepToSuccess[] newArray(int size) {
            return new StepToSuccess[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isAddToList() {
        return addToList;
    }

    public void setAddToList(boolean addToList) {
        this.addToList = addToList;
    }

    public Long getQuestionItemId() {
        return questionItemId;
    }

    public void setQuestionItemId(Long questionItemId) {
        this.questionItemId = questionItemId;
    }

    public Long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Long languageId) {
        this.languageId = languageId;
    }

    @Override
    public String toString() {
        return getText();
    }
}
