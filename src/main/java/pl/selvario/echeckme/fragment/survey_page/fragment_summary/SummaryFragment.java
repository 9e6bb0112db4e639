/*
 * Shows the final survey page: a score table with one row per section, plus a list of failed
 * critical questions, both built from data the host activity supplies. newInstance packs the page
 * settings into an arguments bundle. onCreateView inflates the layout. Each time the page is
 * shown, onFragmentShown asks the SummaryFragmentCallback (the activity, checked in onAttach) for
 * fresh SummaryObjects and rebuilds the table, replacing the one added before. The page collects
 * no answers, so the answer, photo, focus and posting hooks return fixed values or do nothing.
 */
package pl.selvario.echeckme.fragment.survey_page.fragment_summary;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.BlockableScrollView;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.fragment.survey_page.SurveyPagerFragment;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

public class SummaryFragment extends SurveyPagerFragment implements View.OnTouchListener {
	private static final String	TAG	= SummaryFragment.class.getSimpleName();
	
	private SummaryFragmentCallback				callback;
	private LinearLayout						llContainer;
	/**
	 * firstInstance is true only when the view was created without saved state; scrolling records
	 * whether the last touch event was a move.
	 */
	private boolean								firstInstance, scrolling = false ;
	private TextView							tvSection;
	private BlockableScrollView					svQuestions;
	/**
	 * The table added by the previous buildTable call, kept so the next call can remove it.
	 */
	private View								lastTable;
	
	public static SummaryFragment newInstance(final Section section,
                                              final Language language,
                                              final List<SurveyStyle> styles,
                                              int pageIndex,
                                              boolean isLastPage,
                                              boolean isAfterStartPage,
                                              int workingSpaceWidth,
                                              int workingSpaceHeight,
                                              ResponseObject responseObject,
                                              int showHomeBtn,
                                              SurveyLanguage surveyLanguage,
                                              boolean multipleSurvey,
                                              int maxAllowedCriticalFails) {
		
		// Each value goes into the arguments bundle under its own string key; styles is copied
		// into an ArrayList because putParcelableArrayList needs one.
		Bundle args = new Bundle();
		args.putInt("KEY_PAGE_INDEX", pageIndex);
		args.putParcelable("KEY_SECTION", section);
		args.putParcelable("KEY_LANGUAGE", language);
		args.putParcelable("KEY_SURVEY_LANGUAGE", surveyLanguage);
		args.putBoolean("KEY_IS_LAST_PAGE", isLastPage);
		args.putInt("KEY_WORKING_SPACE_WIDTH", workingSpaceWidth);
		args.putInt("KEY_WORKING_SPACE_HEIGHT", workingSpaceHeight);
		args.putBoolean("KEY_IS_AFTER_START_PAGE", isAfterStartPage);
		args.putParcelableArrayList("KEY_SURVEY_STYLES", new ArrayList<>(styles));
		args.putParcelable("KEY_RESPONSE_OBJECT", responseObject);
		args.putInt("KEY_SHOW_HOME_BTN", showHomeBtn);
		args.putBoolean("KEY_MULTIPLE_SURVEY", multipleSurvey);
		args.putInt("KEY_MAX_ALLOWED_CRITICAL_FAILS", maxAllowedCriticalFails);
		
		SummaryFragment summaryFragment = new SummaryFragment();
		summaryFragment.setArguments(args);
		return summaryFragment;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Recorded so that onFragmentShown scrolls to the top only on a fresh creation, not after
		// a restore.
		firstInstance = savedInstanceState == null;
		Activity activity = getActivity();
		SurveyStyle style = getSurveyStyle();
		LinearLayout view = (LinearLayout) View.inflate(activity, getLayoutToInflate(style), null);
		llContainer = (LinearLayout) view.findViewById(R.id.linearLayoutContainer);
		svQuestions = (BlockableScrollView) view.findViewById(R.id.svQuestions);
		svQuestions.setOnTouchListener(this);
		
		tvSection = (TextView) view.findViewById(R.id.tvSectionName);
		setTVSectionText(tvSection, style);
		
		// Passes the section name in the current language's id to the shared page setup.
		onViewCreated(llContainer, true, view, svQuestions, section.getName(language.getId()));
		setStyles(llContainer, tvSection, style, workingSpaceHeight);
		return view;
	}
	
