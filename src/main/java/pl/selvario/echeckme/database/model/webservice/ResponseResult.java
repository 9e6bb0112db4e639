/*
 * Holds the web service's reply for one submitted response: the response id, a success flag and
 * the guid, read by Gson from capitalized keys. It also travels between Android components as a
 * Parcelable, with the fields written and read in the order responseId, result, guid.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.utils.ParcelUtils;

public class ResponseResult implements Parcelable {

    public static final Creator<ResponseResult> CREATOR = new Creator<ResponseResult>() {

        @Override
        public ResponseResult createFromParcel(Parcel source) {
            return new ResponseResult(source);
        }

        @Override
        public ResponseResult[] newArray(int size) {
            return new ResponseResult[size];
        }
    };

    @Expose
    @SerializedName("ResponseId")
    private Long responseId;

    @Expose
    @SerializedName("Result")
    private boolean result;

    @Expose
    @SerializedName("Guid")
    private String guid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Long getResponseId() {
        return responseId;
    }

    public void setResponseId(Long responseId) {
        this.responseId = responseId;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public ResponseResult() {
        super();
    }

    public ResponseResult(Parcel source) {
        // The order here must match writeToParcel; responseId is written with writeValue so that a
        // null id can be carried.
        responseId = ParcelUtils.readValue(source, Long.class);
        result = ParcelUtils.readBoolean(source);
        guid = source.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are stored, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(responseId);
        ParcelUtils.writeBoolean(dest, result);
        dest.writeString(guid);
    }

}
