/*
 * Describes one issued voucher with its survey, location, recipient, answers and loyalty guest
 * data. Gson fills it from the JSON keys in @SerializedName, and it passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form one fixed sequence of
 * 24 fields. The answers travel as a typed list of VoucherAnswer through that class's CREATOR.
 * Only status has a setter, so it is the one value that can change locally and then be carried on
 * through a parcel.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherDetails implements Parcelable {

	/**
	 * Status and type codes as plain ints. Nothing in this class compares against them, and
	 * voucherType and voucherSendType are held as bytes.
	 */
	public static int STATUS_VOUCHER_ACTIVE = 0;
	public static int STATUS_VOUCHER_USED = 1;

	public static int TYPE_VOUCHER_END_SURVEY_NOTIFICATION = 1;
	public static int TYPE_VOUCHER_LOYALTY_CAMPAIGN = 2;
	public static int TYPE_VOUCHER_LOYALTY_PROGRAM = 3;
	public static int TYPE_VOUCHER_STANDARD = 0;

	@Expose
	@SerializedName("Id")
	private long id;

	@Expose
	@SerializedName("Status")
	private int status;

	@Expose
	@SerializedName("SurveyName")
	private String surveyName;

	@Expose
	@SerializedName("LocationName")
	private String locationName;

	@Expose
	@SerializedName("Recipient")
	private String recipient;

	@Expose
	@SerializedName("VoucherName")
	private String voucherName;

	@Expose
	@SerializedName("ResponseDate")
	private String responseDate;

	@Expose
	@SerializedName("Answers")
	private List<VoucherAnswer> answers;

	@Expose
	@SerializedName("VoucherSendType")
	private byte voucherSendType;

	@Expose
	@SerializedName("VoucherDescription")
	private String voucherDescription;

	@Expose
	@SerializedName("VoucherExpirationDate")
	private String voucherExpirationDate;

	@Expose
	@SerializedName("IsExpired")
	private boolean isExpired;

	@Expose
	@SerializedName("VoucherLogoFileName")
	private String voucherLogoFileName;

	@Expose
	@SerializedName("VoucherType")
	private byte voucherType;

	@Expose
	@SerializedName("LoyaltyGuestName")
	private String loyaltyGuestName;

	@Expose
	@SerializedName("LoyaltyGuestCurrentLevelName")
	private String loyaltyGuestCurrentLevelName;

	@Expose
	@SerializedName("UsedDate")
	private String usedDate;

	/**
	 * Boxed Float so that a missing PromotionValue stays null instead of becoming 0. The parcel
	 * code keeps that null.
	 */
	@Expose
	@SerializedName("PromotionValue")
	private Float promotionValue;

	/**
	 * Numeric code that getPromotionTypeName turns into a label.
	 */
	@Expose
	@SerializedName("PromotionType")
	private int promotionType;

	@Expose
	@SerializedName("CurrencyName")
	private String currencyName;

	@Expose
	@SerializedName("LoyaltyGuestLogin")
	private String loyaltyGuestLogin;

	@Expose
	@SerializedName("LoyaltyGuestSinceDate")
	private String loyaltyGuestSinceDate;

	@Expose
	@SerializedName("LoyaltyGuestTypeName")
	private String loyaltyGuestTypeName;

	@Expose
	@SerializedName("LoyaltypProgramName")
	private String loyaltypProgramName;

	public VoucherDetails() {
	}

	public long getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSurveyName() {
		return surveyName;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getVoucherName() {
		return voucherName;
	}

	public String getResponseDate() {
		return responseDate;
	}

	public List<VoucherAnswer> getAnswers() {
		return answers;
	}

	public byte getVoucherSendType() {
		return voucherSendType;
	}

	public String getVoucherDescription() {
		return voucherDescription;
	}

	public String getVoucherExpirationDate() {
		return voucherExpirationDate;
	}

	/**
	 * Reports the server's IsExpired flag as received; it is not derived from
	 * voucherExpirationDate.
	 */
	public boolean isExpired() {
		return isExpired;
	}

	public String getVoucherLogoFileName() {
		return voucherLogoFileName;
	}

	public byte getVoucherType() {
		return voucherType;
	}

	public String getLoyaltyGuestName() {
		return loyaltyGuestName;
	}

	public String getLoyaltyGuestCurrentLevelName() {
		return loyaltyGuestCurrentLevelName;
	}

	public String getUsedDate() {
		return usedDate;
	}

	public Float getPromotionValue() {
		return promotionValue;
	}

	/**
	 * Maps 1, 2 and 3 to fixed English labels. Any other code, including 0 when the JSON omits the
	 * key, gives an empty string. Example: promotionType 2 returns "Discount %".
	 */
	public String getPromotionTypeName() {
		switch (promotionType) {
			case 1:
				return "Other";
			case 2:
				return "Discount %";
			case 3:
				return "Discount value";
			default:
				return "";
		}
	}

	public int getPromotionType() {
		return promotionType;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public String getLoyaltyGuestLogin() {
		return loyaltyGuestLogin;
	}

	public String getLoyaltyGuestSinceDate() {
		return loyaltyGuestSinceDate;
	}

	public String getLoyaltyGuestTypeName() {
		return loyaltyGuestTypeName;
	}

	public String getLoyaltypProgramName() {
		return loyaltypProgramName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match the Parcel constructor line for line. Inserting, removing or
	 * reordering on one side misreads every field after it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeInt(this.status);
		dest.writeString(this.surveyName);
		dest.writeString(this.locationName);
		dest.writeString(this.recipient);
		dest.writeString(this.voucherName);
		dest.writeString(this.responseDate);
		// writeTypedList writes the count followed by each VoucherAnswer's own writeToParcel
		// output. A null list is written as a count of -1, which createTypedArrayList reads back
		// as null.
		dest.writeTypedList(answers);
		dest.writeByte(this.voucherSendType);
		dest.writeString(this.voucherDescription);
		dest.writeString(this.voucherExpirationDate);
		// The flag is stored as byte 1 or 0 and read back as true for any non-zero byte.
		dest.writeByte(isExpired ? (byte) 1 : (byte) 0);
		dest.writeString(this.voucherLogoFileName);
		dest.writeByte(this.voucherType);
		dest.writeString(this.loyaltyGuestName);
		dest.writeString(this.loyaltyGuestCurrentLevelName);
		dest.writeString(this.usedDate);
		// writeValue writes a type tag before the value, so a null promotionValue survives as
		// null. readValue with the Float class loader restores it, and the cast accepts null.
		dest.writeValue(this.promotionValue);
		dest.writeInt(this.promotionType);
		dest.writeString(this.currencyName);
		dest.writeString(this.loyaltyGuestLogin);
		dest.writeString(this.loyaltyGuestSinceDate);
		dest.writeString(this.loyaltyGuestTypeName);
		dest.writeString(this.loyaltypProgramName);
	}

	protected VoucherDetails(Parcel in) {
		this.id = in.readLong();
		this.status = in.readInt();
		this.surveyName = in.readString();
		this.locationName = in.readString();
		this.recipient = in.readString();
		this.voucherName = in.readString();
		this.responseDate = in.readString();
		// Uses VoucherAnswer.CREATOR to rebuild each answer from the bytes that writeTypedList
		// produced.
		this.answers = in.createTypedArrayList(VoucherAnswer.CREATOR);
		this.voucherSendType = in.readByte();
		this.voucherDescription = in.readString();
		this.voucherExpirationDate = in.readString();
		this.isExpired = in.readByte() != 0;
		this.voucherLogoFileName = in.readString();
		this.voucherType = in.readByte();
		this.loyaltyGuestName = in.readString();
		this.loyaltyGuestCurrentLevelName = in.readString();
		this.usedDate = in.readString();
		this.promotionValue = (Float) in.readValue(Float.class.getClassLoader());
		this.promotionType = in.readInt();
		this.currencyName = in.readString();
		this.loyaltyGuestLogin = in.readString();
		this.loyaltyGuestSinceDate = in.readString();
		this.loyaltyGuestTypeName = in.readString();
		this.loyaltypProgramName = in.readString();
	}

	/**
	 * Lets Android rebuild instances from a parcel through the protected constructor and allocate
	 * typed arrays.
	 */
	public static final Creator<VoucherDetails> CREATOR = new Creator<VoucherDetails>() {
		public VoucherDetails createFromParcel(Parcel source) {
			return new VoucherDetails(source);
		}

		public VoucherDetails[] newArray(int size) {
			return new VoucherDetails[size];
		}
	};
}
