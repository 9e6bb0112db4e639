/*
 * Static settings fixed once when the class loads. The static block builds the server tables from
 * fixed codes and system properties. The date formats follow the device's default locale and time
 * zone, since none is set on them.
 */
package pl.selvario.echeckme.utils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Build-wide settings. The survey servers a user picks by code are read from the system
 * properties "echeckme.server.&lt;code&gt;", else "echeckme.server", else http://localhost:8080, so a
 * run points the app at a server without a code change.
 */
public final class Config {

    /** Kiosk builds (the iSee Archos device) leave 43 px at the top for the system bar. */
    public static final boolean KIOSK_MODE = false;

    public static final String HTTP_AGENT = "eCheckMe Android";

    public static final String CRASHLYTICS_SURVEY_NAME = "survey_name";

    /** Server code typed by the user -> survey web service host. */
    public static final Map<String, String> SERVERS;

    /** Server code -> name shown to the user. */
    public static final Map<String, String> SERVERS_NAMES;

    static {
        // LinkedHashMap keeps insertion order, so iterating either map yields the codes in this
        // order. SERVERS is filled from these keys, so both maps always hold the same codes.
        Map<String, String> names = new LinkedHashMap<>();
        names.put("G4U7", "Production");
        names.put("52D6", "Staging");
        names.put("7HN1", "Staging 2");
        Map<String, String> servers = new LinkedHashMap<>();
        for (String code : names.keySet()) {
            // The code-specific property wins, then the shared one, then the local default. For
            // example, with only echeckme.server set, all three codes map to that one host.
            servers.put(code, System.getProperty("echeckme.server." + code,
                    System.getProperty("echeckme.server", "http://localhost:8080")));
        }
        // Unmodifiable, so put on either map throws UnsupportedOperationException.
        SERVERS = Collections.unmodifiableMap(servers);
        SERVERS_NAMES = Collections.unmodifiableMap(names);
    }

    public static final SimpleDateFormat SERVER_DATETIME_FIELD_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat SERVER_DATETIME_WITHOUT_SECONDS_FIELD_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat ANSWER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat ANSWER_TIME_FORMAT = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat ANSWER_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private Config() {
    }
}
