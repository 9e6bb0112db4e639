/*
 * Checked exception that the connection classes wrap every request failure in, keeping the
 * original as the cause.
 */
package pl.selvario.echeckme.network;

public class NetworkConnectionException extends Exception {

    public NetworkConnectionException(String message) {
        super(message);
    }

    public NetworkConnectionException(Exception ex) {
        super(ex);
    }
}
