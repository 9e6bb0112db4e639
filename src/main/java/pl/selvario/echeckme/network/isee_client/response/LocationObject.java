/*
 * One location from the location list: its server id, survey mode and name from JSON, plus
 * guidDbId, which is not mapped from JSON. It extends DatabaseModel, and the constants name a
 * table and its columns for these fields. Parceling writes the superclass state, then locationId,
 * locationName, guidDbId and surveyMode, and the Parcel constructor must read them in that same
 * order.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class LocationObject extends DatabaseModel {

  /**
   * Table and column names; each column constant holds the name of the field it stores.
   */
  public static final String TABLE_NAME = "t_location";
  public static final String COLUMN_LOCATION_NAME = "locationName";
  public static final String COLUMN_GUID_DB_ID = "guidDbId";
  public static final String COLUMN_LOCATION_ID = "locationId";
  public static final String COLUMN_SURVEY_MODE = "surveyMode";

  @Expose
  @SerializedName(value = "LocationId")
  private long locationId;

  @Expose
  @SerializedName(value = "SurveyMode")
  private int surveyMode;

  @Expose
  @SerializedName(value = "LocationName")
  private String locationName;
  private long guidDbId;

  public long getGuidDbId() {
    return guidDbId;
  }

  public void setGuidDbId(long guidDbId) {
    this.guidDbId = guidDbId;
  }

  public long getLocationId() {
    return locationId;
  }

  public void setLocationId(long locationId) {
    this.locationId = locationId;
  }

  public String getLocationName() {
    return locationName;
  }

  public void setLocationName(String locationName) {
    this.locationName = locationName;
  }

  public int getSurveyMode() {
    return surveyMode;
  }

  public void setSurveyMode(int surveyMode) {
    this.surveyMode = surveyMode;
  }

  public LocationObject() {
    super();
  }

  /**
   * Reads must match writeToParcel type by type. A long read where an int was written would shift
   * every value after it.
   */
  public LocationObject(Parcel in) {
    super(in);
    locationId = in.readLong();
    locationName = in.readString();
    guidDbId = in.readLong();
    surveyMode = in.readInt();
  }

  public static final Creator<LocationObject> CREATOR = new Creator<LocationObject>() {
    @Override
    public LocationObject createFromParcel(Parcel in) {
      return new LocationObject(in);
    }

    @Override
    public LocationObject[] newArray(int size) {
      return new LocationObject[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeLong(locationId);
    dest.writeString(locationName);
    dest.writeLong(guidDbId);
    dest.writeInt(surveyMode);
  }
}
