/*
 * Wraps a survey's list of sections from the web service, with its modified flag and the local
 * database id of the owning survey, and carries all three through Android parcels. Gson fills the
 * annotated fields from the "IsModified" and "List" keys, while the survey link is set locally.
 * The Parcel constructor must read the fields in exactly the order writeToParcel writes them,
 * after the base class data.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class Sections extends DatabaseModel {
    public static final String TABLE_NAME = "t_sections";

    public static final String COLUMN_SURVEY_DB_ID = "surveyDbId";
    public static final String COLUMN_MODIFIED = "modified";

    /**
     * Local key of the owning survey row; it carries no JSON annotation and is filled through its
     * setter or the parcel.
     */
    private long surveyDbId;

    @Expose
    @SerializedName("IsModified")
    private boolean modified;

    @Expose
    @SerializedName("List")
    private List<Section> sections;

    public Sections() {
    }

    public Sections(Parcel in) {
        // Base class fields come first, mirroring super.writeToParcel, so the read position is at
        // surveyDbId before the local fields are read.
        super(in);
        surveyDbId = in.readLong();
        modified = ParcelUtils.readBoolean(in);
        sections = ParcelUtils.readList(in, Section.class);
    }

    public long getSurveyDbId() {
        return surveyDbId;
    }

    public void setSurveyDbId(long surveyDbId) {
        this.surveyDbId = surveyDbId;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(surveyDbId);
        ParcelUtils.writeBoolean(out, modified);
        out.writeList(sections);
    }

    public static final Parcelable.Creator<Sections> CREATOR = new Parcelable.Creator<Sections>() {
        @Override
        public Sections createFromParcel(Parcel parcel) {
            return new Sections(parcel);
        }

        @Override
        public Sections[] newArray(int size) {
            return new Sections[size];
        }
    };
}
