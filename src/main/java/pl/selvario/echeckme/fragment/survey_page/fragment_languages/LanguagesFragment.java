/*
 * Shows a survey page listing the survey's languages as a single-choice column of buttons, each
 * paired with a label. The languages come from the fragment arguments and are sorted by order
 * number. The selected position is restored from saved state or matched to the response's language
 * id. A click checks one button, unchecks the rest and notifies the pager. The host activity,
 * which must implement the callback, receives the chosen language id only when the pager asks for
 * page results.
 */
package pl.selvario.echeckme.fragment.survey_page.fragment_languages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.QuestionButton;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.fragment.survey_page.SurveyPagerFragment;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

public class LanguagesFragment extends SurveyPagerFragment implements View.OnClickListener {

	/**
	 * Bundle key for the selected position, so a recreated fragment restores the choice made
	 * before.
	 */
	private static final String KEY_SIS_INDEX = "KEY_SIS_INDEX";
	private static final String KEY_LANGUAGES = "KEY_LANGUAGES";

	private List<QuestionButton> buttons;
	private List<Language> languages;
	private LanguagesFragmentCallback callback;

	/**
	 * Index into the sorted languages and into buttons, kept in step because both follow the same
	 * order; -1 means nothing is selected.
	 */
	private int checkedButtonIndex = -1;

	/**
	 * Packs every parameter into the argument bundle so the fragment can be rebuilt by the system;
	 * the lists are copied into ArrayLists because the bundle stores parcelable lists only in that
	 * type.
	 */
	public static LanguagesFragment newInstance(Section section, List<SurveyStyle> surveyStyles, List<Language> languages, Language language, int workingSpaceHeight, int pageIndex, boolean isLastPage, boolean isAfterStartPage, int workingSpaceWidth, ResponseObject responseObject, int showHomeButton, SurveyLanguage surveyLanguage, boolean multipleSurvey) {
		LanguagesFragment fragment = new LanguagesFragment();

		Bundle args = new Bundle();
		args.putInt("KEY_PAGE_INDEX", pageIndex);
		args.putParcelable("KEY_SECTION", section);
		args.putParcelable("KEY_LANGUAGE", language);
		args.putParcelable("KEY_SURVEY_LANGUAGE", surveyLanguage);
		args.putBoolean("KEY_IS_LAST_PAGE", isLastPage);
		args.putInt("KEY_WORKING_SPACE_WIDTH", workingSpaceWidth);
		args.putInt("KEY_WORKING_SPACE_HEIGHT", workingSpaceHeight);
		args.putBoolean("KEY_IS_AFTER_START_PAGE", isAfterStartPage);
		args.putParcelableArrayList(KEY_LANGUAGES, new ArrayList<>(languages));
		args.putParcelableArrayList("KEY_SURVEY_STYLES", new ArrayList<>(surveyStyles));
		args.putParcelable("KEY_RESPONSE_OBJECT", responseObject);
		args.putInt("KEY_SHOW_HOME_BTN", showHomeButton);
		args.putBoolean("KEY_MULTIPLE_SURVEY", multipleSurvey);

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			languages = args.getParcelableArrayList(KEY_LANGUAGES);
		}

		// sort by order number
		sort(languages);

