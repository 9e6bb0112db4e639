/*
 * Holds one reference to each of nine background tasks used by the main screen, so the screen can
 * keep track of which tasks it has started. Each field starts null and changes only through its
 * setter, and each has method reports whether its field is non-null. Nothing here starts, cancels
 * or clears a task, so a caller that needs a has method to turn false again must set that field
 * back to null.
 */
package pl.selvario.echeckme.activity.main_screen_activity;

import pl.selvario.echeckme.asynctask.AsynLoadResponseObject;
import pl.selvario.echeckme.asynctask.AsyncGetAccountList;
import pl.selvario.echeckme.asynctask.AsyncGetAppVersions;
import pl.selvario.echeckme.asynctask.AsyncGetLocationList;
import pl.selvario.echeckme.asynctask.AsyncGetTrayData;
import pl.selvario.echeckme.asynctask.AsyncLoadStats;
import pl.selvario.echeckme.asynctask.AsyncLoadSurveys;
import pl.selvario.echeckme.asynctask.AsyncLoginUser;
import pl.selvario.echeckme.asynctask.AsyncSaveHardware1;

public class MainScreenActivityState {

    /**
     * No field gets a default task, so a new instance reports false from every has method.
     */
    private AsyncLoadStats asyncLoadStats;

    private AsyncLoginUser asyncLoginUser;

    private AsyncLoadSurveys asyncLoadSurveys;

    private AsyncGetAppVersions asyncGetAppVersions;

    private AsynLoadResponseObject asynLoadResponseObject;

    private AsyncSaveHardware1 asyncSaveHardware1;

    private AsyncGetTrayData asyncGetTrayData;

    private AsyncGetLocationList asyncGetLocationList;

    private AsyncGetAccountList asyncGetAccountList;

    /**
     * Getters return the stored reference as it is, which may be null; callers can test first with
     * the matching has method.
     */
    public AsyncLoadStats getAsyncLoadStats() {
        return asyncLoadStats;
    }

    /**
     * Setters replace any earlier reference without touching the old task; passing null clears the
     * slot.
     */
    public void setAsyncLoadStats(AsyncLoadStats asyncLoadStats) {
        this.asyncLoadStats = asyncLoadStats;
    }

    public AsyncLoginUser getAsyncLoginUser() {
        return asyncLoginUser;
    }

    public void setAsyncLoginUser(AsyncLoginUser asyncLoginUser) {
        this.asyncLoginUser = asyncLoginUser;
    }

    public AsyncLoadSurveys getAsyncLoadSurveys() {
        return asyncLoadSurveys;
    }

    public void setAsyncLoadSurveys(AsyncLoadSurveys asyncLoadSurveys) {
        this.asyncLoadSurveys = asyncLoadSurveys;
    }

    public AsyncGetAppVersions getAsyncGetAppVersions() {
        return asyncGetAppVersions;
    }

    public void setAsyncGetAppVersions(AsyncGetAppVersions asyncGetAppVersions) {
        this.asyncGetAppVersions = asyncGetAppVersions;
    }

    public AsynLoadResponseObject getAsynLoadResponseObject() {
        return asynLoadResponseObject;
    }

    public void setAsynLoadResponseObject(AsynLoadResponseObject asynLoadResponseObject) {
        this.asynLoadResponseObject = asynLoadResponseObject;
    }

    public AsyncSaveHardware1 getAsyncSaveHardware1() {
        return asyncSaveHardware1;
    }

    public void setAsyncSaveHardware1(AsyncSaveHardware1 asyncSaveHardware1) {
        this.asyncSaveHardware1 = asyncSaveHardware1;
    }

    public AsyncGetTrayData getAsyncGetTrayData() {
        return asyncGetTrayData;
    }

    public void setAsyncGetTrayData(AsyncGetTrayData asyncGetTrayData) {
        this.asyncGetTrayData = asyncGetTrayData;
    }

    public AsyncGetLocationList getAsyncGetLocationList() {
        return asyncGetLocationList;
    }

    public void setAsyncGetLocationList(AsyncGetLocationList asyncGetLocationList) {
        this.asyncGetLocationList = asyncGetLocationList;
    }

    public AsyncGetAccountList getAsyncGetAccountList() {
        return asyncGetAccountList;
    }

    public void setAsyncGetAccountList(AsyncGetAccountList asyncGetAccountList) {
        this.asyncGetAccountList = asyncGetAccountList;
    }

    /**
     * Each has method is only a null test on one field, so it tells that a task was stored, not
     * that it is still running.
     */
    public boolean hasAsyncLoginUser() {
        return asyncLoginUser != null;
    }

    public boolean hasAsyncGetAppVersions() {
        return asyncGetAppVersions != null;
    }

    public boolean hasAsyncLoadSurveys() {
        return asyncLoadSurveys != null;
    }

    public boolean hasAsyncLoadStats() {
        return asyncLoadStats != null;
    }

    public boolean hasAsynLoadResponseObject() {
        return asynLoadResponseObject != null;
    }

    public boolean hasAsyncSaveHardware1() {
        return asyncSaveHardware1 != null;
    }

    public boolean hasAsyncGetTrayData() {
        return asyncGetTrayData != null;
    }

    public boolean hasAsyncGetLocationList() {
        return asyncGetLocationList != null;
    }

    public boolean hasAsyncGetAccountList() {
        return asyncGetAccountList != null;
    }

}
