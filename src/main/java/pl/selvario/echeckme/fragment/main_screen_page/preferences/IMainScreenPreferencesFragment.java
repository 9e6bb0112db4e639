/*
 * Events the host pushes to a preferences page: login and logout, a sync request and its result
 * with timing, kiosk timeout and training mode changes, and update availability.
 */
package pl.selvario.echeckme.fragment.main_screen_page.preferences;

public interface IMainScreenPreferencesFragment {
    void onLogout();
    void onLogin();
    void synchronize();
    void onSurveyModeKioskTimeoutChanged();
    void onUpdateAvailable(String currentVersionName);
    void onUpdateNotAvailable();
    void onSynchronizationCompleted(boolean successfull, long syncTimeMillis);
    void onTrainingModeChanged(final boolean enabled);
}
