/*
 * Pairs two VariousStatistics snapshots, one for a unit and one for a location, and carries them
 * through Android parcels with the unit half first. compare checks whether another response holds
 * equal values by delegating to VariousStatistics.compare for each half.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetStatisticsResponse implements Parcelable {

  private VariousStatistics unitStatistics;
  private VariousStatistics locationStatistics;

  public VariousStatistics getUnitStatistics() {
    return unitStatistics;
  }

  public void setUnitStatistics(VariousStatistics unitStatistics) {
    this.unitStatistics = unitStatistics;
  }

  public VariousStatistics getLocationStatistics() {
    return locationStatistics;
  }

  public void setLocationStatistics(VariousStatistics locationStatistics) {
    this.locationStatistics = locationStatistics;
  }

  public GetStatisticsResponse() {
    super();
  }

  /**
   * Unit statistics are read before location statistics, matching the order in writeToParcel.
   */
  public GetStatisticsResponse(Parcel in) {
    unitStatistics = in.readParcelable(VariousStatistics.class.getClassLoader());
    locationStatistics = in.readParcelable(VariousStatistics.class.getClassLoader());
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(unitStatistics, flags);
    dest.writeParcelable(locationStatistics, flags);
  }

  public static final Creator<GetStatisticsResponse> CREATOR = new Creator<GetStatisticsResponse>() {
    @Override
    public GetStatisticsResponse createFromParcel(Parcel in) {
      return new GetStatisticsResponse(in);
    }

    @Override public GetStatisticsResponse[] newArray(int size) {
      return new GetStatisticsResponse[size];
    }
  };

  /**
   * Returns false for a null argument or as soon as either half differs. compare is called
   * directly on this instance's own unitStatistics and locationStatistics, so both must be set
   * before calling.
   */
  public boolean compare(GetStatisticsResponse object) {
    if (object == null) return false;
    if (!unitStatistics.compare(object.getUnitStatistics())) return false;
    if (!locationStatistics.compare(object.getLocationStatistics())) return false;
    return true;
  }
}