	@Override
	public void onFragmentShown() {
		SystemUtils.hideKeyboard(getActivity(), getView());
		// The scroll reset runs before the rebuild; a restored page keeps its scroll position.
		if (firstInstance && svQuestions != null) {
			svQuestions.scrollTo(0, 0);
		}
		// callback is null after onDetach, so no table is built when no activity is attached.
		if (callback != null) {
			buildTable(callback.getSummaryObjects());
		}
	}
	
	/**
	 * Builds the whole summary and puts it at the top of llContainer, in this order: a header row,
	 * a total row, then one row per section, each followed by a separator. Critical sections also
	 * add their name and failed questions to a separate block placed above the table. It does
	 * nothing if the container is missing, the list is empty or there is no activity.
	 */
	private void buildTable(final List<SummaryObject> summaryObjects) {
		Log.v(TAG, "auditMaxAllowedCriticalFails: " + auditMaxAllowedCriticalFails);
		if (llContainer == null || !Utils.isNotEmpty(summaryObjects))
			return;
		
		Context context = getActivity();
		if (context == null)
			return;
		
		// True once the running count of critical questions across all sections exceeds the
		// allowed limit; the total row then shows the failed text instead of scores.
		boolean criticalFailed = isSurveyFailed(summaryObjects);
		
		// Set if any single section is critical, even when the limit is not exceeded; this decides
		// the total row's colour and whether the critical block is shown.
		boolean critical = false;
		for (SummaryObject object : summaryObjects) {
			if (object.isCritical()) {
				critical = true;
				break;
			}
		}
		
		Resources resources = context.getResources();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.separator_height));
		
		SurveyStyle surveyStyle = getSurveyStyle();
		Float sizeP = getAnswerFontSizeP(surveyStyle);
		Float questionFontSizeP = getQuestionFontSizeP(surveyStyle);
		String questionFontColor = getQuestionFontColor(surveyStyle);
		String errorFontColor 	 = getErrorFontColor(surveyStyle);
		
		View summaryTableView = View.inflate(context, R.layout.summary_fragment_table, null);
		View criticalFailView = View.inflate(context, R.layout.summary_fragment_critical, null);
		
		LinearLayout criticalListView = (LinearLayout) criticalFailView.findViewById(R.id.criticalTable);
		criticalListView.removeAllViews();
		TextView tvCritical = ((TextView) criticalFailView.findViewById(R.id.tvCritical));
		ViewUtils.setTextSize(tvCritical, questionFontSizeP, workingSpaceHeight);
		if (StringUtils.isNotEmpty(errorFontColor)) {
			tvCritical.setTextColor(Color.parseColor(errorFontColor));
		}
		
		LinearLayout summaryTableInner = (LinearLayout) summaryTableView.findViewById(R.id.summaryTableInner);
		
		LinearLayout headerRow = createRow(context);
		// The header's left cell is empty, and the three column titles come from string resources.
		setRowTextSizeAndColor(headerRow, "", Typeface.NORMAL, resources.getString(R.string.summary_fragment_first_column_text), Typeface.NORMAL,
		                       resources.getString(R.string.summary_fragment_second_column_text), Typeface.NORMAL,
		                       resources.getString(R.string.summary_fragment_third_column_text), Typeface.NORMAL,
		                       questionFontSizeP, questionFontSizeP, questionFontColor);
		summaryTableInner.addView(headerRow);
		summaryTableInner.addView(createSeparator(context, questionFontColor), layoutParams);
		
		// Index 0 holds the summed maximum and index 1 the summed achieved score.
		float[] iFloat = getMaxAndAchieved(summaryObjects);
		
		LinearLayout totalRow = createRow(context);
		TextView tvLeftLabel = (TextView) totalRow.findViewById(R.id.tvLeftLabel);
		
		// Only the total row's label is right-aligned, so "total" sits next to the numbers.
		tvLeftLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		
		// Example: sections scoring 8 of 10 and 15 of 20 give 30.0, 23.0 and 23/30*100 = 76.67.
		// The numbers are formatted with the default locale, so the decimal separator follows the
		// device settings.
		setRowTextSizeAndColor(totalRow,
		                       resources.getString(R.string.summary_fragment_total), Typeface.NORMAL,
		                       String.format("%.1f", iFloat[0]), Typeface.NORMAL,
		                       criticalFailed ? getString(R.string.failed) : String.format("%.1f", iFloat[1]), Typeface.NORMAL,
		                       criticalFailed ? getString(R.string.failed) : String.format("%.2f", iFloat[1] / iFloat[0] * 100), Typeface.NORMAL,
		                       questionFontSizeP, questionFontSizeP, critical ? errorFontColor : questionFontColor);
		summaryTableInner.addView(totalRow);
		summaryTableInner.addView(createSeparator(context, questionFontColor), layoutParams);
		
		
		int objectsCount = summaryObjects.size();
		for (int i = 0; i < objectsCount; i++) {
			SummaryObject object = summaryObjects.get(i);
			
			// With max 0, current/max*100 is float arithmetic and does not throw: 0/0 gives NaN
			// and a positive score gives Infinity.
			float max = object.getMax(), current = object.getCurrent();
			
			LinearLayout row = createRow(context);
			// The section name uses the question font size and the numbers use the answer font
			// size; critical sections take the error colour.
			setRowTextSizeAndColor(row, object.getSectionName(), Typeface.NORMAL,
			                       String.format("%.1f", max), Typeface.NORMAL,
			                       String.format("%.1f", current), Typeface.NORMAL,
			                       String.format("%.2f", current / max * 100), Typeface.NORMAL,
			                       questionFontSizeP, sizeP, object.isCritical() ? errorFontColor : questionFontColor);
			summaryTableInner.addView(row);
			summaryTableInner.addView(createSeparator(context, questionFontColor), layoutParams);
			
			if (object.isCritical()) {
				criticalListView.addView(createCriticalSection(getContext(), object, questionFontSizeP, errorFontColor));
				// Each critical question follows its section name in the block, prefixed with a
				// tab and a dash.
				for (String criticalQuestion : object.getCriticalQuestions()) {
					criticalListView.addView(createCriticalQuestion(getContext(), criticalQuestion, questionFontSizeP, errorFontColor));
				}
			}
		}
		
		// Takes out the earlier table so that repeated showings don't stack tables.
		if (lastTable != null) {
			llContainer.removeView(lastTable);
		}
		llContainer.addView(summaryTableView, 0);
		
		// Removes any view with id llCritical that is already in the container, so that critical
		// blocks from earlier builds don't pile up.
		View criticalLayout = llContainer.findViewById(R.id.llCritical);
		if (criticalLayout != null) {
			llContainer.removeView(criticalLayout);
		}
		if (critical) {
			// Inserted at index 0 after the table, so the critical block ends up above the table.
			llContainer.addView(criticalFailView, 0);
		}
		lastTable = summaryTableView;
	}
	
	/**
	 * Returns as soon as the running total passes the limit. Example: with a limit of 1 and
	 * sections holding 1 and 1 critical questions, the count reaches 2 at the second section and
	 * the result is true. With a limit of 0, any single critical question fails the survey.
	 */
	private boolean isSurveyFailed(List<SummaryObject> summaryObjects) {
		int failedCount = 0;
		for (SummaryObject o : summaryObjects) {
			failedCount += o.getCriticalQuestions().size();
			if (failedCount > auditMaxAllowedCriticalFails) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Each style getter returns null when no style is set, leaving the field unstyled.
	 */
	private Float getAnswerFontSizeP(SurveyStyle surveyStyle) {
		return surveyStyle != null ? surveyStyle.getAnswerFontSizeP() : null;
	}
	
	private String getQuestionFontColor(SurveyStyle surveyStyle) {
		return surveyStyle != null ? surveyStyle.getQuestionFontColor() : null;
	}
	
	private Float getQuestionFontSizeP(SurveyStyle surveyStyle) {
		return surveyStyle != null ? surveyStyle.getQuestionFontSizeP() : null;
	}
	
	private String getErrorFontColor(SurveyStyle surveyStyle) {
		return surveyStyle != null ? surveyStyle.getErrorFontColor() : null;
	}
	
	private Float getErrorFontSizeP(SurveyStyle surveyStyle) {
		return surveyStyle != null ? surveyStyle.getErrorFontSizeP() : null;
	}
	
	/**
	 * The separator takes the row colour when one is given; Color.parseColor throws
	 * IllegalArgumentException for a string it cannot parse.
	 */
	private ImageView createSeparator(Context context, String fontColor) {
		ImageView separator = (ImageView) View.inflate(context, R.layout.summary_fragment_separator, null);
		if (StringUtils.isNotEmpty(fontColor)) {
			separator.setBackgroundColor(Color.parseColor(fontColor));
		}
		return separator;
	}
	
	/**
	 * Heading line for a critical section in the critical block, written as the section name
	 * followed by a colon.
	 */
	private TextView createCriticalSection(Context context, SummaryObject object, Float fontSizeP, String fontColor) {
		TextView criticalReason = new TextView(context);
		
		criticalReason.setText(object.getSectionName() + ":");
		ViewUtils.setTextSize(criticalReason, fontSizeP, workingSpaceHeight);
		if (StringUtils.isNotEmpty(fontColor)) {
			criticalReason.setTextColor(Color.parseColor(fontColor));
		}
		return criticalReason;
	}
	
	private View createCriticalQuestion(Context context, String criticalQuestion, Float fontSizeP, String fontColor) {
		TextView criticalReason = new TextView(context);
		criticalReason.setText("\t - " + criticalQuestion);
		ViewUtils.setTextSize(criticalReason, fontSizeP, workingSpaceHeight);
		if (StringUtils.isNotEmpty(fontColor)) {
			criticalReason.setTextColor(Color.parseColor(fontColor));
		}
		return criticalReason;
	}
	
	/**
	 * Sums the max and current values over all sections; an empty list gives {0, 0}.
	 */
	private float[] getMaxAndAchieved(final List<SummaryObject> summaryObjects) {
		float[] iFloat = new float[2];
		int objectsCount = summaryObjects.size();
		for (int i = 0; i < objectsCount; i++) {
			SummaryObject object = summaryObjects.get(i);
			iFloat[0] += object.getMax();
			iFloat[1] += object.getCurrent();
		}
		return iFloat;
	}
	
	/**
	 * Fills the label and three value cells of a row inflated from summary_fragment_row. The label
	 * and the columns can take different font sizes, and one colour is applied to all four cells
	 * only if it is non-empty.
	 */
	private void setRowTextSizeAndColor(LinearLayout row,
                                        String leftText, int leftTypeface,
                                        String column1Text, int column1Typeface,
                                        String column2Text, int column2Typeface,
                                        String column3Text, int column3Typeface,
                                        Float questionSizeP, Float columnSizeP, String fontColor) {
		TextView tvLeftLabel = (TextView) row.findViewById(R.id.tvLeftLabel);
		setTextAndTypeface(tvLeftLabel, leftText, leftTypeface);
		ViewUtils.setTextSize(tvLeftLabel, questionSizeP, workingSpaceHeight);
		
		TextView tvFirstColumn = (TextView) row.findViewById(R.id.tvFirstColumn);
		setTextAndTypeface(tvFirstColumn, column1Text, column1Typeface);
		ViewUtils.setTextSize(tvFirstColumn, columnSizeP, workingSpaceHeight);
		
		TextView tvSecondColumn = (TextView) row.findViewById(R.id.tvSecondColumn);
		setTextAndTypeface(tvSecondColumn, column2Text, column2Typeface);
		ViewUtils.setTextSize(tvSecondColumn, columnSizeP, workingSpaceHeight);
		
		TextView tvThirdColumn = (TextView) row.findViewById(R.id.tvThirdColumn);
		setTextAndTypeface(tvThirdColumn, column3Text, column3Typeface);
		ViewUtils.setTextSize(tvThirdColumn, columnSizeP, workingSpaceHeight);
		
		if (StringUtils.isNotEmpty(fontColor)) {
			int color = Color.parseColor(fontColor);
			tvLeftLabel.setTextColor(color);
			tvFirstColumn.setTextColor(color);
			tvSecondColumn.setTextColor(color);
			tvThirdColumn.setTextColor(color);
		}
	}
	
	private void setTextAndTypeface(TextView textView, String text, int typefaceStyle) {
		// Derives the style from the view's current typeface, so the font family from the layout
		// is kept; every caller here passes Typeface.NORMAL.
		Typeface boldTypeface = Typeface.create(textView.getTypeface(), typefaceStyle);
		textView.setTypeface(boldTypeface);
		textView.setText(text);
	}
	
	private LinearLayout createRow(final Context context) {
		return (LinearLayout) View.inflate(context, R.layout.summary_fragment_row, null);
	}
	
	@Override
	public void setLanguage(final Language language) {
		this.language = language;
		// Refreshes the section header text in the new language before notifying the base class.
		setTVSectionText(tvSection, getSurveyStyle());
		onLanguageSet();
	}
	
	@Override
	public List<ResponseItem> getPageResults() {
		// The summary page holds no answers, so it contributes no response items and always
		// validates.
		return Collections.emptyList();
	}
	
	@Override
	public boolean validateAnswer() {
		return true;
	}
	
	@Override
	public void loadPhoto(final String url, final boolean tryToLoadFromServer) {
		// do not load any photo
	}
	
	@Override
	public void onKeyboardHidden() {
	}
	
	@Override
	public void hideGUIElements() {
	}
	
	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		// The keyboard is hidden and an action reported on each touch event unless the previous
		// event was a move. During a drag, only the first event triggers them.
		if (!scrolling) {
			SystemUtils.hideKeyboard(getActivity(), getView());
			onKeyboardHidden();
			onActionPerformed();
		}
		// Updated after the check, so the current event's type decides the handling of the next
		// one.
		scrolling = motionEvent.getAction() == MotionEvent.ACTION_MOVE;
		// Returning false lets the scroll view still handle the event and scroll.
		return false;
	}
	
	@Override
	public void focusOnNextView(final AnswerViewTV currentView) {
		// no need for focus views
	}
	
	@Override
	public void onAnswerSupplied() {
	}
	
	@Override
	public long getNextSectionId() {
		// Returns -1, not the id of a section.
		return -1;
	}
	
	@Override
	public boolean notifyAboutAnswerSupplied() {
		return false;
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
	protected boolean shouldRoundButtons() {
		return false;
	}
	
	@Override
	protected String getPostContent() {
		return null;
	}
	
	@Override
	protected String getPhotoToPost() {
		return null;
	}
	
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement SummaryFragmentCallback; otherwise the cast fails
			// and is rethrown with a message naming the interface.
			callback = (SummaryFragmentCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("activity musi implementować interfejs: " + SummaryFragmentCallback.class.getSimpleName() + "!");
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Dropped so the fragment keeps no reference to a detached activity and skips table
		// building until it is attached again.
		callback = null;
	}
}
