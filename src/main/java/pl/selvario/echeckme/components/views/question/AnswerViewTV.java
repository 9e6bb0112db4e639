/*
 * Base view for one survey question: it inflates a question layout (a horizontal variant for
 * default GUI button questions), wires up the question text, the info control, the hint views and
 * an answer container, and lets subclasses add their answer widgets to that container.
 * StyleQuestion and Language set padding, margins, gravity, fonts and the question text color.
 * That style switches between a normal look and an error look as notifyAnswerSupplied and
 * notifyAnswerRequired flip the shared answerSupplied flag. An optional CommentView is built in
 * the constructor, appended by onLayoutBuilt, shown or hidden per selected answer, and copied into
 * ResponseItems. The callback tells the host about supplied answers, actions, keyboard hiding and
 * focus moves.
 */
package pl.selvario.echeckme.components.views.question;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.components.TooltipWindow;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.QuestionTranslation;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionCommentLanguage;
import pl.selvario.echeckme.enums.ExternalDataSourceType;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;
import pl.selvario.echeckme.webservice.model.repo.Repo;

/**
 * Listens for clicks so that taps on the question text, the container or this view hide the
 * keyboard, and acts as the comment view's callback so comment edits count as actions.
 */
public abstract class AnswerViewTV extends AnswerView implements View.OnClickListener, CommentViewCallback {
	private static final String TAG = AnswerViewTV.class.getSimpleName();
	/**
	 * A TextView despite its name; setQuestionInfo shows it only when the translation has a
	 * detailed description.
	 */
	protected final TextView ivInfo;
	protected TextView tvQuestion;
	protected ImageView ivQuestion;
	protected LinearLayout linearLayout;
	protected ConstraintLayout constraintLayout;
	protected TextView ivHint;
	protected TextView tvHintContent;
	protected TextView tvHintContentExtended;
	protected RelativeLayout relativeLayout;

	/**
	 * Pixel size of the area the question may use. Width may be
	 * ViewGroup.LayoutParams.MATCH_PARENT, and then no percentage margins are computed. Height is
	 * the base for percentage text sizes and answer spacing.
	 */
	protected final int workingSpaceWidth;
	protected final int workingSpaceHeight;

	/**
	 * True while the normal question style is applied and false while the error style is. The
	 * notify methods check it so each switch restyles only once.
	 */
	private boolean answerSupplied;
	/**
	 * True only while restoreState runs performRestoreState, so subclasses can tell restored
	 * answers from user input.
	 */
	private boolean restoringState = false;
	/**
	 * Font path that ViewUtils.setText last accepted; it is saved with the instance state and
	 * applied again on restore.
	 */
	private String currentFont;
	/**
	 * A color resource id, not an ARGB value; it is resolved through Resources.getColor in
	 * setTextViewQuestionTextColor.
	 */
	private int defaultTextColor = android.R.color.black;
	private boolean landscape;
	protected StyleQuestion styleQuestion;
	protected Language language;
	private final AnswerViewTVCallback callback;
	/**
	 * Width left for answers after the horizontal margins; setStyleQuestion sets it and subclasses
	 * read it through getActualWidth.
	 */
	private int actualWidth;
	private boolean isDefaultGuiButtonQuestion;
	protected void setRestoringState(boolean restoringState) {
		this.restoringState = restoringState;
	}

	protected boolean isRestoringState() {
		return restoringState;
	}

	private CommentView commentView;

	/**
	 * Bundle keys used by onSaveInstanceState and onRestoreInstanceState; both sides must use the
	 * same key for each value.
	 */
	private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
	private static final String KEY_SIS_ANSWER_SUPPLIED = "KEY_SIS_ANSWER_SUPPLIED";
	private static final String KEY_SIS_CURRENT_TEXT_COLOR = "KEY_SIS_CURRENT_TEXT_COLOR";
	private static final String KEY_SIS_CURRENT_TYPEFACE = "KEY_SIS_CURRENT_TYPEFACE";
	private static final String KEY_SIS_CURRENT_TEXT_SIZE = "KEY_SIS_CURRENT_TEXT_SIZE";
	private static final String KEY_SIS_COMMENT_VIEW_STATE = "KEY_SIS_COMMENT_VIEW_STATE";
	private static final String KEY_SIS_ENABLED = "KEY_SIS_ENABLED";
	private static final String KEY_SIS_DEFAULT_TEXT_COLOR = "KEY_SIS_DEFAULT_TEXT_COLOR";

