/*
 * Groups a list of ResponseObject entries under a serial number and a location database id, in the
 * shape exchanged with the web service, and names its local table and columns. The list is
 * parceled after the DatabaseModel part and the two scalar fields, and the Parcel constructor
 * reads them back in that same order. Three helpers walk responseCollection by index: one finds an
 * entry by guid, one checks for unsent entries, and one asks each entry to attach its photos using
 * a Context.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

public class MultipleResponse extends DatabaseModel {

    public static final String TABLE_NAME = "t_multiple_response";
    public static final String COLUMN_SERIAL_NO = "serialNo";
    public static final String COLUMN_GUID_LOCATION_DB_ID = "guidLocationDbId";

    public MultipleResponse() {
    }

    @Expose
    @SerializedName("SerialNo")
    private String serialNo;

    @Expose
    @SerializedName("GuidLocationDbId")
    private long guidLocationDbId;

    @Expose
    @SerializedName("ResponseCollection")
    private List<ResponseObject> responseCollection;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public long getGuidLocationDbId() {
        return guidLocationDbId;
    }

    public void setGuidLocationDbId(long guidLocationDbId) {
        this.guidLocationDbId = guidLocationDbId;
    }

    public List<ResponseObject> getResponseCollection() {
        return responseCollection;
    }

    public void setResponseCollection(List<ResponseObject> responseCollection) {
        this.responseCollection = responseCollection;
    }

    /**
     * Reads in the order writeToParcel writes: superclass state, then serialNo, then
     * guidLocationDbId, then the list.
     */
    public MultipleResponse(Parcel in) {
        super(in);
        this.serialNo = in.readString();
        this.guidLocationDbId = in.readLong();
        this.responseCollection = ParcelUtils.readList(in, ResponseObject.class);
    }

    public static final Parcelable.Creator<MultipleResponse> CREATOR = new Parcelable.Creator<MultipleResponse>() {
        @Override
        public MultipleResponse createFromParcel(Parcel source) {
            return new MultipleResponse(source);
        }

        @Override
        public MultipleResponse[] newArray(int size) {
            return new MultipleResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(serialNo);
        parcel.writeLong(guidLocationDbId);
        parcel.writeList(responseCollection);
    }

    /**
     * Unlike the other helpers, this does not go through Utils.isNotEmpty, so responseCollection
     * must be set before the call; an empty list gives false.
     */
    public boolean hasResults() {
        return !responseCollection.isEmpty();
    }

    /**
     * Linear scan that returns the first entry whose getGuid() equals the argument. With entries
     * whose guids are A, B and A, an argument of A returns the first of them. Null is returned if
     * nothing matches or if Utils.isNotEmpty rejects the list.
     */
    public ResponseObject getResponseObjectByGuid(String guid) {
        if (Utils.isNotEmpty(responseCollection)) {
            int responseCollectionSize = responseCollection.size();
            for (int i = 0; i < responseCollectionSize; i++) {
                ResponseObject responseObject = responseCollection.get(i);
                if (responseObject.getGuid().equals(guid)) {
                    return responseObject;
                }
            }
        }
        return null;
    }

    /**
     * Sprawdza czy jest jakaś odpowiedź do wysłania na serwer
     *
     * @return True w przypadku znalezienia jakiejks iniewysłanej odpowiedzi
     */
    public boolean hasResponsesToSend() {
        if (Utils.isNotEmpty(responseCollection)) {
            int responseCollectionSize = responseCollection.size();
            for (int i = 0; i < responseCollectionSize; i++) {
                // Returns at the first entry whose isSent() is false without checking the rest; an
                // empty list, or one where every entry is sent, falls through to false.
                if (!responseCollection.get(i).isSent()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls attachPhotos with the same Context on each entry in list order, and does nothing when
     * Utils.isNotEmpty rejects the list.
     */
    public void attachPhotos(Context context) {
        if (Utils.isNotEmpty(responseCollection)) {
            int responseCollectionSize = responseCollection.size();
            for (int i = 0; i < responseCollectionSize; i++) {
                responseCollection.get(i).attachPhotos(context);
            }
        }
    }
}
