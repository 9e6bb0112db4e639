/*
 * Runs a survey page by page on the swipe-less pager and takes page content from an adapter that
 * must implement ISurveyPagerAdapter. Going forward validates the current page, stamps its answers
 * with a time, stores them in results by page index and follows the adapter's next index. Back and
 * home pop entries from the pageHistory stack. When a page is answered again, changed answers to
 * questions flagged for notification are kept in resultsNotification and added to results when the
 * end is reached. setAdapter must come before navigation, because most methods use the adapter.
 */
package pl.selvario.echeckme.components.pager.survey;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.viewpager.widget.PagerAdapter;

import com.rits.cloning.Cloner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

import pl.selvario.echeckme.components.pager.ISeeViewPager;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionItemId;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.Utils;

public class SurveyPager extends ISeeViewPager implements ISurveyPager {

	private static final String TAG = SurveyPager.class.getSimpleName();

	private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";

	private static final String KEY_SIS_PAGE_HISTORY = "KEY_SIS_PAGE_HISTORY";

	private static final String KEY_SIS_RESULTS_SIZE = "KEY_SIS_RESULTS_SIZE";
	private static final String KEY_SIS_KEY_AT = "KEY_SIS_KEY_AT";
	private static final String KEY_SIS_VALUE_AT = "KEY_SIS_VALUE_AT";
	private static final String KEY_SIS_RESULTS = "KEY_SIS_RESULTS";

	private SurveyPagerCallback callback;
	private ISurveyPagerAdapter adapter;
	/**
	 * Last selected position, reported as the starting page in the callback's onPageChange.
	 */
	private int previousPageIndex = 0;
	/**
	 * Stack of visited page indices, with the page shown on top. init seeds it with page 0.
	 */
	private LinkedList<Integer> pageHistory = new LinkedList<Integer>();
	private SparseArray<Boolean> addedToHistory = new SparseArray<Boolean>();
	private SparseArray<List<ResponseItem>> results = new SparseArray<List<ResponseItem>>();

	/**
	 * Earlier answers that changed on notified questions, one list for each page save that found
	 * changes. They are added to results when the survey ends.
	 */
	private ArrayList<List<ResponseItem>> resultsNotification = new ArrayList<List<ResponseItem>>();

	/**
	 * Offset passed to DateUtils when stamping answers. It stays null until setDeltaTime is
	 * called.
	 */
	private Long deltaTime;

	public SurveyPager(Context context) {
		super(context);
		this.init();
	}

	public SurveyPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	private void init() {
		// The listener field is already set here, because field initializers run before the
		// constructor body.
		this.setOnPageChangeListener(this.onPageChangeListener);
		if (this.pageHistory.isEmpty())
			this.pageHistory.add(0);
	}

