package pl.selvario.echeckme.activity.main_screen_activity;

import android.content.Context;
import android.content.Intent;

/**
 * Intencja, która wyzwala StartActivity dla MainScreenActivity.
 */
public class MainScreenActivityIntent extends Intent {

    /** Ilość niewysłanych wyników. */
    private static final String KEY_UNSENT_RESULTS_COUNT = "KEY_UNSENT_RESULTS_COUNT";

    /** Ilość wykonanych wywiadów. */
    private static final String KEY_SURVEYS_TAKEN_COUNT = "KEY_SURVEYS_TAKEN_COUNT";

    /** Ilość audytów. */
    public static final String KEY_EXTRA_AUDIT_COUNT = "KEY_EXTRA_AUDIT_COUNT";

    /**
     * Przygotowuje nową intencję z podanymi parametrami.
     *
     * @param context             The context.
     * @param unsentResultsCount  Ilość niewysłanych wyników.
     * @param surveysTakenCount   Ilość wykonanych wywiadów.
     * @param auditCount          Ilość audytów.
     */
    public MainScreenActivityIntent(final Context context, final int unsentResultsCount, final int surveysTakenCount, final int auditCount) {
        // Getters below read with the same keys, so renaming a key here means renaming it there
        // too.
        super(context, MainScreenActivity.class);

        putExtra(KEY_SURVEYS_TAKEN_COUNT, surveysTakenCount);
        putExtra(KEY_UNSENT_RESULTS_COUNT, unsentResultsCount);
        putExtra(KEY_EXTRA_AUDIT_COUNT, auditCount);
    }

    /**
     * Pobiera unsentResultsCount (Liczbę niewysłanych wyników wywiadów z kluczem {@value KEY_UNSENT_RESULTS_COUNT}).
     *
     * @param intent An intent.
     * @return Liczba niewysłanych wyników wywiadów, -1 gdy brak wartości.
     */
    public static int getUnsentResultsCount(final Intent intent) {
        // A missing extra reads as -1, so a caller can tell "not passed" apart from a real count
        // of 0.
        return intent.getIntExtra(KEY_UNSENT_RESULTS_COUNT, -1);
    }

    /**
     * Pobiera surveysTakenCount (Liczba wykonanych wywiadów z kluczem {@value KEY_SURVEYS_TAKEN_COUNT}).
     *
     * @param intent An intent.
     * @return Liczba wykonanych wywiadów, -1 gdy brak wartości.
     */
    public static int getSurveysTakenCount(final Intent intent) {
        return intent.getIntExtra(KEY_SURVEYS_TAKEN_COUNT, -1);
    }

    /**
     * Pobiera ilość audytów (z kluczem {@value KEY_EXTRA_AUDIT_COUNT}).
     *
     * @param intent An intent.
     * @return Liczba audytów, -1 gdy brak wartości.
     */
    public static int getAuditCount(final Intent intent) {
        // This key is public, so other classes may read the audit count straight from the intent;
        // they get -1 when it is absent.
        return intent.getIntExtra(KEY_EXTRA_AUDIT_COUNT, -1);
    }

}
