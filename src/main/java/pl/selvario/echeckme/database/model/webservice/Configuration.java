/*
 * Holds settings from the web service: multiple-survey entries, switches for surveys and audits,
 * and a country id, stored in the table named by the column constants. Missing switches read as
 * enabled through their getters. The lookup methods scan multipleSurveys, which starts as an empty
 * list, so they work before any data is set. The Parcel constructor reads after the superclass
 * state, in the same order writeToParcel writes.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;

public class Configuration extends DatabaseModel
{
    public static final String TABLE_NAME = "t_configuration";
    public static final String COLUMN_GET_TRAY_DATA_RESPONSE_DB_ID = "getTrayDataResponseDbId";
    public static final String COLUMN_IS_SURVEYS_ENABLED = "isSurveysEnabled";
    public static final String COLUMN_IS_AUDITS_ENABLED = "isAuditsEnabled";
    public static final String COLUMN_COUNTRY_ID = "countryId";

    @Expose
    @SerializedName("MultipleSurveys")
    private List<MultipleSurveys> multipleSurveys = new ArrayList<>();
    @Expose
    @SerializedName("IsSurveysEnabled")
    private Boolean isSurveysEnabled;
    @Expose
    @SerializedName("IsAuditsEnabled")
    private Boolean isAuditsEnabled;
    @Expose
    @SerializedName("CountryId")
    private Long countryId;

    public Configuration()
    {
        // puste
    }

    protected Configuration(Parcel in)
    {
        super(in);
        // muliplesurvays nie może być nullem
        multipleSurveys = in.createTypedArrayList(MultipleSurveys.CREATOR);
        // writeToParcel stores the getter values, so a switch that was null before parceling
        // arrives here as true, not null.
        isSurveysEnabled = in.readByte() != 0;
        isAuditsEnabled = in.readByte() != 0;
        // A presence byte of 0 means null; otherwise a long follows.
        countryId = in.readByte() == 0 ? null : in.readLong();
    }

    public List<MultipleSurveys> getMultipleSurveys()
    {
        return multipleSurveys;
    }

    /**
     * Returns a new list of the entries whose getPromptEmptyOnOpen equals the argument, in list
     * order. The result is empty, not null, when none match.
     */
    public List<MultipleSurveys> getMultipleSurveysByPromptLocation(int promptEmptyOnOpen)
    {
        List<MultipleSurveys> multipleSurveysByPromptLocation = new ArrayList<>();
        for (MultipleSurveys multipleSurvey : multipleSurveys)
        {
            if (multipleSurvey.getPromptEmptyOnOpen() == promptEmptyOnOpen)
            {
                multipleSurveysByPromptLocation.add(multipleSurvey);
            }
        }
        return multipleSurveysByPromptLocation;
    }

    /**
     * Accepts null, but both lookup methods iterate the list directly and would then throw.
     */
    public void setMultipleSurveys(List<MultipleSurveys> multipleSurveys)
    {
        this.multipleSurveys = multipleSurveys;
    }

    /**
     * Returns the first entry with a matching id, or null if there is none; an entry with a
     * repeated id after the first match is never returned.
     */
    public MultipleSurveys getMultipleSurveysById(long multipleSurveyId)
    {
        for (MultipleSurveys multipleSurvey : multipleSurveys)
        {
            if (multipleSurvey.getId() == multipleSurveyId)
            {
                return multipleSurvey;
            }
        }
        return null;
    }

    /**
     * A switch missing from the data (null) counts as enabled.
     */
    public boolean isSurveysEnabled()
    {
        return isSurveysEnabled == null ? true : isSurveysEnabled;
    }

    public void setSurveysEnabled(boolean surveysEnabled)
    {
        isSurveysEnabled = surveysEnabled;
    }

    public boolean isAuditsEnabled()
    {
        return isAuditsEnabled == null ? true : isAuditsEnabled;
    }

    public void setAuditsEnabled(boolean auditsEnabled)
    {
        isAuditsEnabled = auditsEnabled;
    }

    public Long getCountryId()
    {
        return countryId;
    }

    public void setCountryId(Long countryId)
    {
        this.countryId = countryId;
    }

    public static final Parcelable.Creator<Configuration> CREATOR = new Parcelable.Creator<Configuration>()
    {
        @Override
        public Configuration createFromParcel(Parcel in)
        {
            return new Configuration(in);
        }

        @Override
        public Configuration[] newArray(int size)
        {
            return new Configuration[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(multipleSurveys);
        // Writes through the getters, so null becomes byte 1 and is read back as true.
        dest.writeByte(isSurveysEnabled() ? (byte) 1 : (byte) 0);
        dest.writeByte(isAuditsEnabled() ? (byte) 1 : (byte) 0);
        if (countryId == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            // Written after a presence byte of 1, matching the null check in the constructor.
            dest.writeLong(countryId);
        }
    }
}
