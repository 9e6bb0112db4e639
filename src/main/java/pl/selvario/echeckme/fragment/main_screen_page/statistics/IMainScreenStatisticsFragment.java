/*
 * Events the host pushes to a statistics page: clear the drawn data, or redraw from a new
 * response.
 */
package pl.selvario.echeckme.fragment.main_screen_page.statistics;

import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;

public interface IMainScreenStatisticsFragment {
    void clearData();
    void onStatisticsUpdated(final GetStatisticsResponse statisticsResponse);
}
