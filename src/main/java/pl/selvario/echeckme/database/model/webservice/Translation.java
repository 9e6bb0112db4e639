/*
 * A Parcelable database model of one language's text for a closed answer. The JSON gives the
 * language, name and description, and closedAnswerDbId links the row to its closed answer once
 * set.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

/**
 * Name and description of a closed answer in one language, stored in t_translation.
 */
public class Translation extends DatabaseModel {

    /**
     * A primitive int, so a missing LanguageId reads as 0.
     */
    @Expose
    @SerializedName("LanguageId")
    private int languageId;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Description")
    private String description;

    /**
     * Not mapped by Gson; it is set only through its setter and carried in the parcel.
     */
    private long closedAnswerDbId;

    public Translation() {
    }

    public Translation(Parcel in) {
        // Fields are read in the write order exactly: base row id, languageId, name, description,
        // closedAnswerDbId. A change on one side must be made on the other.
        super(in);
        languageId = in.readInt();
        name = in.readString();
        description = in.readString();
        closedAnswerDbId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(languageId);
        dest.writeString(name);
        dest.writeString(description);
        // An unset link travels as 0.
        dest.writeLong(closedAnswerDbId);
    }

    public static final Parcelable.Creator<Translation> CREATOR = new Parcelable.Creator<Translation>() {
        @Override
        public Translation createFromParcel(Parcel in) {
            return new Translation(in);
        }

        @Override
        public Translation[] newArray(int size) {
            return new Translation[size];
        }
    };

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClosedAnswerDbId(long closedAnswerDbId) {
        this.closedAnswerDbId = closedAnswerDbId;
    }
}
