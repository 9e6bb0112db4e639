/*
 * Intent that opens InitialScreenActivity with three boolean flags, plus static readers the
 * receiving activity uses to pull those flags and two further extras back out. The boolean readers
 * return false when a flag is missing. getGuid and getLocation return null when their extra is
 * absent.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;

import pl.selvario.echeckme.network.isee_client.response.LocationObject;

public class InitialScreenActivityIntent extends Intent {
    private static final String EXTRA_FIRST_SCREEN = "EXTRA_FIRST_SCREEN";
    private static final String EXTRA_CHANGE_LOCATION = "EXTRA_CHANGE_LOCATION";
    private static final String EXTRA_UPDATE_DATA = "EXTRA_UPDATE_DATA";
    private static final String EXTRA_GUID = "EXTRA_GUID";
    private static final String EXTRA_LOCATION = "EXTRA_LOCATION";

    /**
     * Each flag is stored under its own key, so each static reader below can recover it
     * independently.
     */
    public InitialScreenActivityIntent(Context packageContext, boolean firstScreen, boolean changeLocation, boolean updateData) {
        super(packageContext, InitialScreenActivity.class);
        putExtra(EXTRA_FIRST_SCREEN, firstScreen);
        putExtra(EXTRA_CHANGE_LOCATION, changeLocation);
        putExtra(EXTRA_UPDATE_DATA, updateData);
    }

    public static boolean isFirstScreen(Intent initialScreenActivity) {
        return initialScreenActivity.getBooleanExtra(EXTRA_FIRST_SCREEN, false);
    }

    public static boolean isChangeLocation(Intent initialScreenActivity) {
        return initialScreenActivity.getBooleanExtra(EXTRA_CHANGE_LOCATION, false);
    }

    /**
     * Reads the EXTRA_UPDATE_DATA flag written by the constructor's updateData argument.
     */
    public static boolean isUpdateDate(Intent initialScreenActivity) {
        return initialScreenActivity.getBooleanExtra(EXTRA_UPDATE_DATA, false);
    }

    public static String getGuid(Intent initialScreenActivity) {
        return initialScreenActivity.getStringExtra(EXTRA_GUID);
    }

    /**
     * Returns the LocationObject stored under EXTRA_LOCATION, or null if the intent carries none.
     */
    public static LocationObject getLocation(Intent initialScreenActivity) {
        return initialScreenActivity.getParcelableExtra(EXTRA_LOCATION);
    }
}
