/*
 * Wraps the number of one table linked to a reservation. Gson fills it from the "TableNumber" key,
 * and Parceler copies it through the getter and setter.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class ReservationTable {
    @SerializedName("TableNumber")
    @Expose
    private String tableNumber;

    public String getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }
}
