/*
 * Holds one tax line's name and amount. value is a boxed Float, so a missing amount stays null
 * rather than becoming zero.
 */
package pl.selvario.echeckme.network.isee_client.response;

import org.parceler.Parcel;

/**
 * A tax line of a bill (GetBillDetails "Taxes"). Parceler BEAN copies it through the getter and
 * setter pairs.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BillDetailsTax {

    private String name;
    private Float value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
