package pl.selvario.echeckme.components.views.question;

import android.content.Context;
import android.os.Parcelable;
import android.widget.LinearLayout;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;

/**
 * Base class for all question views.
 */
public abstract class AnswerView extends LinearLayout {

	/**
	 * Question associated with view.
	 */
	protected SurveyQuestion question;

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param question
	 */
	AnswerView(Context context, SurveyQuestion question) {
		super(context);
		this.question = question;
	}

	/**
	 * Gets for view state.
	 * 
	 * @return
	 */
	public Parcelable getState() {
		// Public wrapper around the protected save hook, so the owner can keep a view's state
		// itself.
		return onSaveInstanceState();
	}

	/**
	 * Sets state for view.
	 * 
	 * @param state
	 */
	public void restoreState(Parcelable state) {
		// The state should come from getState of a view of the same subclass, because that
		// subclass's onRestoreInstanceState decides how to read it.
		onRestoreInstanceState(state);
	}

	/**
	 * @return true if there is a response for this question.
	 */
	public abstract boolean validateAnswer();

	/**
	 * To be overriden in subclasses if there is a need to change a question
	 * language in cause of changed question language.
	 * 
	 * @param language
	 */
	public abstract void setLanguage(Language language);

	/**
	 * Restore state of question view.
	 * 
	 * @param list
	 */
	public abstract void restoreState(List<ResponseItem> list);

	/**
	 * @return list of response items for given question
	 */
	public abstract List<ResponseItem> getResponseItems();

	/**
	 * @return question associated with given view
	 */
	public abstract SurveyQuestion getQuestion();

	/**
	 * @return id of question associated with given view
	 */
	public abstract int getQuestionId();

	public abstract long getNextSectionIdFromBranching();
}
