/*
 * Bundles a tray data response with the device time and a list of StatisticsCollected audit
 * records, all fixed at construction. The two sort methods forward to the wrapped response and do
 * nothing when it is null, so callers can sort without checking for a missing response.
 */
package pl.selvario.echeckme.database.model;

import java.util.List;

import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;

/**
 * Tray data response together with the device time and the audit info list.
 *
 */
public class ResponseVO {
    private long deviceTime;
    private GetTrayDataResponse response;

    private List<StatisticsCollected> auditInfoList;

    public long getDeviceTime() {
        return deviceTime;
    }

    public GetTrayDataResponse getResponse() {
        return response;
    }
    public List<StatisticsCollected> getAuditInfoList() {
        return auditInfoList;
    }

    /**
     * The list reference is stored as passed, not copied.
     */
    public ResponseVO(long deviceTime, GetTrayDataResponse response, List<StatisticsCollected> auditInfoList) {
        this.deviceTime = deviceTime;
        this.response = response;
        this.auditInfoList = auditInfoList;
    }

    public void sortSurveysByName() {
        if (this.response != null) {
            response.sortSurveysByName();
        }

    }

    public void sortAnswersAndSubQuestions() {
        if(this.response != null){
            response.sortAnswersAndSubQuestions();
        }
    }

}
