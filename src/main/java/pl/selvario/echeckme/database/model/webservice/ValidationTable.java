/*
 * Models one validation table: an int id and a list of items, each pairing a name with a value,
 * plus the local row id of its parent ValidationTables record. The lookup helpers scan the item
 * list in order and return the first match or null. getValidationTableItemsNames builds a list of
 * the item names. Parcelling writes the base state, id, items and parent id, and the Parcel
 * constructor reads them back in that same order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class ValidationTable extends DatabaseModel {

    public static final String TABLE_NAME = "t_validation_table";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_VALIDATION_TABLES_DB_ID = "validationTablesDbId";

    @Expose
    @SerializedName("Id")
    private int id;
    @Expose
    @SerializedName("ValidationTableItems")
    private List<ValidationTableItem> validationTableItems;
    private long validationTablesDbId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getValidationTablesDbId() {
        return validationTablesDbId;
    }

    public void setValidationTablesDbId(long validationTablesDbId) {
        this.validationTablesDbId = validationTablesDbId;
    }

    public List<ValidationTableItem> getValidationTableItems() {
        return validationTableItems;
    }

    public void setValidationTableItems(List<ValidationTableItem> validationTableItems) {
        this.validationTableItems = validationTableItems;
    }

    /**
     * The read order must mirror writeToParcel: base state, id, items, then the parent row id. The
     * items are read through ParcelUtils with ValidationTableItem as the element class, to pair
     * with the writeList call.
     */
    public ValidationTable(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.validationTableItems = ParcelUtils.readList(in, ValidationTableItem.class);
        this.validationTablesDbId = in.readLong();
    }

    public ValidationTable() {
    }

    public static final Parcelable.Creator<ValidationTable> CREATOR = new Parcelable.Creator<ValidationTable>() {

        @Override
        public ValidationTable createFromParcel(Parcel source) {
            return new ValidationTable(source);
        }

        @Override
        public ValidationTable[] newArray(int size) {
            return new ValidationTable[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeList(this.validationTableItems);
        dest.writeLong(this.validationTablesDbId);
    }

    /**
     * This is the shared linear search behind the lookups. With byName true it compares each
     * item's name, otherwise its value, using equals, so the match is exact and case-sensitive. A
     * null list yields null. The compared field of each item visited must be non-null, because
     * equals is called on it. Example: for items (A,"1") and (B,"2"), the value "2" with byName
     * false returns the second item.
     */
    private ValidationTableItem getValidationTableItemId(String value,boolean byName) {
        if (validationTableItems != null) {
            for (int i = 0; i < validationTableItems.size(); i++) {
                final ValidationTableItem validationTableItem = validationTableItems.get(i);
                if (byName) {
                    if (validationTableItem.getName().equals(value)) {
                        return validationTableItem;
                    }
                } else {
                    if (validationTableItem.getValue().equals(value)) {
                        return validationTableItem;
                    }
                }
            }
        }
        return null;
    }

    public ValidationTableItem getValidationTableItemByValue(String value) {
        return getValidationTableItemId(value,false);
    }

    /**
     * Compares ids with ==, and the first match wins. Unlike the value lookup, this loop has no
     * null check, so the item list must be set before calling.
     */
    public ValidationTableItem getValidationTableItemById(int id) {
        for (int i = 0; i < validationTableItems.size(); i++) {
            final ValidationTableItem validationTableItem = validationTableItems.get(i);
            if (validationTableItem.getId() == id) {
                return validationTableItem;
            }
        }
        return null;
    }

    /**
     * Always returns a new list, which is empty when the item list is null. The names keep the
     * item order and include null for any item without a name.
     */
    public List<String> getValidationTableItemsNames() {
        List<String> list = new ArrayList<>();
        if (getValidationTableItems() != null) {
            for (int i = 0; i < validationTableItems.size(); i++) {
                list.add(validationTableItems.get(i).getName());
            }
        }
        return list;
    }
}
