/*
 * Extends the int-array network/database result with a nullable server status, which stays null
 * until setStatus is called.
 */
package pl.selvario.echeckme.asynctask;

/**
 * Tray data result: counts collected while saving, or the server status other than 1 (OK).
 */
public class AsyncGetTrayDataReturnValue extends NetworkDatabaseReturnValue<int[]> {

    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
