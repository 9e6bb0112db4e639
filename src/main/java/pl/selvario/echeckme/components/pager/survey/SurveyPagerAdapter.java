/*
 * Supplies the pages of a survey pager, one fragment per Section, and works out which page follows
 * a given one. getItem hands every fragment the same shared survey data through the section type's
 * factory. getNextSectionIndex picks the target in order of preference: a section id chosen by the
 * live fragment, then the section's own next id, then the following position. Sections with an
 * after-file name (not IMAGE) stop a jump at the page right after them and park the target in
 * lastSectionId, which is used when leaving an IMAGE page that has an after-file name. The
 * remaining methods forward to the page's live fragment.
 */
package pl.selvario.echeckme.components.pager.survey;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.fragment.survey_page.SurveyPagerFragment;
import pl.selvario.echeckme.utils.Log;

public class SurveyPagerAdapter extends FragmentStatePagerAdapter implements ISurveyPagerAdapter {

	private static final String TAG = SurveyPagerAdapter.class.getSimpleName();
	private List<Section> sections;
	private Language language;
	private List<SurveyQuestionGroup> surveyQuestionGroups;
	/**
	 * Passed to instantiateItem by getFragment, so page fragments can be reached outside the
	 * pager's own calls.
	 */
	private ViewGroup container;
	private TagValidationCollection tagValidationCollection;
	private List<SurveyStyle> surveyStyles;
	private List<Language> languages;
	private int workingSpaceWidth;
	private int workingSpaceHeight;
	private SocialMedia socialMedia;
	private ResponseObject responseObject;
	private int showHomeBtn;
	private int lastQuestionId;
	private SurveyLanguage surveyLanguage;
	/**
	 * -1 means no jump is pending. Otherwise it holds the section id to go to once the page after
	 * an after-file section is left. It is set in getSectionIndexBySectionId and cleared in
	 * getNextSectionIndex.
	 */
	private long lastSectionId = -1;
	private ValidationTables validationTables;
	private final boolean isMutipleSurvey;
	private final Configuration configuration;
	int auditMaxAllowedCriticalFails;
	private final Long taskId;
	private final int surveyId;


	public SurveyPagerAdapter(FragmentManager fm, List<Section> sections, ViewGroup container, Language language, TagValidationCollection tagValidationCollection,
							  List<SurveyStyle> surveyStyles, List<Language> languages, int workingSpaceWidth, int workingSpaceHeight,
							  List<SurveyQuestionGroup> surveyQuestionGroups, SocialMedia socialMedia, ResponseObject responseObject, int showHomeBtn,
							  SurveyLanguage surveyLanguage, ValidationTables validationTables, boolean isMutipleSurvey, int auditMaxAllowedCriticalFails, Long taskId, Configuration configuration, int surveyId) {
		super(fm);
		this.surveyLanguage = surveyLanguage;
		this.language = language;
		this.container = container;
		this.languages = languages;
		this.sections = sections;
		this.socialMedia = socialMedia;
		this.surveyStyles = surveyStyles;
		this.workingSpaceWidth = workingSpaceWidth;
		this.workingSpaceHeight = workingSpaceHeight;
		this.surveyQuestionGroups = surveyQuestionGroups;
		this.tagValidationCollection = tagValidationCollection;
		this.responseObject = responseObject;
		this.showHomeBtn = showHomeBtn;
		this.validationTables = validationTables;
		this.isMutipleSurvey = isMutipleSurvey;
		this.auditMaxAllowedCriticalFails = auditMaxAllowedCriticalFails;
		this.taskId = taskId;
		this.configuration = configuration;
		this.surveyId = surveyId;
	}

	@Override
	public Fragment getItem (int i) {
		// Each call builds a new fragment. Two flags are computed per position: whether it is the
		// last page, and whether it directly follows a start section. For sections [start, A, B],
		// i = 1 gets true for the second flag, and only i = 2 gets true for the first.
		return sections.get(i).getSectionType().getFragment(surveyId, sections.get(i), language, tagValidationCollection,
						surveyStyles, languages, workingSpaceWidth, workingSpaceHeight, i, surveyQuestionGroups, socialMedia, i == getCount() - 1,
				i == 1 && sections.get(0).isStartSection(), responseObject, showHomeBtn, sections, surveyLanguage, validationTables, isMutipleSurvey, auditMaxAllowedCriticalFails, taskId, configuration);
	}

	@Override
	public int getCount () {
		return this.sections.size();
	}

	@Override
	public int getNextSectionIndex(int position) {
		// The last page has no successor. -1 tells the caller there is no next page, and it also
		// guarantees that position + 1 below is in range.
		if(position == sections.size() - 1) return -1;

		if(sections.get(position).getSectionType() == SectionType.LANGUAGE_SELECTION) {
			// Mutates the shared Section object every time the page after a language selection is
			// computed.
			sections.get(position + 1).setAfterLanguageSection(true);
		}

		// Leaving an image page while a jump is pending. The stored id is reset to -1 before it is
		// resolved, so it is used once only.
		if(position != 0 && lastSectionId != -1 && sections.get(position).getSectionType() == SectionType.IMAGE && sections.get(position).hasAfterFileName()) {
			long index = lastSectionId;
			lastSectionId = -1;
			return getSectionIndexBySectionId(position, index);
		} else {
			SurveyPagerFragment fragment = getFragment(position);
			// The fragment may pick a branch target, for example from an answer. -1 means it made
			// no choice.
			long id = fragment.getNextSectionId();

			if(id == -1) {
				Section section = sections.get(position);
				Long nextID = section.getNextSectionId();
				// No section-defined successor means plain sequential order.
				if(nextID == null) {
					return (position + 1);
				} else {
					// If the id matches no section, the -1 from the lookup is returned unchanged.
					int index = getSectionIndexBySectionId(position, nextID);

					return index;
				}
			} else {
				int index = getSectionIndexBySectionId(position, id);
				// A fragment-chosen id that matches no section falls back to the next page.
				if(index == -1) return position + 1;
				return index;
			}
		}
	}

