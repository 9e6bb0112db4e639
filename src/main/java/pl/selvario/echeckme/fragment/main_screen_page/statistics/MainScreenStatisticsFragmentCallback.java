/*
 * Host side of the statistics page: it registers and unregisters statistics fragments and provides
 * the current response that a fragment redraws when its tab changes.
 */
package pl.selvario.echeckme.fragment.main_screen_page.statistics;

import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;

public interface MainScreenStatisticsFragmentCallback {
    void addMainScreenStatisticsFragment(IMainScreenStatisticsFragment mainScreenStatisticsFragment);
    void removeMainScreenStatisticsFragment(IMainScreenStatisticsFragment mainScreenStatisticsFragment);

    GetStatisticsResponse getStatisticsResponse();
}