	private SurveyDBContentProvider contentProvider;

	protected AnswerViewTV(Context context, SurveyQuestion question, StyleQuestion styleQuestion, int workingSpaceWidth, int workingSpaceHeight, Language language, boolean landscape, AnswerViewTVCallback callback) {
		// Same as the full constructor with isDefaultGuiButtonQuestion false, so the standard
		// question_view layout is used.
		this(context, question, styleQuestion, workingSpaceWidth, workingSpaceHeight, language, landscape, callback, false);
	}

	protected AnswerViewTV(Context context, SurveyQuestion question, StyleQuestion styleQuestion, int workingSpaceWidth, int workingSpaceHeight, Language language, boolean landscape, AnswerViewTVCallback callback, boolean isDefaultGuiButtonQuestion) {
		super(context, question);
		this.workingSpaceWidth = workingSpaceWidth;
		this.workingSpaceHeight = workingSpaceHeight;
		// Both layouts are inflated with attachToRoot true, so the returned view is this one and
		// findViewById searches the inflated children.
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view;
		if (isDefaultGuiButtonQuestion) {
			view = inflater.inflate(R.layout.question_view_horizontal, this, true);
		} else {
			view = inflater.inflate(R.layout.question_view, this, true);
		}
		// Must be set before changeLayoutMargins, because setStyleQuestion reads it when it picks
		// margins.
		this.isDefaultGuiButtonQuestion = isDefaultGuiButtonQuestion;

		ivInfo = view.findViewById(R.id.ivInfo);

		tvQuestion = view.findViewById(R.id.tvQuestion);
		tvQuestion.setOnClickListener(this);

		ivQuestion = view.findViewById(R.id.ivQuestion);

		linearLayout = view.findViewById(R.id.llContainer);
		constraintLayout = view.findViewById(R.id.answer_view);

		ivHint = view.findViewById(R.id.ivHint);
		tvHintContent = view.findViewById(R.id.tvHintContent);
		tvHintContentExtended = view.findViewById(R.id.tvHintContentExtended);

		relativeLayout = view.findViewById(R.id.rlContainer);
		// Taps on the answer container also reach onClick and hide the keyboard.
		linearLayout.setOnClickListener(this);
		this.callback = callback;
		this.language = language;
		this.landscape = landscape;
		this.styleQuestion = styleQuestion;
		// Runs after styleQuestion, language and the flag are assigned. Through setStyleQuestion
		// it also applies the normal question style without notifying the callback.
		changeLayoutMargins(context);
		setOnClickListener(this);
		// Needs styleQuestion and language already set, because the comment view takes its style
		// and localized text from them.
		buildCommentView(context, language);
		// changeTvQuestionWidth takes the width from a SurveyActivity host; prompt views built
		// elsewhere (SurveyPromptActivity) keep their own width.
		changeTVQuestionGravity();

		setFocusable(true);
		setFocusableInTouchMode(true);
		if(question != null && question.isHiddenOnEntrance() || question.isHidden())
			setVisibility(View.GONE);

	}

	/**
	 * Subclasses return false to stop buildCommentView from creating a CommentView.
	 */
	protected boolean canHaveComment() {
		return true;
	}

	/**
	 * In RTL languages the paddings are mirrored: the container's right padding moves to the left,
	 * and the question text's left padding moves to the right. With no context the paddings stay
	 * as they were, but the style is still applied.
	 */
	private void changeLayoutMargins(Context context) {
		final boolean isRTL = language != null && language.isRightToLeft();
		if (context != null) {
			final Resources resources = context.getResources();
			final int tvRightPadding = resources.getDimensionPixelSize(R.dimen.answer_view_tv_padding_right);
			final int containerRightPadding = resources.getDimensionPixelSize(R.dimen.scroll_view_default_margin_right);

			if (isRTL) {
				setPadding(containerRightPadding, 0, 0, 0);
				tvQuestion.setPadding(0, 0, tvRightPadding, 0);
			} else {
				setPadding(0, 0, containerRightPadding, 0);
				tvQuestion.setPadding(tvRightPadding, 0, 0, 0);
			}
		}
		setStyleQuestion(isRTL);
	}

