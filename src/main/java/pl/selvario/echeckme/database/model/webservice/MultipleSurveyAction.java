/*
 * Holds one action area read from JSON: an action type, a rectangle given as x, y, width and
 * height floats, an optional file id, a back-on-first-page flag and a list of TaskStatusIcon
 * entries. It also carries multipleSurveysDbId, which is set locally, and names the table and
 * columns used to store the action. The data fields are public as well as having getters and
 * setters, so they can be changed either way. The parcel holds the DatabaseModel part, then the
 * scalars, then multipleSurveysDbId and the icon list, and the Parcel constructor reads them back
 * in that order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class MultipleSurveyAction extends DatabaseModel {

    public static final String TABLE_NAME = "t_multiple_survey_action";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_X = "x";
    public static final String COLUMN_Y = "y";
    public static final String COLUMN_WIDTH = "width";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_FILE_ID = "fileId";
    public static final String COLUMN_BACK_ON_FIRST_PAGE_ENABLED = "backOnFirstPageEnabled";
    public static final String COLUMN_MULTIPLE_SURVEYS_DB_ID = "multipleSurveysDbId";
    public static final String COLUMN_TASK_STATUS_ICONS = "taskStatusIcons";

    /**
     * Named values for type; the field is a plain int, so nothing limits it to these four.
     */
    public static final int ACTION_TYPE_ORDERS = 1;
    public static final int ACTION_TYPE_TASKS = 2;
    public static final int ACTION_TYPE_TASKS_IR = 3;
    public static final int ACTION_TYPE_REDEEMED_VOUCHERS = 4;

    /**
     * Public and also reachable through getType and setType; Gson fills it from the Type key.
     */
    @Expose
    @SerializedName("Type")
    public int type;

    @Expose
    @SerializedName("X")
    public float x;

    @Expose
    @SerializedName("Y")
    public float y;

    @Expose
    @SerializedName("Width")
    public float width;

    @Expose
    @SerializedName("Height")
    public float height;

    /**
     * Boxed so a missing FileId key leaves null, which the parcel keeps by writing it with
     * writeValue.
     */
    @Expose
    @SerializedName("FileId")
    public Long fileId;

    @Expose
    @SerializedName("IsBackOnFirstPageEnabled")
    public int backOnFirstPageEnabled;

    /**
     * The only list field; it is null when the JSON has no TaskStatusIcons key.
     */
    @Expose
    @SerializedName("TaskStatusIcons")
    private List<TaskStatusIcon> taskStatusIcons;

    private long multipleSurveysDbId;

    public MultipleSurveyAction() {
    }


    public MultipleSurveyAction(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
        // Must stay paired with writeValue(fileId), which writes a type tag before the value so a
        // null can be written.
        this.fileId = ParcelUtils.readLong(in);
        this.backOnFirstPageEnabled = in.readInt();
        // multipleSurveysDbId is read before the icon list because writeToParcel writes it in that
        // order, which differs from the order of the field declarations.
        this.multipleSurveysDbId = in.readLong();
        // readArrayList uses TaskStatusIcon's class loader to rebuild the elements that writeList
        // wrote; a list written as null comes back as null.
        this.taskStatusIcons = in.readArrayList(TaskStatusIcon.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(type);
        parcel.writeFloat(x);
        parcel.writeFloat(y);
        parcel.writeFloat(width);
        parcel.writeFloat(height);
        parcel.writeValue(fileId);
        parcel.writeInt(backOnFirstPageEnabled);
        parcel.writeLong(multipleSurveysDbId);
        // writeList writes each element with writeValue, so every TaskStatusIcon must be a type
        // that Parcel can write.
        parcel.writeList(taskStatusIcons);
    }

    public static final Parcelable.Creator<MultipleSurveyAction> CREATOR = new Parcelable.Creator<MultipleSurveyAction>() {
        @Override
        public MultipleSurveyAction createFromParcel(Parcel source) {
            return new MultipleSurveyAction(source);
        }

        @Override
        public MultipleSurveyAction[] newArray(int size) {
            return new MultipleSurveyAction[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public int getBackOnFirstPageEnabled() {
        return backOnFirstPageEnabled;
    }

    public void setBackOnFirstPageEnabled(int backOnFirstPageEnabled) {
        this.backOnFirstPageEnabled = backOnFirstPageEnabled;
    }

    public long getMultipleSurveysDbId() {
        return multipleSurveysDbId;
    }

    public void setMultipleSurveysDbId(long multipleSurveysDbId) {
        this.multipleSurveysDbId = multipleSurveysDbId;
    }

    public List<TaskStatusIcon> getTaskStatusIcons() {
        return taskStatusIcons;
    }

    public void setTaskStatusIcons(List<TaskStatusIcon> taskStatusIcons) {
        this.taskStatusIcons = taskStatusIcons;
    }
}
