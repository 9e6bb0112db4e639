/*
 * Describes one brand in a guest's loyalty history. Gson fills it from JSON, and Parceler's bean
 * mode makes it parcelable through its getters and setters. Besides plain accessors,
 * getDaysFromLastVisit derives an age in whole days from the raw LastVisitDate string, using the
 * shared server date format in Config.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import pl.selvario.echeckme.utils.Config;

/**
 * BEAN serialization copies state through public getter and setter pairs, so a field that must
 * survive parceling needs both.
 */
@Parcel(Parcel.Serialization.BEAN)
public class LoyaltyGuestBrand {

    @SerializedName("Id")
    @Expose
    private long id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("LogoFileName")
    @Expose
    private String logoFileName;
    @SerializedName("Visits")
    @Expose
    private int visits;
    @SerializedName("MoneySpent")
    @Expose
    private float moneySpent;
    @SerializedName("Diners")
    @Expose
    private int diners;
    /**
     * Kept as the raw server string (yyyy-MM-dd HH:mm:ss); getDaysFromLastVisit reads it.
     */
    @SerializedName("LastVisitDate")
    @Expose
    private String lastVisitDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoFileName() {
        return logoFileName;
    }

    public void setLogoFileName(String logoFileName) {
        this.logoFileName = logoFileName;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public float getMoneySpent() {
        return moneySpent;
    }

    public void setMoneySpent(float moneySpent) {
        this.moneySpent = moneySpent;
    }

    public int getDiners() {
        return diners;
    }

    public void setDiners(int diners) {
        this.diners = diners;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    public void setLastVisitDate(String lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    /** Whole days since LastVisitDate; 0 when it is missing or unreadable. */
    public int getDaysFromLastVisit() {
        // A missing date yields 0, the same result as a visit earlier today.
        if (lastVisitDate == null) {
            return 0;
        }
        try {
            // Subtracts the parsed instant from the current time and truncates to whole days, so a
            // visit 2.5 days ago gives 2. A date in the future gives 0 or a negative count.
            return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - Config.SERVER_DATETIME_FIELD_FORMAT.parse(lastVisitDate).getTime());
        } catch (ParseException e) {
            return 0;
        }
    }
}
