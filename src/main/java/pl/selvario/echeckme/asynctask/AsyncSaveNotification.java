/*
 * Turns the answers of one survey section into saved notification requests, on a background
 * thread. doInBackground picks the section's closed answers whose definition asks for notification
 * and its open answers the question says must notify. Each notify definition is copied and its
 * template filled by changeTemplate, which looks up answer text in every collected result and in
 * the prompt items. Each filled template becomes a NotificationRequest stamped with a
 * delta-corrected time and is inserted through Repo. onPostExecute then reports success or error
 * to the callback, and stays silent for language-selection sections.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.AnswerNotify;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.NotificationRequest;
import pl.selvario.echeckme.database.model.webservice.NotifyDefOpen;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SubQuestionTranslation;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.webservice.model.repo.Repo;

public class AsyncSaveNotification extends ContextAsyncTask<Void, Void, Boolean> {

	private static final String TAG = AsyncSaveNotification.class.getSimpleName();
	/**
	 * Not final so setCallback can swap it; when null, neither onPostExecute nor onCancelled
	 * reports anything.
	 */
	private SaveNotificationCallback callback;
	/**
	 * Keyed by section index: doInBackground reads only the entry at sectionIndex, while template
	 * lookups scan every entry.
	 */
	private final SparseArray<List<ResponseItem>> results;
	private final String serialNo;
	private final int languageId;
	private final List<Section> sections;
	private final int sectionIndex;
	/**
	 * Set lazily by the first template holding #DATE# or #TIME#, then reused, so all templates
	 * filled by one task show the same moment.
	 */
	private Date currentDate;
	/**
	 * Searched last by getQuestionByQuestionIndex, after every non-language section.
	 */
	private Section promptSection;
	private final long surveyLocationId;
	/**
	 * Fallback source of answers, consulted only when results hold no item for a question.
	 */
	private final List<ResponseItem> promptResponseItems;
	private final String responseGuid;
	private final String globalNotifyTemplate;
	/**
	 * Only when true and globalNotifyTemplate is non-empty is the local template wrapped in the
	 * global one.
	 */
	private final boolean firstAlert;
	/**
	 * Formats the #TIME# and #DATE# tokens; both are shared by every instance of this class.
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Survey question ids already turned into a notification for a subquestion answer in this run,
	 * so several flagged subquestions of one question yield one request.
	 */
	private List<Integer> sentQuestions = new ArrayList<>();
	/**
	 * Assigned at the start of doInBackground; readCurrentDate needs it to fetch the time delta.
	 */
	private long guidLocationDbId;

	/**
	 * Pairs collected statistics with an array of unsent counts, exposed through two getters.
	 */
	public static class AsyncSaveResponseObjectResult {

		private StatisticsCollected auditInfo;
		private int[] unsentCollectedCount;

		public StatisticsCollected getAuditInfo() {
			return auditInfo;
		}

		public int[] getUnsentCollectedCount() {
			return unsentCollectedCount;
		}

		public AsyncSaveResponseObjectResult(StatisticsCollected auditInfo, int[] unsentCollectedCount) {
			this.auditInfo = auditInfo;
			this.unsentCollectedCount = unsentCollectedCount;
		}
	}

	/**
	 * Stores the given references as they are; results, sections and the prompt objects are read
	 * later on the background thread.
	 */
	public AsyncSaveNotification(Context context, SaveNotificationCallback callback, String serialNo, int languageId,
								 SparseArray<List<ResponseItem>> results, List<Section> sections, int sectionIndex, Section promptSection,
								 List<ResponseItem> promptResponseItems, long surveyLocationId, String responseGuid,
								 String globalNotifyTemplate, boolean firstAlert) {
		super(context);
		this.callback = callback;
		this.results = results;
		this.serialNo = serialNo;
		this.languageId = languageId;
		this.sections = sections;
		this.sectionIndex = sectionIndex;
		this.promptSection = promptSection;
		this.surveyLocationId = surveyLocationId;
		this.promptResponseItems = promptResponseItems;
		this.responseGuid = responseGuid;
		this.globalNotifyTemplate = globalNotifyTemplate;
		this.firstAlert = firstAlert;
	}

	/**
	 * A cancelled task is reported to the callback as an error.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (callback != null) {
			callback.onSaveNotificationError();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Used to move field values from the webservice request model into the domain model by a JSON
	 * round trip.
	 */
	Gson gson = new Gson();

	@Override
	protected Boolean doInBackground(Void... result) {
		// Must run before any readCurrentDate call, which reads the delta for this id.
		guidLocationDbId = new Repo().getCurrentGuidLocationDbId(contextRef.get());
		List<AnswerNotify> notifyAnswers = new LinkedList<>();
		List<NotifyDefOpen> notifyOpens = new LinkedList<>();

		// Language-selection sections return null, which onPostExecute treats as nothing to
		// report.
		Section section = sections.get(sectionIndex);
		if (section.getSectionType() != null && section.getSectionType() == SectionType.LANGUAGE_SELECTION) {
			return null;
		}

		// przelatuje po odpowiedziach i szuka ktore sa do wyslania
		List<ResponseItem> responseItems = results.get(sectionIndex);

		if (responseItems != null) {
			for (int l = 0; l < responseItems.size(); l++) {

				ResponseItem responseItem = responseItems.get(l);
				Integer closedAnswerId = responseItem.getClosedAnswerId();

				// A closed answer notifies only when its ClosedAnswer exists in the question and
				// flags notification.
				if (closedAnswerId != null) {
					SurveyQuestion sq = section.getSurveyQuestionById(responseItem.getSurveyQuestionId());
					ClosedAnswer ca = sq.getClosedAnswerById(closedAnswerId);

					if (ca != null) {
						if (ca.hasToNotify()) {
							// Answers without a subquestion get no dedup: two selected notifying
							// answers of one question produce two requests.
							if (responseItem.getSubQuestionId() == null) {
								AnswerNotify answerNotify = changeTemplate(ca.getAnswerNotify(), sq, responseItem);
								// The copy gets an empty PDA list plus the answer and question ids
								// the request needs below.
								answerNotify.setNotifyPDA(Collections.emptyList());
								answerNotify.setAnswerId(ca.getId());
								answerNotify.setSurveyQuestionId(sq.getId());
								notifyAnswers.add(answerNotify);
							} else {
								// Subquestion answers count only when not yet saved and when this
								// answer notifies for that subquestion; sentQuestions then lets
								// one request per question through.
								if (responseItem.isSaved() == false) {
									if (responseItem.getSubQuestionId() != null && ca.hasSubQuestionItemToNotify(responseItem.getSubQuestionId())) {
										boolean canSend = true;
										for (Integer tempInt : sentQuestions) {
											if (tempInt == responseItem.getSurveyQuestionId()) {
												canSend = false;
											}
										}
										if (canSend) {
											sentQuestions.add(responseItem.getSurveyQuestionId());
											AnswerNotify answerNotify = changeTemplate(ca.getAnswerNotify(), sq, responseItem);
											answerNotify.setNotifyPDA(Collections.emptyList());
											answerNotify.setAnswerId(ca.getId());
											answerNotify.setSurveyQuestionId(sq.getId());
											notifyAnswers.add(answerNotify);
										}
									}
								}
							}
						}
					}
				} else {
					// Open answers need non-empty text; the question's hasToNotify decides on that
					// text.
					if (TextUtils.isEmpty(responseItem.getOpenQuestionAnswer()) == false) {
						SurveyQuestion sq = section.getSurveyQuestionById(responseItem.getSurveyQuestionId());

						// ok, mamy powiadomienie do wyslania :)
						// jesli trzeba to wysylamy...
						if (sq.hasToNotify(responseItem.getOpenQuestionAnswer())) {
							// Marks the shared SurveyQuestion object, so the flag outlives this
							// task.
							sq.setAlreadySent(true);
							NotifyDefOpen notifyDefOpen = sq.getNotifyDefOpen();
							NotifyDefOpen changedNotifyDefOpen = changeTemplate(notifyDefOpen, sq, responseItem);
							notifyOpens.add(changedNotifyDefOpen);
						}
					}
				}
			}
		} else {
			Log.e(TAG, "responseItems == null for section index: " + sectionIndex);
		}

		// Closed-answer requests are added first, then open-answer ones, in the order their items
		// appeared.
		List<NotificationRequest> notificationRequests = new ArrayList<>();
		if (!notifyAnswers.isEmpty()) {
			for (AnswerNotify answerNotify : notifyAnswers) {
				NotificationRequest notificationRequest = new NotificationRequest();
				notificationRequest.setMessage(answerNotify.getTemplate());
				// Each request reads the time afresh through readCurrentDate, independent of the
				// currentDate used inside templates.
				notificationRequest.setDate(Utils.getServerDefaultDateFormat().format(new Date(readCurrentDate())));
				notificationRequest.setNotifyEmail(answerNotify.getNotifyEmailsByComma());
				notificationRequest.setNotifySMS(answerNotify.getNotifyPhonesByComma());
				notificationRequest.setAnswerId(answerNotify.getAnswerId());
				notificationRequest.setSurveyLocationId(surveyLocationId);
				notificationRequest.setSurveyQuestionId(answerNotify.getSurveyQuestionId());
				notificationRequest.setResponseGuid(responseGuid);
				notificationRequests.add(notificationRequest);
			}
		}
		if (!notifyOpens.isEmpty()) {
			for (NotifyDefOpen defOpen : notifyOpens) {
				NotificationRequest notificationRequest = new NotificationRequest();
				notificationRequest.setMessage(defOpen.getTemplate());
				notificationRequest.setDate(Utils.getServerDefaultDateFormat().format(new Date(readCurrentDate())));
				notificationRequest.setNotifyEmail(defOpen.getNotifyEmailsByComma());
				notificationRequest.setNotifySMS(defOpen.getNotifyPhonesByComma());
				// -1 stands in the answer id slot because an open answer has no closed answer.
				notificationRequest.setAnswerId(-1L);
				notificationRequest.setSurveyQuestionId(defOpen.getSurveyQuestionId());
				notificationRequest.setSurveyLocationId(surveyLocationId);
				notificationRequest.setResponseGuid(responseGuid);
				notificationRequests.add(notificationRequest);
			}
		}

		Context context = contextRef.get();
		// Any exception stops the loop: requests inserted before it stay stored, the exception
		// goes to Crashlytics and the task returns false.
		try {
			for (NotificationRequest request : notificationRequests) {
				// Serializing and parsing back copies fields by JSON name into the domain
				// NotificationRequest; fields that class lacks are dropped by Gson.
				String string = gson.toJson(request);
				Repo repo = new Repo();
				repo.insertNotificationRequest(gson.fromJson(string, pl.selvario.echeckme.webservice.model.domain.NotificationRequest.class));
				// Logs the total count, once per inserted request.
				Log.e(TAG, "Save " + notificationRequests.size() + " notifications");
			}
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			return false;
		}

		return true;
	}

	/**
	 * Passing null detaches the task, so its outcome goes unreported.
	 */
	public void setCallback(SaveNotificationCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// null means the section needed no notifications
		if (callback != null && result != null) {
			if (result) {
				callback.onSaveNotificationSuccess();
			} else {
				callback.onSaveNotificationError();
			}
		}
	}

	/**
	 * Fills the template of a closed-answer notification on the copy from createCopy, in a fixed
	 * order: global wrap, date, time, #ANSWER#, #ANSWERONLY#, #COMMENT#, numbered question tokens,
	 * then #QUESTION#.
	 */
	private AnswerNotify changeTemplate(AnswerNotify answerNotify, SurveyQuestion sq, ResponseItem responseItem) {
		AnswerNotify result = answerNotify.createCopy();

		String template;
		if (globalNotifyTemplate != null && globalNotifyTemplate.length() > 0 && firstAlert) {
			// With global "Alert: #LOCAL_TEMPLATE# #TIME#" and local "Q: #3#", the text becomes
			// "Alert: Q: #3# #TIME#", and later steps fill tokens from both parts.
			template = globalNotifyTemplate.replace("#LOCAL_TEMPLATE#", result.getTemplate());
		} else {
			template = result.getTemplate();
		}
		boolean hasDate = template.contains("#DATE#");
		boolean hasTime = template.contains("#TIME#");
		if ((hasDate || hasTime) && currentDate == null) {
			currentDate = new Date(readCurrentDate());
		}

		if (hasDate) {
			template = template.replace("#DATE#", dateFormat.format(currentDate));
		}
		if (hasTime) {
			template = template.replace("#TIME#", timeFormat.format(currentDate));
		}

		if (template.contains("#ANSWER#")) {
			boolean hasSubQuestions = responseItem.getSubQuestionId() != null;
			String answerText = getAnswerForQuestion(sq, hasSubQuestions, true);
			// Also fills the question's own number token: a question at index 2 replaces "#3#"
			// with the same notify-filtered text, before the generic scan would fill it
			// unfiltered.
			template = template.replace("#ANSWER#", answerText)
					.replace("#" + (sq.getQuestionIndex() + 1) + "#", answerText);
		}

		// Same as #ANSWER# but without the bracketed comments, since includeComment is false.
		if (template.contains("#ANSWERONLY#")) {
			boolean hasSubQuestions = responseItem.getSubQuestionId() != null;
			String answerText = getAnswerForQuestion(sq, hasSubQuestions, false);
			template = template.replace("#ANSWERONLY#", answerText)
					.replace("#" + (sq.getQuestionIndex() + 1) + "#", answerText);
		}
		if (template.contains("#COMMENT#")) {
			template = template.replace("#COMMENT#", getAnswerComment(sq));
		}

		// Search for other questions
		Matcher matcher = Pattern.compile("(#\\d+#)").matcher(template);
		while (matcher.find()) {
			String substring = matcher.group();
			// Convert #NUMBER# to question index
			int questionIndex = Integer.parseInt(substring.replace("#", "")) - 1;
			SurveyQuestion target = getQuestionByQuestionIndex(questionIndex);
			if (target != null) {
				String answerText = getAnswerForQuestion(target, false, true);
				template = template.replace(substring, answerText);
			} else {
				// Tokens whose question is not found stay in the text as they are.
				Log.e(TAG, "nie odnaleziono pytania o indeksie: " + questionIndex + "!");
			}
		}

		// Replaced only when the question has at least one translation; the text comes from the
		// translation for languageId.
		if (template.contains("#QUESTION#") && sq != null && sq.getQuestionTranslations().size() > 0) {
			template = template.replace("#QUESTION#", sq.getQuestionTranslationByLanguageId(languageId).getText());
		}
		result.setTemplate(template);
		return result;
	}

	/**
	 * Same steps as the closed-answer variant without #ANSWERONLY# and #COMMENT#, so those tokens
	 * stay literal in open-question templates.
	 */
	private NotifyDefOpen changeTemplate(NotifyDefOpen notify, SurveyQuestion sq, ResponseItem responseItem) {
		NotifyDefOpen result = notify.createCopy();

		String template;
		if (globalNotifyTemplate != null && globalNotifyTemplate.length() > 0 && firstAlert) {
			template = globalNotifyTemplate.replace("#LOCAL_TEMPLATE#", result.getTemplate());
		} else {
			template = result.getTemplate();
		}

		boolean hasDate = template.contains("#DATE#");
		boolean hasTime = template.contains("#TIME#");
		if ((hasDate || hasTime) && currentDate == null) {
			currentDate = new Date(readCurrentDate());
		}

		if (hasDate) {
			template = template.replace("#DATE#", dateFormat.format(currentDate));
		}

		if (hasTime) {
			template = template.replace("#TIME#", timeFormat.format(currentDate));
		}

		if (template.contains("#ANSWER#")) {
			boolean hasSubQuestions = responseItem.getSubQuestionId() != null;
			String answerText = getAnswerForQuestion(sq, hasSubQuestions, true);
			template = template
					.replace("#ANSWER#", answerText)
					.replace("#" + (sq.getQuestionIndex() + 1) + "#", answerText);
		}

		// Search for other questions
		Matcher matcher = Pattern.compile("(#\\d+#)").matcher(template);
		while (matcher.find()) {
			String substring = matcher.group();
			// Convert #NUMBER# to question index
			int questionIndex = Integer.parseInt(substring.replace("#", "")) - 1;
			SurveyQuestion target = getQuestionByQuestionIndex(questionIndex);
			if (target != null) {
				String answerText = getAnswerForQuestion(target, false, true);
				template = template.replace(substring, answerText);
			} else {
				Log.e(TAG, "nie odnaleziono pytania o indeksie: " + questionIndex + "!");
			}
		}

		if (template.contains("#QUESTION#") && sq != null && sq.getQuestionTranslations().size() > 0) {
			template = template.replace("#QUESTION#", sq.getQuestionTranslationByLanguageId(languageId).getText());
		}

		result.setTemplate(template);

		return result;
	}

	/**
	 * Builds readable answer text. With onlyNotifyAnswers true, a subquestion is kept only if some
	 * closed answer of the question notifies for its id, whichever answer was chosen there.
	 */
	private String getAnswerForQuestion(SurveyQuestion sq, boolean onlyNotifyAnswers, boolean includeComment) {
		List<ResponseItem> responseItems = getResponseItemsBySurveyQuestionId(sq.getId());

		boolean hasAnswers = Utils.isNotEmpty(responseItems);
		// A null or empty list from the lookup gives an empty string.
		if (!hasAnswers) {
			// brak odpowiedzi, skoro nie bylo pytania to pewnie ze skip logic
			return "";
		}

		// sprawdzam, czy z numerem_pytania:SKIPPED
		if (isQuestionSkipped(responseItems)) {
			// Only when every item of the question is flagged skipped.
			return contextRef.get().getString(R.string.notifications_skipped);
		}

		// czy jest opdowiedz open question
		if (hasOpenQuestionAnswer(responseItems)) {
			// A single item without the comment flag is returned as its raw open text, even if
			// empty.
			return responseItems.get(0).getOpenQuestionAnswer();
		}

		StringBuilder answer = new StringBuilder();
		boolean hasClosedAnswers = false;

		// czy ma subquestion
		if (hasSubQuestions(responseItems)) {

			// dla kazdego subquestion id dbam xxx: closedanswer,
			// closedanswer[open answer],
			// xxx: closedanswer, closedanswer[open answer]
			List<Integer> subQuestionIds = getSubQuestionsIds(responseItems);

			boolean closedAnswersAppended = false;
			for (int i = 0; i < subQuestionIds.size(); i++) {
				Integer subQuestionId = subQuestionIds.get(i);

				List<ResponseItem> subQuestionResponses = getResponseItemsBySubQuestionId(responseItems, subQuestionId);

				// jesli nie ma "closedAnswerId" oraz jesli nie ma "Comment" to zostawiamy
				if (!subQuestionResponses.isEmpty()) {
					SubQuestionTranslation sqt = sq.getSubQuestionById(subQuestionId).getSubQuestionTranslationByLanguageId(languageId);

					// pytanie ma byc wyslane, przejsc jeszcze sprawdzenie czy jest wybrana odpowiedz, ktora wysyla
					if (onlyNotifyAnswers) {
						boolean questionHasAnswer = false;
						for (ClosedAnswer closedAnswer : sq.getClosedAnswers()) {
							if (closedAnswer.hasSubQuestionItemToNotify(subQuestionId)) {
								questionHasAnswer = true;
								break;
							}
						}
						if (!questionHasAnswer) {
							continue;
						}
					}

					// The space goes before every subquestion label except the one at position 0
					// of the id list.
					if (i != 0) {
						answer.append(" ");
					}
					// The label comes from the subquestion translation for languageId.
					answer.append(sqt.getText()).append(": ");

					for (int j = 0; j < subQuestionResponses.size(); j++) {
						ResponseItem resp = subQuestionResponses.get(j);

						Integer closedAnswerId = resp.getClosedAnswerId();
						// zamkniete
						ClosedAnswer closedAnswer = sq.getClosedAnswerById(closedAnswerId);
						if (closedAnswer != null) {
							closedAnswersAppended = true;
							answer.append(closedAnswer.getTranslationByLanguageId(languageId).getName());

							if (includeComment && closedAnswer.hasComment() && resp.getOpenQuestionAnswer() != null &&
									resp.getOpenQuestionAnswer().length() > 0) {
								answer.append(" ").append("(").append(resp.getOpenQuestionAnswer()).append(")");
							}

							answer.append(", ");
						}
					}
				}
			}

			if (closedAnswersAppended) {
				// Drops the trailing ", " left after the last closed answer.
				answer = new StringBuilder(answer.substring(0, answer.length() - 2));
			}

		} else {
			// pobieram odpowiedz w "czystej" postaci
			for (int z = 0; z < responseItems.size(); z++) {

				Integer closedAnswerId = responseItems.get(z).getClosedAnswerId();
				// zamkniete
				if (closedAnswerId != null) {
					ClosedAnswer closedAnswer = sq.getClosedAnswerById(closedAnswerId);
					if (closedAnswer != null) {
						hasClosedAnswers = true;

						answer.append(closedAnswer.getTranslationByLanguageId(languageId).getName());
						// komentarz
						if (includeComment && closedAnswer.hasComment() && responseItems.get(z).getOpenQuestionAnswer() != null
								&& responseItems.get(z).getOpenQuestionAnswer().length() > 0) {
							answer.append(" ").append("(").append(responseItems.get(z).getOpenQuestionAnswer()).append(")");
						}

						answer.append(", ");
					}
				}
			}
			if (hasClosedAnswers) {
				// Items "Yes" with comment "late" and "No" give "Yes (late), No, ", cut here to
				// "Yes (late), No".
				answer = new StringBuilder(answer.substring(0, answer.length() - 2));
			}

		}

		return answer.toString();
	}

	/**
	 * Returns one comment for #COMMENT#. With subquestions it is the first item's text, and only
	 * if the comment covers the whole question; otherwise it is the first non-empty text on a
	 * closed answer that takes a comment. Any other case gives "".
	 */
	private String getAnswerComment(SurveyQuestion sq) {
		List<ResponseItem> responseItems = getResponseItemsBySurveyQuestionId(sq.getId());

		String comment = "";
		// czy ma subquestion
		if (sq.getSubquestionCount() > 0) {
			if (sq.isCommentWholeQuestion() && responseItems.size() > 0) {
				if (!TextUtils.isEmpty(responseItems.get(0).getOpenQuestionAnswer())) {
					comment = responseItems.get(0).getOpenQuestionAnswer();
				}
			}
		} else {

			for (int z = 0; z < responseItems.size(); z++) {

				Integer closedAnswerId = responseItems.get(z).getClosedAnswerId();
				// zamkniete
				if (closedAnswerId != null) {
					ClosedAnswer closedAnswer = sq.getClosedAnswerById(closedAnswerId);
					if (closedAnswer != null && closedAnswer.hasComment()) {
						// komentarz
						if (!TextUtils.isEmpty(responseItems.get(z).getOpenQuestionAnswer())) {
							comment = responseItems.get(z).getOpenQuestionAnswer();
							break;
						}
					}
				}
			}
		}
		return comment;
	}

	/**
	 * Collects items for the question id across all sections, falling back to the prompt items
	 * only when none are found; returns null instead of an empty list when both come up empty.
	 */
	private List<ResponseItem> getResponseItemsBySurveyQuestionId(int id) {
		List<ResponseItem> result = new LinkedList<>();

		for (int i = 0; i < results.size(); i++) {
			List<ResponseItem> tempList = results.valueAt(i);
			for (int k = 0; k < tempList.size(); k++) {
				if (tempList.get(k).getSurveyQuestionId() == id) {
					result.add(tempList.get(k));
				}
			}
		}

		if (result.isEmpty()) {
			if (promptResponseItems == null || promptResponseItems.isEmpty()) {
				return null;
			}

			// jesli pobralismy prompt to pytanie moze tam byc...
			for (int k = 0; k < promptResponseItems.size(); k++) {
				if (promptResponseItems.get(k).getSurveyQuestionId() == id) {
					result.add(promptResponseItems.get(k));
				}
			}
			if (result.isEmpty()) {
				return null;
			}
		}

		return result;
	}

	/**
	 * Returns the question at the index from the first non-language section that has one, in list
	 * order, and checks the prompt section last.
	 */
	private SurveyQuestion getQuestionByQuestionIndex(int questionIndex) {
		for (int i = 0; i < sections.size(); i++) {
			Section sc = sections.get(i);
			// skip language selection sections
			if (sc.getSectionType() != null && sc.getSectionType() == SectionType.LANGUAGE_SELECTION) {
				continue;
			}
			SurveyQuestion temp = sc.getSurveyQuestionByIndex(questionIndex);
			if (temp != null) {
				return temp;
			}
		}

		// sprawdzam prompta
		if (promptSection != null) {
			return promptSection.getSurveyQuestionByIndex(questionIndex);
		}
		return null;
	}

	/**
	 * True only when every item is skipped; callers pass a non-empty list.
	 */
	private boolean isQuestionSkipped(List<ResponseItem> responseItems) {
		for (int i = 0; i < responseItems.size(); i++) {
			if (!responseItems.get(i).isSkipped()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * An open answer means exactly one item, not flagged as comment, with non-null text.
	 */
	private boolean hasOpenQuestionAnswer(List<ResponseItem> responseItems) {
		return responseItems.size() == 1 &&
				!responseItems.get(0).isHasComment() &&
				responseItems.get(0).getOpenQuestionAnswer() != null;
	}

	private boolean hasSubQuestions(List<ResponseItem> responseItems) {
		// The first item decides for the whole list; items that disagree are only logged.
		boolean result = responseItems.get(0).getSubQuestionId() != null;

		for (int i = 0; i < responseItems.size(); i++) {
			if (responseItems.get(i).getSubQuestionId() != null != result) {
				Log.e(TAG, "odpowiedź pod indeksem: " + i + " nie ma ustawionego id podpytania!");
			}
		}
		return result;
	}

	/**
	 * Distinct non-null subquestion ids, in first-seen order.
	 */
	private List<Integer> getSubQuestionsIds(List<ResponseItem> responseItems) {
		List<Integer> subQuestionIds = new LinkedList<>();
		for (int i = 0; i < responseItems.size(); i++) {
			Integer subQuestionId = responseItems.get(i).getSubQuestionId();
			if (subQuestionId != null && !subQuestionIds.contains(subQuestionId)) {
				subQuestionIds.add(subQuestionId);
			}
		}

		return subQuestionIds;
	}

	private List<ResponseItem> getResponseItemsBySubQuestionId(List<ResponseItem> responseItems, int subQuestionId) {
		List<ResponseItem> result = new LinkedList<>();

		for (int i = 0; i < responseItems.size(); i++) {
			ResponseItem item = responseItems.get(i);
			// Keeps only items of this subquestion that carry a closed answer id.
			if (item.getSubQuestionId() != null && item.getSubQuestionId() == subQuestionId && item.getClosedAnswerId() != null) {
				result.add(item);
			}
		}

		return result;
	}

	/**
	 * Each call reads the stored delta for guidLocationDbId through a new Repo; a missing delta
	 * counts as 0. The result is passed to new Date, so it is in milliseconds.
	 */
	private long readCurrentDate() {
		Repo repo = new Repo();
		Long delta = repo.getDelta(guidLocationDbId);
		if (delta == null) {
			delta = 0L;
		}
		return DateUtils.getCurrentTime(delta);
	}

	/**
	 * Reads the active guid-location id from the content provider and releases the client in
	 * finally, even when the cast or the call throws.
	 */
	private void readActivetGuidLocationDbID() {
		ContentProviderClient cpc = null;
		try {
			cpc = contextRef.get().getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
			guidLocationDbId = ((SurveyDBContentProvider) cpc.getLocalContentProvider()).getActiveGuidLocationDbId();
		} finally {
			if (cpc != null) {
				cpc.release();
			}
		}
	}

	/**
	 * Success follows a run in which every insert completed; error follows a failed insert or a
	 * cancel.
	 */
	public interface SaveNotificationCallback {
		void onSaveNotificationSuccess();

		void onSaveNotificationError();
	}
}