	/**
	 * Puts the container margin on the comment view's left side whatever the text direction.
	 */
	protected void setCommentViewDefaultPadding(Context context) {
		if (commentView != null) {
			final Resources resources = context.getResources();
			final int containerRightPadding = resources.getDimensionPixelSize(R.dimen.scroll_view_default_margin_right);
			commentView.setPadding(containerRightPadding, 0, 0, 0);
		}
	}

	/**
	 * The container's left and right margins come from answerMarginLeft, a percentage of
	 * workingSpaceWidth split evenly between the two sides. For example, width 1000 and margin 20
	 * give 200 px, so 100 px on each side and an actualWidth of 800. For default GUI button
	 * questions the start margin is zeroed: in RTL both margins become 0, and in LTR only the left
	 * margin does.
	 */
	private void setStyleQuestion(boolean isRTL) {
		if (styleQuestion != null) {
			// Forcing the flag false makes the next call apply the normal size, color and font;
			// passing false keeps the callback out of it.
			answerSupplied = false;
			notifyAnswerSupplied(false);
			if (hasMargin()) {
				Float answerMarginLeft = styleQuestion.getAnswerMarginLeft();
				// MATCH_PARENT has no pixel value, so the margins and actualWidth are left as they
				// were. The same happens when no margin is configured.
				if (answerMarginLeft != null && workingSpaceWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
					int marginPercentage = (int) (workingSpaceWidth * answerMarginLeft / 100F);

					if (params != null) {
						if (isRTL) {
							params.leftMargin = 0;
							if (isDefaultGuiButtonQuestion) {
								params.rightMargin = 0;
							} else {
								params.leftMargin = params.rightMargin = marginPercentage / 2;
							}
						} else {
							if (isDefaultGuiButtonQuestion) {
								params.leftMargin = 0;
							} else {
								params.rightMargin = params.leftMargin = marginPercentage / 2;
							}
						}
					} else {
						// If the container has no params yet, full-size params are created with
						// the default top margin as well as the split side margins.
						params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

						final Resources resources = getResources();
						if (resources != null) {
							params.topMargin = resources.getDimensionPixelSize(R.dimen.answer_default_margin_top);
						}

						if (isRTL) {
							params.leftMargin = params.rightMargin = marginPercentage / 2;
						} else {
							params.rightMargin = params.leftMargin = marginPercentage / 2;
						}
					}
					actualWidth = workingSpaceWidth - marginPercentage;
					linearLayout.setLayoutParams(params);
				}
			} else {
				// Subclasses that opt out of margins lose the content padding and get the whole
				// working width.
				removeContentPadding();
				actualWidth = workingSpaceWidth;
			}
		} else {
			// Without a style the full width is always used; the padding is cleared only when
			// hasMargin is false.
			if (!hasMargin()) {
				removeContentPadding();
				actualWidth = workingSpaceWidth;
			} else {
				actualWidth = workingSpaceWidth;
			}

		}
	}


	/**
	 * Renders the current question text again with the given font. currentFont changes only when
	 * ViewUtils.setText returns true, so a font that failed to apply is not saved.
	 */
	private void setFontStyle(Context context, String path) {
		if (ViewUtils.setText(context, tvQuestion, language, path,
		        tvQuestion.getText().toString(), 3, 16)) {
			currentFont = path;
		}
	}

