/*
 * Holds one step-to-success text received as JSON and stored in the t_task_step_to_success table,
 * and carries it between Android components as a Parcelable. Gson fills the fields from the
 * capitalized keys named in @SerializedName, and the COLUMN_ constants name the table's columns.
 * Parcel transport runs through writeToParcel and the CREATOR, which calls the protected Parcel
 * constructor. Both sides first delegate to DatabaseModel, so the base state travels ahead of this
 * class's fields.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class TaskStepToSuccess extends DatabaseModel {

    /**
     * COLUMN_TASK_DB_ID names a column that has no matching field in this class.
     */
    public static final String TABLE_NAME = "t_task_step_to_success";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_ADD_TO_LIST = "addToList";
    public static final String COLUMN_QUESTION_ITEM_ID = "questionItemId";
    public static final String COLUMN_TASK_DB_ID = "taskDbId";
    public static final String COLUMN_LANGUAGE_ID = "languageId";

    /**
     * The ids are boxed Long rather than long, so a key absent from the JSON leaves null instead
     * of 0.
     */
    @Expose
    @SerializedName("Id")
    private Long id;
    @Expose
    @SerializedName("Text")
    private String text;
    /**
     * This is a primitive, so an absent AddToList key leaves false. It is parcelled as a single
     * byte, 1 for true and 0 for false, with no null state.
     */
    @Expose
    @SerializedName("AddToList")
    private boolean addToList;
    @Expose
    @SerializedName("QuestionItemId")
    private Long questionItemId;
    @Expose
    @SerializedName("LanguageId")
    private Long languageId;

    public TaskStepToSuccess() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one must be made
     * to the other. The superclass state comes first. Each nullable Long is preceded by a presence
     * byte: 0 means null and no long follows.
     */
    protected TaskStepToSuccess(Parcel in) {
        super(in);
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        text = in.readString();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        addToList = in.readByte() != 0;
        if (in.readByte() == 0) {
            questionItemId = null;
        } else {
            questionItemId = in.readLong();
        }
        if (in.readByte() == 0) {
            languageId = null;
        } else {
            languageId = in.readLong();
        }
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays when unparcelling.
     * createFromParcel reads through the constructor above, so it consumes exactly the bytes
     * writeToParcel produced.
     */
    public static final Parcelable.Creator<TaskStepToSuccess> CREATOR = new Parcelable.Creator<TaskStepToSuccess>() {
        @Override
        public TaskStepToSuccess createFromParcel(Parcel in) {
            return new TaskStepToSuccess(in);
        }

        @Override
        public TaskStepToSuccess[] newArray(int size) {
            return new TaskStepToSuccess[size];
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

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the superclass state, then id, text, addToList, questionItemId,
        // languageId. Each Long gets a 1/0 marker so that null survives the round trip instead of
        // being unboxed.
        super.writeToParcel(dest, flags);
        // For example, id 42 writes byte 1 and then long 42. A null id writes only byte 0, and the
        // reader sees the 0 and skips readLong.
        if (this.id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.id);
        }
        dest.writeString(this.text);
        dest.writeByte((byte) (addToList ? 1 : 0));
        if (this.questionItemId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.questionItemId);
        }
        if (this.languageId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.languageId);
        }
    }
}
