/*
 * Holds one entry of a menu set as the web service sends it, mapping each JSON key named in
 * @SerializedName onto a field, and names the table and columns used to store it locally.
 * Instances move between Android components as Parcelables. writeToParcel writes the DatabaseModel
 * part first and then each field in a fixed order. The protected Parcel constructor reads them
 * back in that same order, and CREATOR hands each parcel to that constructor.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class MenuSetItems extends DatabaseModel {

    @SuppressWarnings("unused")
    private static final String TAG = MenuSetItems.class.getSimpleName();

    /**
     * Table and column names for local storage; COLUMN_SURVEY_DB_ID names surveyDbId, the only
     * column here with no JSON key behind it.
     */
    public static final String TABLE_NAME = "t_menu_set_items";
    public static final String COLUMN_MENU_SET_ID = "menuSetId";
    public static final String COLUMN_LANGUAGE_ID = "languageId";
    public static final String COLUMN_IS_VISIBLE = "isVisible";
    public static final String COLUMN_ITEM = "item";
    public static final String COLUMN_ITEM_NAME = "itemName";
    public static final String COLUMN_LIST_ORDER = "listOrder";
    public static final String COLUMN_SURVEY_DB_ID = "surveyDbId";
    public static final String COLUMN_LOGO_INF_FILE_ID = "logoINFFileId";
    public static final String COLUMN_DOCUMENT_TEMPLATE_ID = "documentTemplateId";
    public static final String COLUMN_DOCUMENT_TEMPLATE_CONTENT_TYPE = "documentTemplateContentType";
    public static final String COLUMN_FILE_CATEGORY_ID = "fileCategoryId";

    /**
     * id and documentTemplateContentType are primitives, so a JSON object without their keys
     * leaves them at 0, while the boxed Long, Boolean and String fields stay null.
     */
    @Expose
    @SerializedName("Id")
    private int id;
    @Expose
    @SerializedName("MenuSetId")
    private Long menuSetId;
    @Expose
    @SerializedName("LanguageId")
    private Long languageId;
    @Expose
    @SerializedName("IsVisible")
    private Boolean isVisible;
    @Expose
    @SerializedName("Item")
    private String item;
    @Expose
    @SerializedName("ItemName")
    private String itemName;
    @Expose
    @SerializedName("ListOrder")
    private Long listOrder;
    @Expose
    @SerializedName("LogoINFFileId")
    private Long logoINFFileId;
    @Expose
    @SerializedName("DocumentTemplateId")
    private Long documentTemplateId;
    @Expose
    @SerializedName("DocumentTemplateContentType")
    private int documentTemplateContentType;
    @Expose
    @SerializedName("FileCategoryId")
    private String fileCategoryId;

    private long surveyDbId;

    public MenuSetItems() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getMenuSetId() {
        return menuSetId;
    }

    public void setMenuSetId(Long menuSetId) {
        this.menuSetId = menuSetId;
    }

    public Long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Long languageId) {
        this.languageId = languageId;
    }

    /**
     * Returns the boxed flag, which is null when IsVisible was absent from the JSON; a caller that
     * unboxes it must handle that case.
     */
    public Boolean getVisible() {
        return isVisible;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Long getListOrder() {
        return listOrder;
    }

    public void setListOrder(Long listOrder) {
        this.listOrder = listOrder;
    }

    public long getSurveyDbId() {
        return surveyDbId;
    }

    public void setSurveyDbId(long surveyDbId) {
        this.surveyDbId = surveyDbId;
    }

    public Long getLogoINFFileId() {
        return logoINFFileId;
    }

    public void setLogoINFFileId(Long logoINFFileId) {
        this.logoINFFileId = logoINFFileId;
    }

    public Long getDocumentTemplateId() {
        return documentTemplateId;
    }

    public void setDocumentTemplateId(Long documentTemplateId) {
        this.documentTemplateId = documentTemplateId;
    }

    public int getDocumentTemplateContentType() {
        return documentTemplateContentType;
    }

    public void setDocumentTemplateContentType(int documentTemplateContentType) {
        this.documentTemplateContentType = documentTemplateContentType;
    }

    public String getFileCategoryId() {
        return fileCategoryId;
    }

    public void setFileCategoryId(String fileCategoryId) {
        this.fileCategoryId = fileCategoryId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Superclass state goes first because the Parcel constructor calls super(parcel) before
        // reading any field; any other order would shift every later read.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.id);
        // writeLong takes a primitive, so menuSetId, languageId, listOrder and documentTemplateId
        // are unboxed here and must be non-null when the object is parceled; a null one throws
        // NullPointerException.
        parcel.writeLong(this.menuSetId);
        parcel.writeLong(this.languageId);
        ParcelUtils.writeBoolean(parcel, this.isVisible);
        parcel.writeString(this.item);
        parcel.writeString(this.itemName);
        parcel.writeLong(this.listOrder);
        // logoINFFileId is the only Long here that keeps null across the parcel: a presence byte
        // of 1 or 0 comes first, and the long value follows only when it is 1.
        parcel.writeByte((byte) (logoINFFileId != null ? 1 : 0));
        if (logoINFFileId != null) {
            parcel.writeLong(this.logoINFFileId);
        }
        parcel.writeLong(this.documentTemplateId);
        parcel.writeInt(this.documentTemplateContentType);
        parcel.writeLong(this.surveyDbId);
        parcel.writeString(this.fileCategoryId);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Every Long except logoINFFileId comes back
     * non-null, because readLong yields a primitive that is then boxed.
     */
    protected MenuSetItems(Parcel parcel) {
        super(parcel);
        this.id = parcel.readInt();
        this.menuSetId = parcel.readLong();
        this.languageId = parcel.readLong();
        this.isVisible = ParcelUtils.readBoolean(parcel);
        this.item = parcel.readString();
        this.itemName = parcel.readString();
        this.listOrder = parcel.readLong();
        // Mirrors the presence byte: a nonzero byte means a long follows and is read, while 0
        // means nothing else was written for this field, so it stays null.
        this.logoINFFileId = parcel.readByte() != 0 ? parcel.readLong() : null;
        this.documentTemplateId = parcel.readLong();
        this.documentTemplateContentType = parcel.readInt();
        this.surveyDbId = parcel.readLong();
        this.fileCategoryId = parcel.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Delegates to the protected Parcel constructor, so the read order is defined in one place.
     */
    public static final Parcelable.Creator<MenuSetItems> CREATOR = new Parcelable.Creator<MenuSetItems>() {
        @Override
        public MenuSetItems createFromParcel(Parcel source) {
            return new MenuSetItems(source);
        }

        @Override
        public MenuSetItems[] newArray(int size) {
            return new MenuSetItems[size];
        }
    };
}
