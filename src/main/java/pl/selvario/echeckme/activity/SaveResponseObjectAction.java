/*
 * Defers one call to SurveyActivity.performSaveResponseObject as an RxJava Action. The constructor
 * captures every argument, and run() later passes them on unchanged, so the save happens only when
 * whatever holds this Action invokes it.
 */
package pl.selvario.echeckme.activity;

import io.reactivex.functions.Action;

import java.util.Date;

import pl.selvario.echeckme.database.model.webservice.ResponseObject;

public final class SaveResponseObjectAction implements Action {

    private final SurveyActivity activity;
    private final Date date;
    private final long timeStart;
    private final long timeEnd;
    private final ResponseObject responseObject;
    private final boolean firstFlag;
    private final boolean secondFlag;
    private final Long timeOffset;
    private final boolean thirdFlag;
    private final boolean fourthFlag;

    public SaveResponseObjectAction(SurveyActivity activity, Date date, long timeStart, long timeEnd, ResponseObject responseObject, boolean firstFlag, boolean secondFlag, Long timeOffset, boolean thirdFlag, boolean fourthFlag) {
        this.activity = activity;
        this.date = date;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.responseObject = responseObject;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.timeOffset = timeOffset;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
    }

    @Override
    public final void run() throws Exception {
        // Arguments go out in the same order the constructor took them. Swapping two boolean flags
        // here would compile silently, so keep this call aligned with the parameter list.
        activity.performSaveResponseObject(date, timeStart, timeEnd, responseObject, firstFlag, secondFlag, timeOffset, thirdFlag, fourthFlag);
    }
}
