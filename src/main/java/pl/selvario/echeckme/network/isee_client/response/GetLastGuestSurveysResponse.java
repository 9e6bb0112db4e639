/*
 * Holds a guest-survey lookup result: a list of LastSurvey entries read from the JSON key
 * "Surveys", plus a single survey, a status id and a status message that carry no Gson annotation.
 * It extends DatabaseModel and travels across Android parcels. writeToParcel writes the superclass
 * state before its own four fields, and the Parcel constructor reads them back in the same order.
 * CREATOR rebuilds instances through that constructor.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.database.model.webservice.LastSurvey;

public class GetLastGuestSurveysResponse extends DatabaseModel {

    /**
     * Written last to the parcel as a raw list, so reading it back relies on LastSurvey's class
     * loader to rebuild each element.
     */
    @Expose
    @SerializedName("Surveys")
    private List<LastSurvey> lastSurveyList;

    private LastSurvey surveys;
    private int statusId;
    private String statusMessage;

    public GetLastGuestSurveysResponse() {
        super();
    }

    /**
     * Reads must mirror writeToParcel exactly: the superclass state first, then surveys, statusId,
     * statusMessage and lastSurveyList in that order.
     */
    public GetLastGuestSurveysResponse(Parcel in) {
        super(in);
        surveys = in.readParcelable(LastSurvey.class.getClassLoader());
        statusId = in.readInt();
        statusMessage = in.readString();
        // readArrayList always yields an ArrayList whatever List type was written; a null list
        // written by writeList comes back as null.
        lastSurveyList = in.readArrayList(LastSurvey.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // writeParcelable stores the class name before the data, so a null surveys value
        // round-trips as null.
        parcel.writeParcelable(surveys, flags);
        parcel.writeInt(statusId);
        parcel.writeString(statusMessage);
        parcel.writeList(lastSurveyList);
    }

    /**
     * Parcelable requires this static CREATOR; it delegates to the Parcel constructor so read
     * order lives in one place.
     */
    public static final Creator<GetLastGuestSurveysResponse> CREATOR = new Creator<GetLastGuestSurveysResponse>() {
        @Override
        public GetLastGuestSurveysResponse createFromParcel(Parcel in) {
            return new GetLastGuestSurveysResponse(in);
        }

        @Override
        public GetLastGuestSurveysResponse[] newArray(int size) {
            return new GetLastGuestSurveysResponse[size];
        }
    };

    public LastSurvey getSurveys() {
        return surveys;
    }

    public void setSurveys(LastSurvey surveys) {
        this.surveys = surveys;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<LastSurvey> getLastSurveyList()
    {
        return lastSurveyList;
    }

    public void setLastSurveyList(List<LastSurvey> lastSurveyList)
    {
        this.lastSurveyList = lastSurveyList;
    }
}
