/*
 * Models one input parameter of a survey. Gson fills id, name and the allow-empty flag from the
 * JSON keys Id, Name and AllowEmpty, while surveyDbId and parameter have no JSON key and are set
 * through their setters. The column constants name the table and columns the record is kept in. To
 * pass it between Android components, writeToParcel appends the superclass state and then each
 * field, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class InputParameters extends DatabaseModel {
    private static final String TAG = InputParameters.class.getSimpleName();
    public static final String TABLE_NAME = "t_input_parameters";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_SURVEY_DB_ID = "surveyDbId";
    public static final String COLUMN_ALLOW_EMPTY = "isAllowEmpty";
    public static final String COLUMN_PARAMETER = "parameter";

    @Expose
    @SerializedName("AllowEmpty")
    private boolean isAllowEmpty;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Id")
    private int id;
    private long surveyDbId;
    private String parameter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAllowEmpty() {
        return isAllowEmpty;
    }

    public void setAllowEmpty(boolean allowEmpty) {
        isAllowEmpty = allowEmpty;
    }

    public long getSurveyDbId() {
        return surveyDbId;
    }

    public void setSurveyDbId(long surveyDbId) {
        this.surveyDbId = surveyDbId;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public InputParameters() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order must match the reads in the Parcel constructor exactly: id, name, flag,
        // surveyDbId, parameter. One mismatch shifts every later value into the wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // The boolean goes through ParcelUtils, and the constructor reads it back with
        // ParcelUtils.readBoolean, so both sides use the same encoding.
        ParcelUtils.writeBoolean(dest, this.isAllowEmpty);
        dest.writeLong(this.surveyDbId);
        dest.writeString(this.parameter);
    }

    protected InputParameters(Parcel in) {
        // The superclass state is read first because writeToParcel writes it first.
        super(in);
        this.id = in.readInt();
        this.name = in.readString();
        this.isAllowEmpty = ParcelUtils.readBoolean(in);
        this.surveyDbId = in.readLong();
        this.parameter = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<InputParameters> CREATOR = new Parcelable.Creator<InputParameters>() {
        @Override
        public InputParameters createFromParcel(Parcel source) {
            return new InputParameters(source);
        }

        @Override
        public InputParameters[] newArray(int size) {
            return new InputParameters[size];
        }
    };
}
