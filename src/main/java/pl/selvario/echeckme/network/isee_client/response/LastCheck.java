/*
 * Bean describing a last check: location, sales date, table, waiter, total value with currency
 * code, number of diners, and lists of products and discounts, each filled from the JSON key on
 * its field. The Parceler annotation with BEAN serialization makes Parceler generate the parcel
 * code and move each value through the public getters and setters. A field without a matching
 * getter/setter pair is not carried.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class LastCheck {

    @Expose
    @SerializedName("LocationName")
    private String locationName;

    /**
     * Kept as the string received; nothing here parses it as a date.
     */
    @Expose
    @SerializedName("SalesDate")
    private String salesDate;

    @Expose
    @SerializedName("TableNo")
    private String tableNo;

    @Expose
    @SerializedName("WaiterName")
    private String waiterName;

    /**
     * Stored as a binary float, so decimal amounts may not be exact.
     */
    @Expose
    @SerializedName("Value")
    private float value;

    @Expose
    @SerializedName("CurrencyCode")
    private String currencyCode;

    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("Diners")
    private int diners;

    /**
     * Products and discounts stay null, not empty, when their keys are absent from the JSON.
     */
    @Expose
    @SerializedName("Products")
    private List<LastCheckProduct> products;

    @Expose
    @SerializedName("Discounts")
    private List<LastCheckDiscount> discounts;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public String getWaiterName() {
        return waiterName;
    }

    public void setWaiterName(String waiterName) {
        this.waiterName = waiterName;
    }


    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getDiners() {
        return diners;
    }

    public void setDiners(int diners) {
        this.diners = diners;
    }

    public List<LastCheckProduct> getProducts() {
        return products;
    }

    public void setProducts(List<LastCheckProduct> products) {
        this.products = products;
    }

    public List<LastCheckDiscount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<LastCheckDiscount> discounts) {
        this.discounts = discounts;
    }
}
