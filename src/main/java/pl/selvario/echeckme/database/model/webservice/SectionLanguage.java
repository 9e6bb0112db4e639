/*
 * Stores one language version of a section's name and message, matched by language id through
 * Section.getName and Section.getMessage. It comes from the web service through Gson, is stored in
 * t_section_language and is passed on as a Parcelable.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

/**
 * Komunikaty w sekcjach {@link Section}
 */
public class SectionLanguage extends DatabaseModel {
	/** wersja językowa nazwy sekcji */
	@Expose
	@SerializedName("Name")
	private String name;

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@Expose
	@SerializedName("Message")
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	@Expose
	@SerializedName("LanguageId")
	private long languageId;

	public long getLanguageId() {
		return languageId;
	}

	public void setLanguageId(final long languageId) {
		this.languageId = languageId;
	}

    /**
     * Local link to the owning section's database row. It has no Gson annotation, so it is set
     * locally rather than taken from the service.
     */
    private long sectionDbId;

    public long getSectionDbId() {
        return sectionDbId;
    }

    public void setSectionDbId(long sectionDbId) {
        this.sectionDbId = sectionDbId;
    }

    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_LANGUAGE_ID = "languageId";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_SECTION_DB_ID = "sectionDbId";

    public static final String TABLE_NAME = "t_section_language";

    public SectionLanguage() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them: name, language id, section row id,
	 * then message. Changing the order on only one side breaks every later read.
	 */
	public SectionLanguage(final Parcel in) {
		super(in);
		name = in.readString();
		languageId = in.readLong();
        sectionDbId = in.readLong();
		message = in.readString();
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(name);
		dest.writeLong(languageId);
        dest.writeLong(sectionDbId);
		dest.writeString(message);
	}

	/**
	 * Rebuilds each entry through the Parcel constructor; Section reads its list of these with
	 * ParcelUtils.readList.
	 */
	public static final Parcelable.Creator<SectionLanguage> CREATOR = new Parcelable.Creator<SectionLanguage>() {
		public SectionLanguage createFromParcel(final Parcel in) {
			return new SectionLanguage(in);
		}

		public SectionLanguage[] newArray(final int size) {
			return new SectionLanguage[size];
		}
	};
}
