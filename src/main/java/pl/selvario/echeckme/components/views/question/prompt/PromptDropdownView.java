/*
 * A single-choice dropdown question: a TextView shows the chosen answer, and an
 * AutoCompleteTextView opens the list. The list adapter is rebuilt whenever the list is opened or
 * the text size changes: ImagesListAdapter when addImages is set, otherwise DropdownViewAdapter.
 * Every selection goes through onItemClickListener, including default answers, stored prompt
 * answers and restored state, which call it directly. It sets selectedIndex, and that index drives
 * isAnswerSupplied, getText and getResponseItems. Saved state is a Bundle that wraps the
 * superclass state, and it holds the selected position only when its stateMode flag is true.
 */
package pl.selvario.echeckme.components.views.question.prompt;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.DropdownViewAdapter;
import pl.selvario.echeckme.components.ImagesListAdapter;
import pl.selvario.echeckme.components.views.question.AnswerPromptCallback;
import pl.selvario.echeckme.database.model.PromptAnswer;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.ValidationTable;
import pl.selvario.echeckme.database.model.webservice.ValidationTableItem;
import pl.selvario.echeckme.network.isee_client.response.GetAvailableAnswersResponse;
import pl.selvario.echeckme.utils.Log;

public class PromptDropdownView extends PromptQuestionView {
	private static final String KEY_SIS_TEXT_SIZE = "KEY_SIS_TEXT_SIZE";
	private static final String KEY_SIS_SELECTED_ITEM_POSITION = "KEY_SIS_SELECTED_ITEM_POSITION";
	private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";

	private static final String TAG = PromptDropdownView.class.getSimpleName();

	private final ValidationTable validationTable;
	private final AnswerPromptCallback answerPromptCallback;
	private final boolean addImages;
	private final boolean isDepended;
	private final Integer surveyId;

	private AutoCompleteTextView autoCompleteTextView;
	// Views
	private TextView textView;
	private List<ImagesListAdapter.ImagesListAdapterItem> items;
	private List<String> validationTableItemsNames;
	private ArrayAdapter adapter;
	/**
	 * -1 means nothing is selected. Any other value indexes both validationTableItemsNames and the
	 * validation table's items, so the two lists must keep the same order.
	 */
	private int selectedIndex = -1;
	private List<GetAvailableAnswersResponse.AvailableAnswer> dependentAnswers;
	private int selectedColor;
	private List<Integer> selectedIndexes;

	/**
	 * Returns false so the touch still reaches the AutoCompleteTextView; only ACTION_DOWN hides
	 * the keyboard.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				hideKeyboard();
			}
			return false;
		}
	};

	/**
	 * The adapterView and view arguments are not read, so the listener can be invoked with nulls
	 * to replay a selection from code.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
			if (answerPromptCallback != null) {
				List<Long> promptDependSQIds = getQuestion().getPromptDependSQIds();
				if (promptDependSQIds != null) {
					// Reports the id of the validation table item at the clicked position, and
					// only when the question declares prompt-dependent sub-question ids.
					answerPromptCallback.onAnswerSuppliedPromptWithDependency(getQuestion(), (long) validationTable.getValidationTableItems().get(index).getId(), null);
				}
				if (isDepended) {
					// micros is read from dependentAnswers at the same position, or is null when
					// setDependentAnswers was never given a list.
					Float micros = dependentAnswers != null ? Float.valueOf(dependentAnswers.get(index).getMicrosValue()) : null;
					// The order number is the name's text before its first space, so an item named
					// "1234 Blue" sends "1234".
					answerPromptCallback.onSelectOrderNo(validationTableItemsNames.get(index).split(" ")[0], micros, surveyId);
				}
			}

			// notifyAnswerSupplied runs before selectedIndex is updated, so it sees the previous
			// selection.
			notifyAnswerSupplied(false);
			selectedIndex = index;
			textView.setText(validationTableItemsNames.get(index));
		}
	};

	public PromptDropdownView(final Context context, Integer surveyId, SurveyQuestion question, boolean rememberAnswer, String questionText,
			ValidationTable validationTable, boolean addImages, boolean last, StyleQuestion styleQuestion, int workingSpaceWidth, int workingSpaceHeight, AnswerPromptCallback answerPromptCallback, boolean isDepended, PromptAnswer promptAnswer) {
		super(context, question, rememberAnswer, last, null, styleQuestion, workingSpaceWidth, workingSpaceHeight, promptAnswer);
		this.surveyId = surveyId;

		this.answerPromptCallback = answerPromptCallback;
		this.addImages = addImages;
		this.validationTable = validationTable;
		this.isDepended = isDepended;

		// Image items are built in validation table order, so list positions match the indexes
		// used everywhere else.
		if (addImages) {
			List<ValidationTableItem> list = validationTable.getValidationTableItems();
			int size = list.size();

			items = new ArrayList<ImagesListAdapter.ImagesListAdapterItem>(size);
			for (int i = 0; i < size; ++i) {
				ValidationTableItem validationTableItem = list.get(i);

				ImagesListAdapter.ImagesListAdapterItem item = new ImagesListAdapter.ImagesListAdapterItem(
						validationTableItem.getName(), validationTableItem.getImageFileName());

				items.add(item);
			}
		}

		// init runs only after the fields above are assigned, because changeAdapter reads
		// addImages and items, and setDefaultAnswer reads validationTable.
		init(context);

		// Set the question text
		setTVQuestionText(questionText);
	}

	private void init(final Context context) {
		// The inflated layout must have a RelativeLayout as its first child, holding the TextView
		// at position 0 and the AutoCompleteTextView at position 1; the casts below depend on it.
		final LinearLayout view = (LinearLayout) View.inflate(context, R.layout.single_answer_dropdown_view,
				null);

		/* Get Widgets Reference **/
		RelativeLayout parentLayout = (RelativeLayout) view.getChildAt(0);
		final float textSize = context.getResources().getDimensionPixelSize(R.dimen.prompt_question_answer_text_size);
		textView = (TextView) parentLayout.getChildAt(0);
		textView.setHint(" ");
		autoCompleteTextView = (AutoCompleteTextView) parentLayout.getChildAt(1);
		if (validationTable == null) {
			validationTableItemsNames = new ArrayList<String>();
		} else {
			validationTableItemsNames = validationTable.getValidationTableItemsNames();
		}