	final SimpleOnPageChangeListener onPageChangeListener = new SimpleOnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Reports the old and new positions and whether the new page may go forward. canGoNext
			// is called only when a callback is set, but onPageChanged below always needs the
			// adapter.
			if (callback != null)
				callback.onPageChange(previousPageIndex, position,
						adapter.canGoNext(position));
			previousPageIndex = position;
			adapter.onPageChanged(position);
		}

	};

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		// The parent Bundle, which holds the swipe and animation flags and the current item, is
		// nested under its own key, so its keys cannot clash with these.
		bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
		bundle.putIntArray(KEY_SIS_PAGE_HISTORY, ArrayUtils
				.toPrimitive(this.pageHistory.toArray(new Integer[this.pageHistory
						.size()])));

		// Each entry becomes indexed keys. With page keys 0 and 3, the bundle gets size 2,
		// KEY_SIS_KEY_AT0=0 with KEY_SIS_VALUE_AT0, and KEY_SIS_KEY_AT1=3 with KEY_SIS_VALUE_AT1.
		int size = this.results.size();
		bundle.putInt(KEY_SIS_RESULTS_SIZE, size);
		for (int i = 0; i < size; i++) {
			bundle.putInt(KEY_SIS_KEY_AT + i, this.results.keyAt(i));
			// putParcelableArrayList takes an ArrayList, so the list is copied into one, and
			// ResponseItem has to be Parcelable for this to compile.
			bundle.putParcelableArrayList(KEY_SIS_VALUE_AT + i,
					new ArrayList<ResponseItem>(this.results.valueAt(i)));
		}
		return bundle;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			this.pageHistory = new LinkedList<Integer>(Arrays.asList(ArrayUtils
					.toObject(bundle.getIntArray(KEY_SIS_PAGE_HISTORY))));

			int size = bundle.getInt(KEY_SIS_RESULTS_SIZE);
			// Entries are read back in saved order, which is ascending key order.
			this.results = new SparseArray<List<ResponseItem>>(size);
			for (int i = 0; i < size; i++) {
				int key = bundle.getInt(KEY_SIS_KEY_AT + i);
				ArrayList<ResponseItem> value = bundle
						.getParcelableArrayList(KEY_SIS_VALUE_AT + i);
				this.results.put(key, value);
			}

			// The nested parent state goes to ISeeViewPager, which restores the flags and the
			// current item.
			state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
		} else
			Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
		super.onRestoreInstanceState(state);
	}

	@Override
	public void setCallback(SurveyPagerCallback callback) {
		this.callback = callback;
	}

	@Override
	public void setResults(SparseArray<List<ResponseItem>> results) {
		// Keeps the caller's array itself, so later puts by this pager are visible through the
		// caller's reference too.
		this.results = results;
	}

	@Override
	public List<Integer> getPagesHistory() {
		// Returns the live list, so changes made by the caller alter back and home navigation.
		return this.pageHistory;
	}

	@Override
	public void setPagesHistory(List<Integer> pagesHistory) {
		// Copies the list, keeping the caller's list separate from the navigation stack.
		this.pageHistory = new LinkedList<Integer>(pagesHistory);
	}

	@Override
	public void setAdapter(final PagerAdapter adapter) {
		super.setAdapter(adapter);
		try {
			// A failed cast is rethrown with a message naming the required interface;
			// super.setAdapter has already run by then.
			this.adapter = (ISurveyPagerAdapter) adapter;
		} catch (ClassCastException e) {
			throw new ClassCastException("Adapter musi implementować interfejs: " + ISurveyPagerAdapter.class.getSimpleName());
		}
	}

	@Override
	public void setLanguage(Language language) {
		this.adapter.setLanguage(language);
	}

	@Override
	public SparseArray<List<ResponseItem>> getResults() {
		// Reads the answers on screen first, so the returned map includes the current page even if
		// nextPage was not pressed.
		this.readCurrentItemResponses();
		return this.results;
	}

	private void readCurrentItemResponses() {
		int currentIndex = this.getCurrentItem();
		// Replaces any earlier answers stored for this page, without validation.
		this.results.put(currentIndex, this.adapter.getPageResults(currentIndex));
	}

	@Override
	public void nextPage() {
		int currentIndex = this.getCurrentItem();
		// An invalid page leaves results, history and position unchanged.
		if (this.adapter.validate(currentIndex)) {
			List<ResponseItem> pageResults = this.adapter.getPageResults(currentIndex);

			for (ResponseItem item: pageResults) {
				// Each answer gets its own Date from DateUtils with deltaTime when the page is
				// saved.
				item.setItemDate(new Date(DateUtils.getCurrentTime(this.deltaTime)));
			}

			// An existing entry means the page was answered before, so changes are checked before
			// the old answers are overwritten below.
			if (this.results.get(currentIndex) != null) {
				addHistoricResultWithNotification(this.adapter.getSection(currentIndex),results.get(currentIndex), pageResults, currentIndex);


			}

			this.results.put(currentIndex, pageResults);
			if (this.callback != null)
				this.callback.onPageCompleted(this.results, currentIndex);
			// The adapter picks the next section, which may skip pages; -1 ends the survey.
			this.pageTo(this.adapter.getNextSectionIndex(currentIndex));
		}
	}

	private void pageTo(int positon) {
		if (positon != -1) {
			this.setCurrentItem(positon);
			// Prevents a duplicate top entry when the next section is the page already on top.
			if (this.pageHistory.getLast() != positon)
				this.pageHistory.add(positon);
		} else {
			if (this.callback != null) {
				//przy wysylaniu dokonujemy poniższej operacji aby miało sens sumowanie historycznych odpowiedzi
				int index = this.results.size() == 0 ? 0 : this.results.keyAt(this.results.size() - 1) + 1;
				for (List<ResponseItem> item:this.resultsNotification) {
					this.results.put(index,item);
					index++;
				}
				// Without a callback, reaching the end does nothing and the historic lists are not
				// added.
				this.callback.onEndReached(this.results);
			}
		}
	}

	@Override
	public void previousPage() {
		int currentIndex = this.getCurrentItem();
		if (this.adapter != null)
			this.adapter.onPreviousQuestion(currentIndex);
		// The bottom entry is never popped, so back on the first page only notifies the adapter.
		if (this.pageHistory.size() > 1) {
			this.pageHistory.removeLast();
			// Image sections are skipped when going back. With history [0, 2, 4, 5] where 4 is
			// IMAGE, back from 5 pops 5, then 4, and lands on 2.
			while (this.pageHistory.size() > 1 && this.adapter.isSectionSelectedType(this.pageHistory.getLast(),
					SectionType.IMAGE))
				this.pageHistory.removeLast();
			// Saves the page being left before moving, so its answers are kept even though they
			// were not validated.
			this.readCurrentItemResponses();
			this.setCurrentItem(this.pageHistory.getLast());
		}
	}

	@Override
	public void homePage() {
		// Pops toward the nearest PAGE_LIST section, and stops early once the entry just below the
		// new top is a language selection or prompt. With [0, 1, 2, 3], where 0 is
		// LANGUAGE_SELECTION and none is PAGE_LIST, it pops 3 and 2 and stops on 1.
		while (this.pageHistory.size() > 1
				&& !this.adapter.isSectionSelectedType(
				this.pageHistory.getLast(), SectionType.PAGE_LIST)) {
			this.pageHistory.removeLast();
			int previous = this.pageHistory.size() - 2;
			if (previous >= 0)
				if (this.adapter.isSectionSelectedType(
						this.pageHistory.get(previous),
						SectionType.LANGUAGE_SELECTION)
						|| this.adapter.isSectionSelectedType(
						this.pageHistory.get(previous), SectionType.PROMPT))
					break;
		}
		// As in previousPage, the answers of the page being left are stored before the jump.
		this.readCurrentItemResponses();
		this.setCurrentItem(this.pageHistory.getLast());
	}

	@Override
	public void onKeyboardHidden() {
		if (this.adapter != null)
			this.adapter.onKeyboardHidden(this.getCurrentItem());
	}

	public boolean isBackButtonVisible() {
		return this.adapter.isBackButtonVisible(this.getCurrentItem());
	}

	public boolean isNextButtonVisible() {
		return this.adapter.isNextButtonVisible(this.getCurrentItem());
	}

	private boolean sectionHasToNotify(Section section) {
		for (SurveyQuestion q : section.getSurveyQuestions()) {
			if (q.getClosedAnswers() == null) {
				continue;
			}
			for (ClosedAnswer item : q.getClosedAnswers()) {
				if (item.hasToNotify()) {
					return true;
				}
			}
		}
		return false;
	}

	public Long getDeltaTime() {
		return deltaTime;
	}

	public void setDeltaTime(Long deltaTime) {
		this.deltaTime = deltaTime;
	}

	//funkcja ma na celu wyłapanie pytań typu closed answer które maja byc notyfikowane, na bazie tych wybranych wyzej zapisywana jest historia
	private void addHistoricResultWithNotification(final Section section, List<ResponseItem> previousValues, List<ResponseItem> newValues, int pageIndex) {


		// Nothing can be compared without a section or without earlier answers.
		if (!(section != null && Utils.isNotEmpty(previousValues))) {
			return;
		}

		// Language-choice pages never produce history entries.
		if(section.getSectionType() != null && section.getSectionType() == SectionType.LANGUAGE_SELECTION) {
			return;
		}

		ArrayList<ResponseItem> historicPageResponses = new ArrayList<ResponseItem>();
		for (ResponseItem item:newValues){

			SurveyQuestion question = section.getSurveyQuestionById(item.getSurveyQuestionId());
			//dla podpytań
			if(item.getSubQuestionId() != null) {

				// For a sub-question answer, the question's closed answers list the sub-question
				// item ids that notify. Only an earlier answer to the same sub-question with a
				// different closed answer is recorded.
				for (ClosedAnswer answer : question.getClosedAnswers()) {
					if (answer.hasSubQuestionItemsIdsToNotify()) {

						for (SurveyQuestionItemId infoAnswer : answer.getAnswerNotify().getSurveyQuestionItemIds()) {
							if (item.getSubQuestionId() != null && (int) infoAnswer.getSurveyQuestionItemId() == item.getSubQuestionId().intValue()) { //chcemy porownac tylko to samo do samego

								Log.v(TAG,"Subquestion with notification:"+question.getSubQuestionById(item.getSubQuestionId()).getSubQuestionTranslations().get(0).getText());
								for (ResponseItem responseItemHistoric:previousValues) {

									if(responseItemHistoric.getSubQuestionId() != null && item.getSubQuestionId() != null && responseItemHistoric.getSubQuestionId().intValue() == item.getSubQuestionId().intValue()) {
										if(responseItemHistoric.getClosedAnswerId() != null && item.getClosedAnswerId() != null &&  responseItemHistoric.getClosedAnswerId().intValue() != item.getClosedAnswerId().intValue()) {
											Log.v(TAG,"Subquestion Answer changed");
											// A deep copy is marked and kept, so the earlier
											// answer object is left unchanged.
											ResponseItem historicNotificationItem = cloner.deepClone(responseItemHistoric);
											historicNotificationItem.setItemType(1);
											historicPageResponses.add(historicNotificationItem);
										} else {
											Log.v(TAG,"SubquestionAnswer not changed");
										}
									}
								}
							}
						}
					}
				}
			} else {
				// For a plain question, an earlier answer to the same question id with a different
				// closed answer is recorded inside the loop over the closed answers flagged to
				// notify.
				if (question != null && question.getClosedAnswers() != null) {
					//ze zwykłymi
					for (ClosedAnswer answer : question.getClosedAnswers()) {
						if (answer != null && answer.hasToNotify()) {

							for (ResponseItem responseItemHistoric:previousValues) {

								if(responseItemHistoric.getSurveyQuestionId() == item.getSurveyQuestionId()) {

									if(responseItemHistoric.getClosedAnswerId() != null && item.getClosedAnswerId() != null && responseItemHistoric.getClosedAnswerId().intValue() != item.getClosedAnswerId().intValue()) {
										Log.v(TAG,"Answer changed");
										// The earlier object is marked in place rather than
										// copied; its list is replaced in results right after this
										// method returns.
										responseItemHistoric.setItemType(1);
										historicPageResponses.add(responseItemHistoric);
									} else {
										Log.v(TAG,"Answer not changed");
									}
								}
							}
						}
					}
				}

			}
		}

		// Only a save with at least one changed answer adds a list.
		if(historicPageResponses.size() > 0) {
			resultsNotification.add(historicPageResponses);
		}
	}

	/**
	 * Deep-copy helper used when recording sub-question history.
	 */
	Cloner cloner = new Cloner();

}