	/**
	 * Uses the translation for the given language, or the first translation when the language is
	 * null. When the question gets its text from an external data source (QUESTION_TEXT or
	 * DEFAULT_QUESTION_ANSWER use case), '#' placeholders are replaced first. The question number
	 * is always shown.
	 */
	protected void setTVQuestionText(Language language, boolean horizontal) {
		if (language != null) {
			if (question.getInfExternalDataSourceId() != null
					&& (question.getExternalDataSourceUseCase().equals(ExternalDataSourceType.QUESTION_TEXT)
					|| question.getExternalDataSourceUseCase().equals(ExternalDataSourceType.DEFAULT_QUESTION_ANSWER))) {
				setTVQuestionText((getQuestionTextWithoutTag(question.getQuestionTranslationByLanguageId(language.getId()).getText(), "#", contentProvider)), horizontal, true);
			} else {
				setTVQuestionText(question.getQuestionTranslationByLanguageId(language.getId()).getText(), horizontal, true);
			}
		} else {
			Log.e(TAG, "nie podano wybranego języka!");
			if (question.getInfExternalDataSourceId() != null
					&& (question.getExternalDataSourceUseCase().equals(ExternalDataSourceType.QUESTION_TEXT)
					|| question.getExternalDataSourceUseCase().equals(ExternalDataSourceType.DEFAULT_QUESTION_ANSWER))) {
				setTVQuestionText((getQuestionTextWithoutTag(((QuestionTranslation) question.getQuestionTranslations().get(0)).getText(), "#", contentProvider)), horizontal, true);
			} else {
				setTVQuestionText(((QuestionTranslation) question.getQuestionTranslations().get(0)).getText(), horizontal, true);
			}
		}
	}

