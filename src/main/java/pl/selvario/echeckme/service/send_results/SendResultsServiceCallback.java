/*
 * Receives the outcomes of SendResultsService's send passes, called on its executor thread while
 * the service holds its lock; onStatisticsChanged means stored results changed.
 */
package pl.selvario.echeckme.service.send_results;

import android.database.SQLException;

import pl.selvario.echeckme.network.NetworkConnectionException;

public interface SendResultsServiceCallback {
    void onSendResultsNetworkConnectionError(NetworkConnectionException e);

    void onSendResultsDatabaseError(SQLException e);

    void onSendResultsSuccess();

    void onSendResultsError(Exception e);

    void onStatisticsChanged();
}
