/*
 * Models a voucher issued to a guest. Gson deserializes it and Parceler's bean mode parcels it.
 * Dates, colors and the value arrive as strings and are kept unparsed. Only the two color fields
 * have a derived form: it turns the stored string into an Android color int, with a default when
 * the server sent none.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class LoyaltyGuestVoucher {

    @SerializedName("Id")
    @Expose
    private long id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("PictureFileName")
    @Expose
    private String pictureFileName;
    /**
     * Kept as the server's string; nothing in this class parses it.
     */
    @SerializedName("ExpirationDate")
    @Expose
    private String expirationDate;
    @SerializedName("SendDate")
    @Expose
    private String sendDate;
    /**
     * Passed as is to Color.parseColor by getFontColorForLayout, so it must be a form that method
     * accepts, such as "#RRGGBB".
     */
    @SerializedName("FontColor")
    @Expose
    private String fontColor;
    @SerializedName("BackgroundColor")
    @Expose
    private String backgroundColor;
    /**
     * Primitive, so a reply without IsPictureOnly reads as false.
     */
    @SerializedName("IsPictureOnly")
    @Expose
    private boolean isPictureOnly;
    @SerializedName("ShowDescription")
    @Expose
    private boolean showDescription;
    @SerializedName("Value")
    @Expose
    private String value;
    /**
     * Boxed, so a voucher with no ReservationId keeps null rather than 0.
     */
    @SerializedName("ReservationId")
    @Expose
    private Long reservationId;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPictureFileName() {
        return pictureFileName;
    }

    public void setPictureFileName(String pictureFileName) {
        this.pictureFileName = pictureFileName;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * Returns Color.BLACK when no font color was sent; otherwise Color.parseColor converts the
     * string, so "#FF0000" becomes opaque red, 0xFFFF0000. An unrecognized string makes
     * Color.parseColor throw IllegalArgumentException to the caller.
     */
    public int getFontColorForLayout() {
        if (fontColor != null) {
            return Color.parseColor(fontColor);
        }
        return Color.BLACK;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Same conversion as the font color but with Color.WHITE as the default; an unrecognized
     * string likewise makes Color.parseColor throw IllegalArgumentException.
     */
    public int getBackgroundColorForLayout() {
        if (backgroundColor != null) {
            return Color.parseColor(backgroundColor);
        }
        return Color.WHITE;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public void setReservationId(Long reservationId) {
        this.reservationId = reservationId;
    }

}
