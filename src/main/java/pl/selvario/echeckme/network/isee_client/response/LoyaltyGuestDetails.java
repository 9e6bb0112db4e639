/*
 * Holds everything the service reports about one loyalty guest: profile text, loyalty level and
 * voucher progress, and counts. It also holds several lists (vouchers, offers, brands, allergens,
 * satisfaction, guest and manager comments) and the last check. Gson fills the fields by their
 * serialized names. The class only has getters, which return the parsed objects and lists
 * themselves.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A loyalty guest as GetLoyaltyGuestDetails returns it ("Guest").
 */
public class LoyaltyGuestDetails {

    @Expose
    @SerializedName("FullName")
    private String fullName;

    @Expose
    @SerializedName("Mail")
    private String mail;

    @Expose
    @SerializedName("LogoFileName")
    private String logoFileName;

    /**
     * Birthday and the other date-like fields, such as membershipEndDate, stay as the raw strings
     * from the reply; nothing here parses them.
     */
    @Expose
    @SerializedName("Birthday")
    private String birthday;

    @Expose
    @SerializedName("Country")
    private String country;

    @Expose
    @SerializedName("Nationality")
    private String nationality;

    @Expose
    @SerializedName("AdditionalInfo")
    private String additionalInfo;

    @Expose
    @SerializedName("CurrentLevelName")
    private String currentLevelName;

    @Expose
    @SerializedName("MembershipEndDate")
    private String membershipEndDate;

    /**
     * Primitive numbers read as 0 when their key is missing, so a real 0 cannot be told apart from
     * an absent value.
     */
    @Expose
    @SerializedName("NextLevelValue")
    private float nextLevelValue;

    @Expose
    @SerializedName("NextVoucherName")
    private String nextVoucherName;

    @Expose
    @SerializedName("PointsForNextVoucher")
    private float pointsForNextVoucher;

    /**
     * The counts arrive from the server separately from the lists, and nothing here checks that
     * they equal the lists' sizes.
     */
    @Expose
    @SerializedName("ActiveVouchersCount")
    private int activeVouchersCount;

    @Expose
    @SerializedName("ActiveOffersCount")
    private int activeOffersCount;

    /**
     * Vouchers and offers share the LoyaltyGuestVoucher type; the only thing that tells them apart
     * here is which list an item sits in.
     */
    @Expose
    @SerializedName("Vouchers")
    private List<LoyaltyGuestVoucher> vouchers;

    @Expose
    @SerializedName("Offers")
    private List<LoyaltyGuestVoucher> offers;

    @Expose
    @SerializedName("Brands")
    private List<LoyaltyGuestBrand> brands;

    /**
     * Each list is null rather than empty when the reply lacks its key, so callers must check
     * before iterating.
     */
    @Expose
    @SerializedName("Allergens")
    private List<LoyaltyGuestAllergen> allergens;

    @Expose
    @SerializedName("Satisfaction")
    private List<LoyaltyGuestSatisfaction> satisfaction;

    @Expose
    @SerializedName("GuestComments")
    private List<LoyaltyGuestComment> guestComments;

    @Expose
    @SerializedName("ManagerComments")
    private List<LoyaltyGuestManagerComment> managerComments;

    /**
     * This nested object holds the guest's last check and is null when the reply has none.
     */
    @Expose
    @SerializedName("LastCheck")
    private LastCheck lastCheck;

    public String getFullName() {
        return fullName;
    }

    public String getMail() {
        return mail;
    }

    public String getLogoFileName() {
        return logoFileName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public String getNationality() {
        return nationality;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCurrentLevelName() {
        return currentLevelName;
    }

    public String getMembershipEndDate() {
        return membershipEndDate;
    }

    public float getNextLevelValue() {
        return nextLevelValue;
    }

    public String getNextVoucherName() {
        return nextVoucherName;
    }

    public float getPointsForNextVoucher() {
        return pointsForNextVoucher;
    }

    public int getActiveVouchersCount() {
        return activeVouchersCount;
    }

    public int getActiveOffersCount() {
        return activeOffersCount;
    }

    public List<LoyaltyGuestVoucher> getVouchers() {
        return vouchers;
    }

    public List<LoyaltyGuestVoucher> getOffers() {
        return offers;
    }

    public List<LoyaltyGuestBrand> getBrands() {
        return brands;
    }

    public List<LoyaltyGuestAllergen> getAllergens() {
        return allergens;
    }

    public List<LoyaltyGuestSatisfaction> getSatisfaction() {
        return satisfaction;
    }

    public List<LoyaltyGuestComment> getGuestComments() {
        return guestComments;
    }

    public List<LoyaltyGuestManagerComment> getManagerComments() {
        return managerComments;
    }

    public LastCheck getLastCheck() {
        return lastCheck;
    }
}
