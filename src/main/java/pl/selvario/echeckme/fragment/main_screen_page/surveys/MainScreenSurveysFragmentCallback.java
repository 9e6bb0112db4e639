/*
 * Declares the callbacks the surveys part of the main screen uses to report survey start and
 * completion, license expiry, dialog and response loading requests, and to register or unregister
 * IMainScreenSurveysFragment listeners.
 */
package pl.selvario.echeckme.fragment.main_screen_page.surveys;

import pl.selvario.echeckme.database.model.StatisticsCollected;

public interface MainScreenSurveysFragmentCallback {

    void onSurveyStarting();

    void onSurveyCompleted(int pageCount, int sectionCount, int shownSectionCount, boolean incomplete, StatisticsCollected statisticsCollected);

    void onSurveyCompleted(boolean isExternal, boolean isMulti);

    void onLicenseExpired(int errorCode);

    void showConfirmationDialog(int id);

    void loadResponseObject(StatisticsCollected statisticCollected);

    void addSurveysCallback(IMainScreenSurveysFragment fragment);

    void removeSurveysCallback(IMainScreenSurveysFragment fragment);

}
