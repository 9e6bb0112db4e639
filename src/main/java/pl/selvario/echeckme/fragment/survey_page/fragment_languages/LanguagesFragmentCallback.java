/*
 * Lets the host activity receive the language id chosen on the languages page.
 */
package pl.selvario.echeckme.fragment.survey_page.fragment_languages;

public interface LanguagesFragmentCallback {
	public void onLanguageChanged(long id);
}
