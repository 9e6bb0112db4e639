/*
 * Plain bill line with boxed number fields, so a missing quantity or price stays null instead of
 * becoming 0. Callers must expect null from the getters.
 */
package pl.selvario.echeckme.network.isee_client.response;

import org.parceler.Parcel;

/**
 * A line of a bill (GetBillDetails "Products"). Parceler BEAN copies it through the getter and
 * setter pairs.
 */
@Parcel(Parcel.Serialization.BEAN)
public class Product {

    private String name;
    private Integer qty;
    private Float price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }
}
