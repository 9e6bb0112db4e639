/*
 * Holds the Twitter and Facebook settings of a tray-data response: status and moderation mode
 * codes, the Facebook page id, and the Twitter login and post id, read from JSON through Gson and
 * given column name constants for its table. Parceling writes the base class data first and then
 * the fields in a fixed order, which the Parcel constructor reads back identically. The helper
 * checks turn the nullable status and mode codes into yes/no answers, and a missing code counts as
 * not active and as no response to send.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class SocialMedia extends DatabaseModel {

    public static final String TABLE_NAME = "t_social_media";

    public static final String COLUMN_GET_TRAY_DATA_RESPONSE_DB_ID = "getTrayDataDbId";
    public static final String COLUMN_TWITTER_STATUS = "twitterStatus";
    public static final String COLUMN_FACEBOOK_PAGE_ID = "facebookPageId";
    public static final String COLUMN_FACEBOOK_STATUS = "facebookStatus";
    public static final String COLUMN_TWITTER_MODE = "twitterMode";
    public static final String COLUMN_FACEBOOK_MODE = "facebookMode";
    public static final String COLUMN_TWITTER_LOGIN = "twitterLogin";
    public static final String COLUMN_TWITTER_POST_ID = "twitterPostId";

    /**
     * Status code 0 means active; any other code, or no code, counts as not active in
     * isTwitterActive and isFacebookActive.
     */
    private static final int TWITTER_STATUS_ACTIVE = 0;

    private static final int FACEBOOK_STATUS_ACTIVE = 0;

    /**
     * Mode code 0 is the out-of-moderate value; shouldSendResponse returns true only for a mode
     * that is present and differs from it.
     */
    private static final int TWITTER_MODE_OUT_OF_MODERATE = 0;
    private static final int FACEBOOK_MODE_OUT_OF_MODERATE = 0;

    @Expose
    @SerializedName("TwitterMode")
    private Integer twitterMode;

    @Expose
    @SerializedName("TwitterLogin")
    private String twitterLogin;

    @Expose
    @SerializedName("TwitterPostId")
    private String twitterPostId;

    /**
     * Local key of the owning tray-data row; it has no JSON annotation and is set through its
     * setter or the parcel.
     */
    private long getTrayDataDbId;

    @Expose
    @SerializedName("TwitterStatus")
    private Integer twitterStatus;

    @Expose
    @SerializedName("FacebookPageId")
    private String facebookPageId;

    @Expose
    @SerializedName("FacebookStatus")
    private Integer facebookStatus;

    @Expose
    @SerializedName("FacebookMode")
    private Integer facebookMode;

    public Integer getTwitterMode() {
        return twitterMode;
    }

    public void setTwitterMode(Integer twitterMode) {
        this.twitterMode = twitterMode;
    }

    public String getTwitterLogin() {
        return twitterLogin;
    }

    public void setTwitterLogin(String twitterLogin) {
        this.twitterLogin = twitterLogin;
    }

    public Integer getFacebookMode() {
        return facebookMode;
    }

    public void setFacebookMode(Integer facebookMode) {
        this.facebookMode = facebookMode;
    }

    public String getTwitterPostId() {
        return twitterPostId;
    }

    public void setTwitterPostId(String twitterPostId) {
        this.twitterPostId = twitterPostId;
    }

    public long getGetTrayDataDbId() {
        return getTrayDataDbId;
    }

    public void setGetTrayDataDbId(long getTrayDataDbId) {
        this.getTrayDataDbId = getTrayDataDbId;
    }

    public Integer getTwitterStatus() {
        return twitterStatus;
    }

    public void setTwitterStatus(Integer twitterStatus) {
        this.twitterStatus = twitterStatus;
    }

    public String getFacebookPageId() {
        return facebookPageId;
    }

    public void setFacebookPageId(String facebookPageId) {
        this.facebookPageId = facebookPageId;
    }

    public Integer getFacebookStatus() {
        return facebookStatus;
    }

    public void setFacebookStatus(Integer facebookStatus) {
        this.facebookStatus = facebookStatus;
    }

    public SocialMedia() {
    }

    /**
     * Reads in the order writeToParcel writes, which differs from declaration order: login, post
     * id, owner key, Twitter status, page id, Facebook status, then both modes. Swapping any two
     * reads shifts every later value.
     */
    public SocialMedia(Parcel in) {
        super(in);
        twitterLogin = in.readString();
        twitterPostId = in.readString();
        getTrayDataDbId = in.readLong();
        twitterStatus = ParcelUtils.readValue(in, Integer.class);
        facebookPageId = in.readString();
        facebookStatus = ParcelUtils.readValue(in, Integer.class);
        twitterMode = ParcelUtils.readValue(in, Integer.class);
        facebookMode = ParcelUtils.readValue(in, Integer.class);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(twitterLogin);
        out.writeString(twitterPostId);
        out.writeLong(getTrayDataDbId);
        // The Integer codes go through writeValue, which records null separately from a number;
        // this matters because 0 is the active code.
        out.writeValue(twitterStatus);
        out.writeString(facebookPageId);
        out.writeValue(facebookStatus);
        out.writeValue(twitterMode);
        out.writeValue(facebookMode);
    }

    public static final Parcelable.Creator<SocialMedia> CREATOR = new Parcelable.Creator<SocialMedia>() {
        @Override
        public SocialMedia createFromParcel(Parcel in) {
            return new SocialMedia(in);
        }

        @Override
        public SocialMedia[] newArray(int size) {
            return new SocialMedia[size];
        }
    };

    public boolean isTwitterActive() {
        // The null check runs first because comparing with the int constant unboxes twitterStatus,
        // which would throw on null. Example: 0 gives true, while 1 or null gives false.
        return twitterStatus != null && twitterStatus == TWITTER_STATUS_ACTIVE;
    }

    public boolean isFacebookActive() {
        return facebookStatus != null && facebookStatus == FACEBOOK_STATUS_ACTIVE;
    }

    /**
     * The flag picks the network: true checks twitterMode and false checks facebookMode. Example:
     * a mode of 2 returns true, while 0 or null returns false; the null test again guards the
     * unboxing.
     */
    public boolean shouldSendResponse(boolean twitter) {
        if (twitter) {
            return twitterMode != null && twitterMode != TWITTER_MODE_OUT_OF_MODERATE;
        } else {
            return facebookMode != null && facebookMode != FACEBOOK_MODE_OUT_OF_MODERATE;
        }
    }


}
