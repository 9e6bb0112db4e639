/*
 * Summarises one survey from the web service: its id, name, checklist flag and status. It is
 * stored in table t_survey_header and passed around as a Parcelable. surveysDbId and
 * multipleSurveysId carry no Gson annotations and are set locally or from a parcel. A static
 * helper checks a list of StatisticsCollected for entries belonging to a header, and isDraft reads
 * the nullable status.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.utils.ParcelUtils;

public class SurveyHeader extends DatabaseModel {

    public static final String TABLE_NAME = "t_survey_header";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SURVEY_NAME = "surveyName";
    public static final String COLUMN_IS_CHECKLIST = "isChecklist";
    public static final String COLUMN_SURVEY_STATUS = "surveyStatus";
    public static final String COLUMN_SURVEYS_HEADERS_DB_ID = "surveysDbId";

    /**
     * The surveyStatus value that isDraft treats as a draft.
     */
    private static final int SURVEY_STATUS_DRAFT = 1;

    @Expose
    @SerializedName("Id")
    private Long id;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("IsChecklist")
    private Integer isChecklist;

    @Expose
    @SerializedName("SurveyStatus")
    private Integer surveyStatus;

    /**
     * Neither field is mapped from JSON; multipleSurveysId is a boxed Long and may be null.
     */
    private long surveysDbId;
    private Long multipleSurveysId;

    public SurveyHeader() {
    }

    /**
     * Convenience constructor; surveyStatus and multipleSurveysId stay null and surveysDbId stays
     * 0.
     */
    public SurveyHeader(Long id, String name, Integer isChecklist) {
        this.id = id;
        this.name = name;
        this.isChecklist = isChecklist;
    }

    public SurveyHeader(Long id, String name, Integer isChecklist, Integer surveyStatus) {
        this.id = id;
        this.name = name;
        this.isChecklist = isChecklist;
        this.surveyStatus = surveyStatus;
    }

    public SurveyHeader(Parcel in) {
        super(in);
        // A marker byte comes before the id: 0x00 means null and no long follows, anything else
        // means a long follows. This must match the branch in writeToParcel.
        this.id = in.readByte() == 0x00 ? null : in.readLong();
        this.name = in.readString();
        this.isChecklist = (Integer) in.readValue(Integer.class.getClassLoader());
        this.surveyStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.surveysDbId = in.readLong();
        // Read last, in the position where writeToParcel writes multipleSurveysId with writeValue.
        this.multipleSurveysId = ParcelUtils.readLong(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The marker byte lets a null id survive the round trip, because a plain writeLong cannot
        // carry null.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(id);
        }
        dest.writeString(this.name);
        // Both Integers are written as values, so isChecklist and surveyStatus may be null and
        // keep their null after a round trip.
        dest.writeValue(this.isChecklist);
        dest.writeValue(this.surveyStatus);
        dest.writeLong(this.surveysDbId);
        dest.writeValue(this.multipleSurveysId);
    }

    public static final Creator<SurveyHeader> CREATOR = new Creator<SurveyHeader>() {
        @Override
        public SurveyHeader createFromParcel(Parcel in) {
            return new SurveyHeader(in);
        }

        @Override
        public SurveyHeader[] newArray(int size) {
            return new SurveyHeader[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsChecklist() {
        return isChecklist;
    }

    public void setIsChecklist(Integer isChecklist) {
        this.isChecklist = isChecklist;
    }

    public Integer getSurveyStatus() {
        return surveyStatus;
    }

    public void setSurveyStatus(Integer surveyStatus) {
        this.surveyStatus = surveyStatus;
    }

    public long getSurveysDbId() {
        return surveysDbId;
    }

    public void setSurveysDbId(long surveysDbId) {
        this.surveysDbId = surveysDbId;
    }

    public Long getMultipleSurveysId() {
        return multipleSurveysId;
    }

    public void setMultipleSurveysId(Long multipleSurveysId) {
        this.multipleSurveysId = multipleSurveysId;
    }

    /**
     * Returns true at the first entry whose getSurveyId equals this header's id, and false for an
     * empty list. For example, header id 7 and entries with survey ids 3 and 7 return true on the
     * second entry. The id is unboxed into a long, so a header with a null id throws
     * NullPointerException.
     */
    public static boolean hasPartiallyCompletedSurveys(List<StatisticsCollected> partialCompletedSurveyResults, SurveyHeader surveyHeader) {
        long surveyId = surveyHeader.getId();
        int size = partialCompletedSurveyResults.size();
        for (int i = 0; i < size; i++) {
            if (partialCompletedSurveyResults.get(i).getSurveyId() == surveyId) return true;
        }
        return false;
    }

    public boolean isDraft() {
        // The null check stops unboxing from throwing. A status of 1 gives true, and null or any
        // other value gives false.
        return surveyStatus != null && surveyStatus == SURVEY_STATUS_DRAFT;
    }
}
