/*
 * Holds one task attachment, a JPEG image named by fileName. The web service JSON carries FileName
 * and FileData, but the Parcel carries only the base-class fields and the name, so the bytes are
 * absent after unparcelling. attachPhotos loads the bytes from the app's internal files directory,
 * getProperFileName supplies a name ending in the .jpg extension, and hasFileToSend reports
 * whether bytes are present.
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

public class TaskFile extends DatabaseModel {

    public static final int FILE_TYPE_IMAGE_JPEG = 1;

    public static final String TABLE_NAME = "t_task_file";

    public static final String COLUMN_TASK_DB_ID = "taskDbId";
    public static final String COLUMN_FILE_NAME = "fileName";

    public static final Parcelable.Creator<TaskFile> CREATOR = new Parcelable.Creator<TaskFile>() {
        @Override
        public TaskFile createFromParcel(Parcel source) {
            return new TaskFile(source);
        }

        @Override
        public TaskFile[] newArray(int size) {
            return new TaskFile[size];
        }
    };

    private static final String TAG = ResponseItemFile.class.getSimpleName();

    @Expose
    @SerializedName("FileName")
    private String fileName;

    @Expose
    @SerializedName("FileData")
    private byte[] fileData;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public TaskFile() {
    }

    public TaskFile(Parcel in) {
        super(in);
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileName);
    }

    /**
     * Appends .jpg only when the name does not already contain it anywhere, case-sensitively:
     * "abc" becomes "abc.jpg", "a.jpg.bak" stays as is, "a.JPG" becomes "a.JPG.jpg", and a null
     * name yields "null.jpg".
     */
    public String getProperFileName() {
        if (!StringUtils.contains(fileName, ".jpg")) {
            return fileName + ".jpg";
        }
        return fileName;
    }

    /**
     * Reads the whole file named fileName from context.getFilesDir() into fileData. A null or
     * empty name does nothing; a missing file or an IOException is only logged, leaving any
     * earlier fileData in place.
     */
    public void attachPhotos(Context context) {
        if (StringUtils.isNotEmpty(fileName)) {
            try {
                final File itemImageFile = new File(context.getFilesDir() + "/" + fileName);
                if (itemImageFile.exists()) {
                    fileData = FileUtils.readFileToByteArray(itemImageFile);
                } else {
                    Log.w(TAG, "attachPhotos, file: " + itemImageFile.getName() + " doesn't exist!");
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * True only for a non-null, non-empty byte array, so it stays false until attachPhotos or Gson
     * has supplied data.
     */
    public boolean hasFileToSend() {
        return fileData != null && fileData.length != 0;
    }

}
