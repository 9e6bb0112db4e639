/*
 * Holds one product's name, quantity and value. Gson fills it through the annotated fields, and
 * Parceler copies it through the getter and setter pairs.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A product of the guest's last check (LastCheck "Products").
 */
@Parcel(Parcel.Serialization.BEAN)
public class LastCheckProduct {

    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * These are primitive floats, so a missing quantity or value reads as 0 rather than null.
     */
    @Expose
    @SerializedName("Quantity")
    private float quantity;

    @Expose
    @SerializedName("Value")
    private float value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
