/*
 * Listeners for the outcomes of a statistics refresh, called on the service's background thread; a
 * run can also end without calling any, for example when interrupted or on an unexpected
 * exception.
 */
package pl.selvario.echeckme.service.update_statistics;

import android.database.SQLException;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;

public interface UpdateStatisticsServiceCallback {
    void onUpdateStatisticsNoChange(GetStatisticsResponse response);
    void onUpdateStatisticsNoResponse();
    void onUpdateStatisticsDatabaseError(SQLException e);
    void onUpdateStatisticsSuccessful(GetStatisticsResponse newResponse);
    void onUpdateStatisticsNetworkConnectionError(NetworkConnectionException e);
}
