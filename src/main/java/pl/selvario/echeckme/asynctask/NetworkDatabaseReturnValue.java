/*
 * ReturnValue variant that keeps SQL and network failures in their own fields alongside the base
 * exception. isSuccessful requires the base check to pass and both extra fields to be null, so
 * setting either one marks the result as failed.
 */
package pl.selvario.echeckme.asynctask;

import android.database.SQLException;

import pl.selvario.echeckme.network.NetworkConnectionException;

public class NetworkDatabaseReturnValue<T> extends ReturnValue<T> {

    private SQLException sqlException;
    private NetworkConnectionException networkConnectionException;

    public SQLException getSqlException() {
        return sqlException;
    }

    public void setSqlException(SQLException sqlException) {
        this.sqlException = sqlException;
    }

    public NetworkConnectionException getNetworkConnectionException() {
        return networkConnectionException;
    }

    public void setNetworkConnectionException(NetworkConnectionException networkConnectionException) {
        this.networkConnectionException = networkConnectionException;
    }

    public boolean hasNetworkConnectionException() {
        return networkConnectionException != null;
    }

    public boolean hasSQLException() {
        return sqlException != null;
    }

    /**
     * Looks only at the base class's exception field; failures stored through the SQL or network
     * setters are not counted here.
     */
    public boolean hasOtherException() {
        return exception != null;
    }

    @Override
    public boolean isSuccessful() {
        // E.g. a result with a value set but a stored SQLException reports false here, even if the
        // base check alone would pass.
        return super.isSuccessful() && sqlException == null && networkConnectionException == null;
    }
}