	private int getSectionIndexByQuestionId(int id, int index) {
		if(index != 0 && sections.get(index).getSectionType() == SectionType.IMAGE  && sections.get(index).hasAfterFileName()) {
			id = lastQuestionId;
		}

		if (id != -1) {
			if(sections.get(index).hasAfterFileName() && sections.get(index).getSectionType() != SectionType.IMAGE) {
				lastQuestionId = id;
				return index + 1;
			}

			for (int i = 0, size = sections.size(); i < size; i++) {
				if (sections.get(i).containtsQuestionWithId(id)) {
					if(sections.get(i).hasBeforeFileName()) return i - 1;
					return i;
				}
			}
			Log.e(TAG, "Nie odnaleziono pytania o id: " + id);
		} else {

			SectionType type = sections.get(index).getSectionType();

			if(type == SectionType.END_OF_SURVEY || type == SectionType.SUMMARY_SCREEN) {
				return -1;
			}

			if(type == SectionType.IMAGE && sections.get(index).hasBeforeFileName()) {
				return index + 1;
			}

			for (int i = 0, size = sections.size(); i < size; i++) {
				SectionType st = sections.get(i).getSectionType();
				if(st == SectionType.END_OF_SURVEY || st == SectionType.SUMMARY_SCREEN) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Example: sections [id 10 with an after-file name, IMAGE with an after-file name, id 20].
	 * From index 0 with target 20, this returns 1 and stores 20. Later, getNextSectionIndex(1)
	 * consumes 20, the loop finds it at index 2, and 2 is returned.
	 */
	private int getSectionIndexBySectionId(int index, long id) {
		if(sections.get(index).hasAfterFileName() && sections.get(index).getSectionType() != SectionType.IMAGE) {
			lastSectionId = id;
			return index + 1;
		}

		for(int i = 0, size = sections.size(); i < size; i++) {
			if(sections.get(i).getId() == id) {
				// A target with a before-file name resolves to the page just ahead of it, so that
				// page is shown first. At i = 0 this gives -1.
				if(sections.get(i).hasBeforeFileName()) return i - 1;
				return i;
			}
		}
		// -1 when no section has this id.
		return -1;
	}

	/**
	 * Zwraca liste zawierajaca odpowiedzi uzytkownika w ekranie o indeksie `pos`
	 *
	 * @param pos id ekranu
	 * @return lista zawierajaca odpowiedzi uzytkownika
	 */
	@Override
	public List<ResponseItem> getPageResults (int pos) {
		return getFragment(pos).getPageResults();
	}

	@Override
	public boolean isSectionSelectedType(int index, SectionType type) {
		return this.sections.get(index).getSectionType() == type;
	}

	/**
	 * Zwraca obiekt typu Strona zawierajacy dany ekran.
	 *
	 * @param pos id ekranu
	 * @return SurveyPagerFragment zawierajacy dany ekran.
	 */
	private SurveyPagerFragment getFragment (int pos) {
		// instantiateItem returns the fragment the adapter already holds for pos, or builds one
		// through getItem. The cast assumes every section type's factory returns a
		// SurveyPagerFragment.
		return (SurveyPagerFragment) instantiateItem(container, pos);
	}

	/**
	 * Zwraca true, jezeli przycisk do tylu(poprzednia strona) jest widoczny, false w przeciwnym razie.
	 *
	 * @param pos id ekranu
	 * @return true, jezeli przycisk do tylu(poprzednia strona) jest widoczny.
	 */
	@Override
	public boolean isBackButtonVisible (int pos) {
		SurveyPagerFragment fragment = getFragment(pos);
		return fragment.isBackButtonVisible();
	}

	/**
	 * Zwraca true, jezeli przycisk do przechodzenia do nastepnego ekranu jest widoczny, false w przeciwnym razie.
	 *
	 * @param pos id ekranu
	 * @return true, jezeli przycisk do przechodzenia do nastepnego ekranu jest widoczny
	 */
	@Override
	public boolean isNextButtonVisible (int pos) {
		SurveyPagerFragment fragment = getFragment(pos);
		return fragment.isNextButtonVisible();
	}

	/**
	 * Zwraca obiekt typu Section zawierajacy definicje ekranu ankiety o pozycji `pos`.
	 *
	 * @param pos numer ekranu
	 * @return zwraca obiekt typu Section
	 */
	@Override
	public Section getSection (int pos) {
		return sections.get(pos);
	}

	@Override
	public void onPageChanged (int position) {
		SurveyPagerFragment fragment = getFragment(position);
		if (fragment != null)
			fragment.onFragmentShown();
	}

	@Override
	public void setLanguage (Language language) {
		// Stored so pages created later by getItem get the new language. The loop reaches every
		// position, creating fragments for pages not yet held.
		this.language = language;
		int sectionsCount = getCount();
		for (int i = 0; i < sectionsCount; i++) {
			getFragment(i).setLanguage(language);
		}
	}

	@Override
	public void onPreviousQuestion (int position) {
		SurveyPagerFragment fragment = getFragment(position);
		// Runs on the page being left when going back.
		if (fragment != null)
			fragment.hideGUIElements();
	}

	@Override
	public void onKeyboardHidden (int position) {
		SurveyPagerFragment fragment = getFragment(position);
		fragment.onKeyboardHidden();
	}

	@Override
	public boolean canGoNext(int index) {
		return getFragment(index).canGoNext();
	}

	@Override
	public boolean validate(int index) {
		return getFragment(index).validateAnswer();
	}

}
