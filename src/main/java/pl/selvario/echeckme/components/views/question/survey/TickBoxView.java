/*
 * Shows a question as one checkbox that stands for the question's first closed answer. Checked
 * means that answer is chosen; unchecked means the question is skipped. The checkbox is rebuilt on
 * each language change and keeps its checked state. State restore and default answers set
 * notifyCallback to false before checking the box, so onCheckedChanged passes false to
 * toggleComment for that change and then resets the flag.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Arrays;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * Widok checkboxa, pojedynczo nie ma wartości.
 */
public class TickBoxView extends AnswerViewTV implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = TickBoxView.class.getSimpleName();

    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_CHECKED = "KEY_SIS_CHECKED";

    /**
     * Replaced by a new instance on every language change; all other methods read whichever
     * instance is current.
     */
    private CheckBox checkBox;
    /**
     * One-shot flag that onCheckedChanged passes to toggleComment; it is reset to true after every
     * change event.
     */
    private boolean notifyCallback = true;


    public TickBoxView(Context context, SurveyQuestion question, StyleQuestion styleQuestion, Language language, int workingSpaceWidth,
                       boolean landscape, AnswerViewTVCallback callback, boolean layoutBuilt, int workingSpaceHeight) {
        super(context, question, styleQuestion, workingSpaceWidth, workingSpaceHeight, language, landscape, callback);
        init(context, language);
        setTVQuestionText(language, question.isRequired());
        onLayoutBuilt(layoutBuilt);
    }

    /**
     * Clears the layout before adding the new checkbox, so a language change does not leave the
     * old one on screen.
     */
    private void init(Context context, Language language) {
    	removeAllViewsFromLinearLayout();

        buildCheckbox(context, language);
        addToLinearLayout(checkBox);
    }

    private void buildCheckbox(Context context, Language language) {
		// Reads the previous checkbox's state before it is replaced; on the first build there is
		// no checkbox yet, so this is false.
		boolean checked = checkBox != null ? checkBox.isChecked() : false;

		if (language.isRightToLeft()) {
    		// Right-to-left languages use a layout with the box on the right.
    		checkBox = (CheckBox) android.view.View.inflate(context, R.layout.check_box_on_right, null);
    	} else {
    		checkBox = new CheckBox(context);
    	}

		if (styleQuestion != null) {
			if (styleQuestion.hasAnswerFontColor()) {
				checkBox.setTextColor(Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getAnswerFontColor())));
			}

			Float sizePercentage = styleQuestion.getAnswerFontSizeP();
			ViewUtils.setTextSize(checkBox, sizePercentage, super.workingSpaceHeight);
		}

        // The listener is attached before the old state is reapplied below, so re-checking a
        // rebuilt box fires onCheckedChanged.
        checkBox.setOnCheckedChangeListener(this);

        setCheckBoxText(language);

        if (checked) { // używane gdy setLanguage
        	checkBox.setChecked(true);
        }
    }

    /**
     * The label is the name of the first closed answer in the given language.
     */
    private void setCheckBoxText(Language language) {
    	ViewUtils.setText(getContext(), checkBox, language, getAnswerFont(),
				question.getClosedAnswers().get(0).getTranslationByLanguageId(language.getId()).getName(), Gravity.LEFT, Gravity.CENTER_VERTICAL);
    }

    @Override
    public boolean validateAnswer() {
        if (question.isRequired()) {
            if (checkBox.isChecked()) {
                notifyAnswerSupplied(false);
                return true;
            } else {
                notifyAnswerRequired();
                return false;
            }
        }

        return true;
    }

    @Override
    public void setLanguage(Language language) {
        super.setLanguage(language);
        setTVQuestionText(language, question.isRequired());
        init(getContext(), language);
    }

    @Override
    public long getNextSectionIdFromBranching() {
        if (checkBox.isChecked()) {
            ClosedAnswer closedAnswer = question.getClosedAnswers().get(0);
            Long nextSectionId = closedAnswer.getNextSectionId();

            return nextSectionId != null ? nextSectionId : -1L;
        } else {
            return -1L;
        }
    }

    @Override
    public void focus() {
        // EMPTY
    }

    @Override
    public View getFocusableView() {
        return null;
    }

    @Override
    public boolean hasFocusableView() {
        return false;
    }

    /**
     * Always returns one item: the first answer with its comment when the box is checked,
     * otherwise a skipped item with no answer id.
     */
    @Override
    public List<ResponseItem> getResponseItems() {
        ResponseItem item = new ResponseItem();
		item.setSubQuestionId(null);
		item.setValidationItemId(null);
		item.setOpenQuestionAnswer(null);

		item.setSurveyQuestionId(question.getId());
		Log.e(TAG, String.valueOf(question.getId()));
		if (checkBox.isChecked()) {
			ClosedAnswer closedAnswer = question.getClosedAnswers().get(0);
			item.setClosedAnswerId(closedAnswer.getId());
			addCommentToResponseItem(closedAnswer, item);
		} else {
			item.setSkipped(true);
			item.setClosedAnswerId(null);
			addCommentToResponseItem(null, item);
		}

        return Arrays.asList(item);
    }

    /**
     * Uses only a single saved item. Any saved answer id found on the question checks the box,
     * with notifyCallback cleared so toggleComment gets false.
     */
    @Override
    protected void performRestoreState(List<ResponseItem> responseItems) {
		if (responseItems.size() == 1) {
			ResponseItem responseItem = responseItems.get(0);
			Integer selectedCAId = responseItem.getClosedAnswerId();

			if (selectedCAId != null) {
				ClosedAnswer savedClosedAnswer = this.question.getClosedAnswerById(selectedCAId);

				if (savedClosedAnswer != null) {
					notifyCallback = false;
					checkBox.setChecked(true);
				}
			}
			restoreComment(responseItem);
		}
	}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Runs on every change, whether from the user or from code; a checked box is reported as
		// supplied, with false passed while isRestoringState() holds.
		onActionPerformed();

		if (isChecked) {
			notifyAnswerSupplied(!isRestoringState());
			toggleComment(question.getClosedAnswers().get(0), notifyCallback);
		}
		else {
			toggleComment(null, notifyCallback);
		}

		notifyCallback = true;
		hideKeyboard();
	}

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());

        bundle.putBoolean(KEY_SIS_CHECKED, checkBox.isChecked());

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
    	// isRestoringState() covers both the checkbox restore and the superclass restore and is
    	// cleared afterwards.
    	setRestoringState(true);

    	if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            notifyCallback = false; // bez tego wpierw zostanie ustawiem na checked
            checkBox.setChecked(bundle.getBoolean(KEY_SIS_CHECKED));

            state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
    	} else {
    		Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
    	}
        super.onRestoreInstanceState(state);

        setRestoringState(false);
    }

    @Override
    public boolean isAnswerSupplied() {
    	return checkBox != null && checkBox.isChecked();
    }

    /**
     * Checks the box only when the default is index 0 and the question has exactly one closed
     * answer.
     */
    @Override
    protected void setDefaultAnswer(ClosedAnswer selectedCA) {
		int idx = question.getClosedAnswerIndex(selectedCA);

		if (idx == 0 && question.getClosedAnswers().size() == 1) {
			notifyCallback = false;
			checkBox.setChecked(true);
		}
	}

	@Override
	protected int getCommentSelectedAnswerDefaultVisibility() {
		// GONE means the hidden comment takes no space in the layout.
		return View.GONE;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		checkBox.setEnabled(enabled);
	}
}