	/**
	 * Splits the text on the delimiter (String.split takes it as a regex) and looks up every piece
	 * through Repo, plain text included. Pieces with a value are replaced and all pieces are
	 * joined without delimiters. For example, "Hi #name#!" splits into "Hi ", "name", "!", and a
	 * value "Ann" for "name" gives "Hi Ann!". Pieces without a value keep their text but lose the
	 * '#' marks.
	 */
	private static String getQuestionTextWithoutTag(String question, String delimiter, SurveyDBContentProvider provider) {
		// Arrays.asList gives a fixed-size list, but set() is allowed, which is all the in-place
		// replacement needs.
		List<String> textWithoutTag = Arrays.asList(question.split(delimiter));
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < textWithoutTag.size(); i++) {
			String value = new Repo().getAnswerValueFromExternalDataSource(textWithoutTag.get(i));
			if (value != null) {
				textWithoutTag.set(i, value);
			}
			text.append(textWithoutTag.get(i));
		}
		return String.valueOf(text);
	}

	/**
	 * Like the two-argument version but without placeholder replacement, and the caller decides
	 * whether the question number is shown.
	 */
	protected void setTVQuestionText(Language language, boolean horizontal, boolean divideByQuestionNumber) {
		if (language != null) {
			setTVQuestionText(question.getQuestionTranslationByLanguageId(language.getId()).getText(), horizontal, divideByQuestionNumber);
		} else {
			Log.e(TAG, "nie podano wybranego języka!");
			setTVQuestionText(((QuestionTranslation) question.getQuestionTranslations().get(0)).getText(), horizontal, divideByQuestionNumber);
		}
	}

	/**
	 * Needs a non-null language, because it is dereferenced straight away. Each tap creates a
	 * TooltipWindow and anchors the detailed description to ivInfo.
	 */
	protected void setQuestionInfo() {
		Log.v(TAG, "SurveyQuestion languageId:" + language.getId() + " questionId:" + question.getQuestionId() + " detailedDescription:" + question.getQuestionTranslationByLanguageId(language.getId()).getDetailedDescription());
		if (question.getQuestionTranslationByLanguageId(language.getId()).hasDetailedDescription()) {
			ivInfo.setVisibility(View.VISIBLE);
			ivInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TooltipWindow tooltipWindow = new TooltipWindow(getContext());

					if (!tooltipWindow.isTooltipShown()) {
						tooltipWindow.setText(question.getQuestionTranslationByLanguageId(language.getId()).getDetailedDescription());
						tooltipWindow.showToolTip(ivInfo);
					}
				}
			});
		} else {
			ivInfo.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes the comment text, gravity, width and margins for the new language. The margin step
	 * runs setStyleQuestion again, which resets the question to the normal style; the question
	 * text itself is not set again here.
	 */
	@Override
	public void setLanguage(Language language) {
		this.language = language;
		setCommentLanguage(language);
		changeTVQuestionGravity();
		changeLayoutMargins(getContext());
	}

	/**
	 * Alignment follows language.isArabic(), while padding mirroring in changeLayoutMargins
	 * follows isRightToLeft().
	 */
	private void changeTVQuestionGravity() {
		changeTvQuestionWidth();
		if (language != null && tvQuestion != null) {
			if (language.isArabic()) {
				tvQuestion.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			} else {
				tvQuestion.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
		}
	}

	private void changeTvQuestionWidth() {
		if (getContext() instanceof SurveyActivity)
			tvQuestion.setWidth(((SurveyActivity) getContext()).getWorkingSpaceDimens()[0]);
	}

	/**
	 * The method set color of {@code SurveyQuestion} text.
	 *
	 * @param colorId color id
	 */
	protected void setTextViewQuestionTextColor(int colorId) {
		// The logged hex value is the low 24 bits of the resource id, not the resolved color.
		Log.v(TAG, "setTextViewQuestionTextColor:" + String.format("#%06X", 0xFFFFFF & colorId));
		final Resources resources = getResources();
		if (resources != null) {
			tvQuestion.setTextColor(resources.getColor(colorId));
		}
	}

	/**
	 * Acts only while the normal style is applied. It switches to the error size, the style's
	 * error color (red when none is set) and the error font. Further calls do nothing until
	 * notifyAnswerSupplied runs.
	 */
	protected void notifyAnswerRequired() {
		if (answerSupplied) {
			answerSupplied = false;
			if (styleQuestion != null) {
				ViewUtils.setTextSize(tvQuestion, styleQuestion.getErrorFontSizeP(), workingSpaceHeight);
				if (styleQuestion.hasErrorFontColor()) {
					tvQuestion.setTextColor(Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getErrorFontColor())));
				} else {
					setTextViewQuestionTextColor(R.color.red);
				}
				setFontStyle(getContext(), styleQuestion.getErrorFont());
			} else {
				setTextViewQuestionTextColor(R.color.red);
			}
		}
	}

	/**
	 * Restyles only on the switch back from the error style. The callback is still called on every
	 * call with notify true when it asks for these notifications, even if the answer was already
	 * supplied.
	 */
	protected void notifyAnswerSupplied(boolean notify) {
		if (!answerSupplied) {
			answerSupplied = true;
			if(styleQuestion != null) {
				ViewUtils.setTextSize(tvQuestion, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);
				if (styleQuestion.hasQuestionFontColor()) {
					tvQuestion.setTextColor(Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getQuestionFontColor())));
				} else {
					setTextViewQuestionTextColor(defaultTextColor);
				}
				setFontStyle(getContext(), styleQuestion.getQuestionFont());
			} else {
				setTextViewQuestionTextColor(defaultTextColor);
			}
		}
		if (notify && callback != null && callback.notifyAboutAnswerSupplied()) {
			callback.onAnswerSupplied();
		}
	}

	/**
	 * Subclasses add answer widgets here in display order; onLayoutBuilt later appends the comment
	 * view after them.
	 */
	protected void addToLinearLayout(View view) {
		linearLayout.addView(view);
	}

	protected void addToLinearLayout(View view, LinearLayout.LayoutParams layoutParams) {
		linearLayout.addView(view, layoutParams);
	}

	protected void addToLinearLayout(View view, int index, LinearLayout.LayoutParams layoutParams) {
		linearLayout.addView(view, index, layoutParams);
	}

	/**
	 * Wraps the superclass state in a Bundle together with the style and flags. The text size is
	 * stored in pixels to match the COMPLEX_UNIT_PX used on restore.
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
		bundle.putInt(KEY_SIS_CURRENT_TEXT_COLOR, tvQuestion.getCurrentTextColor());
		bundle.putBoolean(KEY_SIS_ANSWER_SUPPLIED, answerSupplied);
		bundle.putInt(KEY_SIS_DEFAULT_TEXT_COLOR, defaultTextColor);
		bundle.putBoolean(KEY_SIS_ENABLED, isEnabled());
		if (commentView != null) {
			bundle.putParcelable(KEY_SIS_COMMENT_VIEW_STATE, commentView.getState());
		}
		bundle.putString(KEY_SIS_CURRENT_TYPEFACE, currentFont);
		bundle.putFloat(KEY_SIS_CURRENT_TEXT_SIZE, tvQuestion.getTextSize());
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// States that are not Bundles are logged and passed to super unchanged.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			answerSupplied = bundle.getBoolean(KEY_SIS_ANSWER_SUPPLIED);
			defaultTextColor = bundle.getInt(KEY_SIS_DEFAULT_TEXT_COLOR);
			tvQuestion.setTextColor(bundle.getInt(KEY_SIS_CURRENT_TEXT_COLOR));
			if (commentView != null && bundle.containsKey(KEY_SIS_COMMENT_VIEW_STATE)) {
				commentView.restoreState(bundle.getParcelable(KEY_SIS_COMMENT_VIEW_STATE));
			}
			// The saved pixel size is applied before the font; the font is set again only when a
			// non-empty path was saved.
			tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, bundle.getFloat(KEY_SIS_CURRENT_TEXT_SIZE));
			final String currentTypeface = bundle.getString(KEY_SIS_CURRENT_TYPEFACE);
			if (!TextUtils.isEmpty(currentTypeface)) {
				setFontStyle(getContext(), currentTypeface);
			}
			// Goes through the overridden setEnabled, so the comment view gets the restored state
			// as well.
			setEnabled(bundle.getBoolean(KEY_SIS_ENABLED));
			// The superclass must get its own saved state back, not the wrapping Bundle.
			state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
		} else {
			Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
		}
		// An IllegalArgumentException from the superclass restore is printed and ignored, so a
		// state mismatch does not crash the screen.
		try {
			super.onRestoreInstanceState(state);
		} catch (IllegalArgumentException exc) {
			exc.printStackTrace();
		}
	}

	@Override
	public SurveyQuestion getQuestion() {
		return question;
	}

	@Override
	public final int getQuestionId() {
		// Returns -1 when the view has no question.
		if (question != null) {
			return question.getId();
		} else {
			return -1;
		}
	}

	public abstract boolean isAnswerSupplied();
	/**
	 * Called only through restoreState, which sets the restoringState flag around it.
	 */
	protected abstract void performRestoreState(final List<ResponseItem> responseItems);
	protected abstract void setDefaultAnswer(final ClosedAnswer answer);

	public abstract void focus();
	public abstract View getFocusableView();
	public abstract boolean hasFocusableView();

	public void blockQuestion() {}

	/**
	 * Empty or null text hides the question TextView and skips the info control. Otherwise the
	 * text is rendered in the question font, with the orientation-specific number when one is
	 * requested and set.
	 */
	void setTVQuestionText(String text, boolean horizontal, boolean divideByQuestionNumber) {
		if (TextUtils.isEmpty(text)) {
			tvQuestion.setVisibility(View.GONE);
		} else {
			if (divideByQuestionNumber) {
				ViewUtils.setText(getContext(), tvQuestion, language, getQuestionFont(), text, getQuestionNumber(), horizontal, 3, 16);
			} else {
				ViewUtils.setText(getContext(), tvQuestion, language, getQuestionFont(), text, null, horizontal, 3, 16);
			}
			setQuestionInfo();
		}
	}

	/**
	 * Uses the landscape or portrait custom number. Null, when there is no question or no number
	 * set, means no number is shown.
	 */
	protected Integer getQuestionNumber() {
		Integer numberToDisplay = null;
		if (question != null) {
			if (landscape) {
				numberToDisplay = question.getCustomQuestionNumberLandscape();
			} else {
				numberToDisplay = question.getCustomQuestionNumberPortrait();
			}
		}
		return numberToDisplay;
	}

	/**
	 * Uses currentFont, the font last applied by the style switches or a restore.
	 */
	protected void setTVQuestionText(String text) {
		ViewUtils.setText(getContext(), tvQuestion, language, currentFont, text, 3, 16);
	}

	public void setTVQuestionTextSize(float size) {
		tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	/**
	 * Takes a color resource id, applies it at once and keeps it for the next switch back to the
	 * normal style.
	 */
	protected void setDefaultTextColor(int defaultTextColor) {
		this.defaultTextColor = defaultTextColor;
		setTextViewQuestionTextColor(defaultTextColor);
	}

	/**
	 * Clears padding only; any margins set on the container stay.
	 */
	private void removeContentPadding() {
		if (linearLayout != null) {
			linearLayout.setPadding(0, 0, 0, 0);
		}
		setPadding(0, 0, 0, 0);
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();
	}

	public void hideKeyboard() {
		SystemUtils.hideKeyboard(getContext(), this);
		if (callback != null) {
			callback.onKeyboardHidden();
		}
	}

	/**
	 * A comment view is created only when the subclass allows it and the question asks for a
	 * comment on the whole question or on selected answers. It is added to the layout later, in
	 * onLayoutBuilt.
	 */
	private void buildCommentView(Context context, Language language) {
		if (canHaveComment()) {
			if (question.isCommentWholeQuestion() || question.isCommentSelectedAnswers()) {
				commentView = new CommentView(context, this, workingSpaceHeight, question);

				setCommentLanguage(language);

				commentView.setStyle(styleQuestion, question.getQuestionCommentHeight());
			}
		}
	}

	/**
	 * Passes the field this.language, which callers assign before calling. If the question has no
	 * comment text for the language, the earlier text stays.
	 */
	private void setCommentLanguage(Language language) {
		if (commentView != null && question != null && language != null)
		{
			SurveyQuestionCommentLanguage commentLanguage = question.getSurveyQuestionCommentLanguageByLanguageId(language.getId());
			if (commentLanguage != null) {
				commentView.setCommentText(this.language, commentLanguage.getText(), getAnswerFont(), getQuestionFont(), false);
			}
		}
	}

	/**
	 * Call this after the answer widgets are added so the comment view ends up below them.
	 * Selected-answer comments start with the subclass's default visibility, and whole-question
	 * comments stay visible. The question's default answer is applied only when requested and
	 * present.
	 */
	protected void onLayoutBuilt(boolean addDefaultAnswer) {
		if (commentView != null) {
			addToLinearLayout(commentView);
			if (question.isCommentSelectedAnswers()) {
				commentView.setVisibility(getCommentSelectedAnswerDefaultVisibility());
			}
		}
		if (addDefaultAnswer) {
			ClosedAnswer defaultAnswer = question.getDefaultClosedAnswer();
			if (defaultAnswer != null) {
				setDefaultAnswer(defaultAnswer);
			}
		}
	}

	protected abstract int getCommentSelectedAnswerDefaultVisibility();

	/**
	 * Returns true when the answer carries a comment, showing the view and optionally focusing it
	 * and raising the keyboard. Otherwise it hides it back to its default visibility and returns
	 * false. It also returns false for whole-question comments or when there is no comment view.
	 * isShown also depends on the ancestors being visible.
	 */
	protected boolean toggleComment(ClosedAnswer answer, boolean showKeyboard) {
		if (commentView != null && question.isCommentSelectedAnswers()) {
			boolean answerHasComment = (answer != null && answer.hasComment());
			if (answerHasComment) {
				if (!commentView.isShown()) {
					commentView.setVisibility(View.VISIBLE);
					if (showKeyboard) {
						commentView.requestFocus();
						showKeyboard();
					}
				}
				return true;
			} else {
				if (commentView.isShown()) {
					commentView.setVisibility(getCommentSelectedAnswerDefaultVisibility());
				}
			}
		}
		return false;
	}

	protected void showKeyboard() {
		// The 125 ms delay lets the focus request made just before it settle before the keyboard
		// is forced up.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				Context context = getContext();
				if (context != null)
				{
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
			}
		}, 125);
	}

	protected void addCommentToResponseItem(ClosedAnswer answer, ResponseItem responseItem) {
		if (commentView != null) {
			// && binds tighter than ||, so whole-question comments are always copied, while
			// selected-answer comments are copied only for an answer that has a comment. A copied
			// comment marks the item as not skipped.
			if (question.isCommentWholeQuestion() || question.isCommentSelectedAnswers() && answer != null && answer.hasComment()) {
				responseItem.setOpenQuestionAnswer(commentView.getComment());
				responseItem.setHasComment(true);
				responseItem.setSkipped(false);
			}
		}
	}

	protected String getAnswerFont() {
		return styleQuestion != null ? styleQuestion.getAnswerFont() : null;
	}

	protected String getQuestionFont() {
		return styleQuestion != null ? styleQuestion.getQuestionFont() : null;
	}

	/**
	 * Percentage of workingSpaceHeight. For example, 800 px at 2.5 gives 20 px; with no style or
	 * no spacing it is 0.
	 */
	protected float getAnswerSpacing() {
		if (styleQuestion != null) {
			Float answerSpacingP = styleQuestion.getAnswerSpacingP();
			if (answerSpacingP != null) {
				return workingSpaceHeight / 100F * answerSpacingP;
			}
		}
		return 0F;
	}

	protected void onActionPerformed() {
		if (callback != null) {
			callback.onActionPerformed();
		}
	}

	@Override
	public void onCommentChanged()
	{
		onActionPerformed();
	}

	protected int getActualWidth() {
		return actualWidth;
	}

	/**
	 * Height 0 with weight 1 makes the container fill the leftover space of a vertical
	 * LinearLayout parent. The params change is skipped when none exist, but the gravity is still
	 * set.
	 */
	public void setLinearLayoutMatchParent()
	{
		if(linearLayout!=null)
		{
			ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
			if (params != null) {
				LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
				linearLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				linearLayoutParams.height = 0;
				linearLayoutParams.weight = 1;
				linearLayout.setLayoutParams(linearLayoutParams);
			}
			linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		}
	}

	protected void removeAllViewsFromLinearLayout()
	{
		if (linearLayout != null) {
			linearLayout.removeAllViews();
		}
	}

	/**
	 * A comment is required only while its view is visible. With a hidden or absent comment view,
	 * the result depends on isAnswerSupplied alone.
	 */
	public boolean isAnswerAndCommentsSupplied() {
		final boolean commentSupplied = (commentView == null || commentView.getVisibility() != View.VISIBLE) || commentView.hasComment();
		return commentSupplied && isAnswerSupplied();
	}

	public boolean isCommentVisible() {
		return commentView != null && commentView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Needs a non-null language. The text color always comes from the group, while font, gravity
	 * and size come from the style only when one exists.
	 */
	protected TextView createGroupTextView(Context context, SurveyQuestionClosedAnswerGroup group) {
		String groupName = group.getTranslationByLanguageId(language.getId());
		TextView groupNameView = new TextView(context);
		groupNameView.setLines(1);
		groupNameView.setSingleLine();
		if (styleQuestion != null) {
			String groupFont = styleQuestion.getAnswerGroupFont();
			int groupTextGravity = styleQuestion.getAnswerGroupTextGravity();
			groupNameView.setTextColor(Color.parseColor(group.getProperColor()));
			ViewUtils.setText(getContext(), groupNameView, language, groupFont, groupName, groupTextGravity, 16);
			ViewUtils.setTextSize(groupNameView, styleQuestion.getAnswerGroupFontSizeP(), workingSpaceHeight);
		} else {
			groupNameView.setText(groupName);
		}
		return groupNameView;
	}

	/**
	 * A null or empty stored comment leaves the comment view unchanged.
	 */
	protected void restoreComment(ResponseItem responseItem) {
		final String comment = responseItem.getOpenQuestionAnswer();
		if (org.apache.commons.lang3.StringUtils.isNotEmpty(comment)) {
			if (commentView != null) {
				commentView.setComment(comment);
			}
		}
	}

	@Override
	public final void restoreState (final List<ResponseItem> responseItems) {
		setRestoringState(true);
		performRestoreState(responseItems);
		setRestoringState(false);
	}

	protected void focusOnNextView() {
		if (callback != null) {
			callback.focusOnNextView(this);
		}
	}

	/**
	 * Keeps the comment view's enabled state in step with this view.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (commentView != null) {
			commentView.setEnabled(enabled);
		}
	}

	public boolean isRightToLeft() {
		return (language != null && language.isRightToLeft());
	}

	/**
	 * Subclasses return false to drop content padding and use the full working width.
	 */
	protected boolean hasMargin() {
		return true;
	}

	public LinearLayout getLinearLayout() {
		return linearLayout;
	}
}
