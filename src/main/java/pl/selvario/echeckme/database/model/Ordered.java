package pl.selvario.echeckme.database.model;

/**
 * Any object that can describe its order.
 *
 */
public interface Ordered {

    /**
     * Returns the value this object is ordered by among others.
     */
    int getOrder();
}
