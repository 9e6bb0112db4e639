/*
 * Lays out a read-only menu question: each closed answer gets a name, a description and an
 * optional picture, with optional group headings above groups. buildViews fills one vertical
 * column placed by the question's alignment. It keeps the name and description text views in
 * answer order, so setLanguage can later rewrite their texts by index without rebuilding. Pictures
 * that have a full-screen file are made clickable, and their file name goes to the
 * EmenuViewCallback. Validation always passes, the answer always counts as supplied, and the
 * response list is empty.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroup;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

public class EmenuView extends AnswerViewTV {

	private static final String TAG = VerticalButtonsView.class.getSimpleName();

	/**
	 * Whether the question title is drawn as required; kept so setLanguage can redraw the title
	 * the same way.
	 */
	private final boolean required;
	private LinearLayout linearLayout;
	/**
	 * Holds the same number of views, in the same order, as question.getClosedAnswers();
	 * setAnswersText relies on this index match.
	 */
	private List<TextView> textViewsName;
	private List<TextView> textViewsDescription;
	private EmenuViewCallback callback;

	/**
	 * Each clickable picture carries its full-screen file name as its tag, set in buildViews.
	 */
	View.OnClickListener photoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			callback.onOpenEmenuImage((String) v.getTag());

		}
	};

	public EmenuView(Context context, SurveyQuestion question, Language language, boolean required, StyleQuestion styleQuestory, int workingSpaceWidth, boolean landscape, AnswerViewTVCallback answerCallback, EmenuViewCallback callback, boolean isJaneApp, int workingSpaceHeight) {
		super(context, question, styleQuestory, workingSpaceWidth, workingSpaceHeight, language, landscape, answerCallback);
		this.required = required;
		this.callback = callback;
		init(context);
		setTVQuestionText(language, this.required);
		onLayoutBuilt(isJaneApp);
	}

	private void init(Context context) {
		linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		buildViews(context);
		LinearLayout.LayoutParams lpLinearLayot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addToLinearLayout(linearLayout, lpLinearLayot);

	}

	private void buildViews(Context context) {

		// With a null context nothing is built and the two text view lists stay null, which
		// setAnswersText tolerates through its emptiness checks.
		if (context != null) {
			linearLayout.removeAllViews();

			List<ClosedAnswer> answers = question.getClosedAnswers();
			int size = answers.size();
			textViewsName = new ArrayList<>(size);
			textViewsDescription = new ArrayList<>(size);

			LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// This top margin applies to every answer row except the first, which uses lp with no
			// margin.
			lpButton.topMargin = (int) getAnswerSpacing();

			String nameFonts = getAnswerFont();
			// Descriptions use the dedicated menu description font when the style sets one,
			// otherwise the answer font.
			String descriptionFonts = (styleQuestion != null && styleQuestion.geteMenuDescFont() != null) ? styleQuestion.geteMenuDescFont() : getAnswerFont();

			language.isRightToLeft();

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout linearLayout1 = new LinearLayout(context);
			linearLayout1.setOrientation(LinearLayout.VERTICAL);

			for (int i = 0; i < size; i++) {
				ClosedAnswer closedAnswer = answers.get(i);
				Log.v(TAG, "ClosedAnswer emenu:" + closedAnswer.getTranslations().get(0).getName());

				View view = View.inflate(context, R.layout.emenu_view, null);
				LinearLayout llText = (LinearLayout) view.findViewById(R.id.llText);

				// set name
				TextView name = (TextView) view.findViewById(R.id.tvName);
				textViewsName.add(name);
				// The text comes from the translation for the current language id; the first
				// translation is used only in the log line above.
				ViewUtils.setText(context, name, language, nameFonts, closedAnswer.getTranslationByLanguageId(language.getId()).getName(), 3, 16);
				setStyleQuestion(name, styleQuestion);
				name.setBackgroundColor(Color.TRANSPARENT);

				// set description
				TextView description = (TextView) view.findViewById(R.id.tvDescription);
				textViewsDescription.add(description);
				ViewUtils.setText(context, description, language, descriptionFonts, closedAnswer.getTranslationByLanguageId(language.getId()).getDescription(), 3, 16);
				setStyleDescription(description, styleQuestion);
				description.setBackgroundColor(Color.TRANSPARENT);

				// set image
				ImageView ivImage = (ImageView) view.findViewById(R.id.ivPhoto);

				String fileName = closedAnswer.getBackgroundFileName();
				// The picture is looked up by the background file name in the files directory. If
				// that file is absent, the image view keeps its layout defaults and gets no click
				// handler.
				File file = new File(context.getFilesDir() + "/" + fileName);
				if (file.exists()) {

					// Only answers with a full-screen picture get a click handler, so tapping
					// other pictures does nothing.
					if (closedAnswer.hasFsPictureFileName()) {
						ivImage.setTag(closedAnswer.getFsPictureFilename());
						ivImage.setOnClickListener(photoClickListener);
					}

					// GIFs go through GifDrawable so they animate. If decoding runs out of memory,
					// it falls back to AQuery; an IOException only logs and leaves the view empty.
					if (StringUtils.isGif(fileName)) {

						try {
							GifDrawable gifFromFile = new GifDrawable(file);
							ivImage.setImageDrawable(gifFromFile);
						} catch (IOException e) {
							Log.e(TAG, e.getMessage(), e);
						} catch (OutOfMemoryError e) {
							Log.e(TAG, e.getMessage(), e);
							AQuery aq = new AQuery(ivImage);
							aq.image(file, true, 0, null);
						}
					} else {
						AQuery aq = new AQuery(ivImage);
						aq.image(file, true, 0, null);
					}

					// The width is a percentage of the view's actual width, and null or zero means
					// the 12 percent default. Example: with an actual width of 1000 px and no
					// setting, the picture is 120 by 120 px.
					Float closedAnswerGraphicWidthPercent = question.getClosedAnswerGraphicWidth();
					if (closedAnswerGraphicWidthPercent == null || closedAnswerGraphicWidthPercent == 0) {
						closedAnswerGraphicWidthPercent = 12F;
					}

					// This cast requires the emenu_view layout to place ivPhoto inside a
					// RelativeLayout.
					RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
					lp1.width = (int) (closedAnswerGraphicWidthPercent * getActualWidth() / 100);
					// The height equals the width, so the picture slot is square.
					lp1.height = lp1.width;
					ivImage.setLayoutParams(lp1);
				}

				if (i == 0) {
					linearLayout1.addView(view, lp);
				} else {
					linearLayout1.addView(view, lpButton);
				}
			}

			// add linear layout to parent
			int gravity = question.getGravityFromAlignment();
			// The column is wrapped in a horizontal row with wrap-content width, so the alignment
			// gravity can place it within the full-width row.
			LinearLayout ll = new LinearLayout(context);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setGravity(gravity);
			LinearLayout.LayoutParams lpLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lpLinearLayout.gravity = gravity;
			ll.addView(linearLayout1, lpLinearLayout);
			addToLinearLayout(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			if (question.hasAnswerGroups()) {
				List<SurveyQuestionClosedAnswerGroup> groups = question.getAnswerGroups();
				// Groups are walked from last to first, so inserting a heading does not shift the
				// positions of groups still waiting, which sit earlier. Example: for headings
				// before answers 0 and 3, inserting at 3 first and then at 0 puts both directly
				// above their first answers.
				for (int i = groups.size() - 1; i > -1; i--) {
					SurveyQuestionClosedAnswerGroup group = groups.get(i);
					int[] firstLastPos = question.getGroupFirstLastQuestionIndex(group);
					// A null result or a first index of -1 means the group has no answer here and
					// gets no heading.
					if (firstLastPos != null) {
						int position = firstLastPos[0];

						if (position != -1) {
							TextView textView = createGroupTextView(context, group);
							linearLayout1.addView(textView, position, lp);
						}
					}
				}
			}
		}
	}

	/**
	 * Rewrites the existing texts in place for a new language. Fonts are looked up again, but
	 * styles and pictures stay as built.
	 */
	private void setAnswersText(Language language) {
		String nameFonts = getAnswerFont();

		if (Utils.isNotEmpty(textViewsName)) {
			int namesCount = textViewsName.size();
			for (int i = 0; i < namesCount; i++) {
				// Index i into getClosedAnswers matches the order in which buildViews created the
				// views.
				ViewUtils.setText(getContext(), textViewsName.get(i), language, nameFonts, question.getClosedAnswers().get(i).getTranslationByLanguageId(language.getId()).getName(), 3, 16);
			}
		}

		if (Utils.isNotEmpty(textViewsDescription)) {
			String descriptionFonts = (styleQuestion != null && styleQuestion.geteMenuDescFont() != null) ? styleQuestion.geteMenuDescFont() : getAnswerFont();
			int desciptionsCount = textViewsDescription.size();
			for (int i = 0; i < desciptionsCount; i++) {
				ViewUtils.setText(getContext(), textViewsDescription.get(i), language, descriptionFonts, question.getClosedAnswers().get(i).getTranslationByLanguageId(language.getId()).getDescription(), 3, 16);
			}
		}
	}

	@Override
	public void setLanguage(Language language) {
		super.setLanguage(language);
		setTVQuestionText(language, this.required);
		setAnswersText(language);
	}

	private void setStyleQuestion(TextView textView, StyleQuestion styleQuestion) {
		if (styleQuestion != null) {
			// The name size scales with the working space height; a color is applied only when the
			// style has one.
			ViewUtils.setTextSize(textView, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
			if (styleQuestion.hasAnswerFontColor()) {
				textView.setTextColor(Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getAnswerFontColor())));
			}
		}
	}

	private void setStyleDescription(TextView textView, StyleQuestion styleQuestion) {
		if (styleQuestion != null) {
			// Each description style value is optional, and a missing one keeps the layout's
			// default.
			if (styleQuestion.geteMenuDescFontSizeP() != null) {
				ViewUtils.setTextSize(textView, styleQuestion.geteMenuDescFontSizeP(), workingSpaceHeight);
			}

			if (styleQuestion.geteMenuDescFontColor() != null) {
				textView.setTextColor(Color.parseColor(StringUtils.getProperHexColor(styleQuestion.geteMenuDescFontColor())));
			}
		}
	}

	@Override
	public boolean validateAnswer() {
		return true;
	}

	@Override
	protected void setDefaultAnswer(ClosedAnswer defaultAnswer) {

	}

	@Override
	public boolean isAnswerSupplied() {
		// Nothing is chosen on a menu, so the question never blocks progress as unanswered.
		return true;
	}

	@Override
	protected int getCommentSelectedAnswerDefaultVisibility() {
		return View.GONE;
	}

	@Override
	public List<ResponseItem> getResponseItems() {
		// Nothing to submit, so the question contributes no response items.
		return Collections.emptyList();
	}

	@Override
	protected void performRestoreState(List<ResponseItem> answers) {

	}

	@Override
	public void focus() {

	}

	@Override
	public View getFocusableView() {
		return null;
	}

	@Override
	public boolean hasFocusableView() {
		return false;
	}

	@Override
	public long getNextSectionIdFromBranching() {
		return -1;
	}

	/**
	 * Left empty, so the parent's restore is not run for this view.
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
	}

}