		// A saved index wins over the response, so a selection made before a rotation is not
		// replaced by the language stored in the response.
		if (savedInstanceState != null) {
			checkedButtonIndex = savedInstanceState.getInt(KEY_SIS_INDEX);
		} else if (responseObject != null) {
			int langId = responseObject.getLanguageId();
			if (Utils.isNotEmpty(languages)) {
				// Takes the first language whose id equals the response's language id; if none
				// match, the index stays -1 and no button starts checked.
				for (int i = 0, max = languages.size(); i < max; i++) {
					if (languages.get(i).getId() == langId) {
						checkedButtonIndex = i;
						break;
					}
				}
			}
		}

	}

	/**
	 * Sorts in place, ascending by order number: order numbers 3, 1, 2 give 1, 2, 3. Equal numbers
	 * compare as 0, and Collections.sort is stable, so ties keep their argument order.
	 */
	private void sort(List<Language> list) {
		Collections.sort(list, new Comparator<Language>() {
			@Override
			public int compare(Language lhs, Language rhs) {
				if (lhs.getOrderNo() > rhs.getOrderNo()) {
					return 1;
				} else if (lhs.getOrderNo() < rhs.getOrderNo()) {
					return -1;
				} else {
					return 0;
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_languages, null);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayoutContainer);
		prepareLinearLayout(linearLayout);

		SurveyStyle style = getSurveyStyle();

		StyleQuestion styleQuestion = null;
		boolean hasWorkingSpace = false;
		if (style != null) {
			styleQuestion = style.getStyleQuestion();
			hasWorkingSpace = style.hasStyleWorkingSpace();
		}

		// Buttons must exist before the saved or matched index is applied to them below.
		addButtons(linearLayout, styleQuestion, hasWorkingSpace, style);

		if (checkedButtonIndex != -1) {
			buttons.get(checkedButtonIndex).setChecked(true);
		}

		View scrollView = view.findViewById(R.id.svQuestions);
		setStyles(scrollView, null, style, workingSpaceHeight);

		return view;
	}

	private void prepareLinearLayout(LinearLayout linearLayout) {
		linearLayout.setGravity(Gravity.CENTER);
		// Right padding is zero because the right spacing comes from the right margin set below
		// when the view has no layout params.
		linearLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.survey_content_padding_left), getResources().getDimensionPixelSize(R.dimen.survey_content_padding_top), 0, getResources().getDimensionPixelSize(R.dimen.survey_content_padding_bottom));

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
		// Existing layout params from the inflated layout are kept as they are; defaults are made
		// only when none are set.
		if (layoutParams == null) {
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.scroll_view_default_margin_right);
		}
		linearLayout.setLayoutParams(layoutParams);
	}

	@Override
	protected boolean shouldRoundButtons() {
		return true;
	}

	@Override
	protected boolean usesFacebook() {
		return false;
	}

	@Override
	protected boolean usesTwitter() {
		return false;
	}

	@Override
	protected String getPhotoToPost() {
		return null;
	}

	@Override
	protected String getPostContent() {
		return null;
	}

	private void addButtons(LinearLayout linearLayout, StyleQuestion styleQuestion, boolean hasWorkingSpace, SurveyStyle style) {
		buttons = new ArrayList<>(languages.size());
		// One params object shared by every button: fixed width, pinned to the right edge of its
		// frame.
		FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.language_button_width), FrameLayout.LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

		String surveyFont = null;
		if (style != null && style.hasStyleSection()) {
			surveyFont = style.getStyleSection().getFont();
		}

		int langButtonPadding = getResources().getDimensionPixelSize(R.dimen.language_button_padding);

		FragmentActivity activity = getActivity();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.language_button_margin_bottom);

		int margin = getResources().getDimensionPixelSize(R.dimen.languages_fragment_buttons_margin);

		// Button cell and label cell each weigh 1 of the row's weight sum of 2, so each takes half
		// the row, with a margin on the side facing the centre.
		LinearLayout.LayoutParams layoutParamsButton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsButton.weight = 1;
		layoutParamsButton.rightMargin = margin;

		LinearLayout.LayoutParams layoutParamsTextView = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsTextView.weight = 1;
		// Label sits at the left of its half while the button sits at the right of its half, so
		// the pair meets at the row's centre.
		layoutParamsTextView.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		layoutParamsTextView.leftMargin = margin;

		for (int i = 0; i < languages.size(); i++) {
			LinearLayout ll = new LinearLayout(activity);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setWeightSum(2);

			QuestionButton button = new QuestionButton(activity, styleQuestion, hasWorkingSpace);
			Language language = languages.get(i);
			// A language without a name still gets a button, but with no text set on it.
			if (language.hasLanguage()) {
				ViewUtils.setText(activity, button, language, surveyFont, language.getLanguage(), Gravity.CENTER);
			}
			// Buttons are added to the list in the same order as languages, which keeps
			// checkedButtonIndex valid for both.
			button.setOnClickListener(this);
			buttons.add(button);

			button.setPadding(0, langButtonPadding, 0, langButtonPadding);

			FrameLayout fl = new FrameLayout(activity);
			fl.addView(button, buttonLayoutParams);
			ll.addView(fl, layoutParamsButton);

			TextView tv = new TextView(activity);
			prepareTextView(activity, tv, styleQuestion, language);
			tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			ll.addView(tv, layoutParamsTextView);

			// the last row gets no bottom margin
			if (i == languages.size() - 1) {
				// Rows share params carrying a bottom margin; with three languages, rows 0 and 1
				// use them and row 2 gets fresh params without that margin.
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			linearLayout.addView(ll, params);
		}
	}

	private void prepareTextView(Context context, TextView tv, StyleQuestion styleQuestion, Language language) {
		String font = null;
		// Without a question style, the label keeps the default size and colour and no font is
		// passed.
		if (styleQuestion != null) {
			font = styleQuestion.getQuestionFont();
			ViewUtils.setTextSize(tv, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);
			if (styleQuestion.hasQuestionFontColor()) {
				String fontColor = StringUtils.getProperHexColor(styleQuestion.getQuestionFontColor());
				tv.setTextColor(Color.parseColor(fontColor));
			}
		}
		// The label shows the language's select prompt text, not its name.
		ViewUtils.setText(context, tv, language, font, language.getSelectLanguageText(), 0);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores -1 when nothing was picked, which onCreate restores as no selection.
		outState.putInt(KEY_SIS_INDEX, checkedButtonIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	public long getNextSectionId() {
		// The next section is the one named by this section's first question; a null id becomes
		// -1.
		Long sectionId = section.getFirstQuestion().getSectionId();
		return sectionId != null ? sectionId : -1;
	}

	@Override
	public void setLanguage(Language language) {
	}

	@Override
	public boolean notifyAboutAnswerSupplied() {
		return false;
	}

	@Override
	public void hideGUIElements() {
	}

	@Override
	public void onFragmentShown() {
		SystemUtils.hideKeyboard(getActivity(), getView());
	}

	@Override
	public void onKeyboardHidden() {
	}

	@Override
	public boolean canGoNext() {
		// Always false, so the pager cannot move on from this page through this check.
		return false;
	}

	@Override
	public void loadPhoto(String picPath, boolean ImgToDB) {
	}

	/**
	 * Reports the chosen language id to the host activity as a side effect, but returns no
	 * response items, so the choice is not stored as an answer.
	 */
	@Override
	public List<ResponseItem> getPageResults() {
		if (checkedButtonIndex != -1) {
			callback.onLanguageChanged(languages.get(checkedButtonIndex).getId());
		}
		return Collections.emptyList();
	}

	@Override
	public boolean validateAnswer() {
		return true;
	}

	@Override
	public void focusOnNextView(AnswerViewTV answerViewTV) {
	}

	@Override
	public void onClick(View v) {
		// The value from indexOf is overwritten by the loop below, which finds the same button by
		// reference.
		checkedButtonIndex = buttons.indexOf(v);

		QuestionButton button;
		// Acts like a radio group: only the clicked button ends checked and every other one is
		// unchecked.
		for (int i = 0; i < buttons.size(); i++) {
			button = buttons.get(i);
			boolean isChecked = button == v;
			button.setChecked(isChecked);
			if (isChecked) {
				checkedButtonIndex = i;
			}
		}

		// The pager callback may be unset, so it is checked before telling the pager an answer was
		// given.
		if (pagerFragmentCallback != null) {
			pagerFragmentCallback.onAnswerSupplied();
		}
	}

	@Override
	public void onAnswerSupplied() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails at attach time with a message naming the required interface, instead of later at
		// the first callback use.
		try {
			callback = (LanguagesFragmentCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("activity musi implementować interfejs: " + LanguagesFragmentCallback.class.getSimpleName());
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment holds no reference to a detached activity.
		callback = null;
	}

}
