/*
 * Wraps the per-file results of an upload in one list, bound by Gson from the "Files" key. The
 * list is parcelled after a presence flag, so a null list survives the round trip.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Odpowiedź z zassobu FilesUpload
 */
public class FilesUploadResponse implements Parcelable {

    @SerializedName("Files")
    @Expose
    private List<FileUploadResponse> fileUploadResponses;

    public List<FileUploadResponse> getFileUploadResponses() {
        return fileUploadResponses;
    }

    public FilesUploadResponse() {
    }

    public void setFileUploadResponses(List<FileUploadResponse> fileUploadResponses) {
        this.fileUploadResponses = fileUploadResponses;
    }

    /**
     * A leading 0x01 means a list follows, and it is read into a new ArrayList using the element
     * class loader. Any other byte yields null, so an empty list and a missing list stay distinct.
     */
    public FilesUploadResponse(Parcel in) {
        if (in.readByte() == 0x01) {
            fileUploadResponses = new ArrayList<FileUploadResponse>();
            in.readList(fileUploadResponses, FileUploadResponse.class.getClassLoader());
        } else {
            fileUploadResponses = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element with its class, in order. The flag byte must come first
        // because the constructor reads it before the list.
        if (fileUploadResponses == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(fileUploadResponses);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FilesUploadResponse> CREATOR = new Parcelable.Creator<FilesUploadResponse>() {
        @Override
        public FilesUploadResponse createFromParcel(Parcel in) {
            return new FilesUploadResponse(in);
        }

        @Override
        public FilesUploadResponse[] newArray(int size) {
            return new FilesUploadResponse[size];
        }
    };

}
