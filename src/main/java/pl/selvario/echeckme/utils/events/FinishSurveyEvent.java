/*
 * Carries a StatisticsCollected record, named auditInfo, in one public final field.
 */
package pl.selvario.echeckme.utils.events;

import pl.selvario.echeckme.database.model.StatisticsCollected;

public class FinishSurveyEvent {
    public final StatisticsCollected auditInfo;

    public FinishSurveyEvent(StatisticsCollected auditInfo) {
        this.auditInfo = auditInfo;
    }
}
