/*
 * Holds a bill's header fields, totals, product and tax lines, and date as a mutable bean. Every
 * field is boxed or an object, so any value the deserializer does not set stays null, and readers
 * must check before unboxing.
 */
package pl.selvario.echeckme.network.isee_client.response;

import org.parceler.Parcel;

import java.util.Date;
import java.util.List;

/**
 * Reply of GetBillDetails, filled by GetBillDetailsResponseDeserializer: the bill of an order that
 * the e-bill question shows. Parceler BEAN copies it through the getter and setter pairs.
 */
@Parcel(Parcel.Serialization.BEAN)
public class GetBillDetailsResponse {

    /**
     * These are boxed status codes; unboxing a null one to int throws a NullPointerException.
     */
    private Integer statusId;
    private Integer checkStatus;
    private String order;
    private String table;
    private String waiter;
    /**
     * Monetary amounts are kept as Float, so binary rounding applies, and each stays null when it
     * is not set.
     */
    private Float total;
    private Float vatTotal;
    private Float discount;
    /**
     * The setters store the lists as given rather than copying them, so the caller and this bean
     * share the same lists.
     */
    private List<Product> products;
    private List<BillDetailsTax> taxes;
    /**
     * The guest count stays null when the deserializer sets none.
     */
    private Integer guests;
    /**
     * A java.util.Date is mutable, and it is likewise stored and returned as the same instance.
     */
    private Date date;

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getWaiter() {
        return waiter;
    }

    public void setWaiter(String waiter) {
        this.waiter = waiter;
    }

    public Float getTotal() {
        return total;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    public Float getVatTotal() {
        return vatTotal;
    }

    public void setVatTotal(Float vatTotal) {
        this.vatTotal = vatTotal;
    }

    public Float getDiscount() {
        return discount;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<BillDetailsTax> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<BillDetailsTax> taxes) {
        this.taxes = taxes;
    }

    public Integer getGuests() {
        return guests;
    }

    public void setGuests(Integer guests) {
        this.guests = guests;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
