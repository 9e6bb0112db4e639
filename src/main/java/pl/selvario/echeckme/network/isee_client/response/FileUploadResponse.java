/*
 * Describes the result for one uploaded file: a status code and a file name. Gson binds it, and it
 * is parcelled as an int followed by a string. isStatusOK accepts success and two file-level
 * codes, and treats an internal server error or an unknown code as failure.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Odpowiedź z zassobu FileUpload
 */
public class FileUploadResponse implements Parcelable {

    /**
     * Kod błędu "Wewnętrzny błąd serwera"
     */
    private static final int STATUS_INTERNAL_SERVER_ERROR = 1000;
    /**
     * Kod błędu "Plik pusty"
     */
    private static final int STATUS_EMPTY_FILE = 1001;

    /**
     * Kod błędu "Plik nie został znaleziony"
     */
    private static final int STATUS_FILE_NOT_FOUND = 1002;
    /**
     * Kod poprawnej odpowiedzi
     */
    private static final int STATUS_OK = 1;

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("FileName")
    @Expose
    private String fileName;

    /**
     * Pobiera stan
     * @return stan
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Leaves status at 0, which isStatusOK rejects, until setStatus is called.
     */
    public FileUploadResponse() {
    }

    /**
     * Reads status before fileName to mirror writeToParcel; readString gives back null where
     * writeString wrote null.
     */
    public FileUploadResponse(Parcel in) {
        status = in.readInt();
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(fileName);
    }

    /**
     * Accepts 1 (OK), 1002 (file not found) and 1001 (empty file). 1000 and any other value return
     * false, including the 0 left when the Status key is missing.
     */
    public boolean isStatusOK() { return status == STATUS_OK || status == STATUS_FILE_NOT_FOUND || status == STATUS_EMPTY_FILE;}

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FileUploadResponse> CREATOR = new Parcelable.Creator<FileUploadResponse>() {
        @Override
        public FileUploadResponse createFromParcel(Parcel in) {
            return new FileUploadResponse(in);
        }

        @Override
        public FileUploadResponse[] newArray(int size) {
            return new FileUploadResponse[size];
        }
    };

}
