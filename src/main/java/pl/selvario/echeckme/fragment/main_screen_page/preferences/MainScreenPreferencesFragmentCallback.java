/*
 * Requests a preferences page sends to its host, such as sync, location or guid change, survey
 * timeout, training mode, keyboard and update, plus listener registration. Adding takes the
 * interface type while removing takes the concrete fragment.
 */
package pl.selvario.echeckme.fragment.main_screen_page.preferences;

public interface MainScreenPreferencesFragmentCallback {
    void addPreferencesFragmentCallback(IMainScreenPreferencesFragment object);
    void removePreferencesFragmentCallback(MainScreenPreferencesFragment object);
    void synchronize();
    void changeLocation();
    void changeGuid();
    void onSurveyModeChanged(int timeoutSeconds);
    void onTrainingModeChanged(boolean enabled);
    void setDefaultKeyboard();
    void startUpdate();
}
