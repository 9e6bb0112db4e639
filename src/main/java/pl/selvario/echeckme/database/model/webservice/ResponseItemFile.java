/*
 * Describes one photo attached to a response item, stored in t_response_item_file and linked by
 * nullable row ids to its response item and response object. Gson reads and writes fileName and
 * fileData under their JSON keys. fileData is filled only by attachPhotos, which reads the named
 * file from the app's files directory. The parcel carries the base fields, the name and the two
 * ids, but not the bytes, so hasFileToSend turns false again after a parcel round trip until
 * attachPhotos runs again.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.ParcelUtils;

public class ResponseItemFile extends DatabaseModel {

    public static final String TABLE_NAME = "t_response_item_file";
    public static final String COLUMN_FILE_NAME = "fileName";
    public static final String COLUMN_RESPONSE_ITEM_DB_ID = "responseItemDbId";
    public static final String COLUMN_RESPONSE_OBJECT_DB_ID = "responseObjectDbId";

    private static final String TAG = ResponseItemFile.class.getSimpleName();

    @Expose
    @SerializedName("FileName")
    private String fileName;

    /**
     * Exposed to Gson but never parceled; it stays null until attachPhotos reads the file.
     */
    @Expose
    @SerializedName("FileData")
    private byte[] fileData;

    /**
     * Boxed so null means "not linked"; both ids are written with writeValue so the null survives
     * parceling.
     */
    private Long responseItemDbId;
    private Long responseObjectDbId;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public Long getResponseItemDbId() {
        return responseItemDbId;
    }

    public void setResponseItemDbId(Long responseItemDbId) {
        this.responseItemDbId = responseItemDbId;
    }

    public Long getResponseObjectDbId() {
        return responseObjectDbId;
    }

    public void setResponseObjectDbId(Long responseObjectDbId) {
        this.responseObjectDbId = responseObjectDbId;
    }

    public ResponseItemFile() {

    }

    /**
     * Reads in write order: base fields, name, item id, object id. There is no slot for fileData.
     */
    public ResponseItemFile(Parcel in) {
        super(in);
        fileName = in.readString();
        responseItemDbId = ParcelUtils.readLong(in);
        responseObjectDbId = ParcelUtils.readLong(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileName);
        dest.writeValue(responseItemDbId);
        dest.writeValue(responseObjectDbId);
    }

    public static final Parcelable.Creator<ResponseItemFile> CREATOR = new Parcelable.Creator<ResponseItemFile>() {
        public ResponseItemFile createFromParcel(Parcel in) {
            return new ResponseItemFile(in);
        }

        public ResponseItemFile[] newArray(int size) {
            return new ResponseItemFile[size];
        }
    };

    public static final int FILE_TYPE_IMAGE_JPEG = 1;

    /**
     * Tests whether ".jpg" appears anywhere in the name, not only at its end: "photo1" becomes
     * "photo1.jpg", while "x.jpg.bak" is returned unchanged.
     */
    public String getProperFileName() {
        if (!StringUtils.contains(fileName, ".jpg")) {
            return fileName + ".jpg";
        } else {
            return fileName;
        }
    }

    /**
     * Builds the path as the files directory plus "/" plus fileName. A null or empty name does
     * nothing. A missing file logs a warning, and an IOException is logged rather than thrown;
     * both leave fileData as it was.
     */
    public void attachPhotos(Context context) {
        if (StringUtils.isNotEmpty(fileName)) {
            try {
                File file = new File(context.getFilesDir() + "/" + fileName);
                if (file.exists()) {
                    fileData = FileUtils.readFileToByteArray(file);
                } else {
                    Log.w(TAG, "attachPhotos, file: " + file.getName() + " doesn't exist!");
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * True only when attachPhotos has loaded at least one byte; null and zero-length data both
     * give false.
     */
    public boolean hasFileToSend() {
        return fileData != null && fileData.length != 0;
    }
}
