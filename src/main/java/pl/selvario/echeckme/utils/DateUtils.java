/*
 * All values are epoch milliseconds. Example: a device clock 10,000 ms ahead of the server stores
 * delta 10,000. getCurrentTime(10000) subtracts it from device time to get the server time, and
 * getCurrentDeviceTime(serverTime, 10000) adds it back.
 */
package pl.selvario.echeckme.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import pl.selvario.echeckme.provider.SurveyContentProvider;

/**
 * The clock of the location. The stored delta is device time minus server (location) time, so the
 * location's current time is the device time less the delta.
 */
public final class DateUtils {

    public static final SimpleDateFormat timeFormatWithoutSeconds = new SimpleDateFormat("HH:mm");

    private DateUtils() {
    }

    public static long getCurrentDeviceTime() {
        return System.currentTimeMillis();
    }

    /** The device time at which the location's clock shows serverTime. */
    public static long getCurrentDeviceTime(long serverTime, long delta) {
        return serverTime + delta;
    }

    public static long getCurrentTime(long delta) {
        return getCurrentDeviceTime() - delta;
    }

    /** The current time of the location, from the delta stored for it; no delta counts as 0. */
    public static long getCurrentTime(SurveyContentProvider provider, long guidLocationDbId) {
        Long delta = provider.getDelta(guidLocationDbId);
        return getCurrentTime(delta != null ? delta : 0L);
    }

    /**
     * The server's LocalCurrentTimeString ("yyyy-MM-dd HH:mm:ss", the location's wall clock) read
     * in the device's time zone, so that it compares with the device clock.
     */
    public static long transformCurrentLocalTimeString(String localCurrentTimeString) throws ParseException {
        // A new SimpleDateFormat on each call uses the default zone. parse throws ParseException
        // when the text does not start with the pattern, and any text after the seconds is
        // ignored.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(localCurrentTimeString).getTime();
    }
}
