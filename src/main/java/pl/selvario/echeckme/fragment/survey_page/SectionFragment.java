/*
 * Builds and runs one survey page for a section. onCreateView turns each question into an answer
 * view chosen by its type, display settings and tag validation, lays the views out by percentage
 * positions, and keeps them in answerViews in question order. That list is the shared state the
 * other methods walk to collect results, validate, save and restore state, handle focus and the
 * keyboard, and apply server replies. Questions with an external data source are held back until
 * getExternalData's reply reaches DMQ, which empties and refills the whole container. The class is
 * also the callback for its views and for the background tasks it starts.
 */
package pl.selvario.echeckme.fragment.survey_page;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.BarcodeScannerActivity;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.asynctask.AsyncCheckUserLogin;
import pl.selvario.echeckme.asynctask.AsyncCheckUserRegister;
import pl.selvario.echeckme.asynctask.AsyncGetAvailableAnswers;
import pl.selvario.echeckme.asynctask.AsyncGetBillDetails;
import pl.selvario.echeckme.asynctask.AsyncSaveTask;
import pl.selvario.echeckme.asynctask.AsyncValidateAnswer;
import pl.selvario.echeckme.components.BlockableScrollView;
import pl.selvario.echeckme.components.DateTimePickerDialog;
import pl.selvario.echeckme.components.checkable_image_view.ICheckableView;
import pl.selvario.echeckme.components.views.question.AnswerPromptCallback;
import pl.selvario.echeckme.components.views.question.AnswerView;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.VoucherView;
import pl.selvario.echeckme.components.views.question.VoucherViewCallback;
import pl.selvario.echeckme.components.views.question.eBillView;
import pl.selvario.echeckme.components.views.question.prompt.PromptDropDownSearchView;
import pl.selvario.echeckme.components.views.question.prompt.PromptDropdownView;
import pl.selvario.echeckme.components.views.question.prompt.PromptImageView;
import pl.selvario.echeckme.components.views.question.prompt.PromptOpenQuestionView;
import pl.selvario.echeckme.components.views.question.prompt.PromptQuestionView;
import pl.selvario.echeckme.components.views.question.survey.DropDownListView;
import pl.selvario.echeckme.components.views.question.survey.DropDownSearchView;
import pl.selvario.echeckme.components.views.question.survey.ESignatureView;
import pl.selvario.echeckme.components.views.question.survey.ESignatureViewCallback;
import pl.selvario.echeckme.components.views.question.survey.EmenuView;
import pl.selvario.echeckme.components.views.question.survey.HorizontalAnswersView;
import pl.selvario.echeckme.components.views.question.survey.HtmlDescriptionView;
import pl.selvario.echeckme.components.views.question.survey.OpenQuestionView;
import pl.selvario.echeckme.components.views.question.survey.PhoneWithCountryCodeView;
import pl.selvario.echeckme.components.views.question.survey.SubQuestionMatrixView;
import pl.selvario.echeckme.components.views.question.survey.TickBoxView;
import pl.selvario.echeckme.components.views.question.survey.UserLoginView;
import pl.selvario.echeckme.components.views.question.survey.UserLoginViewCallback;
import pl.selvario.echeckme.components.views.question.survey.VerticalButtonsView;
import pl.selvario.echeckme.components.views.question.survey.social_media.ISocialMediaPhotosView;
import pl.selvario.echeckme.components.views.question.survey.social_media.SocialMediaPhotosView;
import pl.selvario.echeckme.components.views.question.survey.social_media.SocialMediaPostTextView;
import pl.selvario.echeckme.database.model.PromptAnswer;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SubQuestion;
import pl.selvario.echeckme.database.model.webservice.SubQuestionTranslation;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroupItem;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.TagValidation;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.database.model.webservice.ValidationTable;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.dialog.EBillDialog;
import pl.selvario.echeckme.dialog.ESignatureDialog;
import pl.selvario.echeckme.dialog.ProgressDialog;
import pl.selvario.echeckme.dialog.TaskDialog;
import pl.selvario.echeckme.enums.LoyaltyField;
import pl.selvario.echeckme.enums.QuestionType;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.enums.TagValidationConst;
import pl.selvario.echeckme.network.isee_client.response.CheckUserRegisterResponse;
import pl.selvario.echeckme.network.isee_client.response.GetAvailableAnswersResponse;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyUserDetails;
import pl.selvario.echeckme.network.isee_client.response.ValidateAnswerResponse;
import pl.selvario.echeckme.network.isee_client.response.VoucherDetails;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SurveyUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.webservice.model.request.ExternalDataParams;
import pl.selvario.echeckme.webservice.model.request.GetExternalDataRequest;
import pl.selvario.echeckme.webservice.model.response.DMQChecklist;

