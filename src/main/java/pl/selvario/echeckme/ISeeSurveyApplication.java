/*
 * Builds the process-wide objects when the application starts and exposes them through static
 * fields and getters, so every screen reaches the same REST clients, print client and database
 * instance. Bridge is set up with a handler that saves and restores nothing. A single static
 * ResponseVO slot lets one screen store the tray data and another read it.
 */
package pl.selvario.echeckme;

import android.app.Application;
import android.os.Bundle;

import com.livefront.bridge.Bridge;
import com.livefront.bridge.SavedStateHandler;

import pl.selvario.echeckme.database.model.ResponseVO;
import pl.selvario.echeckme.webservice.IseeWebApi;
import pl.selvario.echeckme.webservice.PrintWebApi;
import pl.selvario.echeckme.webservice.model.db.Db;

/**
 * Creates the app-wide objects: the survey/administration REST clients, the print client and the
 * Room database, and hands the tray data over between screens.
 */
public class ISeeSurveyApplication extends Application {

    /**
     * Set in onCreate; a static read before the application object is created sees null.
     */
    public static IseeWebApi iseeClient;
    public static PrintWebApi printWebApi;
    public static Db database;
    private static ResponseVO responseVO;

    @Override
    public void onCreate() {
        super.onCreate();
        // No activity keeps annotated fields, so there is nothing to add to the Bridge bundle.
        Bridge.initialize(this, new SavedStateHandler() {
            @Override
            public void saveInstanceState(Object target, Bundle state) {
            }

            @Override
            public void restoreInstanceState(Object target, Bundle state) {
            }
        });
        // The clients are created before the database is fetched, and all three exist before any
        // activity's onCreate runs.
        iseeClient = new IseeWebApi(this);
        printWebApi = new PrintWebApi(this);
        database = Db.Companion.getInstance(this);
    }

    public static IseeWebApi getIseeClient() {
        return iseeClient;
    }

    public static PrintWebApi getPrintWebApi() {
        return printWebApi;
    }

    public static Db getDatabase() {
        return database;
    }

    public static ResponseVO getResponseVO() {
        return responseVO;
    }

    public static void setResponseVO(ResponseVO responseVO) {
        // Replaces any earlier value, so only the latest handed-over tray data is kept; it stays
        // null until first set.
        ISeeSurveyApplication.responseVO = responseVO;
    }
}
