/*
 * Maps the account location-list reply: account name and GUID, a numeric status and the
 * LocationObject entries under the JSON key "List". It implements Parcelable directly.
 * writeToParcel writes the list, status, name and GUID in that order. The Parcel constructor reads
 * them back in the same order, using ParcelUtils.readList for the list. The STATUS_ constants name
 * the known values of the status field.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.utils.ParcelUtils;

public class GetLocationListResponse implements Parcelable{

    /**
     * Known Status codes; 1 means success and the 1000-range values are errors, and any other
     * value has no named constant here.
     */
    public static final int STATUS_OK = 1;
    public static final int STATUS_INTERNAL_SERVER_ERROR = 1000;
    public static final int STATUS_ACCOUNT_NOT_FOUND = 1001;
    public static final int STATUS_ACCOUNT_BLOCKED = 1002;


    @Expose
    @SerializedName(value = "AccountName")
    private String accountName;

    @Expose
    @SerializedName(value = "AccountGUID")
    private String accountGuid;


    @Expose
    @SerializedName(value = "Status")
    private int status;

    /**
     * Each element is a LocationObject, which extends DatabaseModel and parcels its own fields.
     */
    @Expose
    @SerializedName(value = "List")
    private List<LocationObject> locationObjects;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountGuid() {
        return accountGuid;
    }

    public void setAccountGuid(String accountGuid) {
        this.accountGuid = accountGuid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LocationObject> getLocationObjects() {
        return locationObjects;
    }

    public void setLocationObjects(List<LocationObject> locationObjects) {
        this.locationObjects = locationObjects;
    }

    /**
     * No-arg constructor used when deserializing or building by hand; until filled, the strings
     * and list are null and status is 0, which matches none of the STATUS_ constants.
     */
    public GetLocationListResponse() {
        super();
    }

    public GetLocationListResponse(Parcel in) {
        // Must read the list first, then status, account name and GUID; any change to this order
        // must be made in writeToParcel too, or every later field is misread.
        locationObjects = ParcelUtils.readList(in, LocationObject.class);
        status = in.readInt();
        accountName = in.readString();
        accountGuid = in.readString();
    }

    public static final Creator<GetLocationListResponse> CREATOR = new Creator<GetLocationListResponse>() {
        @Override
        public GetLocationListResponse createFromParcel(Parcel in) {
            return new GetLocationListResponse(in);
        }

        @Override
        public GetLocationListResponse[] newArray(int size) {
            return new GetLocationListResponse[size];
        }
    };

    /**
     * Nothing here writes file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with its type, so LocationObject.writeToParcel runs once
        // per location.
        dest.writeList(locationObjects);
        dest.writeInt(status);
        dest.writeString(accountName);
        dest.writeString(accountGuid);
    }
}
