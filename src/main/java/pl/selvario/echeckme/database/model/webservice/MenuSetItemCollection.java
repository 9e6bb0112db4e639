/*
 * Groups the items of one menu set. Gson fills menuSetId and the item list from MenuSetId and
 * MenuSetItems, while surveyDbId has no JSON key and is set by the caller; the column constants
 * name where the record is stored. writeToParcel appends the superclass state, then menuSetId, the
 * list and surveyDbId. The Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class MenuSetItemCollection extends DatabaseModel {
    private static final String TAG = MenuSetItemCollection.class.getSimpleName();
    public static final String TABLE_NAME = "t_menu_set_item_collection";
    public static final String COLUMN_MENU_SET_ID = "menuSetId";
    public static final String COLUMN_SURVEY_DB_ID = "surveyDbId";

    @Expose
    @SerializedName("MenuSetId")
    private int menuSetId;
    @Expose
    @SerializedName("MenuSetItems")
    private List<MenuSetItems> menuSetItems;
    private long surveyDbId;

    public MenuSetItemCollection() {
    }

    public int getMenuSetId() {
        return menuSetId;
    }

    public void setMenuSetId(int menuSetId) {
        this.menuSetId = menuSetId;
    }

    public List<MenuSetItems> getMenuSetItems() {
        return menuSetItems;
    }

    public void setMenuSetItems(List<MenuSetItems> menuSetItems) {
        this.menuSetItems = menuSetItems;
    }

    public long getSurveyDbId() {
        return surveyDbId;
    }

    public void setSurveyDbId(long surveyDbId) {
        this.surveyDbId = surveyDbId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.menuSetId);
        // The list is written with Parcel.writeList and read back with ParcelUtils.readList typed
        // to MenuSetItems. Its place between the int and the long must be the same on both sides.
        dest.writeList(this.menuSetItems);
        dest.writeLong(this.surveyDbId);
    }

    protected MenuSetItemCollection(Parcel in) {
        super(in);
        this.menuSetId = in.readInt();
        this.menuSetItems = ParcelUtils.readList(in, MenuSetItems.class);
        this.surveyDbId = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public static final Parcelable.Creator<MenuSetItemCollection> CREATOR = new Parcelable.Creator<MenuSetItemCollection>() {
        @Override
        public MenuSetItemCollection createFromParcel(Parcel source) {
            return new MenuSetItemCollection(source);
        }

        @Override
        public MenuSetItemCollection[] newArray(int size) {
            return new MenuSetItemCollection[size];
        }
    };
}
