/*
 * A Parcelable database model of a task's assignee. It carries the row id from its base, then the
 * server id and the three contact fields, all nullable.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

/**
 * The user a task is assigned to: a server user (id set) or one typed in by hand (login, email,
 * mobile phone). Stored in t_task_user.
 */
public class TaskUser extends DatabaseModel {

    /**
     * Boxed, so it stays null when the JSON has no Id.
     */
    @Expose
    @SerializedName("Id")
    private Long id;

    @Expose
    @SerializedName("Login")
    private String login;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("MobilePhone")
    private String mobilePhone;

    public TaskUser() {
    }

    public TaskUser(Parcel in) {
        // Reading must follow the write order exactly: base row id, id, login, email, mobile
        // phone. A change on one side must be made on the other.
        super(in);
        // Read with the same helper the base uses for its nullable Long, matching the writeValue
        // below.
        id = ParcelUtils.readLong(in);
        login = in.readString();
        email = in.readString();
        mobilePhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeString(login);
        dest.writeString(email);
        dest.writeString(mobilePhone);
    }

    /**
     * Required by Parcelable; each instance is rebuilt through the Parcel constructor.
     */
    public static final Parcelable.Creator<TaskUser> CREATOR = new Parcelable.Creator<TaskUser>() {
        @Override
        public TaskUser createFromParcel(Parcel in) {
            return new TaskUser(in);
        }

        @Override
        public TaskUser[] newArray(int size) {
            return new TaskUser[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /** The text the users spinner shows. */
    @Override
    public String toString() {
        // Returns null when no login is set.
        return login;
    }
}
