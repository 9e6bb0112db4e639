/*
 * Listener called on the timeout service's background thread when a countdown expires without
 * being reset.
 */
package pl.selvario.echeckme.service.timeout;

public interface TimeoutServiceCallback {
    void onTimeout();
}
