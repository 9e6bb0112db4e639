/*
 * Survey is a survey definition received from a web service: Gson fills its annotated fields, and
 * the class travels between Android components as a Parcelable whose read order must match its
 * write order field for field. Its main job is createSectionVOs, which builds the ordered list of
 * pages to show. It places each question in the section whose id it carries, adds a language page
 * and single-question pages for questions left over, then orders, optionally thins out and numbers
 * those pages. Other helpers collect image names from styles and sections, build a prompt section,
 * and answer status and flag checks.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.enums.Orientation;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.exceptions.QuestionNotFoundException;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

public class Survey extends DatabaseModel {
	
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_END_DATE = "endDate";
    public static final String COLUMN_START_DATE = "startDate";
    public static final String COLUMN_SURVEYS_DB_ID = "surveysDbId";
    public static final String COLUMN_SURVEY_MAX_QUESTION_INDEX = "surveyMaxQuestionIndex";
    public static final String COLUMN_FIRST_QUESTION_ID = "firstQuestionId";
    public static final String COLUMN_SURVEY_LOCATION_ID = "surveyLocationId";
    public static final String COLUMN_SURVEY_STATUS = "surveyStatus";
    public static final String COLUMN_IS_CHECKLIST = "isChecklist";
    public static final String COLUMN_CAN_BE_SAVED = "canBeSaved";
    public static final String COLUMN_IS_EMENU = "isEmenu";
    public static final String COLUMN_LOOP_SURVEY = "loopSurvey";
    public static final String COLUMN_SHOW_HOME_BTN = "showHomeBtn";
    public static final String COLUMN_SHOW_PAGE_LIST = "showPageList";
    public static final String COLUMN_NOTIFY_TEMPLATE = "notifyTemplate";
    public static final String COLUMN_IS_PAGES_RANDOM = "pagesRandom";
    public static final String COLUMN_RANDOM_PAGES_COUNT = "randomPagesCount";
    public static final String COLUMN_MULTIPLE_SURVEYS_ID = "multipleSurveysId";
	public static final String COLUMN_ALERTS_LANGUAGE_ID = "alertsLanguageId";
	public static final String COLUMN_AUDIT_MAX_ALLOWED_CRITICAL_FAILS = "auditMaxAllowedCriticalFails";

    public static final String TABLE_NAME = "t_survey";
    
    /**
     * Codes for the nullable surveyStatus; isDraft and isFinilized compare against them, so a null
     * status is neither draft nor finalized.
     */
    private static final int SURVEY_STATUS_DRAFT = 1;
    private static final int SURVEY_STATUS_FINALIZED = 2;
    
    /**
     * The int flags below hold 1 for on and 0 for off. In this class createSectionVOs compares
     * against PAGES_RANDOM, and isAudit checks isChecklist against the literal 1, the same value
     * as SURVEY_CHECKLIST.
     */
    public static final int SURVEY_EMENU = 1;
    public static final int SURVEY_NOT_EMENU = 0;
    
    public static final int LOOP_SURVEY = 1;
    public static final int NOT_LOOP_SURVEY = 0;
    
    public static final int SURVEY_CHECKLIST = 1;
    public static final int SURVEY_NOT_CHECKLIST = 0;
    private static final int CAN_BE_SAVED = 1;
    
    public static final int SHOW_HOME_BTN = 1;
    public static final int NOT_SHOW_HOME_BTN = 0;
    
    public static final int SHOW_PAGE_LIST = 1;
    public static final int NOT_SHOW_PAGE_LIST = 0;

    public static final int PAGES_RANDOM = 1;
    public static final int PAGES_NOT_RANDOM = 0;
	
    public static final int SURVEY_TYPE_STANDARD = 0;
    public static final int SURVEY_TYPE_MULTIPLE = 1;
    
	/**
	 * Android recreates surveys from a parcel through the Parcel constructor, so that constructor
	 * and writeToParcel must change together.
	 */
	public static final Parcelable.Creator<Survey> CREATOR = new Parcelable.Creator<Survey>() {
		public Survey createFromParcel(Parcel in) {
			return new Survey(in);
		}

		public Survey[] newArray(int size) {
			return new Survey[size];
		}
	};

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("Name")
    private String name;
    
    /**
     * Boxed, so a missing date stays null; writeValue and ParcelUtils.readValue carry the null
     * through the parcel.
     */
    @Expose
    @SerializedName("StartDate")
    private Long startDate;

    @Expose
    @SerializedName("EndDate")
    private Long endDate;
    
    /**
     * Starting point that getProperFirstQuestionId follows when createSectionVOs has to add its
     * own language page.
     */
    @Expose
    @SerializedName("FirstQuestionId")
    private int firstQuestionId;

    @Expose
    @SerializedName("SurveyLanguages")
    private List<SurveyLanguage> surveyLanguages;

    @Expose
    @SerializedName("SurveyQuestions")
    private List<SurveyQuestion> surveyQuestions;
    
    @Expose
    @SerializedName("SurveyMaxQuestionIndex")
    private int surveyMaxQuestionIndex;
    
    private long surveysDbId;
    
    @Expose
    @SerializedName("SurveyLocationId")
    private long surveyLocationId;
  
    @Expose
    @SerializedName("Sections")
    private Sections sections;
    
    @Expose
    @SerializedName("SurveyStyles")
    private List<SurveyStyle> surveyStyles;

    /**
     * Nullable; isDraft and isFinilized treat null as neither status.
     */
    @Expose
    @SerializedName("SurveyStatus")
    private Integer surveyStatus;
    
    @Expose
    @SerializedName("SurveyQuestionGroups")
    private List<SurveyQuestionGroup> surveyQuestionGroups;
    
    /**
     * Nullable; isAudit treats only the value 1 as an audit, and null or any other value as not
     * one.
     */
    @Expose
    @SerializedName("IsChecklist")
    private Integer isChecklist;
    
    @Expose
    @SerializedName("CanBeSaved")
    private Integer canBeSaved;
    
    @Expose
    @SerializedName("IsEMenu")
    private int isEmenu;
    
    @Expose
    @SerializedName("LoopSurvey")
    private int loopSurvey;
    
    @Expose
    @SerializedName("ShowHomeBtn")
    private int showHomeBtn;
    
    @Expose
    @SerializedName("ShowPageList")
    private int showPageList;
    
    @Expose
    @SerializedName("NotifyTemplate")
    private String notifyTemplate;
    
    /**
     * When this equals PAGES_RANDOM, createSectionVOs calls randomizeSurvey, which keeps at most
     * randomPagesCount of the sections marked random.
     */
    @Expose
    @SerializedName("IsPagesRnd")
	private int isPagesRandom;
	
    @Expose
    @SerializedName("RandomPagesCount")
	private int randomPagesCount;	
    
    /**
     * Compared by getSurveyByMultipleSurveyId; a null value never matches.
     */
    @Expose
    @SerializedName("MultipleSurveysId")
	private Long multipleSurveysId;
	
	@Expose
    @SerializedName("AlertsLanguageId")
	private Long alertsLanguageId;
	
	@Expose
	@SerializedName("AuditMaxAllowedCriticalFails")
	private int auditMaxAllowedCriticalFails;

	@Expose
	@SerializedName("ShowTimer")
	private boolean showTimer;

	@Expose
	@SerializedName("IsInputParametersEnabled")
	private boolean isInputParametersEnabled;

	@Expose
	@SerializedName("InputParameters")
	private List<InputParameters> inputParametersList;

	@Expose
	@SerializedName("HeaderReplacement")
	private String headerReplacement;

	@Expose
	@SerializedName("MenuSetItemCollection")
	private List<MenuSetItemCollection> menuSetItemCollection;
    
    
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Long getEndDate() {
		return endDate;
	}

	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}

	public Long getStartDate() {
		return startDate;
	}

	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}
	
	public long getSurveysDbId() {
		return surveysDbId;
	}
	
	public void setSurveysDbId(long surveysDbId) {
		this.surveysDbId = surveysDbId;
	}

	public Sections getSections() {
		return sections;
	}

	public void setSections(Sections sections) {
		this.sections = sections;
	}
	
	public int getFirstQuestionId() {
		return firstQuestionId;
	}

	public void setFirstQuestionId(int firstQuestionId) {
		this.firstQuestionId = firstQuestionId;
	}

	public Integer getSurveyStatus() {
		return surveyStatus;
	}

	public void setSurveyStatus(Integer surveyStatus) {
		this.surveyStatus = surveyStatus;
	}
	
	public long getSurveyLocationId() {
		return surveyLocationId;
	}

	public void setSurveyLocationId(long surveyLocationId) {
		this.surveyLocationId = surveyLocationId;
	}
	
	public int getSurveyMaxQuestionIndex() {
		return surveyMaxQuestionIndex;
	}

	public void setSurveyMaxQuestionIndex(int surveyMaxQuestionIndex) {
		this.surveyMaxQuestionIndex = surveyMaxQuestionIndex;
	}

	public List<SurveyStyle> getSurveyStyles() {
		return surveyStyles;
	}

	public void setSurveyStyles(List<SurveyStyle> surveyStyles) {
		this.surveyStyles = surveyStyles;
	}

	public List<SurveyLanguage> getSurveyLanguages() {
		return surveyLanguages;
	}

	public void setSurveyLanguages(List<SurveyLanguage> surveyLanguages) {
		this.surveyLanguages = surveyLanguages;
	}

	public List<SurveyQuestion> getSurveyQuestions() {
		return surveyQuestions;
	}

	public void setSurveyQuestions(List<SurveyQuestion> surveyQuestions) {
		this.surveyQuestions = surveyQuestions;
	}

	public List<SurveyQuestionGroup> getSurveyQuestionGroups() {
		return surveyQuestionGroups;
	}

	public void setSurveyQuestionGroups(
			List<SurveyQuestionGroup> surveyQuestionGroups) {
		this.surveyQuestionGroups = surveyQuestionGroups;
	}

	public Integer getIsChecklist() {
		return isChecklist;
	}

	public void setIsChecklist(Integer isChecklist) {
		this.isChecklist = isChecklist;
	}
	
	public Integer getCanBeSaved() {
		return canBeSaved;
	}

	public void setCanBeSaved(Integer canBeSaved) {
		this.canBeSaved = canBeSaved;
	}

	public int getIsEmenu() {
		return isEmenu;
	}

	public void setIsEmenu(int isEmenu) {
		this.isEmenu = isEmenu;
	}

	public int getLoopSurvey() {
		return loopSurvey;
	}

	public void setLoopSurvey(int loopSurvey) {
		this.loopSurvey = loopSurvey;
	}

	public int getShowHomeBtn() {
		return showHomeBtn;
	}

	public void setShowHomeBtn(int showHomeBtn) {
		this.showHomeBtn = showHomeBtn;
	}
	
	public int getShowPageList() {
		return showPageList;
	}

	public void setShowPageList(int showPageList) {
		this.showPageList = showPageList;
	}

	public String getNotifyTemplate() {
		return notifyTemplate;
	}

	public void setNotifyTemplate(String notifyTemplate) {
		this.notifyTemplate = notifyTemplate;
	}
	
	public int getIsPagesRandom() {
        return isPagesRandom;
    }

    public void setIsPagesRandom(int isPagesRandom) {
        this.isPagesRandom = isPagesRandom;
    }

    public int getRandomPagesCount() {
        return randomPagesCount;
    }

    public void setRandomPagesCount(int randomPagesCount) {
        this.randomPagesCount = randomPagesCount;
    }
	
	public Long getMultipleSurveysId() {
        return multipleSurveysId;
    }

    public void setMultipleSurveysId(Long multipleSurveysId) {
        this.multipleSurveysId = multipleSurveysId;
    }

	public Long getAlertsLanguageId() {
		return alertsLanguageId;
	}

	public void setAlertsLanguageId(Long alertsLanguageId) {
		this.alertsLanguageId = alertsLanguageId;
	}

	public int getAuditMaxAllowedCriticalFails() {
		return auditMaxAllowedCriticalFails;
	}

	public void setAuditMaxAllowedCriticalFails(int auditMaxAllowedCriticalFails) {
		this.auditMaxAllowedCriticalFails = auditMaxAllowedCriticalFails;
	}

	public boolean isShowTimer() {
		return showTimer;
	}

	public void setShowTimer(boolean showTimer) {
		this.showTimer = showTimer;
	}

	public boolean isInputParametersEnabled() {
		return isInputParametersEnabled;
	}

	public void setInputParametersEnabled(boolean inputParametersEnabled) {
		isInputParametersEnabled = inputParametersEnabled;
	}

	public List<InputParameters> getInputParametersList() {
		return inputParametersList;
	}

	public void setInputParametersList(List<InputParameters> inputParametersList) {
		this.inputParametersList = inputParametersList;
	}

	public List<MenuSetItemCollection> getMenuSetItemCollection() {
		return menuSetItemCollection;
	}

	public void setMenuSetItemCollection(List<MenuSetItemCollection> menuSetItemCollection) {
		this.menuSetItemCollection = menuSetItemCollection;
	}

	public String getHeaderReplacement() {
		return headerReplacement;
	}

	public void setHeaderReplacement(String headerReplacement) {
		this.headerReplacement = headerReplacement;
	}

	public Survey() {
    	
    }
    
    /**
     * Reads the superclass state first and then each field in the exact order writeToParcel writes
     * them; adding, removing or reordering one field here without the same change there shifts
     * every later read. Boxed fields go through ParcelUtils readers so that nulls written by
     * writeValue come back as null.
     */
    public Survey(Parcel in) {
		super(in);
		id = in.readInt();
		name = in.readString();
		startDate = ParcelUtils.readValue(in, Long.class);
		endDate = ParcelUtils.readValue(in, Long.class);
		firstQuestionId = in.readInt();
		surveyLanguages = ParcelUtils.readList(in, SurveyLanguage.class);
		surveyQuestions = ParcelUtils.readList(in, SurveyQuestion.class);
		surveyMaxQuestionIndex = in.readInt();
		surveysDbId = in.readLong();
		surveyLocationId = in.readLong();
		sections = in.readParcelable(Sections.class.getClassLoader());
		surveyStyles = ParcelUtils.readList(in, SurveyStyle.class);
		surveyStatus = ParcelUtils.readInteger(in);
		surveyQuestionGroups = ParcelUtils.readList(in, SurveyQuestionGroup.class);
		isChecklist = ParcelUtils.readInteger(in);
		canBeSaved = ParcelUtils.readInteger(in);
		isEmenu = in.readInt();
		loopSurvey = in.readInt();
		showHomeBtn = in.readInt();
		showPageList = in.readInt();
		notifyTemplate = in.readString();
		isPagesRandom = in.readInt();
		randomPagesCount = in.readInt();
		multipleSurveysId = ParcelUtils.readLong(in);
		alertsLanguageId = ParcelUtils.readLong(in);
		auditMaxAllowedCriticalFails = in.readInt();
		showTimer = ParcelUtils.readBoolean(in);
		isInputParametersEnabled = ParcelUtils.readBoolean(in);
		inputParametersList = ParcelUtils.readList(in, InputParameters.class);
		headerReplacement = in.readString();
		menuSetItemCollection = ParcelUtils.readList(in, MenuSetItemCollection.class);
	}
	
	/**
	 * The write order here is the contract the Parcel constructor reads back; nullable boxed
	 * fields use writeValue, and primitives use the typed writers.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(id);
		out.writeString(name);
		out.writeValue(startDate);
		out.writeValue(endDate);
		out.writeInt(firstQuestionId);
		out.writeList(surveyLanguages);
		out.writeList(surveyQuestions);
		out.writeInt(surveyMaxQuestionIndex);
		out.writeLong(surveysDbId);
		out.writeLong(surveyLocationId);
		out.writeParcelable(sections, flags);
		out.writeList(surveyStyles);
		out.writeValue(surveyStatus);
		out.writeList(surveyQuestionGroups);
		out.writeValue(isChecklist);
		out.writeValue(canBeSaved);
		out.writeInt(isEmenu);
		out.writeInt(loopSurvey);
		out.writeInt(showHomeBtn);
		out.writeInt(showPageList);
		out.writeString(notifyTemplate);
		out.writeInt(isPagesRandom);
		out.writeInt(randomPagesCount);
		out.writeValue(multipleSurveysId);
		out.writeValue(alertsLanguageId);
		out.writeInt(auditMaxAllowedCriticalFails);
		// Booleans go through ParcelUtils so that they match the ParcelUtils.readBoolean calls in
		// the constructor.
		ParcelUtils.writeBoolean(out, showTimer);
		ParcelUtils.writeBoolean(out, isInputParametersEnabled);
		out.writeList(inputParametersList);
		out.writeString(headerReplacement);
		out.writeList(menuSetItemCollection);
	}
	
	public boolean hasStyles() {
		// False both for a null style list and for an empty one.
		return surveyStyles != null && !surveyStyles.isEmpty();
	}

	public Orientation getSupportedOrientation() {
		// Returns an orientation only when there is exactly one style; with none or with several
		// styles the result is null, which leaves the orientation unrestricted.
		return hasStyles() && surveyStyles.size() == 1 ? Orientation.getOrientationByWSOrientationValue(surveyStyles.get(0).getOrientation()) : null;
	}

	/**
	 * Gathers image names in this order: for each style its logo (only if the logo is visible and
	 * present) and then its background picture, and after that each section's enabled background,
	 * enabled logo and file name. Duplicates are kept. The list is created only when the first
	 * name is found, so the result is null rather than empty when there are no images.
	 */
	public List<String> getBackgroundImagesList() {
		List<String> backgrounds = null;
		if (hasStyles()) {
			List<SurveyStyle> surveyStyles = getSurveyStyles();
			for (int i = 0; i < surveyStyles.size(); i++) {
				SurveyStyle sStyle = surveyStyles.get(i);
				StyleLogo logo = sStyle.getStyleLogo();
				if (logo != null && logo.isVisible()) {
					if (logo.hasLogo()) {
						if (backgrounds == null) {
							backgrounds = new LinkedList<String>();
						}
						backgrounds.add(logo.getLogo());
					}
				}
				if (sStyle.hasStyleBackground()) {
					StyleBackground background = sStyle.getStyleBackground();
					if (background.hasPicture()) {
						if (backgrounds == null) {
							backgrounds = new LinkedList<String>();
						}
						backgrounds.add(background.getPicture());
					}
				}
			}
		}
		// Section images come through the IfEnabled getters, which can return null, so each one is
		// null-checked before use.
		if (sections != null) {
			List<Section> sectionList = sections.getSections();
			if (Utils.isNotEmpty(sectionList)) {
				for (Section s : sectionList) {
					StyleBackground sectionBackground = s.getStyleBackgroundIfEnabled();
					if (sectionBackground != null && sectionBackground.hasPicture()) {
						if (backgrounds == null) {
							backgrounds = new LinkedList<String>();
						}
						backgrounds.add(sectionBackground.getPicture());
					}
					StyleLogo sectionLogo = s.getStyleLogoIfEnabled();
					if (sectionLogo != null && sectionLogo.hasLogo()) {
						if (backgrounds == null) {
							backgrounds = new LinkedList<String>();
						}
						backgrounds.add(sectionLogo.getLogo());
					}
					String background = s.getFileName();
					if (StringUtils.isNotEmpty(background)) {
						if (backgrounds == null) {
							backgrounds = new LinkedList<String>();
						}
						backgrounds.add(background);
					}
				}
			}
		}
		return backgrounds;
	}
	
	/**
	 * Builds a PROMPT section from prompt questions with display place 0 (when onTop) and/or 1
	 * (when onBottom), taken from the given list or, when that list is null, from all survey
	 * questions. The result is ordered by question number: prompts numbered 5 and then 2 are
	 * collected as [q5, q2], the numbers sort to [2, 5], and the section holds [q2, q5]. Returns
	 * null when no prompt matches.
	 */
	public Section createPromptSection(boolean onTop, boolean onBottom, List<SurveyQuestion> questions) {
		List<Integer> promptQuestionsIds = new LinkedList<Integer>();
		List<Integer> questionsNumbers = new LinkedList<Integer>();
		if (questions == null) {
			questions = surveyQuestions;
		}
		for (int i = 0; i < questions.size(); i++) {
			SurveyQuestion question = questions.get(i);
			if (onTop && question.isPromptQuestion() && question.getPromptDisplayPlace() == 0) {
				promptQuestionsIds.add(question.getId());
				questionsNumbers.add(question.getQuestionNumber());
			}
			if (onBottom && question.isPromptQuestion() && question.getPromptDisplayPlace() == 1) {
				promptQuestionsIds.add(question.getId());
				questionsNumbers.add(question.getQuestionNumber());
			}
		}
		
		// Each id is looked up again in the same list; with duplicate ids the lookup returns the
		// first match each time.
		List<SurveyQuestion> promprQuestions = new ArrayList<SurveyQuestion>(promptQuestionsIds.size());
		for (int i = 0; i < promptQuestionsIds.size(); i++) {
			promprQuestions.add(getSurveyQuestionById(promptQuestionsIds.get(i), questions));
		}
		
		// Sorting only the numbers, and then looking each number up, gives the questions in
		// ascending number order.
		Collections.sort(questionsNumbers);
		
		List<SurveyQuestion> sortedQuestions = new ArrayList<SurveyQuestion>(questionsNumbers.size());
		for (int i = 0; i < questionsNumbers.size(); i++) {
			SurveyQuestion question = getSurveyQuestionByNumber(promprQuestions, questionsNumbers.get(i));
			sortedQuestions.add(question);
			// Removing the matched question lets a later lookup for the same number find the next
			// question that shares it, instead of the first one twice.
			promprQuestions.remove(question);
		}
		
		if (!sortedQuestions.isEmpty()) {
			Section section = new Section(sortedQuestions, 0);
			section.setSectionType(SectionType.PROMPT);
			return section;
		}
		
		return null;
	}
	
	/**
	 * Linear search over all survey questions that returns the first question with the id, or null
	 * when none has it.
	 */
	public SurveyQuestion getSurveyQuestionById(int questionId) {
		if (Utils.isNotEmpty(surveyQuestions)) {
			for (int i = 0, size = surveyQuestions.size(); i < size; i++) {
				SurveyQuestion question = surveyQuestions.get(i);
				if (question.getId() == questionId) {
					return question;
				}
			}
		}
		return null;
	}
	
	/**
	 * Same search over a caller-supplied list, used by createPromptSection so that lookups stay
	 * inside the list it was given.
	 */
	private SurveyQuestion getSurveyQuestionById(int questionId, List<SurveyQuestion> questions) {
		if (Utils.isNotEmpty(questions)) {
			for (int i = 0, size = questions.size(); i < size; i++) {
				SurveyQuestion question = questions.get(i);
				if (question.getId() == questionId) {
					return question;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the first question with the number, or null. The list is not checked for null.
	 */
	private SurveyQuestion getSurveyQuestionByNumber(List<SurveyQuestion> questions, int number) {
		for (int i = 0; i < questions.size(); i++) {
			SurveyQuestion question = questions.get(i);
			if (question.getQuestionNumber() == number) {
				return question;
			}
		}
		return null;
	}
	
	public List<Section> createSectionVOs() throws QuestionNotFoundException {
		Log.d("SurveySection", "execute");
		List<Section> sectionList = new LinkedList<Section>();
		// Working copy of the questions not yet placed; each placement removes the question from
		// it, so a question lands in at most one section, and what is left later becomes
		// single-question pages.
		List<SurveyQuestion> tmpSurveyQuestions = new ArrayList<SurveyQuestion>(surveyQuestions);
		// Records whether a supplied LANGUAGE_SELECTION section was used; when it stays false and
		// there are several languages, a language page is added further down.
		boolean addendSection = false;
		// Any exception in this walk, for example from a null sections object or a null group
		// list, is printed, and the method goes on with the sections collected so far.
		try {
			for (int i = 0; i < sections.getSections().size(); i++) {
				Section section = sections.getSections().get(i);
				long sectionId = section.getId();
				SectionType sectionType = section.getSectionType();
				switch (sectionType) {  
					// These page types are kept as supplied, without taking any questions from the
					// pool.
					case PAGE_LIST:
					case START_OF_THE_SURVEY:
					case SUMMARY_SCREEN:
						sectionList.add(section);
						break;
					// A language page is kept only when there is more than one language; it gets a
					// single placeholder question with no section id and numbering turned off.
					// With one language the section is dropped.
					case LANGUAGE_SELECTION:
						if (surveyLanguages.size() > 1) {
							SurveyQuestion virtualSurveyQuestion = new SurveyQuestion();
							virtualSurveyQuestion.setSectionId(null);
							section.setIsNumbered(0);
							section.setSurveyQuestions(Arrays.asList(virtualSurveyQuestion));
							addendSection = true;
							sectionList.add(section);
							addendSection = true;
						}
						break;
					// Content pages take, in survey order, every non-prompt question still in the
					// pool whose section id equals this section's id.
					case QUESTIONS:
					case FACEBOOK:
					case TWITTER:
					case LOGIN:
					case TASK:
					case EBILL:
					case LOYALTY:
					case ENROLMENT:
						List<SurveyQuestion> surveySectionQuestions = new LinkedList<SurveyQuestion>(); 
						for (int j = 0; j < surveyQuestions.size(); j++) {
							SurveyQuestion surveyQuestion = surveyQuestions.get(j);
							Long sectionIdVal = surveyQuestion.getSectionId();
							if (!surveyQuestion.isPromptQuestion() && sectionIdVal != null && sectionIdVal.longValue() == sectionId && tmpSurveyQuestions.contains(surveyQuestion)) {
								tmpSurveyQuestions.remove(surveyQuestion);
								surveySectionQuestions.add(surveyQuestion);
							}
						}
						// EBILL pages are kept even with no questions; every other content page is
						// dropped when it matched none.
						if (section.getSectionType() == SectionType.EBILL || !surveySectionQuestions.isEmpty()) {
							section.setSurveyQuestions(surveySectionQuestions);
							sectionList.add(section);
						}
						// A FACEBOOK page stays FACEBOOK only if at least one of its questions
						// appears in some question group item; otherwise it is shown as an
						// ordinary QUESTIONS page.
						if (section.getSectionType() == SectionType.FACEBOOK)
						{
							boolean facebookQuestionInGroup = false;
							for (SurveyQuestion question : section.getSurveyQuestions())
							{
								for (SurveyQuestionGroup questionGroup : getSurveyQuestionGroups())
								{
									for (SurveyQuestionGroupItem questionGroupItem : questionGroup.getSurveyQuestionGroupItems())
									{
										if (questionGroupItem.isSurveyQuestionId(question.getId()))
											facebookQuestionInGroup = true;
									}
								}
							}
									
							if (!facebookQuestionInGroup)
								section.setSectionType(SectionType.QUESTIONS);
						}
						break;
					// The end page takes the bottom prompt questions (display place 1) still in
					// the pool; its question list stays null when there are none, and numbering is
					// turned off.
					case END_OF_SURVEY:
						List<SurveyQuestion> promptSurveyQuestions = null; 
						for (int j = 0; j < surveyQuestions.size(); j++) {
							SurveyQuestion surveyQuestion = surveyQuestions.get(j);
							if (surveyQuestion.isPromptQuestion() && surveyQuestion.getPromptDisplayPlace() == 1 && tmpSurveyQuestions.contains(surveyQuestion)) {
								tmpSurveyQuestions.remove(surveyQuestion);
								if (promptSurveyQuestions == null) {
									promptSurveyQuestions = new LinkedList<SurveyQuestion>();
								}
								promptSurveyQuestions.add(surveyQuestion);
							}
						}
						section.setSurveyQuestions(promptSurveyQuestions);
						section.setIsNumbered(0);
						sectionList.add(section);
						break;
				}
			}	
		} catch(Exception e) {
			e.printStackTrace();
		}
        // Adds a language page with id -1 when several languages exist and none was supplied. Its
        // placeholder question points to the first non-prompt question reached from
        // firstQuestionId. This call is outside the try, so a QuestionNotFoundException reaches
        // the caller.
        if (!addendSection && surveyLanguages.size() > 1) {
			SurveyQuestion virtualSurveyQuestion = new SurveyQuestion();
			virtualSurveyQuestion.setNextSurveyQuestionId(getProperFirstQuestionId(firstQuestionId));
			sectionList.add(new Section(-1, Arrays.asList(virtualSurveyQuestion), SectionType.LANGUAGE_SELECTION, 0));
        }
		// Each unplaced non-prompt question gets its own numbered QUESTIONS page with id -1;
		// prompt questions left in the pool are not shown. Removing from the pool while looping is
		// harmless because the loop runs over surveyQuestions, not over the pool.
		if (!tmpSurveyQuestions.isEmpty()) {
			for (int i = 0; i < surveyQuestions.size(); i++) {
				SurveyQuestion tmpSurveyQuestion = surveyQuestions.get(i);
				boolean isPrompt = tmpSurveyQuestion.isPromptQuestion();
				if (!isPrompt && tmpSurveyQuestions.contains(tmpSurveyQuestion)) {
					Section s = new Section(-1, Arrays.asList(tmpSurveyQuestion), SectionType.QUESTIONS, 1);
					sectionList.add(s);
					tmpSurveyQuestions.remove(tmpSurveyQuestion);
				}
			}
		}
		// Each section orders its own questions before the sections themselves are ordered.
		for (int i = 0; i < sectionList.size(); i++) {
			Section s = sectionList.get(i);
			s.changeQuestionsOrder();
		}
		// Reorders the pages and throws QuestionNotFoundException when no section was built at
		// all.
		sectionList = changeSectionsOrder(sectionList);
		if (sectionList != null) {
            if (getIsPagesRandom() == PAGES_RANDOM) {
                randomizeSurvey(sectionList);
            }     
			// Each style numbers every section for that style's orientation, either in its
			// working-space numbering mode, where a sub-question numbering of 1 sorts
			// sub-questions by number, or in default numbering. With no styles, continuous
			// numbering (mode 0) is applied for both the vertical and the horizontal layout.
			if (Utils.isNotEmpty(surveyStyles)) {
				for (int i = 0; i < surveyStyles.size(); i++) {
					SurveyStyle surveyStyle = surveyStyles.get(i);
					Orientation orientation = Orientation.getOrientationByWsValue(surveyStyle.getOrientation());
					boolean horizontal = orientation == Orientation.HORIZONTAL;
					if (surveyStyle.hasStyleWorkingSpace()) {
						StyleWorkingSpace styleWorkingSpace = surveyStyle.getStyleWorkingSpace();
						boolean sortSubQuestionsByNumbers = styleWorkingSpace.getSubQuestionNumbering() == 1; 
						setQuestionNumbering(sectionList, styleWorkingSpace.getQuestionNumbering(), horizontal, sortSubQuestionsByNumbers);
					} else {
						for (int j = 0; j < sectionList.size(); j++) {
							Section section = sectionList.get(j);
							section.setDefaultQuestionNumbering(horizontal);
						}
					}
				}
			} else {
				setQuestionNumbering(sectionList, 0, false, false);
				setQuestionNumbering(sectionList, 0, true, false);
			}
			// Mark the sections that directly follow the language selection
			for (int i = 0; i < sectionList.size(); i++) {
				Section s = sectionList.get(i); 
				if (s.getSectionType() == SectionType.LANGUAGE_SELECTION) {
					if (i+1 < sectionList.size()) {
						sectionList.get(i+1).setAfterLanguageSection(true);
						// When an IMAGE page, such as a virtual image placed before a section,
						// sits right after the language page, the page after that image is marked
						// as well.
						if (sectionList.get(i+1).getSectionType() == SectionType.IMAGE) {
							if (i+2 < sectionList.size()) {
								sectionList.get(i+2).setAfterLanguageSection(true);
							}
						}
					}
				}
			}
		}
		
		return sectionList;
	}
	
	/**
	 * Changes the list in place. Example: with 5 sections marked random and randomPagesCount 3,
	 * toRemove is 2, so two of them picked by shuffling a copy are removed, and the other pages
	 * keep their order. When the count is equal to or larger than the number of random sections,
	 * nothing is removed.
	 */
	private void randomizeSurvey(List<Section> sectionList) {
	    
	    ArrayList<Section> arr = new ArrayList<>();
	    
	    for (Section s : sectionList) {
	        if(s.getIsRandom()==1) {
	            arr.add(s);
	        }
	    }
	    
	    int toRemove = arr.size() - getRandomPagesCount();
	    
	    if(toRemove>0) {
    	    List<Section> sortedList = new LinkedList<>(arr);
            Collections.shuffle(sortedList);
            
            sectionList.removeAll(sortedList.subList(0, toRemove));
	    }
    }

    /**
     * Mode 0 numbers questions across all sections, and each section returns the index the next
     * section starts from. Mode 1 numbers within each section. Mode 2 leaves the numbering as it
     * is. Any other value uses each section's default numbering.
     */
    private void setQuestionNumbering(List<Section> sectionList, int questionNumbering, boolean horizontal, boolean sortSubQuestionsByNumbers) {
		switch(questionNumbering) {
			case 0:
				int startingQuestionIndex = 1;
				for (int j = 0; j < sectionList.size(); j++) {
					Section section = sectionList.get(j);
					startingQuestionIndex = section.setQuestionNumberingByNumber(startingQuestionIndex, horizontal, sortSubQuestionsByNumbers);
				}
				break;
			case 1:
				for (int j = 0; j < sectionList.size(); j++) {
					Section section = sectionList.get(j);
					section.setQuestionNumberingBySection(horizontal, sortSubQuestionsByNumbers);
				}
				break;
			case 2:
				break;
			default:
				for (int j = 0; j < sectionList.size(); j++) {
					Section section = sectionList.get(j);
					section.setDefaultQuestionNumbering(horizontal);
				}		
				break;
		}
	}
	
	/**
	 * Follows the chain of next-question ids from the given id, past prompt questions, and returns
	 * the first non-prompt id. Example: if 10 is a prompt whose next is 11, and 11 is not a
	 * prompt, the result is 11. Returns null when the chain ends at a prompt with no next id, and
	 * throws when an id matches no question.
	 */
	private Integer getProperFirstQuestionId(int firstQuestionId) throws QuestionNotFoundException {
		SurveyQuestion surveyQuestion = getSurveyQuestionById(firstQuestionId);
		if (surveyQuestion == null) {
			throw new QuestionNotFoundException("nie odnaleziono pytania o id: " + firstQuestionId + "!");
		}
		if (!surveyQuestion.isPromptQuestion()) {
			return firstQuestionId;
		}
		Integer nextQuestionId = surveyQuestion.getNextSurveyQuestionId();
		if (nextQuestionId == null) {
			return null;
		} else {
			return getProperFirstQuestionId(nextQuestionId);
		}
	}
	
	/**
	 * Builds the final page order from the given list, which it also changes: the first
	 * START_OF_THE_SURVEY, LANGUAGE_SELECTION, PAGE_LIST and LOGIN sections in that order, then
	 * sections with an orderNo sorted ascending, then sections without one in their existing
	 * order, then END_OF_SURVEY; a SUMMARY_SCREEN takes the END_OF_SURVEY's place as the last page.
	 * A list with only one section is returned unchanged, and an empty list throws.
	 */
	private List<Section> changeSectionsOrder(List<Section> sectionList) throws QuestionNotFoundException {
		if (sectionList.size() > 1) {
			LinkedList<Section> tmpSectionList = new LinkedList<Section>();
			int endOfSurveySectionIndex = -1;
			//podziały oryginalnej listy
			for (int i = 0; i < sectionList.size(); i++) {
				Section s = sectionList.get(i); 
				// Each of these four loops moves only the first section of its type and stops
				// right after the remove, so the index shift caused by the removal never matters.
				if (s.getSectionType() == SectionType.START_OF_THE_SURVEY) {
					tmpSectionList.add(s);
					sectionList.remove(s);
					break;
				}
			}

			for (int i = 0; i < sectionList.size(); i++) {
				Section s = sectionList.get(i); 
				if (s.getSectionType() == SectionType.LANGUAGE_SELECTION) {
					tmpSectionList.add(s);
					sectionList.remove(s);
					break;
				}
			}
			for (int i = 0; i < sectionList.size(); i++) {
				Section s = sectionList.get(i); 
				if (s.getSectionType() == SectionType.PAGE_LIST) {
					// The page list is replaced by a new section with the same id and an empty
					// question list.
					tmpSectionList.add(new Section(s.getId(), new ArrayList<SurveyQuestion>(), SectionType.PAGE_LIST, 0));
					sectionList.remove(s);
					break;
				}
			}
			for (int i = 0; i < sectionList.size(); i++) {
				Section s = sectionList.get(i); 
				if (s.getSectionType() == SectionType.LOGIN) {
					tmpSectionList.add(s);
					sectionList.remove(s);
					break;
				}
			}
			// Sections with an orderNo are sorted ascending; Collections.sort is stable, so equal
			// orderNo values keep their current relative order.
			List<Section> orderSections = new ArrayList<Section>();

			for (Section section : sectionList) {
				if (section.getOrderNo() != null) {
					orderSections.add(section);
				}
			}
			sectionList.removeAll(orderSections);

			Collections.sort(orderSections, new Comparator<Section>() {
				@Override
				public int compare(Section sectionItem1, Section sectionItem2) {
					return sectionItem1.getOrderNo().compareTo(sectionItem2.getOrderNo());
				}
			});
			for (Section section : orderSections) {
				// A non-empty before or after file name puts a virtual image page right before or
				// right after its section.
				if (section.getBeforeFileName() != null && !StringUtils.isEmpty(section.getBeforeFileName())) {
					tmpSectionList.add(section.createVirtualImageSection(true));
				}
				tmpSectionList.add(section);
				if (section.getAfterFileName() != null && !StringUtils.isEmpty(section.getAfterFileName())) {
					tmpSectionList.add(section.createVirtualImageSection(false));
				}
				sectionList.remove(section);
			}

			// Sections without an orderNo follow in the order they already had.
			if (!sectionList.isEmpty()) {
				tmpSectionList.addAll(sectionList);
			}
			// Moves the first END_OF_SURVEY to the end and records that one was found.
			for (int i = 0; i < tmpSectionList.size(); i++) {
				Section s = tmpSectionList.get(i);
				SectionType st = s.getSectionType();
				if (st == SectionType.END_OF_SURVEY) {
					endOfSurveySectionIndex = i;
					tmpSectionList.remove(s);
					tmpSectionList.add(s);
					break;
				}
			}
			// When an end page exists it is now last, so removeLast drops it before the summary
			// moves to the end. Example: [START, SUMMARY, Q1, END] becomes [START, Q1, SUMMARY].
			for (int i = 0; i < tmpSectionList.size(); i++) {
				Section s = tmpSectionList.get(i);
				if (s.getSectionType() == SectionType.SUMMARY_SCREEN) {
					if (endOfSurveySectionIndex != -1) {
						tmpSectionList.removeLast();
					}
					tmpSectionList.remove(s);
					tmpSectionList.add(s);
				}
			}

			return tmpSectionList;
		} else {
			// A single section is returned as it is, so no PAGE_LIST replacement or image pages
			// are added for it.
			if (sectionList.isEmpty()) {
				throw new QuestionNotFoundException("lista sekcji jest pusta!");
			}
			return sectionList;
		}
	}
	
	/**
	 * Returns the section whose first question has the smallest number, taking the earliest one on
	 * ties because the comparison is strict; sections without a first question are skipped, and
	 * null is returned when none has one.
	 */
	private Section getSectionWithLowestQuestionNumber(List<Section> sectionList) {
		if (Utils.isNotEmpty(sectionList)) {
			Integer lowest = null;
			int index = -1;
			for (int i = 0; i < sectionList.size(); i++) {
				SurveyQuestion surveyQuestion = sectionList.get(i).getFirstQuestion();
				if (surveyQuestion != null) {
					int questionNumber = surveyQuestion.getQuestionNumber();
					if (lowest == null || questionNumber < lowest) {
						lowest = questionNumber;
						index = i;
					}
				}
			}
			if (index != -1) {
				return sectionList.get(index);
			}
		}
		return null;
	}
	
	/**
	 * Returns the first section in list order that contains the question, or null.
	 */
	private Section getFirstSectionByQuestionId(List<Section> sectionList, int questionId) {
		for (int i = 0; i < sectionList.size(); i++) {
			Section section = sectionList.get(i);
			if (section.containtsQuestionWithId(questionId)) {
				return section;
			}
		}
		return null;
	}
	
    public boolean isDraft() {
    	// The null check comes before the comparison, so unboxing a null status cannot throw.
    	return surveyStatus != null && surveyStatus == SURVEY_STATUS_DRAFT; 
    }

    public boolean isFinilized() {
    	return surveyStatus != null && surveyStatus == SURVEY_STATUS_FINALIZED; 
    }
	
    public boolean canBeSaved() {
    	// A null flag means the survey cannot be saved.
    	return canBeSaved != null && canBeSaved == CAN_BE_SAVED; 
    }
    
    /**
     * Has each question sort its own answers and sub-questions; does nothing when there are no
     * questions.
     */
    public void sortAnswersAndSubQuestions() {
    	if (Utils.isNotEmpty(surveyQuestions)) {
    		for (int i = 0, size = surveyQuestions.size(); i < size; i++) {
    			SurveyQuestion question = surveyQuestions.get(i);
    			question.sortAnswersAndSubQuestions();
    		}
    	}
    }
    
    public boolean isAudit() {
    	return getIsChecklist()!= null && getIsChecklist() == 1;
    }
    
    /**
     * Returns this survey when its multipleSurveysId equals the argument, and null otherwise,
     * including when the field is null; the Long is unboxed, so values are compared, not
     * references.
     */
    public Survey getSurveyByMultipleSurveyId(long multipleSurveysId) {
        return getMultipleSurveysId()!= null && getMultipleSurveysId() == multipleSurveysId ? this : null; 
    }
}
