/*
 * Shows a menu page with one button per question section of the survey. Each button is labelled
 * with the section name and its count of non-skipped answers out of its question total. The
 * section list arrives through fragment arguments and is unpacked in onCreate, which must run
 * before onCreateView builds the buttons. Counts come from the results held by SurveyActivity, and
 * the buttons are rebuilt on every showing. Tapping a button records that section's id as the next
 * section and tells the page callback an answer was supplied.
 */
package pl.selvario.echeckme.fragment.survey_page;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.components.QuestionButton;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SubQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.enums.QuestionType;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class PageListSectionFragment extends SurveyPagerFragment implements View.OnClickListener{
	

	private LinearLayout linearLayoutContainer;
	private List<QuestionButton> buttons;
	/**
	 * Style values cached by onCreateView so that onFragmentShown can rebuild the buttons with the
	 * same look.
	 */
	private boolean roundEdges;
	private StyleQuestion styleQuestion;
	private SurveyStyle style;
	/**
	 * Id of the section whose button was tapped last; it is -1 until the first tap and is not
	 * reset when the page is shown again.
	 */
	private long nextSectionId = -1;
	private ArrayList<Section> sections;

	/**
	 * Arguments are stored as for the other page types, but the home-button flag is always stored
	 * as 0 whatever showHomeBtn holds. The section list is copied into an ArrayList for the
	 * Bundle.
	 */
	public static SurveyPagerFragment newInstance(Section section, Language language, List<SurveyStyle> surveyStyles, int pageIndex, SocialMedia media, boolean isLastPage, boolean isAfterStartPage, int workingSpaceWidth, int workingSpaceHeight, ResponseObject responseObject, int showHomeBtn, List<Section> sections, SurveyLanguage surveyLanguage, boolean isMultipleSurvey) {
		PageListSectionFragment pageFragment = new PageListSectionFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_PAGE_INDEX", pageIndex);
		arguments.putParcelable("KEY_SECTION", section);
		arguments.putParcelable("KEY_LANGUAGE", language);
		arguments.putParcelable("KEY_SURVEY_LANGUAGE",surveyLanguage);
		arguments.putBoolean("KEY_IS_LAST_PAGE", isLastPage);
		arguments.putParcelable("KEY_SOCIAL_MEDIA", media);
		arguments.putInt("KEY_WORKING_SPACE_WIDTH", workingSpaceWidth);
		arguments.putInt("KEY_WORKING_SPACE_HEIGHT", workingSpaceHeight);
		arguments.putBoolean("KEY_IS_AFTER_START_PAGE",isAfterStartPage);
		arguments.putParcelableArrayList("KEY_SURVEY_STYLES", new ArrayList<SurveyStyle>(surveyStyles));
		arguments.putParcelable("KEY_RESPONSE_OBJECT", responseObject);
		arguments.putInt("KEY_SHOW_HOME_BTN", 0);
		arguments.putParcelableArrayList("KEY_SURVEY_STYLES", new ArrayList<SurveyStyle>(surveyStyles));
		arguments.putParcelableArrayList("KEY_SECTIONS", new ArrayList<Section>(sections));
		arguments.putBoolean("KEY_MULTIPLE_SURVEY", isMultipleSurvey);

		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle data = getArguments();
		if (data != null) {
			// Unpacked here because addButtons iterates this list, and addButtons runs later, from
			// onCreateView and onFragmentShown.
			sections = data.getParcelableArrayList("KEY_SECTIONS");
		}
		Log.v("PageListSectionFragment", "sections size:"+sections.size());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_languages, null);
		linearLayoutContainer = (LinearLayout) view.findViewById(R.id.linearLayoutContainer);
		prepareLinearLayout(linearLayoutContainer);

		roundEdges = false;
		styleQuestion = null;
		
		SurveyStyle style = getSurveyStyle();
		this.style = style;
		if(style!=null) {
			styleQuestion = style.getStyleQuestion();
			// Buttons get rounded edges only when the style defines a working-space style.
			roundEdges = style.hasStyleWorkingSpace();
		}
		
		addButtons(linearLayoutContainer, styleQuestion, roundEdges, style);

		onViewCreated(linearLayoutContainer, true);
		setStyles(view.findViewById(R.id.svQuestions), null, style, workingSpaceHeight);
		
		return view;
	}
	
	private void prepareLinearLayout(LinearLayout linearLayout) {
		linearLayout.setGravity(Gravity.CENTER);
		// Padding comes from dimension resources on the left, top and bottom sides, while the
		// right side stays 0.
		linearLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.survey_content_padding_left), getResources().getDimensionPixelSize(R.dimen.survey_content_padding_top), 0, getResources().getDimensionPixelSize(R.dimen.survey_content_padding_bottom));
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
		// The cast accepts only FrameLayout params. When the container has none yet, full-width,
		// wrap-height params with a resource-defined right margin are created.
		if(layoutParams == null) {
			layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.scroll_view_default_margin_right);
		}
		linearLayout.setLayoutParams(layoutParams);
	}
	
	private void addButtons(LinearLayout linearLayoutContainer, StyleQuestion styleQuestion, boolean roundEdges, SurveyStyle style) {
		buttons = new ArrayList<QuestionButton>(sections.size());
		// Button width is a percentage of the working space: a 1000 px wide space and a page-list
		// button width of 40 give 400 px. Without a style the button wraps its content.
		int bWidth = style != null ? (int) ((workingSpaceWidth * style.getStyleButton().getPageListButtonWidth()) / 100.0f) : ViewGroup.LayoutParams.WRAP_CONTENT;
		Log.v("PageListSectionFragment", "buttonWidth:"+bWidth);
		FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(bWidth, ViewGroup.LayoutParams.WRAP_CONTENT); 
		String font = null;
		if(style!=null && style.hasStyleSection()) {
			font = style.getStyleSection().getFont();
		}
		FragmentActivity activity = getActivity();

		//add space between buttons
		LinearLayout.LayoutParams spaceBetweenBtnsParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Vertical gap below each row, as a percentage of the working-space height: 800 px at 2.5
		// gives 20 px. It is 0 without question styling.
		spaceBetweenBtnsParams.bottomMargin = styleQuestion != null ? (int) ((workingSpaceHeight * styleQuestion.getAnswerSpacingP()) / 100.0f) : 0;

		//first part of row
		LinearLayout.LayoutParams leftBtnParams = new LinearLayout.LayoutParams(bWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		leftBtnParams.weight = 1f;
		//second part of row
		LinearLayout.LayoutParams rightSideParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		rightSideParams.weight = 1f;
		rightSideParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

		// Results of all pages in an int-keyed map. The cast requires the hosting activity to be a
		// SurveyActivity, and a null map leaves every count at 0.
		SparseArray<List<ResponseItem>> results = ((SurveyActivity)getActivity()).getResults();
		for(int i = 0; i < sections.size(); i++) {
			// Only question sections get a button, so there can be fewer buttons than sections.
			if(sections.get(i).getSectionType() != SectionType.QUESTIONS) {
				continue;
			}
			int countAnswers = 0;
			if(results != null) {
				countAnswers = countAnswers(sections.get(i).getSurveyQuestions(), results);
			}

			QuestionButton tv = null;
			float sectionPaddingP = style != null ? style.getStyleButton().getPageListButtonPaddingHeight() : 0f;
			int[] dims = styleQuestion != null ? ViewUtils.getTVDimens(activity, sections.get(i).getName(language.getId()), 
					styleQuestion.getAnswerFontSizeP(), 0, font) : new int[2];
			// Vertical padding is a percentage of the second value returned for the label's
			// measured dimensions: 60 at 20 gives 12 px above and below. Without question styling
			// both values are 0, so the padding is 0.
			int padding = (int) ((dims[1] * sectionPaddingP) / 100f);
			//row
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setWeightSum(2f);

			// left part of row
			tv = new QuestionButton(activity, styleQuestion, roundEdges);
			// The tag carries the section id that onClick reads back as the next section.
			tv.setTag(sections.get(i).getId());
			String answerTV = sections.get(i).getName(language.getId());
			// An empty section name falls back to the first question's text in the current
			// language.
			if(answerTV != null && answerTV.isEmpty() && sections.get(i).getSurveyQuestions().size() > 0) {
				answerTV = sections.get(i).getSurveyQuestions().get(0).getQuestionTranslationByLanguageId(language.getId()).getText();
			}
			// The label shows the name, the answered count and the question total, e.g. "Intro
			// (2/7)" for two answered out of seven.
			ViewUtils.setText(activity, tv, language, font, answerTV + " (" + countAnswers + "/" + sections.get(i).getNumberQuestions() + ")", Gravity.CENTER);
			tv.setOnClickListener(this);
			buttons.add(tv);
			tv.setPadding(0, padding, 0, padding);
			FrameLayout frameLayout = new FrameLayout(activity);
			frameLayout.addView(tv, tvParams);
			row.addView(frameLayout, leftBtnParams);
			linearLayoutContainer.addView(row, spaceBetweenBtnsParams);
		}
	}

	/**
	 * Checks every question against every stored response of every page. For a sub-question type,
	 * a response counts when its sub-question id matches any of that question's sub-questions; for
	 * other types it counts when its question id matches. Skipped responses never count, and each
	 * matching response adds one, so the result counts responses rather than distinct questions. A
	 * question with three sub-questions, two of them answered, adds 2.
	 */
	private int countAnswers(List<SurveyQuestion> surveyQuestions, SparseArray<List<ResponseItem>> results){
		int countAnswers = 0;

		for(SurveyQuestion question : surveyQuestions){
			for(int j = 0; j<results.size(); j++) {
				for(ResponseItem answer: results.valueAt(j)) {
					if(question.getQuestionTypeId() == QuestionType.SUB_QUESTIONS.getCode()) {
						for(SubQuestion subQuestion : question.getSubQuestions()) {
							// Responses without a sub-question id cannot match a sub-question and
							// are passed over.
							if(answer.getSubQuestionId() != null ) {
								if(subQuestion.getId() == answer.getSubQuestionId() && !answer.isSkipped()) {
									countAnswers++;
								}
							}
						}
					} else {
						if(question.getId() == answer.getSurveyQuestionId() && !answer.isSkipped()) {
							countAnswers++;
						}
					}
				}
			}
		}

		return countAnswers;
	}

	@Override
	public long getNextSectionId() {
		return nextSectionId;
	}

	@Override
	public void onFragmentShown() {
		SystemUtils.hideKeyboard(getActivity(), getView());
		onKeyboardHidden();
		// The container is null until onCreateView has run, so an earlier call only hides the
		// keyboard.
		if(linearLayoutContainer != null) {
			// Rebuilt each time the page is shown, so the counts include answers given on other
			// pages since the last visit; the navigation bar, cleared with them, goes back below.
			linearLayoutContainer.removeAllViews();
			addButtons(linearLayoutContainer, styleQuestion, roundEdges, style);
			linearLayoutContainer.addView(buttonsNavView);
		}
	}

	@Override
	public void onKeyboardHidden() {}
	
	@Override
	public void setLanguage(Language language) {
		this.language = language;
		onLanguageSet();
	}

	@Override
	public List<ResponseItem> getPageResults() {
		// Tapping a section is not an answer, so the page reports no responses.
		return Collections.emptyList();
	}

	@Override
	public boolean validateAnswer() {
		return true;
	}

	@Override
	public void onAnswerSupplied() {}

	@Override
	public boolean notifyAboutAnswerSupplied() {
		return false;
	}

	@Override
	public void loadPhoto(String filepath, boolean isLandsCape) {

	}

	@Override
	public void hideGUIElements() {

	}

	@Override
	public void focusOnNextView(AnswerViewTV answerViewTV) {

	}

	@Override
	public void onClick(View v) {
		// The id is stored before the callback fires, so getNextSectionId already returns it while
		// the callback runs.
		nextSectionId = (long) v.getTag();
		if(pagerFragmentCallback != null) {
			pagerFragmentCallback.onAnswerSupplied();
		}
	}

	@Override
	protected String getPhotoToPost() {
		return null;
	}

	@Override
	protected boolean shouldRoundButtons() {
		return false;
	}

	@Override
	protected String getPostContent() {
		return null;
	}

	@Override
	protected boolean usesFacebook() {
		return false;
	}

	@Override
	protected boolean usesTwitter() {
		return false;
	}
}
