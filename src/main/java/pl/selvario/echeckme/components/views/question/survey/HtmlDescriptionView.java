/*
 * Shows a question's HTML description in a transparent WebView under the title, optionally
 * collapsible by tapping the title or its arrow icon. The question's collapsed-at-start type sets
 * the first state: always open with the arrow hidden, collapsed, or expanded. The same type later
 * decides whether taps toggle anything. setHtml encodes the text as Base64 before loading, and
 * setLanguage reloads it for the new language. It records no answer and always passes validation.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;

public class HtmlDescriptionView extends AnswerViewTV {

	private WebView webView;

	public HtmlDescriptionView(Context context, SurveyQuestion question, StyleQuestion styleQuestion, int workingSpaceWidth, int workingHeight, Language language, boolean landscape, AnswerViewTVCallback answerCallback) {
		super(context, question, styleQuestion, workingSpaceWidth, workingHeight, language, landscape, answerCallback);
		init(context);
		setTVQuestionText(language, question.isRequired());
		onLayoutBuilt(false);
	}

	private void init(Context context) {
		// The arrow is made visible first; collapsedHtmlOff hides it again for non-collapsible
		// descriptions.
		ivQuestion.setVisibility(View.VISIBLE);

		ivQuestion.setOnClickListener(arrowListener);
		tvQuestion.setOnClickListener(arrowListener);

		webView = new WebView(context);
		webView.setBackgroundColor(0x00000000);
		// load data to be displayed
		// With an empty description nothing is loaded, but the WebView is still added and sized.
		setHtml(question.getQuestionTranslationByLanguageId(language.getId()).getHtmlDescription());

		// The width is the activity's working-space width minus the left answer margin, which is a
		// percentage of workingSpaceWidth. Example: 1000 px with a 5 percent margin gives 950 px.
		// The context must be a SurveyActivity, or the cast fails.
		float parentLeftMarginPx = workingSpaceWidth * styleQuestion.getAnswerMarginLeft() / 100.0F;
		int[] dimensions = ((SurveyActivity) context).getWorkingSpaceDimens();
		int childWidthPx = (int) (dimensions[0] - parentLeftMarginPx);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(childWidthPx, LinearLayout.LayoutParams.WRAP_CONTENT);

		addToLinearLayout(webView, lp);

		// 0: not collapsible, 1: collapsed at start, 2: expanded at start
		int defaultStarType = question.getTextDescriptionCollapsedAtStartType();
		// Unknown types fall back to the non-collapsible layout.
		switch (defaultStarType) {
			case 0:
				collapsedHtmlOff();
				break;
			case 1:
				hideHtml();
				break;
			case 2:
				showHtml();
				break;
			default:
				collapsedHtmlOff();
				break;
		}
	}

	private void collapsedHtmlOff() {
		webView.setVisibility(View.VISIBLE);
		ivQuestion.setVisibility(View.GONE);
	}

	private void hideHtml() {
		webView.setVisibility(View.GONE);
		ivQuestion.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_open, null));
	}

	private void showHtml() {
		webView.setVisibility(View.VISIBLE);
		ivQuestion.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_close, null));
	}

	@Override
	public boolean isAnswerSupplied() {
		return true;
	}

	@Override
	public boolean validateAnswer() {
		return true;
	}

	@Override
	protected int getCommentSelectedAnswerDefaultVisibility() {
		return View.GONE;
	}

	@Override
	public List<ResponseItem> getResponseItems() {
		return Collections.emptyList();
	}

	@Override
	public void setLanguage(Language language) {
		super.setLanguage(language);
		setTVQuestionText(language, question.isRequired());
		setHtml(question.getQuestionTranslationByLanguageId(this.language.getId()).getHtmlDescription());
	}

	/** Shows the HTML (the description, or the description filled from a voucher or a loyalty guest); empty: nothing is loaded. */
	public void setHtml(String data) {
		if (!TextUtils.isEmpty(data)) {
			String updatedData = null;
			try {
				// Base64 keeps characters such as '#' and '%' from being read as URL syntax by
				// loadData. The text is encoded as UTF-8 to match the declared charset.
				updatedData = Base64.encodeToString(data.getBytes("UTF-8"), Base64.DEFAULT);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Overview mode with a wide viewport zooms out so the page fits the view width.
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.loadData(updatedData, "text/html; charset=utf-8", "base64");
		}
	}

	@Override
	protected void performRestoreState(List<ResponseItem> state) {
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

	@Override
	protected void setDefaultAnswer(ClosedAnswer defaultAnswer) {

	}

	View.OnClickListener arrowListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final int type = question.getTextDescriptionCollapsedAtStartType();
			// Type 0 is not collapsible, so taps are ignored; for other types, isShown decides
			// which way to toggle.
			if (type != 0) {
				// isShown also checks ancestors, so while any parent is hidden a tap takes the
				// show branch.
				if (webView.isShown()) {
					hideHtml();
				} else {
					showHtml();
				}
			}
		}
	};

}
