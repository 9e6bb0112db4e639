/*
 * Carries one voucher as the server sends it. Gson fills the public fields by the JSON keys in
 * @SerializedName. Parceler's BEAN mode moves the object between Android components through its
 * getter and setter pairs, and every field here has such a pair. Apart from plain accessors, only
 * the two ForLayout methods compute anything: they turn the stored color strings into Android
 * color ints, with fixed fallbacks.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * BEAN serialization goes through accessors rather than fields, so a new field needs a matching
 * getter and setter to travel in the parcel.
 */
@org.parceler.Parcel(org.parceler.Parcel.Serialization.BEAN)
public class Voucher {
    @Expose
    @SerializedName("FontColor")
    public String fontColor;
    @Expose
    @SerializedName("BackgroundColor")
    public String backgroundColor;
    @Expose
    @SerializedName("CheckValue")
    public double checkValue;
    @Expose
    @SerializedName("OrderNo")
    public String orderNo;
    /**
     * Boolean fields named with "is" get accessors such as isAcceptedByManager and
     * setAcceptedByManager. The bean property name drops the prefix, while the JSON key keeps it.
     */
    @Expose
    @SerializedName("IsAcceptedByManager")
    public boolean isAcceptedByManager;
    @Expose
    @SerializedName("Description")
    public String description;
    @Expose
    @SerializedName("Name")
    public String name;
    /**
     * When a key is absent from the JSON, Gson leaves the field at its Java default: 0 for these
     * ints, false for the flags and null for the strings.
     */
    @Expose
    @SerializedName("Id")
    public int id;
    @Expose
    @SerializedName("LoyaltyGuestId")
    public int loyaltyGuestId;
    @Expose
    @SerializedName("LogoFileName")
    public String logoFileName;
    /**
     * Amounts are doubles as received. value is paired with the integer valueType, whose codes
     * nothing in this class interprets.
     */
    @Expose
    @SerializedName("Value")
    public double value;
    @Expose
    @SerializedName("ValueType")
    public int valueType;
    @Expose
    @SerializedName("Code")
    public String code;
    /**
     * Dates arrive as strings and are kept unparsed.
     */
    @Expose
    @SerializedName("UsedDate")
    public String usedDate;
    @Expose
    @SerializedName("TableNo")
    public String tableNo;
    @Expose
    @SerializedName("FullName")
    public String fullName;
    @Expose
    @SerializedName("PhoneNo")
    public String phoneNo;
    @Expose
    @SerializedName("PhoneNoCountryCode")
    public String phoneNoCountryCode;
    @Expose
    @SerializedName("ReservationId")
    public int reservationId;
    @Expose
    @SerializedName("IsPictureOnly")
    public boolean isPictureOnly;
    @Expose
    @SerializedName("ShowDescription")
    public boolean showDescription;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsedDate() {
        return usedDate;
    }

    public void setUsedDate(String usedDate) {
        this.usedDate = usedDate;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public int getLoyaltyGuestId() {
        return loyaltyGuestId;
    }

    public void setLoyaltyGuestId(int loyaltyGuestId) {
        this.loyaltyGuestId = loyaltyGuestId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneNoCountryCode() {
        return phoneNoCountryCode;
    }

    public void setPhoneNoCountryCode(String phoneNoCountryCode) {
        this.phoneNoCountryCode = phoneNoCountryCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public String getLogoFileName() {
        return logoFileName;
    }

    public void setLogoFileName(String logoFileName) {
        this.logoFileName = logoFileName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAcceptedByManager() {
        return isAcceptedByManager;
    }

    public void setAcceptedByManager(boolean acceptedByManager) {
        isAcceptedByManager = acceptedByManager;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(double checkValue) {
        this.checkValue = checkValue;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * A null color falls back to black. Otherwise Color.parseColor decodes forms such as "#RRGGBB"
     * or "#AARRGGBB", so "#FF0000" yields opaque red (0xFFFF0000). An unrecognised string makes
     * parseColor throw IllegalArgumentException instead of falling back.
     */
    public int getFontColorForLayout() {
        return fontColor != null ? Color.parseColor(fontColor) : Color.BLACK;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Same rule as the font color, except that a null background falls back to white.
     */
    public int getBackgroundColorForLayout() {
        return backgroundColor != null ? Color.parseColor(backgroundColor) : Color.WHITE;
    }

    public boolean isPictureOnly() {
        return isPictureOnly;
    }

    public void setPictureOnly(boolean pictureOnly) {
        isPictureOnly = pictureOnly;
    }

    public boolean isShowDescription() {
        return showDescription;
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }
}
