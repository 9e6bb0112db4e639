/*
 * Provides shared behaviour for prompt views: the remember-answer and last-in-sequence flags, an
 * optional stored prompt answer, and label colouring that falls back to fixed colours when no
 * question style is given. Subclasses write a type code under KEY_SIS_TYPE into their saved
 * bundles, and getTypeFromState reads it back through the enum so the matching view type can be
 * chosen before its state is restored. Comments, branching, margins and restoring from response
 * items are turned off for all prompt views.
 */
package pl.selvario.echeckme.components.views.question.prompt;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.PromptAnswer;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.utils.Log;

public abstract class PromptQuestionView extends AnswerViewTV {

    /**
     * Key under which subclasses store their PromptQuestionViewType code in their saved bundle.
     */
    public static final String KEY_SIS_TYPE = "KEY_SIS_TYPE";
    private static final String TAG = PromptQuestionView.class.getSimpleName();
    /**
     * When false, subclasses leave the typed text out of their instance state and clearAnswer
     * empties the field.
     */
    protected boolean remembersAnswer;
    private boolean last;
    /**
     * Previously stored answer used by subclasses to prefill the field; it may be null.
     */
    public final PromptAnswer promptAnswer;

    public boolean isRemembersAnswer() {
        return remembersAnswer;
    }

    public boolean isLast() {
        return last;
    }

    public PromptQuestionView(Context context, SurveyQuestion question, boolean rememberAnswer,
                              boolean last, AnswerViewTVCallback answerViewTVCallback, StyleQuestion styleQuestion, int workingSpaceWidth,
                              int workingSpaceHeight, PromptAnswer promptAnswer) {
        super(context, question, styleQuestion, workingSpaceWidth, workingSpaceHeight, null, false, answerViewTVCallback);
        // Without a style, the label uses the prompt text colour, the same colour
        // notifyAnswerSupplied returns to.
        if (styleQuestion == null)
            setDefaultTextColor(R.color.exit_prompt_text_color);
        this.remembersAnswer = rememberAnswer;
        this.last = last;
        this.promptAnswer = promptAnswer;
    }

    /**
     * Returns null for a state that is not a Bundle, or for a code that no enum constant has.
     */
    public static PromptQuestionViewType getTypeFromState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Bundle.getInt gives 0 when the key is absent, so a bundle without a type code is
            // read as OPEN.
            int code = bundle.getInt(KEY_SIS_TYPE);
            return PromptQuestionViewType.getPromptQuestionViewTypeByCode(code);
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
            return null;
        }
    }

    @Override
    protected void setDefaultAnswer(ClosedAnswer closedAnswer) {
    }

    @Override
    protected void notifyAnswerRequired() {
        if (styleQuestion != null)
            super.notifyAnswerRequired();
        else
            setTextViewQuestionTextColor(R.color.red);
    }

    @Override
    protected void notifyAnswerSupplied(boolean isLast) {
        if (styleQuestion != null)
            super.notifyAnswerSupplied(false);
        else
            setTextViewQuestionTextColor(R.color.exit_prompt_text_color);
    }

    /**
     * Does nothing by default; only subclasses that can show a stored answer override it.
     */
    protected void setAnswer(String answer) {
    }

    public PromptAnswer getPromptAnswer() {
        return promptAnswer;
    }

    @Override
    protected int getCommentSelectedAnswerDefaultVisibility() {
        return View.GONE;
    }

    @Override
    protected void performRestoreState(List<ResponseItem> responseItems) {
    }

    @Override
    protected boolean canHaveComment() {
        return false;
    }

    @Override
    public long getNextSectionIdFromBranching() {
        return -1;
    }

    @Override
    protected boolean hasMargin() {
        return false;
    }

    public abstract PromptQuestionViewType getPromptQuestionViewType();

    public abstract void clearAnswer();

    public abstract void restoreEntireState(Parcelable state);

    public abstract Parcelable getEntireState();

    public abstract void setAnswerTextSize(float textSize);

    @Override
    public View getFocusableView() {
        return null;
    }

    @Override
    public void focus() {
    }

    public String getText() {
        return null;
    }

    @Override
    public boolean hasFocusableView() {
        return false;
    }

    /**
     * The codes are stored in saved state, so a constant's code has to keep its value for saved
     * bundles to map back to the same type.
     */
    public enum PromptQuestionViewType {
        OPEN {
            @Override
            public int getCode() {
                return 0;
            }
        }, SPINNER {
            @Override
            public int getCode() {
                return 1;
            }
        }, PASSWORD {
            @Override
            public int getCode() {
                return 2;
            }
        }, DROP_DOWN_SEARCH {
            @Override
            public int getCode() {
                return 3;
            }
        }, IMAGE {
            @Override
            public int getCode() {
                return 4;
            }
        };

        public abstract int getCode();

        /**
         * Searches the constants in order and returns the first with that code, or null when none
         * matches.
         */
        public static PromptQuestionViewType getPromptQuestionViewTypeByCode(int code) {
            PromptQuestionViewType[] promptQuestionViewTypesTable = PromptQuestionViewType.values();
            for (int i = 0; i < promptQuestionViewTypesTable.length; i++) {
                PromptQuestionViewType promptQuestionViewType = promptQuestionViewTypesTable[i];
                if (promptQuestionViewType.getCode() == code) {
                    return promptQuestionViewType;
                }
            }
            return null;
        }
    }
}
