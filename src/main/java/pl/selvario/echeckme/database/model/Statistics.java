/*
 * Holds a location row id and a clock offset.
 */
package pl.selvario.echeckme.database.model;

import pl.selvario.echeckme.database.DatabaseModel;

/**
 * Statistics table model: the clock offset of a location (device time minus server time).
 */
public class Statistics extends DatabaseModel {

    /**
     * A primitive, so it is 0 until set.
     */
    private long guidLocationDbId;
    /**
     * Boxed, so it can be null.
     */
    private Long delta;

    public long getGuidLocationDbId() {
        return guidLocationDbId;
    }

    public void setGuidLocationDbId(long guidLocationDbId) {
        this.guidLocationDbId = guidLocationDbId;
    }

    public Long getDelta() {
        return delta;
    }

    public void setDelta(Long delta) {
        this.delta = delta;
    }
}