		changeAdapter(context, textSize);

		autoCompleteTextView.setOnTouchListener(onTouchListener);
		autoCompleteTextView.setOnItemClickListener(onItemClickListener);

		// Rebuilding the adapter on each click lets values from setSelectedIndexes,
		// setSelectedColor or setValidationTableItemsNames show up the next time the list opens.
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeAdapter(context, textSize);
				autoCompleteTextView.showDropDown();
			}
		};

		textView.setOnClickListener(onClickListener);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		/* Add the view to the layout */
		view.setOnClickListener(onClickListener);
		view.findViewById(R.id.flButton).setOnClickListener(onClickListener);
		addToLinearLayout(view);

		// The default answer is applied first, and a stored prompt answer then overrides it if its
		// id resolves to an item.
		setDefaultAnswer();
		if (promptAnswer != null) {
			setAnswer(promptAnswer.getAnswer());
		}
	}

	@Override
	public void clearAnswer() {
		// When the question has a default answer, clearing reselects the default instead of
		// emptying. Otherwise the view is cleared only if it does not remember answers.
		if (question.hasDefaultOpenAnswerText()) {
			setDefaultAnswer();
		} else {
			if (!remembersAnswer && textView != null) {
				selectedIndex = -1;
				textView.setText("");
			}
		}
	}

	@Override
	public boolean isAnswerSupplied() {
		return selectedIndex > -1;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// A system save keeps the selected position only when remembersAnswer is set, while
		// getEntireState always keeps it.
		return createState(remembersAnswer);
	}

	@Override
	public void restoreEntireState(Parcelable state) {
		restore(state, true);
	}

	@Override
	public Parcelable getEntireState() {
		return createState(true);
	}

	/**
	 * stateMode decides whether the selected position goes into the Bundle; the text size and view
	 * type are always written.
	 */
	private Parcelable createState(boolean stateMode) {
		Bundle bundle = new Bundle();

		// add super's state
		Parcelable ss = super.onSaveInstanceState();
		bundle.putParcelable(KEY_SIS_SUPER_STATE, ss);

		// put question text size
		bundle.putFloat(KEY_SIS_TEXT_SIZE, textView.getTextSize());
		// put question view type
		bundle.putInt("KEY_SIS_TYPE", PromptQuestionViewType.SPINNER.getCode());

		if (stateMode) {
			// put selected item position
			bundle.putInt(KEY_SIS_SELECTED_ITEM_POSITION, selectedIndex);
		}

		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		restore(state, remembersAnswer);
	}

	private void restore(Parcelable state, boolean stateMode) {
		// check if restoring instance
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// setup answer text size
			float textSize = bundle.getFloat(KEY_SIS_TEXT_SIZE);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			// The adapter is rebuilt with the restored size so the list text matches the answer
			// text.
			changeAdapter(getContext(), textSize);

			if (stateMode) {
				int selectedPosition = bundle.getInt(KEY_SIS_SELECTED_ITEM_POSITION);
				// The position is checked against the names list so a stale index from a different
				// list is ignored.
				if (selectedPosition > -1 && selectedPosition < validationTableItemsNames.size()) {
					// Replaying the click restores the shown text and sends the same callbacks a
					// user choice would.
					onItemClickListener.onItemClick(null, null, selectedPosition, 0);
				}
			}

			// restore and fetch super's state
			state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
		} else {
			Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
		}

		// Gets the unwrapped superclass state for a Bundle, or the original object when the state
		// was not a Bundle.
		super.onRestoreInstanceState(state);
	}

	private void changeAdapter(Context context, float textSize) {
		if (addImages) {
			adapter = new ImagesListAdapter(context, items, true, true, null, null, -1);
		} else {
			// Before their setters are called, selectedIndexes is null and selectedColor is 0 when
			// passed here.
			adapter = new DropdownViewAdapter(context, validationTableItemsNames, this.styleQuestion, language, textSize, selectedIndexes, selectedColor);
		}
		autoCompleteTextView.setAdapter(adapter);
	}

	@Override
	public PromptQuestionViewType getPromptQuestionViewType() {
		return PromptQuestionViewType.SPINNER;
	}

	@Override
	public boolean validateAnswer() {
		boolean result = false;

		// if question required => check existence of the answer
		if (question.isRequired()) {
			if (isAnswerSupplied()) {
				result = true;
			} else {
				notifyAnswerRequired();
			}
		} else {
			result = true;
		}

		if (result) {
			notifyAnswerSupplied(false);
		}

		return result;
	}

	@Override
	public List<ResponseItem> getResponseItems() {
		ResponseItem responseItem = new ResponseItem();

		responseItem.setSubQuestionId(null);
		responseItem.setClosedAnswerId(null);
		responseItem.setSurveyQuestionId(question.getId());
		Log.e(TAG, String.valueOf(question.getId()));

		// Without a validation table only the name is sent. With one, the item id and its name at
		// selectedIndex are both sent.
		if (isAnswerSupplied()) {
			if (validationTable == null) {
				responseItem.setOpenQuestionAnswer(validationTableItemsNames.get(selectedIndex));
			} else {
				ValidationTableItem item = validationTable.getValidationTableItems().get(selectedIndex);
				responseItem.setValidationItemId(item.getId());
				responseItem.setOpenQuestionAnswer(
						item.getName()
				);
			}
		} else {
			// No selection produces a single item marked as skipped rather than an empty list.
			responseItem.setSkipped(true);
		}
		return Arrays.asList(responseItem);
	}

	@Override
	public void setAnswerTextSize(float size) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		changeAdapter(getContext(), size);
		// changeAdapter has already installed a new adapter, so this notifies the new instance.
		adapter.notifyDataSetChanged();
	}


	public void setValidationTableItemsNames(List<String> validationTableItemsNames) {
		// The current adapter keeps the old list until changeAdapter runs again, which happens on
		// a click or a text size change.
		this.validationTableItemsNames = validationTableItemsNames;
	}

	private void setDefaultAnswer() {
		if (question.hasDefaultOpenAnswerText()) {
			// The default is matched by item value; when no item matches, nothing is selected.
			final ValidationTableItem defaultValidationTableItem =
					validationTable.getValidationTableItemByValue(question.getDefaultOpenAnswerText());

			if (defaultValidationTableItem != null) {
				int index = validationTable.getValidationTableItems().indexOf(defaultValidationTableItem);
				onItemClickListener.onItemClick(null, null, index, 0);
			}
		}
	}

	public void setDependentAnswers(List<GetAvailableAnswersResponse.AvailableAnswer> dependentAnswers) {
		this.dependentAnswers = dependentAnswers;
	}

	public List<GetAvailableAnswersResponse.AvailableAnswer> getDependentAnswers() {
		return dependentAnswers;
	}

	@Override
	public String getText() {
		if (isAnswerSupplied() && validationTable != null) {
			// Returns the selected item's id as text, the same form that setAnswer parses back. It
			// returns null when nothing is selected or there is no table.
			return String.valueOf(validationTable.getValidationTableItems().get(selectedIndex).getId());
		}

		return null;
	}

	@Override
	protected void setAnswer(String text) {
		if (text != null) {
			try {
				// A stored answer of "42" selects the item with id 42. Text that is not a number
				// only prints its stack trace and leaves the selection unchanged.
				final ValidationTableItem validationTableItem =
						validationTable.getValidationTableItemById(Integer.parseInt(text));

				if (validationTableItem != null) {
					int index = validationTable.getValidationTableItems().indexOf(validationTableItem);
					onItemClickListener.onItemClick(null, null, index, 0);
				}
			} catch (NumberFormatException nFEx) {
				nFEx.printStackTrace();
			}
		}
	}

	public void setSelectedIndexes(List<Integer> selectedIndexes) {
		this.selectedIndexes = selectedIndexes;
	}

	public void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
	}
}
