/*
 * Holds a survey id, a task id and an estimated duration in minutes as public final fields.
 */
package pl.selvario.echeckme.utils.events;

public class OpenSurveyEvent {
    public final long surveyId;
    public final long taskId;
    public final int estimatedTimeInMinutes;

    public OpenSurveyEvent(long surveyId, long taskId, int estimatedTimeInMinutes) {
        this.surveyId = surveyId;
        this.taskId = taskId;
        this.estimatedTimeInMinutes = estimatedTimeInMinutes;
    }
}