public class SectionFragment extends SurveyPagerFragment implements DropDownSearchView.DropDownSearchViewCallback,
		OpenQuestionView.OpenQuestionViewCallback, AsyncValidateAnswer.AsyncValidateAnswerCallback, AnswerPromptCallback
		, AsyncGetAvailableAnswers.AsyncGetAvailableAnswersCallback, AsyncGetBillDetails.AsyncGetBillDetailsCallback
		, ESignatureViewCallback, UserLoginViewCallback, AsyncCheckUserRegister.AsyncCheckUserRegisterCallback
		, VoucherViewCallback, AsyncCheckUserLogin.AsyncCheckUserLoginCallback {

	private static final String TAG = SectionFragment.class.getSimpleName();

	/**
	 * Bundle keys. KEY_ANSWER_VIEW_STATE is only a prefix: the view's index is appended, so each
	 * answer view gets its own entry, for example KEY_ANSWER_VIEW_STATE0 and
	 * KEY_ANSWER_VIEW_STATE1.
	 */
	private static final String KEY_SURVEY_ID 							= "KEY_SURVEY_ID";
	private static final String KEY_ANSWER_VIEW_STATE 					= "KEY_ANSWER_VIEW_STATE";
	private static final String KEY_SURVEY_LANGUAGE 					= "KEY_SURVEY_LANGUAGE";
	private static final String KEY_SIS_AUTOMATICALLY_REDIRECTED 		= "KEY_SIS_AUTOMATICALLY_REDIRECTED";
	private static final String KEY_PAGE_INDEX 							= "KEY_PAGE_INDEX";
	private static final String KEY_SURVEY_QUESTION_GROUPS 				= "KEY_SURVEY_QUESTION_GROUPS";
	private static final String KEY_TAG_VALIDATION_COLLECTION 			= "KEY_TAG_VALIDATION_COLLECTION";
	private static final String KEY_VALIDATION_TABLES 					= "KEY_VALIDATION_TABLES";

	/**
	 * Request code for the barcode scanner; onActivityResult acts only on results that carry this
	 * code.
	 */
	private static final int REQUEST_CODE_BARCODE = 120;

	/**
	 * Holds one view per built question, in section order. Its indices are also the saved-state
	 * keys, and onKeyboardHidden and DMQ use them as indices into the section's question list.
	 * Those uses line up only while every question has produced a view.
	 */
	private List<AnswerViewTV> answerViews;
	private LinearLayout linearLayout;
	/**
	 * Root of the inflated page. linearLayout is the question container inside it, and DMQ empties
	 * and refills that container.
	 */
	private LinearLayout view;
	/**
	 * Set only for EBILL sections; onFragmentShown passes it the activity's bill details.
	 */
	private eBillView eBill;
	private BlockableScrollView svQuestions;
	private TextView tvSection;
	/**
	 * Width from the last getAnswerViewParams call. The next call reads it to place a
	 * keep-with-previous question after the preceding one, so calls must run in question order.
	 */
	private int lastQuestionWidth;
	/**
	 * True when the fragment starts without saved state. It makes onFragmentShown scroll to the
	 * top and is passed to the closed-question views.
	 */
	private boolean firstInstance;
	/**
	 * Set once onAnswerSupplied has advanced the page. It is saved and restored so a recreated
	 * page does not advance a second time.
	 */
	private boolean automaticallyRedirected;
	private TagValidationCollection tagValidationCollection;
	/**
	 * Open question waiting for a barcode scan. openBarcode sets it and onActivityResult clears it
	 * after use.
	 */
	private OpenQuestionView tmpOpenQuestionView;
	private List<SurveyQuestionGroup> surveyQuestionGroups;
	/**
	 * Pending server validations, keyed by question id. onCreate creates the map only when the
	 * section has a question that needs server validation.
	 */
	private Map<Long, AsyncValidateAnswer> asyncValidateAnswerMap;
	/**
	 * Set by blockTaskQuestions. Once true, validateAnswer no longer opens the task dialog.
	 */
	private boolean taskQuestionsBlocked = false;
	/**
	 * Set when the registration check returns status 1003, so the next validateAnswer lets the
	 * page pass.
	 */
	private boolean registerUserValidated = false;
	/**
	 * Saved state kept from onCreateView. DMQ runs later, on the network reply, and uses it to
	 * restore the matrix views it rebuilds.
	 */
	private Bundle savedInstanceStateEDS = null;

	/**
	 * Packs everything the page needs into arguments so the system can recreate the fragment.
	 * onCreate reads back only the tag validation collection and the question groups. The other
	 * entries back fields such as section, surveyId and taskId, which this class reads but never
	 * assigns. The lists are copied into ArrayLists because putParcelableArrayList accepts only
	 * that type.
	 */
	public static SurveyPagerFragment newInstance(int surveyId, Section section, Language language,
												  TagValidationCollection tagValidationCollection, List<SurveyStyle> surveyStyles,
												  int workingSpaceWidth, int workingSpaceHeight, int pageIndex,
												  List<SurveyQuestionGroup> surveyQuestionGroups, SocialMedia socialMedia,
												  boolean isLastPage, boolean isAfterStartPage, ResponseObject responseObject, int showHomeBtn,
												  SurveyLanguage surveyLanguage, ValidationTables validationTables, boolean isMultipleSurvey,
												  Long taskId, Configuration configuration) {
		SurveyPagerFragment fragment = new SectionFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_SURVEY_ID, surveyId);
		args.putInt(KEY_PAGE_INDEX, pageIndex);
		args.putParcelable("KEY_SECTION", section);
		args.putParcelable("KEY_LANGUAGE", language);
		args.putParcelable(KEY_SURVEY_LANGUAGE, surveyLanguage);
		args.putBoolean("KEY_IS_LAST_PAGE", isLastPage);
		args.putParcelable("KEY_SOCIAL_MEDIA", socialMedia);
		args.putInt("KEY_WORKING_SPACE_WIDTH", workingSpaceWidth);
		args.putInt("KEY_WORKING_SPACE_HEIGHT", workingSpaceHeight);
		args.putBoolean("KEY_IS_AFTER_START_PAGE", isAfterStartPage);
		args.putParcelable(KEY_TAG_VALIDATION_COLLECTION, tagValidationCollection);
		args.putParcelableArrayList("KEY_SURVEY_STYLES", new ArrayList<Parcelable>(surveyStyles));
		args.putParcelableArrayList(KEY_SURVEY_QUESTION_GROUPS, new ArrayList<Parcelable>(surveyQuestionGroups));
		args.putParcelable("KEY_RESPONSE_OBJECT", responseObject);
		args.putInt("KEY_SHOW_HOME_BTN", showHomeBtn);
		args.putParcelable(KEY_VALIDATION_TABLES, validationTables);
		args.putBoolean("KEY_MULTIPLE_SURVEY", isMultipleSurvey);
		args.putLong("KEY_TASK_ID", taskId);
		args.putParcelable("KEY_CONFIGURATION", configuration);

		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Restores the fields backed by arguments, then records whether this is a fresh start; a
	 * restored fragment also gets its auto-redirect flag back. The validation map is created only
	 * when the section has a question that needs server validation; otherwise it stays null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			tagValidationCollection = args.getParcelable(KEY_TAG_VALIDATION_COLLECTION);
			surveyQuestionGroups = args.getParcelableArrayList(KEY_SURVEY_QUESTION_GROUPS);
		}
		firstInstance = savedInstanceState == null;
		if (!firstInstance) {
			automaticallyRedirected = savedInstanceState.getBoolean(KEY_SIS_AUTOMATICALLY_REDIRECTED);
		}
		if (section.hasQuestionsRequiringServerValidation()) {
			asyncValidateAnswerMap = new HashMap<>();
		}
	}

	/**
	 * Returns the first question group that contains any of this section's questions. It scans the
	 * questions in order and checks every group for each one. The result is null when nothing
	 * matches or when either list is empty. getPostContent and getPhotoToPost use the group to
	 * decide which views they read.
	 */
	@Nullable
	private SurveyQuestionGroup getSurveyQuestionsGroupId() {
		SurveyQuestionGroup result = null;
		if (section != null) {
			List<SurveyQuestion> surveyQuestions = section.getSurveyQuestions();
			if (Utils.isNotEmpty(surveyQuestions) && Utils.isNotEmpty(surveyQuestionGroups)) {
				int sq_size = surveyQuestions.size();
				int sqg_size = surveyQuestionGroups.size();
				for (int i = 0; i < sq_size; i++) {
					SurveyQuestion surveyQuestion = surveyQuestions.get(i);
					for (int j = 0; j < sqg_size; j++) {
						SurveyQuestionGroup surveyQuestionGroup = surveyQuestionGroups.get(j);
						if (surveyQuestionGroup.hasSurveyQuestion(surveyQuestion.getId())) {
							return surveyQuestionGroup;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Builds a view for each question and places it, then sets up scrolling, the section title and
	 * styles. Questions must be handled in order, because getAnswerViewParams and the
	 * keep-with-previous rows both depend on the previous question.
	 */
	@Override
	@NonNull
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SurveyStyle surveyStyle = getSurveyStyle();
		StyleQuestion styleQuestion = null;
		boolean numberSubquestions = false;
		if (surveyStyle != null) {
			if (surveyStyle.hasStyleQuestion()) {
				styleQuestion = surveyStyle.getStyleQuestion();
			}
			numberSubquestions = surveyStyle.numberSubquestions();
		}

		// inflate layout
		view = (LinearLayout) inflater.inflate(getLayoutToInflate(surveyStyle), null);
		linearLayout = (LinearLayout) view.findViewById(R.id.linearLayoutContainer);

		LinearLayout tmpKeepWithPrev = null;
		List<SurveyQuestion> surveyQuestions = section.getSurveyQuestions();
		// Sized by the question count. A question with no matching view type adds nothing, so the
		// list can end up shorter than the question list.
		answerViews = new ArrayList<>(section.getSurveyQuestions().size());
		boolean landscape = SystemUtils.isLandscape(getActivity());
		int len = surveyQuestions.size();

		// Questions whose ids are in this list get prompt views with no validation table and are
		// flagged as dependency prompts.
		List<Long> parentQuestionIdsWithPromptQuestions = SurveyUtils.checkForPromptDependency(surveyQuestions);

		for (int position = 0; position < len; position++) {
			SurveyQuestion question = surveyQuestions.get(position);
			// The neighbours feed getAnswerViewParams. The next question decides whether this view
			// must leave room for a following keep-with-previous view; the previous one decides
			// where a keep-with-previous view starts.
			SurveyQuestion nextSurveyQuestion = len > position + 1 ? surveyQuestions.get(position + 1) : null;
			SurveyQuestion prevSurveyQuestion = position - 1 >= 0 ? surveyQuestions.get(position - 1) : null;
			LinearLayout.LayoutParams answerViewLp = getAnswerViewParams(styleQuestion, question, nextSurveyQuestion,
																		 prevSurveyQuestion);
			AnswerViewTV answerView = null;

			// social media
			if (usesFacebook() || usesTwitter()) {
				if (question.isSocialMediaQuestion(surveyQuestionGroups)) {
					answerView = createSocialMediaView(styleQuestion, landscape, question, position == len - 1);
				}
			}

			if (answerView == null) {
				if (question.isClosedQuestion()) {
					answerView = createClosedQuestionView(question, styleQuestion, landscape, firstInstance);
				} else if (question.isUserLogin()) {
					answerView = new UserLoginView(getActivity(), this, getSurveyStyle(), question, styleQuestion,
												   workingSpaceWidth, workingSpaceHeight, surveyLanguage, language,
												   landscape, this);
				} else if (question.isPromptQuestion()) {
					// The prompt text is the question's translation in the current language. Each
					// prompt view also receives the answer the activity returns from
					// readPromptAnswer for this validation table and question.
					String text = question.getQuestionTranslationByLanguageId(language.getId()).getText();
					if (question.isPromptDisplayTypeDropDown() || question.isPromptDisplayTypeImageList()) {
						boolean isQuestionDependencyPrompt = false;
						ValidationTable validationTable = null;
						// A dependency prompt gets no validation table. For PromptDropdownView,
						// onGetAvailableAnswersSuccess sets the items later.
						if (parentQuestionIdsWithPromptQuestions.contains((long) question.getId())) {
							isQuestionDependencyPrompt = true;
						} else {
							validationTable = ValidationTables.getValidationTableById(
									validationTables.getValidationTables(), question.getPromptValidationTableId());
						}
						answerView = new PromptDropdownView(getActivity(), surveyId, question,
															question.remembersPrompts(), text, validationTable,
															question.isPromptDisplayTypeImageList(),
															position == surveyQuestions.size() - 1, styleQuestion,
															workingSpaceWidth, workingSpaceHeight, this,
															isQuestionDependencyPrompt, ((SurveyActivity) getActivity())
																	.readPromptAnswer(
																			question.getPromptValidationTableId(),
																			question.getQuestionId()));
					} else if (question.isPromptDisplayTypeDropDownSearch()) {
						boolean isQuestionDependencyPrompt = false;
						ValidationTable validationTable = null;
						if (parentQuestionIdsWithPromptQuestions.contains((long) question.getId())) {
							isQuestionDependencyPrompt = true;
						} else {
							validationTable = ValidationTables.getValidationTableById(
									validationTables.getValidationTables(), question.getPromptValidationTableId());
						}
						answerView = new PromptDropDownSearchView(getActivity(), surveyId, question,
																  question.remembersPrompts(), text,
																  validationTable,
																  position == surveyQuestions.size() - 1, this,
																  styleQuestion, workingSpaceWidth, workingSpaceHeight,
																  ((SurveyActivity) getActivity())
																		  .readPromptAnswer(
																				  question.getPromptValidationTableId(),
																				  question.getQuestionId()), this,
																  isQuestionDependencyPrompt);
					} else if (question.isPromptDisplayTypeImage()) {
						ValidationTable validationTable = ValidationTables.getValidationTableById(
								validationTables.getValidationTables(), question.getPromptValidationTableId());
						answerView = new PromptImageView(getActivity(), question, question.remembersPrompts(), text,
														 validationTable, position == surveyQuestions.size() - 1,
														 styleQuestion, workingSpaceWidth, workingSpaceHeight,
														 ((SurveyActivity) getActivity())
																 .readPromptAnswer(
																		 question.getPromptValidationTableId(),
																		 question.getQuestionId()));
					} else {
						ValidationTable validationTable = null;
						// Only standard prompts look up a validation table; other open prompts get
						// null.
						if (question.isStandardPrompt()) {
							validationTable = ValidationTables.getValidationTableById(
									validationTables.getValidationTables(), question.getPromptValidationTableId());
						}
						answerView = new PromptOpenQuestionView(getActivity(), question, validationTable, text,
																tagValidationCollection, question.remembersPrompts(),
																position == surveyQuestions.size() - 1, this,
																styleQuestion, workingSpaceWidth, workingSpaceHeight,
																this, ((SurveyActivity) getActivity())
																	   .readPromptAnswer(
																			   question.getPromptValidationTableId(),
																			   question.getQuestionId()));
					}
				} else if (question.isMultipleHiddenOnEntry()) {
					// A non-null sub-question list always gives a matrix view, whether or not it
					// is empty. A null list gives a plain open question that is never flagged as
					// the last one.
					if (question.getSubQuestions() != null) {
						if (question.getSubQuestions().size() > 0) {
							answerView = createSubQuestionsView(question, styleQuestion, landscape, numberSubquestions);
						} else {
							answerView = createSubQuestionsView(question, styleQuestion, landscape, numberSubquestions);
						}
					} else {
						answerView = new OpenQuestionView(getContext(), question, question.isRequired(),
														  tagValidationCollection, styleQuestion, language,
														  workingSpaceWidth, SystemUtils.isLandscape(getActivity()),
														  this, this, workingSpaceHeight, false);
					}
				} else {
					// The remaining questions are dispatched by QuestionType. Any type other than
					// OPEN or SUB_QUESTIONS leaves answerView null, and the question is logged and
					// skipped.
					QuestionType questionType = QuestionType.getQuestionTypeById(question);
					switch (questionType) {
						case OPEN:
							TagValidation tagValidation = null;
							if (question.getTagValidationId() != null) {
								tagValidation = tagValidationCollection.getTagValidationById(
										question.getTagValidationId());
							}
							// The tag validation picks the open view. REDEMPTION gives a voucher
							// view, TELEPHONE_NUMBER_WITH_COUNTRY_CODE gives a phone view with the
							// configured country, and anything else, including no tag, gives a
							// plain open view.
							if (tagValidation != null && tagValidation.getId() == TagValidationConst.REDEMPTION.getId()) {
								answerView = createVoucherView(getActivity(), question, styleQuestion, language,
															   tagValidationCollection, landscape,
															   position == len - 1);
							} else if (tagValidation != null && tagValidation.getId() == TagValidationConst.TELEPHONE_NUMBER_WITH_COUNTRY_CODE.getId()) {
								answerView = createPhoneWithCountryCodeView(getActivity(), question, styleQuestion, language,
																			tagValidationCollection, landscape, position == len - 1, configuration);
							} else {
								answerView = createOpenQuestionView(getActivity(), question, styleQuestion, language,
																	tagValidationCollection, landscape,
																	position == len - 1);
							}
							break;
						case SUB_QUESTIONS:
							answerView = createSubQuestionsView(question, styleQuestion, landscape,
																numberSubquestions);
							break;
					}
				}
			}

			// unknown question type
			if (answerView == null) {
				Log.e(TAG, "nieznany typ pytania!");
			} else {
				// A hidden question still gets a view and stays in answerViews, so results and
				// saved state include it.
				if (question.isHidden()) {
					answerView.setVisibility(View.GONE);
				}

				// Saved state is looked up by the loop position. That matches the index
				// onSaveInstanceState used only while the position equals the view's place in
				// answerViews.
				restoreAnswerViewState(answerView, savedInstanceState, position);

				if (savedInstanceState != null) {
					savedInstanceStateEDS = savedInstanceState;
				}

				answerViews.add(answerView);

				// A question tied to an external data source is kept in answerViews but not added
				// to the layout here. getExternalData fetches its content, and DMQ lays out the
				// whole page again. If DMQ receives no checklist, the layout stays as built here,
				// without this view.
				if (question.getInfExternalDataSourceId().intValue() > 0) {
					getExternalData(question);
				} else {

					// Keep-with-previous views go into a horizontal row. Right-to-left views are
					// inserted at index 0, so the row fills from the right. Example with A,
					// B(keep), C(keep), D: A opens the row because B keeps with it, B and C join
					// the row, and D flushes the row into the container before being added on its
					// own.
					if (question.getFormKeepWithPrev() == 1) {
						Log.v(TAG, "keep with prev");
						if (tmpKeepWithPrev == null) {
							tmpKeepWithPrev = new LinearLayout(getActivity());
							LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							tmpKeepWithPrev.setLayoutParams(lp);
							tmpKeepWithPrev.setOrientation(LinearLayout.HORIZONTAL);
						}
						if (answerViewLp == null) {
							if (answerView.isRightToLeft()) {
								tmpKeepWithPrev.addView(answerView, 0);
							} else {
								tmpKeepWithPrev.addView(answerView);
							}
						} else {
							if (answerView.isRightToLeft()) {
								tmpKeepWithPrev.addView(answerView, 0, answerViewLp);
							} else {
								tmpKeepWithPrev.addView(answerView, answerViewLp);
							}
						}
					} else {
						if (tmpKeepWithPrev != null) {
							linearLayout.addView(tmpKeepWithPrev);
							tmpKeepWithPrev = null;
						}

						// A question that does not keep with the previous one, but whose successor
						// keeps with it, starts a new row and is its first view.
						if (section.getSurveyQuestions().size() > position + 1
								&& section.getSurveyQuestions().get(position + 1).getFormKeepWithPrev() == 1) {
							if (tmpKeepWithPrev == null) {
								tmpKeepWithPrev = new LinearLayout(getActivity());
								LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
																   LayoutParams.WRAP_CONTENT);
								tmpKeepWithPrev.setLayoutParams(lp);
								tmpKeepWithPrev.setOrientation(LinearLayout.HORIZONTAL);
							}

							if (answerViewLp == null) {
								tmpKeepWithPrev.addView(answerView);
							} else {
								tmpKeepWithPrev.addView(answerView, answerViewLp);
							}
						} else {
							if (answerViewLp == null) {
								linearLayout.addView(answerView);
							} else {
								linearLayout.addView(answerView, answerViewLp);
							}
						}
					}
				}

				// An open row after the last question would otherwise never reach the container,
				// so it is flushed here.
				if (position == section.getSurveyQuestions().size() - 1 && tmpKeepWithPrev != null) {

					linearLayout.addView(tmpKeepWithPrev);
					tmpKeepWithPrev = null;
				}
			}
		}

		// EBILL sections end with a bill view built from the bill details the activity holds now;
		// onFragmentShown refreshes it later.
		if (section.getSectionType() == SectionType.EBILL) {
			eBill = new eBillView(getActivity(), ((SurveyActivity) getActivity()).getBillDetails(), styleQuestion,
								  workingSpaceWidth, workingSpaceHeight);
			linearLayout.addView(eBill);
		}

		svQuestions = (BlockableScrollView) view.findViewById(R.id.svQuestions);
		// Each new touch hides the keyboard, runs the keyboard-hidden logic (which includes server
		// validation), reports the action and refocuses barcode fields. scrolling records whether
		// the last event was a move, so events after a move skip this work and a drag does not
		// repeat it at every step. Returning false lets the scroll view still scroll.
		svQuestions.setOnTouchListener(new View.OnTouchListener() {
			private boolean scrolling = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!scrolling) {
					SystemUtils.hideKeyboard(getActivity(), getView());
					onKeyboardHidden();
					onActionPerformed();
					focusOnBarcodeField();
				}
				scrolling = event.getAction() == MotionEvent.ACTION_MOVE;
				return false;
			}
		});
		TextView tvSectionName = (TextView) view.findViewById(R.id.tvSectionName);
		// Only real sections show a title. For the others, tvSection stays null and the name view
		// is hidden.
		if (section.isRealSection()) {
			tvSection = tvSectionName;
		} else {
			tvSectionName.setVisibility(View.GONE);
		}
		setTVSectionText(tvSection, surveyStyle);
		// Runs after all views are in place. DMQ calls the same three steps again after it
		// rebuilds the container.
		onViewCreated(linearLayout, true, view, svQuestions, section.getName(language.getId()));
		setStyles(linearLayout, tvSection, surveyStyle, workingSpaceHeight);

		// Only after the whole page is built does each login view start its login and each voucher
		// view restore its voucher.
		if (Utils.isNotEmpty(answerViews)) {
			for (int i = 0; i < answerViews.size(); i++) {
				if (answerViews.get(i) instanceof UserLoginView) {
					((UserLoginView) answerViews.get(i)).loginUser();
				}
			}
		}

		if (Utils.isNotEmpty(answerViews)) {
			for (int i = 0; i < answerViews.size(); i++) {
				if (answerViews.get(i) instanceof VoucherView) {
					((VoucherView) answerViews.get(i)).restoreVoucher();
				}
			}
		}

		return view;
	}

	/**
	 * Requests the question's external data, sending the source id and the device serial number
	 * read from shared preferences. The request runs on the IO scheduler and the reply is handled
	 * on the main thread. A body with data passes its checklist to DMQ; otherwise DMQ gets null
	 * and does nothing. Errors are only printed.
	 */
	private void getExternalData(SurveyQuestion surveyQuestion) {
		CompositeDisposable compositeDisposable = new CompositeDisposable();
		compositeDisposable.add(ISeeSurveyApplication.getIseeClient().getRestClient().getExternalData(
				new GetExternalDataRequest(new ExternalDataParams(surveyQuestion.getInfExternalDataSourceId(), null, null, SharedPrefsUtils.readSerialNo(getContext())))).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(external -> {
					// The page may be gone by now (e.g. the survey was ended meanwhile).
					if (!isAdded()) return;
					if (external.body() != null && external.body().getD() != null) {
						DMQ(surveyQuestion, external.body().getD().getDmqChecklist());
					} else {
						DMQ(surveyQuestion, null);
					}
				}, throwable -> {
					throwable.printStackTrace();
				}));
	}

	/**
	 * Rebuilds the page when an external checklist arrives. The checklist becomes the rows of the
	 * matching multiple-hidden-on-entry question. If a stored response has items for that
	 * question, those rows and their chosen answers are used instead. The matching view is
	 * replaced by a new matrix view with pre-checked buttons, and every view is then placed again,
	 * in order, into the emptied container using the same row rules as onCreateView.
	 */
	private void DMQ(SurveyQuestion surveyQuestion_mixed, ArrayList<DMQChecklist> dmqChecklists_mixed) {
		if (dmqChecklists_mixed != null && dmqChecklists_mixed.size() > 0) {
			List<SubQuestion> subQuestions_mixed = new ArrayList<>();
			// Refers to the same list object as answerViews, so set() below also replaces the
			// entry seen through the field.
			List<AnswerViewTV> answerViewsCopy = answerViews;
			if (linearLayout != null && linearLayout.getChildCount() > 0)
				linearLayout.removeAllViews();
			if (linearLayout != null && linearLayout.getChildCount() > 0)
				linearLayout.removeAllViews();
			// Drops checklist entries whose sub-question text has already been seen. HashSet.add
			// returns false for a repeat, so the first occurrence is kept.
			Set<String> hs = new HashSet<>();
			ArrayList<DMQChecklist> dmqChecklists = new ArrayList<>();
			for (DMQChecklist checklist : dmqChecklists_mixed) {
				if (hs.add(checklist.getSubQuestionText())) {
					dmqChecklists.add(checklist);
				}
			}

			// Each unique entry becomes a required row with ids made up here: question item id -i
			// and order number i. For example, the third entry gets -2 and 2.
			for (int i = 0; i < dmqChecklists.size(); i++) {
				SubQuestion subQuestion = new SubQuestion();
				subQuestion.setCritical(0);
				subQuestion.setFactor(1.0f);
				subQuestion.setQuestionItemId(-i);
				subQuestion.setId(0);
				subQuestion.setOrderNo(i);
				subQuestion.setRequired(true);
				List<SubQuestionTranslation> subQuestionTranslations = new ArrayList<>();
				SubQuestionTranslation subQuestionTranslation = new SubQuestionTranslation();
				subQuestionTranslation.setLanguageId(2);
				subQuestionTranslation.setText(dmqChecklists.get(i).getSubQuestionText());
				subQuestionTranslations.add(subQuestionTranslation);
				subQuestion.setSubQuestionTranslations(subQuestionTranslations);
				subQuestion.setIsCommentQuestionItem(0);
				subQuestions_mixed.add(subQuestion);
			}

			// Items from a stored response, if there is one. For the matching question they take
			// priority over the checklist.
			List<ResponseItem> items = null;
			if (responseObject != null && responseObject.getResponseItems() != null) {
				items = responseObject.getResponseItems();
			}

			LinearLayout tmpKeepWithPrev = null;
			int position2 = 0;
			// position2 advances once per pass, in step with i2, and gives the question's place
			// when the layout neighbours are computed.
			for (int i2 = 0; i2 < section.getSurveyQuestions().size(); i2++) {
				AnswerViewTV answerView = answerViewsCopy.get(i2);
				// Only the view of the question that requested the data is rebuilt: it must have
				// the same data source id, be multiple-hidden-on-entry, and have the same question
				// id.
				if ((answerView.getQuestion().getInfExternalDataSourceId() != null) && (answerView.getQuestion().getInfExternalDataSourceId() == surveyQuestion_mixed.getInfExternalDataSourceId()) && (answerView.getQuestion().isMultipleHiddenOnEntry()) && (answerView.getQuestion().getId() == surveyQuestion_mixed.getId()) && surveyQuestion_mixed != null) {
					List<SubQuestion> subQuestions1 = new ArrayList<>();
					// Rows from stored response items are numbered from 1, one per item for this
					// question: question item ids -1, -2, … and order numbers 1, 2, …
					if (items != null) {
						int y = 1;
						for (ResponseItem responseItem : items) {
							if (answerView.getQuestion().getId() == responseItem.getSurveyQuestionId()) {
								SubQuestion subQuestion = new SubQuestion();
								subQuestion.setCritical(0);
								subQuestion.setFactor(1.0f);
								subQuestion.setQuestionItemId(-y);
								subQuestion.setId(0);
								subQuestion.setOrderNo(y);
								subQuestion.setRequired(true);
								List<SubQuestionTranslation> subQuestionTranslations = new ArrayList<>();
								SubQuestionTranslation subQuestionTranslation = new SubQuestionTranslation();
								subQuestionTranslation.setLanguageId(2);
								subQuestionTranslation.setText(responseItem.getSubQuestionText());
								subQuestionTranslations.add(subQuestionTranslation);
								subQuestion.setSubQuestionTranslations(subQuestionTranslations);
								subQuestion.setIsCommentQuestionItem(0);
								subQuestions1.add(subQuestion);
								y++;
							}
						}
					}

					// Stored rows replace the checklist rows when there is at least one. The
					// chosen rows are set on both the view's question and the passed question.
					if (subQuestions1.size() > 0) {
						answerView.getQuestion().setSubQuestions(subQuestions1);
						surveyQuestion_mixed.setSubQuestions(subQuestions1);
					} else {
						answerView.getQuestion().setSubQuestions(subQuestions_mixed);
						surveyQuestion_mixed.setSubQuestions(subQuestions_mixed);
					}
					// The replacement matrix view gets null in the argument position where
					// createSubQuestionsView passes this fragment.
					answerView = new SubQuestionMatrixView(getActivity(), surveyQuestion_mixed, language, getSurveyStyle() != null ? getSurveyStyle().getStyleQuestion() : null, workingSpaceWidth, SystemUtils.isLandscape(getActivity()), this, getSurveyStyle() != null && getSurveyStyle().numberSubquestions(), workingSpaceHeight, null, getSurveyStyle(), section);

					// Check flags are built one per button, row by row, in closed-answer order. A
					// stored row marks the button whose closed answer's first-translation name
					// equals the stored answer's name, ignoring case. For example, with answers
					// Yes, No, N/A and a stored No, the row adds false, true, false. An unanswered
					// row adds false for every button.
					if (subQuestions1.size() > 0) {
						SparseArray<List<Checkable>> radioBtns = ((SubQuestionMatrixView) answerView).getButtons();
						List<Boolean> subQCheck = new ArrayList<>();
						if (items != null) {
							for (ResponseItem responseItem : items) {
								if (answerView.getQuestion().getId() == responseItem.getSurveyQuestionId()) {
									Integer closedAnswerId = responseItem.getClosedAnswerId();
									if (closedAnswerId != null) {
										ClosedAnswer clAnswer = surveyQuestion_mixed.getClosedAnswerById(closedAnswerId);
										for (ClosedAnswer closedAnswer : answerView.getQuestion().getClosedAnswers()) {
											if (clAnswer != null && clAnswer.getTranslations().get(0).getName().toLowerCase().equals(closedAnswer.getTranslations().get(0).getName().toLowerCase())) {
												subQCheck.add(true);
											} else {
												subQCheck.add(false);
											}
										}
									} else {
										// A row left unanswered gets a false flag for each of its buttons.
										subQCheck.addAll(Collections.nCopies(answerView.getQuestion().getClosedAnswers().size(), false));
									}
								}
							}
						}

						// Flags are applied with a running counter, in the order the button rows
						// are stored, so the number of flags must be at least the total number of
						// buttons.
						if (radioBtns != null && radioBtns.size() > 0 && Integer.valueOf(subQuestions_mixed.size()) > 0) {
							List<Checkable> list;
							int len = radioBtns.size();
							int counter = 0;
							for (int i = 0; i < len; i++) {
								list = radioBtns.valueAt(i);

								for (int q = 0; q < list.size(); q++) {
									Checkable checkBox = list.get(q);
									checkBox.setChecked(subQCheck.get(counter++));
									if (checkBox instanceof ICheckableView) {
										((ICheckableView) checkBox).setChangeAlpha(true);
									}
								}

							}
						}
					} else {
						// Without stored rows, each checklist entry's answer text is compared,
						// ignoring case, with each closed answer's first-translation name to give
						// that row's flags.
						SparseArray<List<Checkable>> radioBtns = ((SubQuestionMatrixView) answerView).getButtons();
						List<Boolean> subQCheck = new ArrayList<>();
						for (DMQChecklist checkList : dmqChecklists) {
							for (ClosedAnswer closedAnswer : surveyQuestion_mixed.getClosedAnswers()) {
								ClosedAnswer clq = surveyQuestion_mixed.getClosedAnswerById(closedAnswer.getId());
								if (clq.getTranslations().get(0).getName().toLowerCase().equals(checkList.getAnswer().toLowerCase())) {
									subQCheck.add(true);
								} else {
									subQCheck.add(false);
								}
							}
						}

						if (radioBtns != null && radioBtns.size() > 0 && Integer.valueOf(subQuestions_mixed.size()) > 0) {
							List<Checkable> list;
							int len = radioBtns.size();
							int counter = 0;
							for (int i = 0; i < len; i++) {
								list = radioBtns.valueAt(i);

								for (int q = 0; q < list.size(); q++) {
									Checkable checkBox = list.get(q);
									checkBox.setChecked(subQCheck.get(counter++));
									if (checkBox instanceof ICheckableView) {
										((ICheckableView) checkBox).setChangeAlpha(true);
									}
								}

							}
						}
					}

					// After recreation, the saved check flags override the ones just computed.
					// They are read from the same KEY_ANSWER_VIEW_STATE plus index entry that
					// restoreAnswerViewState uses.
					if (savedInstanceStateEDS != null) {
						SubQuestionMatrixView restoreView = (SubQuestionMatrixView) answerView;
						restoreView.onRestoreInstanceState(savedInstanceStateEDS.getParcelable(KEY_ANSWER_VIEW_STATE + i2));

						SparseArray<List<Checkable>> radioBtns = restoreView.getButtons();
						Bundle restoredObjectResult = (Bundle) savedInstanceStateEDS.getParcelable(KEY_ANSWER_VIEW_STATE + String.valueOf(i2));
						if (radioBtns != null && radioBtns.size() > 0) {
							boolean[] ischeckedPositions = restoredObjectResult.getBooleanArray("KEY_SIS_CHECKED_INDEXES");

							if (ischeckedPositions != null && ischeckedPositions.length > 0) {

								List<Checkable> list;

								int len = radioBtns.size();
								int counter = 0;
								for (int i = 0; i < len; i++) {
									list = radioBtns.valueAt(i);

									for (int q = 0; q < list.size(); q++) {
										Checkable checkBox = list.get(q);
										checkBox.setChecked(ischeckedPositions[counter++]);
										if (checkBox instanceof ICheckableView) {
											((ICheckableView) checkBox).setChangeAlpha(true);
										}
									}

								}
							}
						}
					}

					// Replaces the old view with the new one in answerViews, at the same index.
					answerViewsCopy.set(i2, answerView);
				}

				// The rebuilt question is laid out from the passed question's form settings; every
				// other question uses its own entry from the section.
				if (answerView.getQuestion().getId() == surveyQuestion_mixed.getId()) {
					StyleQuestion styleQuestion = null;

					styleQuestion = getSurveyStyle() != null ? getSurveyStyle().getStyleQuestion() : null;

					SurveyQuestion nextSurveyQuestion = section.getSurveyQuestions().size() > position2 + 1 ? section.getSurveyQuestions().get(position2 + 1) : null;
					SurveyQuestion prevSurveyQuestion = position2 - 1 >= 0 ? section.getSurveyQuestions().get(position2 - 1) : null;
					LinearLayout.LayoutParams answerViewLp = getAnswerViewParams(styleQuestion, surveyQuestion_mixed, nextSurveyQuestion, prevSurveyQuestion);

					if (surveyQuestion_mixed.getFormKeepWithPrev() == 1) {
						Log.v(TAG, "keep with prev");
						if (tmpKeepWithPrev == null) {
							tmpKeepWithPrev = new LinearLayout(getActivity());
							LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							tmpKeepWithPrev.setLayoutParams(lp);
							tmpKeepWithPrev.setOrientation(LinearLayout.HORIZONTAL);
						}
						if (answerViewLp == null) {
							if (answerView.isRightToLeft()) {
								tmpKeepWithPrev.addView(answerView, 0);
							} else {
								tmpKeepWithPrev.addView(answerView);
							}
						} else {
							if (answerView.isRightToLeft()) {
								tmpKeepWithPrev.addView(answerView, 0, answerViewLp);
							} else {
								tmpKeepWithPrev.addView(answerView, answerViewLp);
							}
						}
					} else {
						if (tmpKeepWithPrev != null) {
							linearLayout.addView(tmpKeepWithPrev);
							tmpKeepWithPrev = null;
						}

						if (section.getSurveyQuestions().size() > position2 + 1 && section.getSurveyQuestions().get(position2 + 1).getFormKeepWithPrev() == 1) {
							if (tmpKeepWithPrev == null) {
								tmpKeepWithPrev = new LinearLayout(getActivity());
								LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
								tmpKeepWithPrev.setLayoutParams(lp);
								tmpKeepWithPrev.setOrientation(LinearLayout.HORIZONTAL);
							}

							// A view can have only one parent, so any old parent is detached
							// before the view is added to a row or to the container.
							if (answerView.getParent() != null)
								((ViewGroup) answerView.getParent()).removeView(answerView);

							if (answerViewLp == null) {
								tmpKeepWithPrev.addView(answerView);
							} else {
								tmpKeepWithPrev.addView(answerView, answerViewLp);
							}
						} else {

							if (answerView.getParent() != null)
								((ViewGroup) answerView.getParent()).removeView(answerView);

							if (answerViewLp == null) {
								linearLayout.addView(answerView);
							} else {
								linearLayout.addView(answerView, answerViewLp);
							}
						}
					}

					if (position2 == section.getSurveyQuestions().size() - 1 && tmpKeepWithPrev != null) {
						linearLayout.addView(tmpKeepWithPrev);
						tmpKeepWithPrev = null;
					}

					position2++;
				} else {
					// This question's view may still sit in a row built in onCreateView.
					if (answerView.getParent() != null)
						((ViewGroup) answerView.getParent()).removeView(answerView);

					StyleQuestion styleQuestion = null;

					styleQuestion = getSurveyStyle() != null ? getSurveyStyle().getStyleQuestion() : null;

					// nextSurveyQuestion here is the current question itself, and
					// nextSurveyQuestion2 is the one after it, so the parameters use the current
					// question's form settings.
					SurveyQuestion nextSurveyQuestion = section.getSurveyQuestions().get(i2);
					SurveyQuestion nextSurveyQuestion2 = section.getSurveyQuestions().size() > position2 + 1 ? section.getSurveyQuestions().get(position2 + 1) : null;
					SurveyQuestion prevSurveyQuestion = position2 - 1 >= 0 ? section.getSurveyQuestions().get(position2 - 1) : null;
					LinearLayout.LayoutParams answerViewLp = getAnswerViewParams(styleQuestion, nextSurveyQuestion, nextSurveyQuestion2, prevSurveyQuestion);

					if (section.getSurveyQuestions().get(i2).getFormKeepWithPrev() == 1) {
						Log.v(TAG, "keep with prev");
						if (tmpKeepWithPrev == null) {
							tmpKeepWithPrev = new LinearLayout(getActivity());
							LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							tmpKeepWithPrev.setLayoutParams(lp);
							tmpKeepWithPrev.setOrientation(LinearLayout.HORIZONTAL);
						}
						if (answerViewLp == null) {
							if (answerView.isRightToLeft()) {
								tmpKeepWithPrev.addView(answerView, 0);
							} else {
								tmpKeepWithPrev.addView(answerView);
							}
						} else {
							if (answerView.isRightToLeft()) {
								tmpKeepWithPrev.addView(answerView, 0, answerViewLp);
							} else {
								tmpKeepWithPrev.addView(answerView, answerViewLp);
							}
						}
					} else {
						if (tmpKeepWithPrev != null) {
							linearLayout.addView(tmpKeepWithPrev);
							tmpKeepWithPrev = null;
						}

						if (section.getSurveyQuestions().size() > position2 + 1 && section.getSurveyQuestions().get(position2 + 1).getFormKeepWithPrev() == 1) {
							if (tmpKeepWithPrev == null) {
								tmpKeepWithPrev = new LinearLayout(getActivity());
								LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
								tmpKeepWithPrev.setLayoutParams(lp);
								tmpKeepWithPrev.setOrientation(LinearLayout.HORIZONTAL);
							}

							if (answerViewLp == null) {
								tmpKeepWithPrev.addView(answerView);
							} else {
								tmpKeepWithPrev.addView(answerView, answerViewLp);
							}
						} else {
							if (answerViewLp == null) {
								linearLayout.addView(answerView);
							} else {
								linearLayout.addView(answerView, answerViewLp);
							}
						}
					}

					if (position2 == section.getSurveyQuestions().size() - 1 && tmpKeepWithPrev != null) {
						linearLayout.addView(tmpKeepWithPrev);
						tmpKeepWithPrev = null;
					}
					position2++;
				}
			}

			// Makes the container remeasure and redraw with its new children. The title and styles
			// are then applied again, as in onCreateView.
			linearLayout.invalidate();
			linearLayout.requestLayout();

			setTVSectionText(tvSection, getSurveyStyle());
			onViewCreated(linearLayout, true, view, svQuestions, section.getName(language.getId()));
			setStyles(linearLayout, tvSection, getSurveyStyle(), workingSpaceHeight);
		}
	}

	/**
	 * For every open question tagged BARCODE or BARCODE_API, posts a focus request that runs 200
	 * ms later. When several fields match, the requests run in posting order, so the last one
	 * keeps the focus.
	 */
	private void focusOnBarcodeField() {
		for (final AnswerView answerView1 : answerViews) {

			if (answerView1 instanceof OpenQuestionView) {
				final OpenQuestionView answerView = (OpenQuestionView) answerView1;
				if (answerView.getQuestion() != null && answerView.getQuestion().getTagValidationId() != null &&
						(answerView.getQuestion().getTagValidationId() == TagValidationConst.BARCODE.getId() ||
								answerView.getQuestion().getTagValidationId() == TagValidationConst.BARCODE_API.getId())) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							answerView.focus();
						}
					}, 200);
				}
			}
		}
	}

	/**
	 * Checks Twitter membership first, and Facebook only when the question is not in a Twitter
	 * group, so a question in both counts as Twitter. shouldSendResponse is asked with true for
	 * Twitter and false for Facebook. Photo questions get a photo view. Post-text questions get a
	 * closed view if they are closed, a post-text view inside a social group, or else a plain open
	 * view. Any other question returns null.
	 */
	private AnswerViewTV createSocialMediaView(StyleQuestion styleQuestion, boolean isLandscape,
											   SurveyQuestion surveyQuestion, boolean lastQuestionFlag) {
		AnswerViewTV result = null;
		boolean isTwitterGroup = false;
		if (isTwiterActive()) {
			isTwitterGroup = surveyQuestion.belongsToTwitterGroup(surveyQuestionGroups);
		}
		boolean isFacebookGroup = false;
		if (!isTwitterGroup && isFacebookActive()) {
			isFacebookGroup = surveyQuestion.belongsToFacebookGroup(surveyQuestionGroups);
		}

		boolean shouldSendResponse = false;
		if (isTwitterGroup) {
			shouldSendResponse = socialMedia.shouldSendResponse(true);
		} else if (isFacebookGroup) {
			shouldSendResponse = socialMedia.shouldSendResponse(false);
		}

		if (surveyQuestion.isSocialMediaPhoto(surveyQuestionGroups)) {
			result = new SocialMediaPhotosView(getActivity(), surveyQuestion, styleQuestion, workingSpaceWidth,
											   language, isLandscape, this, shouldSendResponse, workingSpaceHeight,
											   this, true);
		} else if (surveyQuestion.isSocialMediaPostText(surveyQuestionGroups)) {
			if (surveyQuestion.isClosedQuestion()) {
				result = createClosedQuestionView(surveyQuestion, styleQuestion, isLandscape, firstInstance);
			} else if (isTwitterGroup || isFacebookGroup) {
				result = new SocialMediaPostTextView(getActivity(), surveyQuestion, styleQuestion, workingSpaceWidth,
													 language, isLandscape, this, isTwitterGroup, getTwitterLogin(),
													 shouldSendResponse, workingSpaceHeight);
			} else {
				result = createOpenQuestionView(getActivity(), surveyQuestion, styleQuestion, language,
												tagValidationCollection, isLandscape, lastQuestionFlag);
			}
		}

		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Handles only a successful barcode scan with a field waiting for it. The scanned text fills
	 * the field and is sent for server validation when taskId is above 0. The waiting field is
	 * then cleared, so a later result is not applied to it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_BARCODE
				&& tmpOpenQuestionView != null) {
			String text = data.getStringExtra("KEY_TEXT");
			tmpOpenQuestionView.setText(text);
			if (taskId > 0) {
				validateAnswer(tmpOpenQuestionView.getQuestionId(), text);
			}
			tmpOpenQuestionView = null;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Runs each time the page is shown. It refreshes the bill view from the activity and scrolls a
	 * fresh page to the top. It then either focuses the first view and shows the keyboard after
	 * 125 ms, or hides the keyboard. Task sections not yet sent and enrolment sections switch the
	 * navigation buttons to task or register text.
	 */
	@Override
	public void onFragmentShown() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			GetBillDetailsResponse billDetails = ((SurveyActivity) getActivity()).getBillDetails();
			if (eBill != null && billDetails != null) {
				eBill.checkIsLoaded(billDetails);
			}
		}

		if (firstInstance && svQuestions != null) {
			svQuestions.scrollTo(0, 0);
		}

		if (Utils.isNotEmpty(answerViews)) {
			if (activity != null) {
				AnswerViewTV answerView = answerViews.get(0);
				if (answerView.hasFocusableView()) {
					final View focusableView = answerView.getFocusableView();
					// When the first view has nothing to focus, or the survey was cancelled, the
					// keyboard is hidden instead.
					if (focusableView != null && !((SurveyActivity) activity).isCanceled()) {
						focusableView.requestFocus();
						focusableView.postDelayed(new Runnable() {
							@Override
							public void run() {
								// show software keyboard
								((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
										.showSoftInput(focusableView, InputMethodManager.SHOW_FORCED);
								// The page may be gone by now (e.g. the survey was ended meanwhile).
								if (isAdded()) onKeyboardShown();
							}
						}, 125);
					} else {
						SystemUtils.hideKeyboard(getActivity(), getView());
						onKeyboardHidden();
					}
				} else {
					SystemUtils.hideKeyboard(getActivity(), getView());
					onKeyboardHidden();
				}
			}
		}

		if (section != null && section.getSectionType() == SectionType.TASK && !section.isTaskAlreadSent()) {
			buttonsNavView.setTaskText(getActivity(), language, getSurveyStyle(), workingSpaceWidth, workingSpaceHeight,
									   surveyLanguage, this, SharedPrefsUtils.readSurveyMode(getActivity()));
		} else if (section != null && section.getSectionType() == SectionType.ENROLMENT) {
			buttonsNavView.setRegisterText(getActivity(), language, getSurveyStyle(), workingSpaceWidth,
										   workingSpaceHeight, surveyLanguage, this,
										   SharedPrefsUtils.readSurveyMode(getActivity()));
		}
	}

	/**
	 * Converts the question's percentage form position and width into working-space pixels. A
	 * question followed by a keep-with-previous one is shortened to end where that one starts. A
	 * keep-with-previous question gets a left margin measured from the previous question's end,
	 * using lastQuestionWidth. Example with width 1000: Q1 at x 0% and width 50% gives 500, cut to
	 * 400 because Q2 keeps with it at x 40%. Q2 has width 60% (600), the previous end is 400, the
	 * margin is 0, and 600 fits within 1000 - 0 - 400.
	 */
	private LinearLayout.LayoutParams getAnswerViewParams(StyleQuestion srtyleQuestion, SurveyQuestion surveyQuestion,
														  SurveyQuestion nextSurveyQuestion,
														  SurveyQuestion previousSurveyQuestion) {
		int width = workingSpaceWidth * surveyQuestion.getFormWidth() / 100;
		if (nextSurveyQuestion != null && nextSurveyQuestion.getFormKeepWithPrev() == 1) {
			int nextQuestionX = workingSpaceWidth * nextSurveyQuestion.getFormX() / 100;
			if (width > nextQuestionX) {
				width = nextQuestionX - workingSpaceWidth * surveyQuestion.getFormX() / 100;
			}
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);

		int prevSurveyQuestionEnd = 0;
		int surveyQuestionX = workingSpaceWidth * surveyQuestion.getFormX() / 100;
		if (surveyQuestion.getFormKeepWithPrev() == 1 && previousSurveyQuestion != null) {
			prevSurveyQuestionEnd =
					workingSpaceWidth * previousSurveyQuestion.getFormX() / 100 + lastQuestionWidth;
			lp.leftMargin = surveyQuestionX - prevSurveyQuestionEnd;
		} else {
			lp.leftMargin = surveyQuestionX;
		}

		// Clamps the width so the view does not run past the right edge of the working space.
		if (width > workingSpaceWidth - lp.leftMargin - prevSurveyQuestionEnd) {
			width = workingSpaceWidth - lp.leftMargin - prevSurveyQuestionEnd;
			lp.width = width;
		}

		Log.v(TAG, "working space: " + workingSpaceWidth);
		Log.v(TAG, "prevSurveyQuestionEnd: " + prevSurveyQuestionEnd);
		Log.v(TAG, "left margin: " + lp.leftMargin);
		Log.v(TAG, "width: " + width);

		// The bottom margin is the spacing percentage of the working-space height; for example,
		// 2.5 with a height of 800 gives 20 pixels. Without a spacing value the margin is 0.
		if (srtyleQuestion != null) {
			Float spacing = srtyleQuestion.getQuestionSpacingP();
			lp.bottomMargin = (int) (spacing != null ? workingSpaceHeight / 100f * spacing : 0f);
		}

		// Kept for the next call, which may place a keep-with-previous question after this one.
		lastQuestionWidth = width;

		return lp;
	}

	/**
	 * After recreation, a matrix view restores its bundle and then has its checked flags applied
	 * again from KEY_SIS_CHECKED_INDEXES, one flag per button in row order. Other views restore
	 * their saved parcel. On a fresh start with a stored response, each view is filled from that
	 * response's items for its question.
	 */
	private void restoreAnswerViewState(AnswerView answerView, Bundle savedInstanceState, int position) {
		if (savedInstanceState != null) {

			if (answerView instanceof SubQuestionMatrixView) {
				SubQuestionMatrixView restoreView = (SubQuestionMatrixView) answerView;
				restoreView.onRestoreInstanceState(savedInstanceState.getParcelable(KEY_ANSWER_VIEW_STATE + position));

				SparseArray<List<Checkable>> radioBtns = restoreView.getButtons();
				Bundle restoredObjectResult = (Bundle) savedInstanceState.getParcelable(KEY_ANSWER_VIEW_STATE + String.valueOf(position));
				if (radioBtns != null && radioBtns.size() > 0) {
					// Expects a bundle to have been saved under this key whenever the matrix has
					// buttons.
					boolean[] ischeckedPositions = restoredObjectResult.getBooleanArray("KEY_SIS_CHECKED_INDEXES");

					if (ischeckedPositions != null && ischeckedPositions.length > 0) {

						List<Checkable> list;

						int len = radioBtns.size();
						int counter = 0;
						for (int i = 0; i < len; i++) {
							list = radioBtns.valueAt(i);

							for (int q = 0; q < list.size(); q++) {
								Checkable checkBox = list.get(q);
								checkBox.setChecked(ischeckedPositions[counter++]);
								if (checkBox instanceof ICheckableView) {
									((ICheckableView) checkBox).setChangeAlpha(true);
								}
							}

						}
					}
				}
			} else {
				answerView.restoreState((Parcelable) savedInstanceState.getParcelable(KEY_ANSWER_VIEW_STATE + position));
			}
		} else if (responseObject != null) {
			answerView.restoreState(responseObject.getResponseItemsForQuestionId(answerView.getQuestionId()));
		}
	}

	/**
	 * Builds a matrix view for a sub-question question, passing this fragment both as the listener
	 * and as the later callback argument. A missing survey style only produces a log line.
	 */
	private AnswerViewTV createSubQuestionsView(SurveyQuestion surveyQuestion, StyleQuestion styleQuestion,
												boolean isLandscape, boolean numerateSubquestions) {
		if (getSurveyStyle() == null)
			Log.v(TAG, "Survey style null");
		AnswerViewTV result = new SubQuestionMatrixView(getActivity(), surveyQuestion, language, styleQuestion,
														workingSpaceWidth, isLandscape, this, numerateSubquestions,
														workingSpaceHeight, this, getSurveyStyle(), section);
		return result;
	}

	/**
	 * Photo, e-signature and text-description questions get their own view first. Other closed
	 * questions choose a view by their default GUI number. 4 and 5 both give horizontal answers
	 * and differ only in the fifth argument; 11 adds the graphic flag; 3 and any number not listed
	 * give vertical buttons.
	 */
	private AnswerViewTV createClosedQuestionView(SurveyQuestion surveyQuestion, StyleQuestion styleQuestion,
												  boolean isLandscape, boolean firstInstance) {
		AnswerViewTV result = null;
		if (surveyQuestion.isPhotoView()) {
			result = new SocialMediaPhotosView(getActivity(), surveyQuestion, styleQuestion, workingSpaceWidth,
											   language, isLandscape, this, true, workingSpaceHeight, this, false);
		} else if (surveyQuestion.isESignatureView()) {
			result = new ESignatureView(getActivity(), surveyQuestion, styleQuestion, workingSpaceWidth,
										workingSpaceHeight, language, isLandscape, this, this, getSurveyGUID());
		} else if (surveyQuestion.isTextDescription()) {
			result = new HtmlDescriptionView(getActivity(), surveyQuestion, styleQuestion, workingSpaceWidth,
											 workingSpaceHeight, language, isLandscape, this);
		} else {
			switch (surveyQuestion.getDefaultGUI()) {
				case 2:
					result = new DropDownListView(getActivity(), surveyQuestion, styleQuestion, workingSpaceWidth,
												  language, isLandscape, this, firstInstance, workingSpaceHeight);
					break;
				case 3:
					result = new VerticalButtonsView(getActivity(), surveyQuestion, language,
													 surveyQuestion.isRequired(), styleQuestion, workingSpaceWidth,
													 isLandscape, this, firstInstance, workingSpaceHeight);
					break;
				case 4:
					result = new HorizontalAnswersView(getActivity(), surveyQuestion, styleQuestion, language, false,
													   workingSpaceWidth, isLandscape, this, firstInstance,
													   workingSpaceHeight, false);
					break;
				case 5:
					result = new HorizontalAnswersView(getActivity(), surveyQuestion, styleQuestion, language, true,
													   workingSpaceWidth, isLandscape, this, firstInstance,
													   workingSpaceHeight, false);
					break;
				case 6:
					result = new DropDownSearchView(getActivity(), surveyQuestion, styleQuestion, workingSpaceWidth,
													language, isLandscape, this, firstInstance, this,
													workingSpaceHeight);
					break;
				case 7:
					result = new TickBoxView(getActivity(), surveyQuestion, styleQuestion, language, workingSpaceWidth,
											 isLandscape, this, firstInstance, workingSpaceHeight);
					break;
				case 100:
					result = new EmenuView(getActivity(), surveyQuestion, language, surveyQuestion.isRequired(),
										   styleQuestion, workingSpaceWidth, isLandscape, this, this, firstInstance,
										   workingSpaceHeight);
					break;
				case 11:
					result = new HorizontalAnswersView(getActivity(), surveyQuestion, styleQuestion, language, false,
													   workingSpaceWidth, isLandscape, this, firstInstance,
													   workingSpaceHeight, surveyQuestion.isGUIGraphic());
					break;
				default:
					result = new VerticalButtonsView(getActivity(), surveyQuestion, language,
													 surveyQuestion.isRequired(), styleQuestion, workingSpaceWidth,
													 isLandscape, this, firstInstance, workingSpaceHeight);
			}
		}

		return result;
	}

	private AnswerViewTV createOpenQuestionView(Context context, SurveyQuestion surveyQuestion,
												StyleQuestion styleQuestion, Language language,
												TagValidationCollection tagValidationCollection, boolean isLandscape,
												boolean isLast) {
		AnswerViewTV answerView = new OpenQuestionView(context, surveyQuestion, surveyQuestion.isRequired(),
													   tagValidationCollection, styleQuestion, language,
													   workingSpaceWidth, isLandscape, this, this, workingSpaceHeight,
													   isLast);
		return answerView;
	}

	private AnswerViewTV createVoucherView(Context context, SurveyQuestion surveyQuestion, StyleQuestion styleQuestion,
										   Language language, TagValidationCollection tagValidationCollection,
										   boolean isLandscape, boolean isLast) {
		AnswerViewTV answerView = new VoucherView(context, surveyQuestion, surveyQuestion.isRequired(),
												  tagValidationCollection, styleQuestion, language, workingSpaceWidth,
												  isLandscape, this, this, workingSpaceHeight, isLast, this,
												  getSurveyStyle(), surveyLanguage);
		return answerView;
	}

	/**
	 * The phone view starts with the configuration's country id, so a configuration must be
	 * present on pages that use this view.
	 */
	private AnswerViewTV createPhoneWithCountryCodeView(Context context, SurveyQuestion surveyQuestion, StyleQuestion styleQuestion,
														Language language, TagValidationCollection tagValidationCollection,
														boolean isLandscape, boolean isLast, Configuration configuration) {
		AnswerViewTV answerView = new PhoneWithCountryCodeView(context, surveyQuestion, surveyQuestion.isRequired(),
															   tagValidationCollection, styleQuestion, language,
															   workingSpaceWidth, isLandscape, this, this,
															   workingSpaceHeight, isLast, configuration.getCountryId());
		return answerView;
	}

	/**
	 * Saves each view's state under KEY_ANSWER_VIEW_STATE plus its index in answerViews, which
	 * restoreAnswerViewState and DMQ read back, together with the auto-redirect flag.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		for (int i = 0; i < answerViews.size(); i++) {
			AnswerViewTV answerView = answerViews.get(i);
			Parcelable answerViewState = answerView.getState();
			outState.putParcelable(KEY_ANSWER_VIEW_STATE + i, answerViewState);
		}
		outState.putBoolean(KEY_SIS_AUTOMATICALLY_REDIRECTED, automaticallyRedirected);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Collects response items from views that are shown. Hidden views are included only if they
	 * have a default answer or default open text, or are bound to the CHECK_VALUE loyalty field or
	 * the NORMATIVE_TESTING_TIME tag. When getPromptEmptyOnOpen() is 0, prompt answers are also
	 * stored in the activity.
	 */
	@Override
	public List<ResponseItem> getPageResults() {
		List<ResponseItem> result = new LinkedList<>();
		if (answerViews != null) {
			for (int i = 0; i < answerViews.size(); i++) {
				AnswerView answerView = answerViews.get(i);
				if (answerView.isShown() || (!answerView.isShown() && (answerView.getQuestion().hasDefaultAnswer()
						|| answerView.getQuestion().hasDefaultOpenAnswerText())) ||
						(answerView.getQuestion().getLoyaltyField() != null && answerView.getQuestion()
																						 .getLoyaltyField() ==
								LoyaltyField.CHECK_VALUE.getId()) ||
						(answerView.getQuestion().getTagValidationId() != null && answerView.getQuestion()
																							.getTagValidationId() == TagValidationConst.NORMATIVE_TESTING_TIME
									.getId())) {
					List<ResponseItem> answerViewResponseItems = answerView.getResponseItems();
					if (answerView.getQuestion().getTagValidationId() != null) {
						// For normative testing time, the activity's estimate in minutes replaces
						// the first item's open answer; for example, 45 becomes the text 45.
						// Without an estimate the view's own answer stays.
						if (answerView.getQuestion().getTagValidationId() == TagValidationConst.NORMATIVE_TESTING_TIME
								.getId()) {
							Integer estimatedTime = ((SurveyActivity) getActivity()).getEstimatedTimeInMinutes();
							if (estimatedTime != null) {
								answerViewResponseItems.get(0).setOpenQuestionAnswer(Integer.toString(estimatedTime));
							}
						}
					}
					result.addAll(answerViewResponseItems);

					if (((SurveyActivity) getActivity()).getPromptEmptyOnOpen()==0) {
						savePromptResult(answerViews.get(i), answerViews.get(i).getResponseItems());
					}
				}
			}
		}
		return result;
	}

	/**
	 * Acts only on prompt questions whose text is not null. It updates the view's existing
	 * PromptAnswer, or a new one, with the text, the validation table id when present and the
	 * question id, then passes it to the activity's savePromptAnswer. The log line reads the first
	 * response item, so questionAnswer must not be empty.
	 */
	private void savePromptResult(AnswerView answerView, List<ResponseItem> questionAnswer) {
		if (answerView.getQuestion().isPromptQuestion()) {
			PromptQuestionView promptQuestion = (PromptQuestionView) answerView;
			Log.v(TAG, "savePromptResult text:" + promptQuestion.getText() + " validationTableId:" +
					promptQuestion.getQuestion().getPromptValidationTableId());
			if (promptQuestion.getText() != null) {
				PromptAnswer promptAnswer = promptQuestion.getPromptAnswer();
				if (promptAnswer == null) {
					promptAnswer = new PromptAnswer();
				}
				promptAnswer.setAnswer(promptQuestion.getText());
				if (promptQuestion.getQuestion().getPromptValidationTableId() != null) {
					promptAnswer.setPromptValidationTableId(promptQuestion.getQuestion().getPromptValidationTableId());
				}
				promptAnswer.setQuestionId(promptQuestion.getQuestion().getQuestionId());
				((SurveyActivity) getActivity()).savePromptAnswer(promptAnswer);

				Log.v(TAG, "question answer prompt: " + questionAnswer.get(0).getOpenQuestionAnswer());
			}
		}
	}

	/**
	 * Builds the text to post from the first response item of each view whose question is a type-0
	 * member of the section's group. A closed answer adds its name, then a space and the comment
	 * when there is text on both sides, then a line break. An open answer adds its text and a line
	 * break. Example: closed Great with comment fast, then open Nice, gives Great fast and Nice on
	 * two lines. The result is empty when nothing qualifies and null when there is no group.
	 */
	@Override
	protected String getPostContent() {
		if (section != null && Utils.isNotEmpty(surveyQuestionGroups) && Utils.isNotEmpty(answerViews)) {
			SurveyQuestionGroup surveyQuestionGroupId = getSurveyQuestionsGroupId();
			if (surveyQuestionGroupId != null) {
				// get my response
				int len = answerViews.size();
				String myResponse = "";
				for (int i = 0; i < len; i++) {
					AnswerView answerView = answerViews.get(i);
					List<ResponseItem> responseItems = answerView.getResponseItems();
					if (Utils.isNotEmpty(responseItems)) {
						ResponseItem item = responseItems.get(0);

						int surveyQuestionId = answerView.getQuestionId();
						if (surveyQuestionGroupId.hasQuestionOfType(surveyQuestionId, 0)) {
							SurveyQuestion surveyQuestion = section.getSurveyQuestionById(surveyQuestionId);
							if (surveyQuestion != null) {
								if (surveyQuestion.isClosedQuestion()) {
									// closed answer
									boolean addNewline = false;
									Integer closedAnswerId = item.getClosedAnswerId();
									if (closedAnswerId != null) {
										ClosedAnswer closedAnswer = surveyQuestion.getClosedAnswerById(
												closedAnswerId);
										if (closedAnswer != null) {
											myResponse += closedAnswer.getTranslationByLanguageId(language.getId())
																	  .getName();
											addNewline = true;
										}
									}
									// open answer according to closed answer
									if (item.isHasComment()) {
										String openAnswer = item.getOpenQuestionAnswer();
										if (StringUtils.isNotEmpty(myResponse) && StringUtils.isNotEmpty(openAnswer)) {
											myResponse += " ";
										}
										myResponse += openAnswer;
										addNewline = true;
									}
									if (addNewline) {
										myResponse += "\n";
									}
								} else {
									// open answer
									if (QuestionType.OPEN.getCode() == surveyQuestion.getQuestionTypeId()) {
										String openAnswer = item.getOpenQuestionAnswer();
										if (StringUtils.isNotEmpty(openAnswer)) {
											myResponse += openAnswer + "\n";
										}
									}
								}
							}
						}
					}
				}
				return myResponse;
			}
		}
		return null;
	}

	/**
	 * Passes the photo url to every social media photo view on the page.
	 */
	@Override
	public void loadPhoto(String url, boolean shouldSendByDefault) {
		if (Utils.isNotEmpty(answerViews)) {
			int len = answerViews.size();
			for (int i = 0; i < len; i++) {
				AnswerView answerView = answerViews.get(i);
				if (answerView instanceof ISocialMediaPhotosView) {
					((ISocialMediaPhotosView) answerView).loadPhoto(getActivity(), url, shouldSendByDefault);
				}
			}
		}
	}

	/**
	 * The first view, in page order, whose branching gives a target other than -1 wins, and later
	 * views are not asked. -1 means no branching.
	 */
	@Override
	public long getNextSectionId() {
		for (int i = 0; i < answerViews.size(); i++) {
			long nextSectionId = answerViews.get(i).getNextSectionIdFromBranching();
			if (nextSectionId != -1) {
				return nextSectionId;
			}
		}
		return -1;
	}

	/**
	 * Closes the drop-down of every search view on the page.
	 */
	@Override
	public void hideGUIElements() {
		if (Utils.isNotEmpty(answerViews)) {
			int len = answerViews.size();
			for (int i = 0; i < len; i++) {
				AnswerView answerView = answerViews.get(i);
				if (answerView instanceof DropDownSearchView) {
					((DropDownSearchView) answerView).dimissDropDown();
				}
			}
		}
	}

	/**
	 * Validates every view, not just up to the first failure, so each one can show its own error,
	 * then scrolls to the first invalid one. A valid task page not yet blocked opens the task
	 * dialog, and a valid enrolment page not yet confirmed starts the registration check. Both
	 * cases return false; the page moves on later through goToNextPage in those flows.
	 */
	@Override
	public boolean validateAnswer() {
		boolean result = true;
		AnswerView firstInvalidAnswerView = null;
		for (int i = 0; i < answerViews.size(); i++) {
			AnswerView answerView = answerViews.get(i);
			if (!answerView.validateAnswer()) {
				if (firstInvalidAnswerView == null) {
					firstInvalidAnswerView = answerView;
				}
				result = false;
			}
		}
		if (firstInvalidAnswerView != null) {
			svQuestions.smoothScrollTo(0, firstInvalidAnswerView.getTop());
		}

		if (result && (section.getSectionType() == SectionType.TASK) && !taskQuestionsBlocked) {
			openTaskDialog();
		} else if (result && (section.getSectionType() == SectionType.ENROLMENT) && !registerUserValidated) {
			checkUserRegister();
		} else {
			return result;
		}
		return false;
	}

	/**
	 * Gathers email, phone, login type and concierge code from views by their loyalty field,
	 * reading each view's first response item. When no login type was answered, it falls back to
	 * the default closed answer of a login-field question, and the last such question wins. Values
	 * not found stay empty, 0 or null and are sent as they are.
	 */
	private void checkUserRegister() {
		String email = "";
		int loginTypeClosedAnswerId = 0;
		String phone = "";
		String conciergeCode = null;
		if (Utils.isNotEmpty(answerViews)) {
			int len = answerViews.size();
			for (int i = 0; i < len; i++) {
				if (answerViews.get(i).getQuestion().getLoyaltyField() != null && answerViews.get(i).getQuestion()
																							 .getLoyaltyField() ==
						LoyaltyField.EMAIL.getId()) {
					email = answerViews.get(i).getResponseItems().get(0).getOpenQuestionAnswer();
				} else if (answerViews.get(i).getQuestion().getLoyaltyField() != null && answerViews.get(i)
																								   .getQuestion()
																								   .getLoyaltyField() ==
						LoyaltyField.PHONE.getId()) {
					phone = answerViews.get(i).getResponseItems().get(0).getOpenQuestionAnswer();
				} else if (answerViews.get(i).getQuestion().getLoyaltyField() != null && answerViews.get(i)
																								   .getQuestion()
																								   .getLoyaltyField() ==
						LoyaltyField.LOYALTY_LOGIN_FIELD.getId()) {
					if (answerViews.get(i).getResponseItems().get(0).getClosedAnswerId() != null) {
						loginTypeClosedAnswerId = answerViews.get(i).getResponseItems().get(0).getClosedAnswerId();
					}
				} else if (answerViews.get(i).getQuestion().getLoyaltyField() != null && answerViews.get(i)
																								   .getQuestion()
																								   .getLoyaltyField() ==
						LoyaltyField.CONCIERGE_ID.getId()) {
					conciergeCode = answerViews.get(i).getResponseItems().get(0).getOpenQuestionAnswer();
				}
			}
		}

		if (loginTypeClosedAnswerId == 0) {
			List<SurveyQuestion> surveyQuestions = section.getSurveyQuestions();
			int len = surveyQuestions.size();
			for (int i = 0; i < len; i++) {
				SurveyQuestion surveyQuestion = surveyQuestions.get(i);
				if (surveyQuestion.getLoyaltyField() != null && surveyQuestion.getLoyaltyField() ==
						LoyaltyField.LOYALTY_LOGIN_FIELD.getId() && surveyQuestion.getDefaultClosedAnswer() != null) {
					loginTypeClosedAnswerId = surveyQuestion.getDefaultClosedAnswer().getId();
				}
			}
		}

		Log.v(TAG, "register email: " + email + " phone" + phone + " loginTypeAnswer:" + loginTypeClosedAnswerId +
				" concierge code:" + conciergeCode);

		AsyncCheckUserRegister task = new AsyncCheckUserRegister(getActivity(), this, email, phone,
																 loginTypeClosedAnswerId, conciergeCode);
		task.execute();
	}

	/**
	 * Switches every view to the new language and, for real sections, refreshes the title before
	 * calling onLanguageSet. The log line reads each question's first translation, so every
	 * question needs at least one.
	 */
	@Override
	public void setLanguage(Language language) {
		this.language = language;
		if (Utils.isNotEmpty(answerViews)) {
			for (int i = 0; i < answerViews.size(); i++) {
				answerViews.get(i).setLanguage(this.language);

				Log.v(TAG, "setLanguage on quesiton: " + answerViews.get(i).getQuestion()
																	 .getQuestionTranslations()
																	 .get(0)
																	 .getText());
			}
		}
		if (section != null && section.isRealSection()) {
			setTVSectionText(tvSection, getSurveyStyle());
		}
		onLanguageSet();
	}

	@Override
	protected boolean usesFacebook() {
		return section != null && SectionType.FACEBOOK == section.getSectionType();
	}

	@Nullable
	@Override
	protected String getPhotoToPost() {
		String result = null;
		if (section != null && Utils.isNotEmpty(surveyQuestionGroups) && Utils.isNotEmpty(answerViews)) {
			SurveyQuestionGroup group = getSurveyQuestionsGroupId();
			if (group != null) {
				// get photo
				int len = answerViews.size();
				for (int i = 0; i < len; i++) {
					AnswerView answerView = answerViews.get(i);
					if (answerView instanceof SocialMediaPhotosView && group.hasQuestionOfType(
							answerView.getQuestionId(), 1)) {
						result = ((SocialMediaPhotosView) answerView).getPhotoToSend();
						break;
					}
				}
			}
		}
		return result;
	}

	@Override
	protected boolean shouldRoundButtons() {
		return false;
	}

	@Override
	protected boolean usesTwitter() {
		return section != null && SectionType.TWITTER == section.getSectionType();
	}

	/**
	 * True only for a page whose only view is an open question. The keyboard handlers move the
	 * navigation buttons only in that case.
	 */
	private boolean hasOnlyOneOpenQuestion() {
		return answerViews != null && answerViews.size() == 1 && answerViews.get(0) instanceof OpenQuestionView;
	}

	/**
	 * Moves the navigation buttons to the top when there is no style, or when the style places
	 * buttons below the question.
	 */
	@Override
	public void onKeyboardShown() {
		if (hasOnlyOneOpenQuestion()) {
			SurveyStyle surveyStyle = getSurveyStyle();
			if (surveyStyle == null || (surveyStyle.hasStyleButton() && surveyStyle.getStyleButton()
																				   .isLocationBelowQuestion())) {
				changeButtonsNavGravity(Gravity.TOP);
			}
		}
	}

	/**
	 * Called when an async validation finishes, and handled as a press on Next.
	 */
	@Override
	public void validationCompleted() {
		onNextClicked();
	}

	@Override
	public void changeGUIState(DropDownSearchView caller, boolean isDisplayed) {
	}

	/**
	 * Starts a server check for one answer, passing the task id only when it is above 0. The task
	 * is kept under its question id so callbacks can detach it and onDestroy can cancel it; a
	 * second call for the same id replaces the stored task.
	 */
	@Override
	public void validateAnswer(long questionId, String answer) {
		AsyncValidateAnswer task = new AsyncValidateAnswer(getActivity(), this, answer, questionId,
														   taskId > 0 ? taskId : null);
		task.execute();
		asyncValidateAnswerMap.put(questionId, task);
	}

	/**
	 * Login checks are not stored in the map, so onDestroy does not cancel them.
	 */
	@Override
	public void validateLogin(long questionId, String answer) {
		AsyncCheckUserLogin task = new AsyncCheckUserLogin(getContext(), this, answer, questionId);
		task.execute();
	}

	/**
	 * Opens a picker that matches the tag and writes the choice into the open question. The
	 * pattern given is used for formatting, or the default answer format when it is empty. The
	 * calendar starts at the current time and the listener updates it in place. The date-of-birth
	 * picker starts 20 years back, and the time picker uses 12-hour mode. Any other tag opens
	 * nothing.
	 */
	@Override
	public void openCalendar(final TagValidationConst tagValidationConst, final OpenQuestionView openQuestionView,
							 String text, final String dateFormat) {
		// open calendar or timepicker
		final Calendar calendar = Calendar.getInstance();
		if (tagValidationConst == TagValidationConst.DATE) {
			DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					if (TextUtils.isEmpty(dateFormat)) {
						openQuestionView.setText(Config.ANSWER_DATE_FORMAT.format(calendar.getTime()));
					} else {
						openQuestionView.setText(new SimpleDateFormat(dateFormat).format(calendar.getTime()));
					}
				}

			};
			new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR),
								 calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
		} else if (tagValidationConst == TagValidationConst.TIME) {
			TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
					calendar.set(Calendar.MINUTE, minute);
					if (TextUtils.isEmpty(dateFormat)) {
						openQuestionView.setText(Config.ANSWER_TIME_FORMAT.format(calendar.getTime()));
					} else {
						openQuestionView.setText(new SimpleDateFormat(dateFormat).format(calendar.getTime()));
					}
				}

			};
			new TimePickerDialog(getActivity(), timeSetListener, calendar.get(Calendar.HOUR_OF_DAY),
								 calendar.get(Calendar.MINUTE), false).show();
		} else if (tagValidationConst == TagValidationConst.DATE_TIME) {
			DateTimePickerDialog.OnDateTimeSetListener dateTimeSetListener = new DateTimePickerDialog
					.OnDateTimeSetListener() {
				@Override
				public void onDateTimeChanged(DatePicker picker, TimePicker timePicker, int year, int monthOfYear, int
						dayOfMonth, int hourOfDay, int minute) {
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
					calendar.set(Calendar.MINUTE, minute);
					if (TextUtils.isEmpty(dateFormat)) {
						openQuestionView.setText(Config.ANSWER_DATE_TIME_FORMAT.format(calendar.getTime()));
					} else {
						openQuestionView.setText(new SimpleDateFormat(dateFormat).format(calendar.getTime()));
					}
				}

			};
			new DateTimePickerDialog(getActivity(), dateTimeSetListener, calendar.get(Calendar.YEAR),
									 calendar.get(Calendar.MONTH),
									 calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
									 calendar.get(Calendar.MINUTE)).show();
		} else if (tagValidationConst == TagValidationConst.DATE_OF_BIRTH) {
			DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					if (TextUtils.isEmpty(dateFormat)) {
						openQuestionView.setText(Config.ANSWER_DATE_FORMAT.format(calendar.getTime()));
					} else {
						openQuestionView.setText(new SimpleDateFormat(dateFormat).format(calendar.getTime()));
					}
				}

			};
			new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR) - 20,
								 calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
		}
	}

	/**
	 * Remembers which field wants the scan; onActivityResult writes the result into it.
	 */
	@Override
	public void openBarcode(OpenQuestionView openQuestionView) {
		tmpOpenQuestionView = openQuestionView;
		Intent intent = new Intent(getContext(), BarcodeScannerActivity.class);
		startActivityForResult(intent, REQUEST_CODE_BARCODE);
	}

	/**
	 * Without auto-confirm, any answer just shows Next. With auto-confirm, a single required
	 * closed question shows Next once it is answered or its comment box is visible. The page then
	 * advances by itself once, when every visible view is answered. automaticallyRedirected stops
	 * a second advance.
	 */
	@Override
	public void onAnswerSupplied() {
		if (section.isAutoConfirm()) {
			// auto confirm
			if (section != null && Utils.isNotEmpty(answerViews) &&
					answerViews.size() == 1 && !usesFacebook() && !usesTwitter()) {
				SurveyQuestion question = section.getFirstQuestion();
				if (question.isRequired() && question.isClosedQuestion()) {
					if (answerViews.get(0).isAnswerAndCommentsSupplied()) {
						buttonsNavView.setBtnNextVisibility(true);
					} else if (answerViews.get(0).isCommentVisible()) {
						buttonsNavView.setBtnNextVisibility(true);
					}
				}
			}

			if (!automaticallyRedirected && pagerFragmentCallback != null && Utils.isNotEmpty(answerViews)) {
				boolean isSet = true;
				int len = answerViews.size();

				// When the last view is a visible open question, the page never advances by
				// itself.
				if (answerViews.get(len - 1) instanceof OpenQuestionView
						&& !answerViews.get(len - 1).getQuestion().isHidden()) {
					return;
				}

				for (int i = 0; i < len; i++) {
					AnswerViewTV answerView = answerViews.get(i);
					if (answerView.getQuestion().isHidden()) {
						continue;
					}
					if (!answerView.isAnswerAndCommentsSupplied()) {
						isSet = false;
						break;
					}
				}

				if (isSet) {
					automaticallyRedirected = true;
					pagerFragmentCallback.onAnswerSupplied();
				}
			}
		} else {
			buttonsNavView.setBtnNextVisibility(true);
		}
	}

	/**
	 * Moves the navigation buttons back to the bottom when the style allows it, then asks each
	 * open question that needs server validation to check its answer.
	 */
	@Override
	public void onKeyboardHidden() {
		if (hasOnlyOneOpenQuestion()) {
			SurveyStyle surveyStyle = getSurveyStyle();
			if (surveyStyle == null || (surveyStyle != null && surveyStyle.hasStyleButton() && surveyStyle
					.getStyleButton().isLocationBottom())) {
				changeButtonsNavGravity(Gravity.BOTTOM);
			}
		}
		// validate open questions requiring server validation
		if (asyncValidateAnswerMap != null) {
			// Looks up views by the question's index in the section, which relies on answerViews
			// lining up one to one with the section's questions.
			List<SurveyQuestion> surveyQuestions = section.getSurveyQuestions();
			if (Utils.isNotEmpty(surveyQuestions)) {
				int len = surveyQuestions.size();
				for (int i = 0; i < len; i++) {
					SurveyQuestion surveyQuestion = surveyQuestions.get(i);
					if (surveyQuestion.requiresServerValidation()) {
						AnswerViewTV answerView = answerViews.get(i);
						if (answerView instanceof OpenQuestionView) {
							((OpenQuestionView) answerView).checkServerValidation();
						}
					}
				}
			}
		}
	}

	/**
	 * A page with one closed question, outside social media, can advance unless the answer is
	 * missing, there is no default and the question is required. Every other page defers to the
	 * parent class.
	 */
	@Override
	public boolean canGoNext() {
		boolean result = true;
		if (section != null && answerViews != null && answerViews.size() == 1 && !usesFacebook() && !usesTwitter()) {
			SurveyQuestion question = section.getFirstQuestion();
			if (question.isClosedQuestion()) {
				if (!answerViews.get(0).isAnswerSupplied() && !question.hasDefaultAnswer() && question.isRequired()) {
					result = false;
				}
			} else {
				result = super.canGoNext();
			}
		} else {
			result = super.canGoNext();
		}
		return result;
	}

	/**
	 * Asks for answer notifications on auto-confirm sections and on a single required closed
	 * question, but never on social media pages.
	 */
	@Override
	public boolean notifyAboutAnswerSupplied() {
		if (!usesFacebook() && !usesTwitter() && section != null) {
			if (section.isAutoConfirm()) {
				return true;
			} else if (answerViews != null && answerViews.size() == 1) {
				SurveyQuestion question = section.getFirstQuestion();
				if (question.isRequired() && question.isClosedQuestion()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Focuses the first later view that has a focusable part. A view not in the list changes
	 * nothing.
	 */
	@Override
	public void focusOnNextView(AnswerViewTV answerView) {
		if (Utils.isNotEmpty(answerViews)) {
			int index = answerViews.indexOf(answerView);
			if (index != -1) {
				int len = answerViews.size();
				for (int i = index + 1; i < len; i++) {
					AnswerViewTV candidate = answerViews.get(i);
					if (candidate.hasFocusableView()) {
						candidate.focus();
						break;
					}
				}
			}
		}
	}

	/**
	 * Each async validation callback takes its task out of the map and clears the task's callback,
	 * so onDestroy no longer handles it.
	 */
	@Override
	public void onAsyncValidateAnswerCancelled(long questionId) {
		Log.e(TAG, "onAsyncValidateAnswerCancelled");
		AsyncValidateAnswer task = asyncValidateAnswerMap.remove(questionId);
		if (task != null) {
			task.setCallback(null);
		}
	}

	/**
	 * Marks the matching view invalid and shows a connection error toast. The cast expects only
	 * open question views to request validation.
	 */
	@Override
	public void onAsyncValidateAnswerError(Exception e, long questionId, Long taskId) {
		Log.e(TAG, e.getMessage(), e);
		AsyncValidateAnswer task = asyncValidateAnswerMap.remove(questionId);
		if (task != null) {
			task.setCallback(null);
		}
		if (Utils.isNotEmpty(answerViews)) {
			int len = answerViews.size();
			for (int i = 0; i < len; i++) {
				AnswerViewTV answerView = answerViews.get(i);
				if (questionId == answerView.getQuestionId()) {
					((OpenQuestionView) answerView).onValidationCompleted(false);
				}
			}
		}
		Toast.makeText(getContext(), R.string.error_connection_error, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A valid barcode answer on a task page makes the activity take the returned survey name and
	 * reset its timer. An invalid answer with the RESPONSE_CODE_INTELLIRENT_ERROR code shows its
	 * own toast.
	 */
	@Override
	public void onAsyncValidateAnswerSuccess(long questionId, boolean isValid, Long taskId, String surveyName,
											 int responseCode) {
		AsyncValidateAnswer task = asyncValidateAnswerMap.remove(questionId);
		if (task != null) {
			task.setCallback(null);
		}
		if (Utils.isNotEmpty(answerViews)) {
			int len = answerViews.size();
			for (int i = 0; i < len; i++) {
				AnswerViewTV answerView = answerViews.get(i);
				if (questionId == answerView.getQuestionId()) {
					((OpenQuestionView) answerView).onValidationCompleted(isValid);
					if (taskId != null && isValid && answerView.getQuestion().isBarcode()) {
						((SurveyActivity) getActivity()).initSurveyName(surveyName);
						((SurveyActivity) getActivity()).resetTimer();
					} else if ( (!isValid) && (responseCode==ValidateAnswerResponse.RESPONSE_CODE_INTELLIRENT_ERROR) ) {
							Toast.makeText(getContext(), R.string.validation_error_intellirent, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Detaches and cancels every validation still in the map before the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		if (asyncValidateAnswerMap != null) {
			for (Map.Entry<Long, AsyncValidateAnswer> entry : asyncValidateAnswerMap.entrySet()) {
				AsyncValidateAnswer task = entry.getValue();
				task.setCallback(null);
				task.cancel(true);
			}
		}
		super.onDestroy();
	}

	/**
	 * Disables every view whose question belongs to a task group, and sets the flag that stops
	 * validateAnswer from opening the task dialog again.
	 */
	public void blockTaskQuestions() {
		taskQuestionsBlocked = true;
		for (SurveyQuestionGroup group : surveyQuestionGroups) {
			if (group.isTask()) {
				for (SurveyQuestionGroupItem item : group.getSurveyQuestionGroupItems()) {
					for (AnswerViewTV view : answerViews) {
						if (item.getSurveyQuestionId() == view.getQuestionId()) {
							Log.v(TAG, "Disable question:" + view.getQuestionId());
							view.setEnabled(false);
						}
					}
				}
			}
		}
	}

	/**
	 * Summarises the answered questions of the task group for the dialog. A matrix question gives
	 * one text and answer pair per answered row. Any other question gives its text and an answer
	 * made from the closed answer name and the open text. taskBuilder joins the per-question
	 * answers with commas. Type-1 items supply the photo name.
	 */
	@Override
	public void openTaskDialog() {
		ArrayList<String> subQuestionsText = new ArrayList<String>();
		ArrayList<String> subQuestionsAnswers = new ArrayList<String>();
		super.openTaskDialog();
		StringBuilder taskBuilder = new StringBuilder();
		String photoName = null;
		for (SurveyQuestionGroup group : surveyQuestionGroups) {
			if (group.isTask()) {
				for (AnswerViewTV view : answerViews) {
					for (SurveyQuestionGroupItem item : group.getSurveyQuestionGroupItems()) {
						if (item.getSurveyQuestionId() == view.getQuestionId() && !view.getResponseItems().isEmpty()) {
							if (item.isType(0)) {

								if (view.getQuestion().getSubquestionCount() > 0) {
									for (ResponseItem resItem : view.getResponseItems()) {
										if (resItem.getClosedAnswerId() != null) {
											subQuestionsText.add(view.getQuestion().getSubQuestionById(resItem
																															   .getSubQuestionId()
																															   .intValue()).getSubQuestionTranslationByLanguageId(language
																																														  .getId())
																					.getText()
																					.replaceAll("(\\r|\\n)", " "));
											subQuestionsAnswers.add(view.getQuestion().getClosedAnswerById(
													resItem.getClosedAnswerId().intValue()).getTranslationByLanguageId(
													language.getId()).getName());
										}
									}
								} else {
									subQuestionsText.add(
											view.getQuestion().getQuestionTranslationByLanguageId(language.getId())
												.getText()
												.replaceAll("(\\r|\\n)", " "));

									// Example: closed No with comment broken adds No broken to
									// taskBuilder and gives subAnswer No (broken). A second
									// question is preceded by a comma.
									if (taskBuilder.length() > 0) {
										taskBuilder.append(", ");
									}

									Integer answerId = view.getResponseItems().get(0).getClosedAnswerId();
									String subAnswer = "";
									if (answerId != null) {
										taskBuilder.append(view.getQuestion().getClosedAnswerById(answerId.intValue())
																			   .getTranslationByLanguageId(
																					   language.getId())
																			   .getName() + " ");
										subAnswer += view.getQuestion()
														 .getClosedAnswerById(answerId)
														 .getTranslationByLanguageId(language.getId())
														 .getName();
									}

									if (view.getResponseItems().get(0).getOpenQuestionAnswer() != null) {
										taskBuilder.append(view.getResponseItems().get(0).getOpenQuestionAnswer());
										if (subAnswer.length() > 0) {
											subAnswer += (" ");
										}
										if (view.getResponseItems()
												.get(0)
												.isHasComment() && view.getResponseItems()
												.get(0)
												.getOpenQuestionAnswer()
												.length() > 0) {
											subAnswer += "("
													+ view.getResponseItems().get(0).getOpenQuestionAnswer() + ")";
										} else {
											subAnswer += view.getResponseItems().get(0).getOpenQuestionAnswer();
										}
									}
									subQuestionsAnswers.add(subAnswer);
								}
							} else if (item.isType(1)) {
								// The photo name is the first photo's string form with .jpg
								// removed.
								if (view.getResponseItems().get(0).hasPhotosToSend()) {
									photoName = view.getResponseItems()
													.get(0)
													.getPhotosToSend()
													.get(0)
													.toString()
													.replace(".jpg", "");
								}
							}
						}
					}
				}
			}
		}
		TaskDialog dialog =
				TaskDialog.newInstance(0, null, 0, language.getId(), "", new ArrayList<>(), photoName,
									   taskBuilder.toString(), getSurveyStyle(), subQuestionsAnswers, subQuestionsText,
									   section.getId());
		// When a task is added, the buttons get their normal text back, the task is uploaded in
		// the background, the task questions are locked and the page advances.
		dialog.setCallback(new TaskDialog.TaskDialogCallback() {
			@Override
			public void onAddTask(Task task, int sectionId) {
				buttonsNavView.setButtonsText(getActivity(), language, getSurveyStyle(), workingSpaceWidth,
											  workingSpaceHeight, surveyLanguage);
				AsyncSaveTask taskUploader = new AsyncSaveTask(getActivity(), task, section.getId(),
															   ((SurveyActivity) getActivity()).getSendTasksService());
				taskUploader.execute();
				blockTaskQuestions();
				goToNextPage();
			}
		});

		dialog.show(getFragmentManager(), TaskDialog.TAG);
	}

	/**
	 * An empty answer name means the parent prompt was cleared, so an empty response is applied at
	 * once instead of sending a request. A null name still goes to the server.
	 */
	@Override
	public void onAnswerSuppliedPromptWithDependency(SurveyQuestion surveyQuestion, final Long answerId,
													 final String answerName) {
		if (answerName != null && answerName.length() == 0) {
			onGetAvailableAnswersSuccess(new GetAvailableAnswersResponse());
		} else {
			AsyncGetAvailableAnswers task =
					new AsyncGetAvailableAnswers(getActivity(), this, surveyQuestion.getId(), answerId, answerName);
			task.execute();
		}
	}

	/**
	 * Fetches bill details for the chosen order. When a total is given, it is rounded to the
	 * nearest whole number and written into every prompt field bound to CHECK_VALUE; for example,
	 * 12.5 becomes 13.
	 */
	@Override
	public void onSelectOrderNo(final String orderNo, final Float totalAmount, final Integer surveyQuestionId) {
		AsyncGetBillDetails task = new AsyncGetBillDetails(getActivity(), this, orderNo, false, surveyQuestionId);
		task.execute();
		if (totalAmount != null) {
			for (int i = 0; i < answerViews.size(); i++) {
				if (answerViews.get(i) instanceof PromptOpenQuestionView) {
					PromptOpenQuestionView promptOpenQuestionView = (PromptOpenQuestionView) answerViews.get(i);
					if (promptOpenQuestionView.getQuestion().getLoyaltyField() != null &&
							promptOpenQuestionView.getQuestion()
												  .getLoyaltyField() == LoyaltyField.CHECK_VALUE.getId()) {
						promptOpenQuestionView.setAnswer(Integer.toString(Math.round(totalAmount)));
					}
				}
			}
		}
	}

	@Override
	public void onGetAvailableAnswersCancelled() {

	}

	@Override
	public void onGetAvailableAnswersPreExecute() {
		ProgressDialog.showProgressDialog(getFragmentManager(), R.string.progress_dialog_message);
	}

	/**
	 * Hides the progress dialog and offers a retry that sends the same request with the same
	 * arguments.
	 */
	@Override
	public void onGetAvailableAnswersError(Exception e, final long surveyQuestionId, final Long answerId, final
	String answerName) {
		ProgressDialog.hide(getFragmentManager());
		EBillDialog.showMessageDialog(getFragmentManager(), R.string.error_downloading_data, new EBillDialog
				.eBillDialogCallback() {
			@Override
			public void onRetry() {
				AsyncGetAvailableAnswers task =
						new AsyncGetAvailableAnswers(getActivity(), SectionFragment.this, surveyQuestionId, answerId,
													 answerName);
				task.execute();
			}
		});
	}

	/**
	 * For each returned question, the matching dependency dropdown is cleared and given the
	 * returned answer texts and answer objects, and every CHECK_VALUE prompt field is cleared. A
	 * dropdown that no returned question refers to is left as it is.
	 */
	@Override
	public void onGetAvailableAnswersSuccess(GetAvailableAnswersResponse getAvailableAnswersResponse) {
		ProgressDialog.hide(getFragmentManager());

		for (int i = 0; i < answerViews.size(); i++) {
			for (GetAvailableAnswersResponse.AvailableQuestion availableQuestion : getAvailableAnswersResponse
					.getAvailableQuestions()) {
				if (answerViews.get(i) instanceof PromptDropdownView) {
					PromptDropdownView promptDropdownView = (PromptDropdownView) answerViews.get(i);
					if (promptDropdownView.getQuestion().getId() == (int) availableQuestion.getSurveyQuestionId()) {
						promptDropdownView.clearAnswer();
						Log.v(TAG, "find connected prompt");
						List<String> validationTableItems = new ArrayList<String>();
						for (GetAvailableAnswersResponse.AvailableAnswer availableAnswer : availableQuestion
								.getAvailableAnswers()) {
							validationTableItems.add(availableAnswer.getText());
						}
						promptDropdownView.setValidationTableItemsNames(validationTableItems);
						promptDropdownView.setDependentAnswers(availableQuestion.getAvailableAnswers());
					}
				}

				if (answerViews.get(i) instanceof PromptOpenQuestionView) {
					PromptOpenQuestionView promptOpenQuestionView = (PromptOpenQuestionView) answerViews.get(i);
					if (promptOpenQuestionView.getQuestion().getLoyaltyField() != null &&
							promptOpenQuestionView.getQuestion()
												  .getLoyaltyField() == LoyaltyField.CHECK_VALUE.getId()) {
						promptOpenQuestionView.clearAnswer();
					}

				}

			}
		}
	}

	@Override
	public void onGetBillDetailsPreExecute() {
		ProgressDialog.showProgressDialog(getFragmentManager(), R.string.progress_dialog_message);
	}

	@Override
	public void onGetBillDetailsError(Exception e, final String orderNo, final boolean startSurvey,
									  final Integer surveyQuestionId) {
		// Same retry pattern as the available-answers error: the dialog reissues the bill request
		// with the same order number and flags.
		ProgressDialog.hide(getFragmentManager());
		EBillDialog.showMessageDialog(getFragmentManager(), R.string.error_downloading_ebill, new EBillDialog
				.eBillDialogCallback() {
			@Override
			public void onRetry() {
				AsyncGetBillDetails task =
						new AsyncGetBillDetails(getActivity(), SectionFragment.this, orderNo, startSurvey,
												surveyQuestionId);
				task.execute();
			}
		});
	}

	@Override
	public void onGetBillDetailsCancelled() {

	}

	/**
	 * Stores the bill in the activity; onFragmentShown reads the activity's bill details for the
	 * bill view.
	 */
	@Override
	public void onGetBillDetailsSuccess(GetBillDetailsResponse getBillDetailsResponse, boolean startSurvey,
										Integer surveyQuestionId) {
		ProgressDialog.hide(getFragmentManager());
		((SurveyActivity) getActivity()).setBillDetails(getBillDetailsResponse);
	}

	@Override
	public void onOpenSignatureView(ESignatureDialog.ESignatureDialogCallback callback, String signatureText) {
		ESignatureDialog dialog = ESignatureDialog.newInstance(callback, signatureText);
		dialog.show(getActivity().getSupportFragmentManager(), ESignatureDialog.TAG);
	}

	/**
	 * Fills in and shows description views from the login details, then shows every view whose
	 * loyalty field lists the user's program type. Nothing happens without a program type. For
	 * program type 2, the text between #LOYALTY_2# and #END# is used; when those markers are
	 * missing, substringBetween returns null and the view stays as it was.
	 */
	@Override
	public void onUserLoginSuccess(LoyaltyUserDetails loyaltyUserDetails) {

		if (loyaltyUserDetails.getProgramType() != null && Utils.isNotEmpty(answerViews)) {
			int len = answerViews.size();
			for (int i = 0; i < len; i++) {
				AnswerView answerView = answerViews.get(i);
				if (answerView instanceof HtmlDescriptionView) {
					HtmlDescriptionView htmlDescriptionView = (HtmlDescriptionView) answerView;
					String description = StringUtils.substringBetween(
							htmlDescriptionView.getQuestion().getQuestionTranslationByLanguageId(language.getId())
											   .getHtmlDescription(),
							"#LOYALTY_" + Integer.toString(loyaltyUserDetails.getProgramType()) + "#", "#END#");
					if (description != null && description.length() > 0) {
						// Every token ends with '#', so "#LEVEL#" never matches inside
						// "#LEVEL_NEXT#" and the replacement order does not matter. Text values
						// are put in literally, so a '$' or '\' in them stays as it is. Null
						// values leave their token unchanged.
						if (loyaltyUserDetails.getTotalNights() != null) {
							description = description.replaceAll("#NIGHTS#",
																Integer.toString(loyaltyUserDetails.getTotalNights()));
						}
						if (loyaltyUserDetails.getMember() != null) {
							description = description.replace("#MEMBER#", loyaltyUserDetails.getMember());
						}
						if (loyaltyUserDetails.getName() != null) {
							description = description.replace("#NAME#", loyaltyUserDetails.getName());
						}
						if (loyaltyUserDetails.getSinceDate() != null) {
							description = description.replace("#SINCE_DATE#", loyaltyUserDetails.getSinceDate());
						}
						if (loyaltyUserDetails.getProgramName() != null) {
							description = description.replace("#PROGRAM_NAME#", loyaltyUserDetails.getProgramName());
						}
						if (loyaltyUserDetails.getCurrency() != null) {
							description = description.replace("#CURRENCY#", loyaltyUserDetails.getCurrency());
						}
						if (loyaltyUserDetails.getConfigurationTime() != null) {
							description =
									description.replaceAll("#CONFIGURATION_TIME#", Integer.toString(loyaltyUserDetails
																								.getConfigurationTime()));
						}

						if (loyaltyUserDetails.getTotalVisits() != null) {
							description =
									description.replaceAll("#VISITS#",
														   Integer.toString(loyaltyUserDetails.getTotalVisits()));
						}
						if (loyaltyUserDetails.getVisitsForAwards() != null) {
							description =
									description.replaceAll("#VISITS_FOR_AWARDS#",
														   Integer.toString(loyaltyUserDetails.getVisitsForAwards()));
						}
						if (loyaltyUserDetails.getVisitsCurrentLevel() != null) {
							description = description.replace("#LEVEL#", loyaltyUserDetails.getVisitsCurrentLevel());
						}
						if (loyaltyUserDetails.getVisitsNextLevel() != null) {
							description = description.replace("#LEVEL_NEXT#", loyaltyUserDetails.getVisitsNextLevel());
						}

						if (loyaltyUserDetails.getLoyaltyType() != null) {
							description = description.replace("#LOYALTY_TYPE#", loyaltyUserDetails.getLoyaltyType());
						}
						if (loyaltyUserDetails.getTotalPoints() != null) {
							description =
									description.replaceAll("#POINTS#",
														   Integer.toString(loyaltyUserDetails.getTotalPoints()));
						}
						if (loyaltyUserDetails.getPointsBalance() != null) {
							description =
									description.replaceAll("#POINT_BALANCE#",
														   Integer.toString(loyaltyUserDetails.getPointsBalance()));
						}
						if (loyaltyUserDetails.getPointsForAwards() != null) {
							description =
									description.replaceAll("#POINTS_FOR_AWARDS#",
														   Integer.toString(loyaltyUserDetails.getPointsForAwards()));
						}
						if (loyaltyUserDetails.getPointsTierName() != null) {
							description = description.replace("#TIER#", loyaltyUserDetails.getPointsTierName());
						}
						if (loyaltyUserDetails.getPointsTierNext() != null) {
							description =
									description.replace("#TIER_NEXT#", loyaltyUserDetails.getPointsTierNext());
						}

						htmlDescriptionView.setHtml(description);
						answerView.setVisibility(View.VISIBLE);
					}
				}

				// Views bound to a loyalty field whose program types include the user's one become
				// visible, whatever their earlier visibility.
				LoyaltyField field = LoyaltyField.findById(answerView.getQuestion().getLoyaltyField());
				if (field != null && field.getProgramTypes().contains(loyaltyUserDetails.getProgramType())) {
					answerView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onAsyncCheckUserRegisterCancelled() {

	}

	@Override
	public void onAsyncCheckUserRegisterPreExecute() {
		ProgressDialog.showProgressDialog(getFragmentManager(), R.string.progress_dialog_message);

	}

	@Override
	public void onAsyncCheckUserRegisterError(Exception e) {
		ProgressDialog.hide(getFragmentManager());

	}

	/**
	 * Status 1004 shows the user_already_exist message; 1003 marks the registration as validated
	 * and advances; any other status shows validation_error and the page stays.
	 */
	@Override
	public void onAsyncCheckUserRegisterSuccess(CheckUserRegisterResponse checkUserRegisterResponse) {
		ProgressDialog.hide(getFragmentManager());
		if (checkUserRegisterResponse.getStatusId() == 1004) {
			new AlertDialog.Builder(getActivity()).setMessage(R.string.user_already_exist)
												  .setNeutralButton(R.string.btn_ok, null)
												  .create()
												  .show();
		} else if (checkUserRegisterResponse.getStatusId() == 1003) {
			registerUserValidated = true;
			goToNextPage();
		} else {
			new AlertDialog.Builder(getActivity()).setMessage(R.string.validation_error)
												  .setNeutralButton(R.string.btn_ok, null)
												  .create()
												  .show();
		}
	}

	/**
	 * Replaces the tokens in each description view with voucher values, using empty text when a
	 * value is missing, and shows the view. Afterwards every view on the page, description or not,
	 * is made visible. #LEVEL# and #TIER# both get the current level name. Unlike the login
	 * details, the whole description is used rather than a marked part.
	 */
	@Override
	public void onGetVoucherInfo(VoucherDetails voucherDetails) {
		if (Utils.isNotEmpty(answerViews)) {
			int len = answerViews.size();
			for (int i = 0; i < len; i++) {
				AnswerView answerView = answerViews.get(i);
				if (answerView instanceof HtmlDescriptionView) {
					HtmlDescriptionView htmlDescriptionView = (HtmlDescriptionView) answerView;
					String description = htmlDescriptionView.getQuestion().getQuestionTranslationByLanguageId(language
																													  .getId())
															.getHtmlDescription();
					if (description != null && description.length() > 0) {
						description = description.replace("#VOUCHER_NAME#", voucherDetails.getVoucherName() != null ?
								voucherDetails.getVoucherName() : "")
												 .replace("#DESCRIPTION#",
															 voucherDetails.getVoucherDescription() != null
																	 ? voucherDetails.getVoucherDescription() : "")
												 .replaceAll("#VOUCHER_VALUE#",
															 voucherDetails.getPromotionValue() != null
																	 ? Float.toString(voucherDetails.getPromotionValue()) : "")
												 .replace("#EXPIRATION_DATE#",
															 voucherDetails.getVoucherExpirationDate() != null
																	 ? voucherDetails.getVoucherExpirationDate() : "")
												 .replace("#MEMBER#",
															 voucherDetails.getLoyaltyGuestName() != null
																	 ? voucherDetails.getLoyaltyGuestName() : "")
												 .replace("#MEMBER_LOGIN#",
															 voucherDetails.getLoyaltyGuestLogin() != null
																	 ? voucherDetails.getLoyaltyGuestLogin() : "")
												 .replace("#SINCE_DATE#",
															 voucherDetails.getLoyaltyGuestSinceDate() != null
																	 ? voucherDetails.getLoyaltyGuestSinceDate() : "")
												 .replace("#PROGRAM_NAME#",
															 voucherDetails.getLoyaltypProgramName() != null
																	 ? voucherDetails.getLoyaltypProgramName() : "")
												 .replace("#LEVEL#",
															 voucherDetails.getLoyaltyGuestCurrentLevelName() != null
																	 ? voucherDetails.getLoyaltyGuestCurrentLevelName() : "")
												 .replace("#TIER#",
															 voucherDetails.getLoyaltyGuestCurrentLevelName() != null
																	 ? voucherDetails.getLoyaltyGuestCurrentLevelName() : "")
												 .replace("#LOYALTY_TYPE#",
															 voucherDetails.getLoyaltyGuestTypeName() != null ?
																	 voucherDetails.getLoyaltyGuestTypeName() : "")
												 .replace("#PROMOTION_TYPE#",
															 voucherDetails.getPromotionTypeName() != null
																	 ? voucherDetails.getPromotionTypeName() : "");
						htmlDescriptionView.setHtml(description);
						answerView.setVisibility(View.VISIBLE);
					}
				}
				answerView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Hides again only the description views that are hidden on entrance or hidden. Other views
	 * that onGetVoucherInfo showed stay visible.
	 */
	@Override
	public void onCancelVoucherInfo() {
		if (Utils.isNotEmpty(answerViews)) {
			int len = answerViews.size();
			for (int i = 0; i < len; i++) {
				AnswerView answerView = answerViews.get(i);
				if (answerView instanceof HtmlDescriptionView) {
					if (answerView.getQuestion().isHiddenOnEntrance() || answerView.getQuestion().isHidden()) {
						answerView.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * A failed login check counts as an invalid answer.
	 */
	@Override
	public void onAsyncCheckUserLoginError(Exception e, long questionId) {
		onAsyncCheckUserLoginSuccess(questionId, false);
	}

	/**
	 * Only the first view with this question id is updated, and then the loop stops. Views that
	 * are neither open questions nor phone views are left unchanged.
	 */
	@Override
	public void onAsyncCheckUserLoginSuccess(long questionId, boolean isValid) {
		if (Utils.isNotEmpty(answerViews)) {
			int len = answerViews.size();
			for (int i = 0; i < len; i++) {
				AnswerViewTV answerView = answerViews.get(i);
				if (questionId == answerView.getQuestionId()) {
					if (answerView instanceof OpenQuestionView) {
						((OpenQuestionView) answerView).onValidationCompleted(isValid);
					} else if (answerView instanceof PhoneWithCountryCodeView) {
						((PhoneWithCountryCodeView) answerView).onValidationCompleted(isValid);
					}
					break;
				}
			}
		}
	}
}
