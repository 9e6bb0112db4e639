/*
 * Receives update-check outcomes from CheckUpdatesService, delivered on its scheduler thread, not
 * the main thread.
 */
package pl.selvario.echeckme.service.check_updates;

import pl.selvario.echeckme.network.NetworkConnectionException;

public interface CheckUpdatesServiceCallback {
    void onUpdateAvailable();
    void onUpdateNotAvailable();

    void onCheckUpdatesException(Exception e);
    void onNetworkConnectionException(NetworkConnectionException e);
}
