/*
 * Declares the calls the surveys part of the main screen accepts: survey mode changes, audit list
 * and tray data updates, starting or cancelling a survey, guid or location changes, and reporting
 * its type.
 */
package pl.selvario.echeckme.fragment.main_screen_page.surveys;

import java.util.List;

import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;

public interface IMainScreenSurveysFragment {
    void onSurveyModeChanged(int mode);

    void onAuditListUpdated(List<StatisticsCollected> auditIds);

    void startSelectedSurvey(ResponseObject responseObject);

    void onDataUpdate(GetTrayDataResponse data);

    void cancelSurveyStart();

    void surveyStarted(boolean isExternal);

    void onGuidOrLocationChanged();

    int getType();
}
