/*
 * Holds a user's loyalty program summary as read-only data: Gson fills the fields from JSON, and
 * getters expose them with no setters. Four PROGRAM_TYPE constants, 0 to 3, are declared alongside
 * the ProgramType field. The class implements Parcelable by hand. writeToParcel and the Parcel
 * constructor must visit the fields in exactly the same order with the same encoding, because a
 * change to only one of them shifts every later read.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyUserDetails implements Parcelable {

    public static final int PROGRAM_TYPE_POINTS = 0;

    public static final int PROGRAM_TYPE_NIGHTS = 1;
    public static final int PROGRAM_TYPE_EMPLOYEE = 2;
    public static final int PROGRAM_TYPE_VISIT = 3;

    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Boxed Integer fields like this one keep "absent" apart from 0, which is why the parcel code
     * writes a presence byte before each of them.
     */
    @SerializedName("ProgramType")
    @Expose
    private Integer programType;
    @SerializedName("TotalPoints")
    @Expose
    private Integer totalPoints;
    @SerializedName("TotalNights")
    @Expose
    private Integer totalNights;
    @SerializedName("TotalVisits")
    @Expose
    private Integer totalVisits;
    @SerializedName("EmployeeTierName")
    @Expose
    private String employeeTierName;
    @SerializedName("ProgramName")
    @Expose
    private String programName;
    @SerializedName("Member")
    @Expose
    private String member;
    @SerializedName("SinceDate")
    @Expose
    private String sinceDate;
    @SerializedName("Currency")
    @Expose
    private String currency;
    @SerializedName("ConfigurationTime")
    @Expose
    private Integer configurationTime;
    @SerializedName("LoyaltyType")
    @Expose
    private String loyaltyType;
    @SerializedName("PointsBalance")
    @Expose
    private Integer pointsBalance;
    @SerializedName("PointsForAwards")
    @Expose
    private Integer pointsForAwards;
    @SerializedName("PointsTierName")
    @Expose
    private String pointsTierName;
    @SerializedName("PointsTierNext")
    @Expose
    private String pointsTierNext;
    @SerializedName("VisitsForAwards")
    @Expose
    private Integer visitsForAwards;
    @SerializedName("VisitsCurrentLevel")
    @Expose
    private String visitsCurrentLevel;
    @SerializedName("VisitsNextLevel")
    @Expose
    private String visitsNextLevel;

    public String getName() {
        return name;
    }

    public Integer getProgramType() {
        return programType;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public Integer getTotalNights() {
        return totalNights;
    }

    public Integer getTotalVisits() {
        return totalVisits;
    }

    public String getEmployeeTierName() {
        return employeeTierName;
    }

    public String getProgramName() {
        return programName;
    }

    public String getMember() {
        return member;
    }

    public String getSinceDate() {
        return sinceDate;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getConfigurationTime() {
        return configurationTime;
    }

    public String getLoyaltyType() {
        return loyaltyType;
    }

    public Integer getPointsBalance() {
        return pointsBalance;
    }

    public Integer getPointsForAwards() {
        return pointsForAwards;
    }

    public String getPointsTierName() {
        return pointsTierName;
    }

    public String getPointsTierNext() {
        return pointsTierNext;
    }

    public Integer getVisitsForAwards() {
        return visitsForAwards;
    }

    public String getVisitsCurrentLevel() {
        return visitsCurrentLevel;
    }

    public String getVisitsNextLevel() {
        return visitsNextLevel;
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Each String is read directly, since
     * Parcel strings carry their own null marker. Each Integer is preceded by a flag byte: 0 means
     * null with nothing after it, and any other value means an int follows.
     */
    protected LoyaltyUserDetails(Parcel in) {
        name = in.readString();
        // If programType was 3, the writer put byte 1 and then int 3, so this readByte gives 1 and
        // readInt restores 3; if it was null, only byte 0 was written, and the next read moves on
        // to totalPoints.
        if (in.readByte() == 0) {
            programType = null;
        } else {
            programType = in.readInt();
        }
        if (in.readByte() == 0) {
            totalPoints = null;
        } else {
            totalPoints = in.readInt();
        }
        if (in.readByte() == 0) {
            totalNights = null;
        } else {
            totalNights = in.readInt();
        }
        if (in.readByte() == 0) {
            totalVisits = null;
        } else {
            totalVisits = in.readInt();
        }
        // After the four counters come five strings in fixed order: employeeTierName, programName,
        // member, sinceDate, currency.
        employeeTierName = in.readString();
        programName = in.readString();
        member = in.readString();
        sinceDate = in.readString();
        currency = in.readString();
        // configurationTime sits between currency and loyaltyType in both methods; moving it in
        // one only would misalign everything after it.
        if (in.readByte() == 0) {
            configurationTime = null;
        } else {
            configurationTime = in.readInt();
        }
        loyaltyType = in.readString();
        if (in.readByte() == 0) {
            pointsBalance = null;
        } else {
            pointsBalance = in.readInt();
        }
        if (in.readByte() == 0) {
            pointsForAwards = null;
        } else {
            pointsForAwards = in.readInt();
        }
        // Two tier strings follow the two point counters, then the last flagged Integer and the
        // two visit-level strings.
        pointsTierName = in.readString();
        pointsTierNext = in.readString();
        if (in.readByte() == 0) {
            visitsForAwards = null;
        } else {
            visitsForAwards = in.readInt();
        }
        visitsCurrentLevel = in.readString();
        visitsNextLevel = in.readString();
    }

    /**
     * Mirrors the Parcel constructor field for field. Strings go through writeString, which
     * handles null itself. Each Integer writes byte 0 for null, or byte 1 followed by its value,
     * because writeInt cannot carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        if (programType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // The null check above keeps this auto-unboxing from throwing NullPointerException;
            // every flagged Integer below follows the same pattern.
            dest.writeInt(programType);
        }
        if (totalPoints == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalPoints);
        }
        if (totalNights == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalNights);
        }
        if (totalVisits == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalVisits);
        }
        dest.writeString(employeeTierName);
        dest.writeString(programName);
        dest.writeString(member);
        dest.writeString(sinceDate);
        dest.writeString(currency);
        if (configurationTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(configurationTime);
        }
        dest.writeString(loyaltyType);
        if (pointsBalance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pointsBalance);
        }
        if (pointsForAwards == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pointsForAwards);
        }
        dest.writeString(pointsTierName);
        dest.writeString(pointsTierNext);
        if (visitsForAwards == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(visitsForAwards);
        }
        dest.writeString(visitsCurrentLevel);
        dest.writeString(visitsNextLevel);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static creator that the framework calls to rebuild an instance through the Parcel
     * constructor or to allocate a typed array.
     */
    public static final Parcelable.Creator<LoyaltyUserDetails> CREATOR = new Parcelable.Creator<LoyaltyUserDetails>() {
        @Override
        public LoyaltyUserDetails createFromParcel(Parcel in) {
            return new LoyaltyUserDetails(in);
        }

        @Override
        public LoyaltyUserDetails[] newArray(int size) {
            return new LoyaltyUserDetails[size];
        }
    };
}
