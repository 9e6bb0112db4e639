/*
 * Carries one released version, parsed from JSON by its Gson field names, and moves it between
 * Android components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Boxed numbers go through writeValue, which can carry null, and are
 * read back with ParcelUtils.
 */
package pl.selvario.echeckme.network.hockey_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.utils.ParcelUtils;

/**
 * One released version of the app, as the update check lists it ("Versions" of CheckVersionUpdate,
 * read by the legacy client; Retrofit reads them as Versions). Travels to the update screen in a
 * Parcel.
 */
public class AppVersion implements Parcelable {

    @Expose
    @SerializedName("Id")
    private Long id;

    @Expose
    @SerializedName("Version")
    private Integer version;

    @Expose
    @SerializedName("ShortVersion")
    private String shortVersion;

    @Expose
    @SerializedName("Notes")
    private String notes;

    @Expose
    @SerializedName("FileName")
    private String filename;

    @Expose
    @SerializedName("AppSize")
    private Integer appSize;

    @Expose
    @SerializedName("ReleaseDate")
    private String releaseDate;

    /**
     * This is the no-argument constructor used for JSON parsing; the fields stay null until the
     * parser fills them.
     */
    public AppVersion() {
    }

    /**
     * The read order must match writeToParcel: id, version, shortVersion, notes, filename,
     * appSize, releaseDate. A new field has to be added at the same position in both methods.
     */
    protected AppVersion(Parcel in) {
        id = ParcelUtils.readLong(in);
        version = ParcelUtils.readInteger(in);
        shortVersion = in.readString();
        notes = in.readString();
        filename = in.readString();
        appSize = ParcelUtils.readInteger(in);
        releaseDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(version);
        dest.writeString(shortVersion);
        dest.writeString(notes);
        dest.writeString(filename);
        dest.writeValue(appSize);
        dest.writeString(releaseDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel in) {
            return new AppVersion(in);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };

    public Long getId() {
        return id;
    }

    public Integer getVersion() {
        return version;
    }

    public String getShortVersion() {
        return shortVersion;
    }

    public String getNotes() {
        return notes;
    }

    public String getFilename() {
        return filename;
    }

    public Integer getAppSize() {
        return appSize;
    }

    public String getReleaseDate() {
        return releaseDate;
    }
}
