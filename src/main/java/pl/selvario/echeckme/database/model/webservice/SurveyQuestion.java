/*
 * Holds one survey question as Gson fills it from web service JSON (keys given in
 * @SerializedName), with the column names it is stored under, and passes it between Android
 * components as a Parcelable. Most members are accessors; the others turn numeric codes into
 * answers, such as question type, prompt and display type, hidden state, comment type, GUI,
 * alignment and tag validation ids. Lookup, sort, shuffle and grouping methods work on the closed
 * answer, sub-question, translation and group lists, and some reorder them in place. getGroupsMap
 * builds the position map that both group name builders take. writeToParcel and the Parcel
 * constructor must use the same field order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.Gravity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.components.views.question.DropDownSearchGroupItem;
import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.enums.LoyaltyField;
import pl.selvario.echeckme.enums.TagValidationConst;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

/**
 * Model that represents entity of survey question.
 */
public class SurveyQuestion extends DatabaseModel {
    /**
     * Table name for stored questions; the COLUMN_ constants below name its columns.
     */
    public static final String TABLE_NAME = "t_survey_question";
    /**
     * Question type codes compared with questionTypeId: 6 is one of the codes isClosedQuestion
     * accepts, 10 is tested by isMultipleHiddenOnEntry, 8 by isUserLogin, and 9 is public for
     * outside use.
     */
    private static final int QUESTION_TYPE_CLOSED_BUTTON = 6;
    public static final int QUESTION_TYPE_MULTIPLE_HIDDEN_ON_ENTRY = 10;
    public static final int QUESTION_TYPE_USER_LOGIN = 8;
    public static final int QUESTION_TYPE_VOUCHER = 9;
    /**
     * Values for the primitive isEmenu field, so a question with no value set reads as
     * IS_NOT_EMENU (0).
     */
    public static final int IS_EMENU = 1;
    public static final int IS_NOT_EMENU = 0;

    /**
     * Column names for the persisted fields. Most repeat the field name, but the columns for
     * textDescriptionCollapsedAtStartType and promptDependSQIds use different strings, so match
     * columns by these constants and not by field names.
     */
    public static final String COLUMN_SURVEY_DB_ID = "surveyDbId";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_QUESTION_ID = "questionId";
    public static final String COLUMN_REQUIRED = "required";
    public static final String COLUMN_QUESTION_INDEX = "questionIndex";
    public static final String COLUMN_QUESTION_NUMBER = "questionNumber";
    public static final String COLUMN_NEXT_QUESTION_NUMBER = "nextQuestionNumber";
    public static final String COLUMN_QUESTION_TYPE_ID = "questionTypeId";
    public static final String COLUMN_OPEN_TYPE_HEIGHT = "openTypeHeight";
    public static final String COLUMN_PHOTO_LIMIT = "photoLimit";
    public static final String COLUMN_BEFORE_FILE_NAME = "beforeFileName";
    public static final String COLUMN_AFTER_FILE_NAME = "afterFileName";
    public static final String COLUMN_IS_NUMBERED = "isNumbered";
    public static final String COLUMN_ANSWER_IS_RANDOMIZED = "answerIsRandomized";
    public static final String COLUMN_PROMPT_TYPE = "promptType";
    public static final String COLUMN_DEFAULT_OPEN_ANSWER_TEXT = "defaultOpenAnswerText";
    public static final String COLUMN_TAG_VALIDATION_ID = "tagValidationId";
    public static final String COLUMN_DEFAULT_ANSWER_ID = "defaultAnswerId";
    public static final String COLUMN_QUESTION_COMMENT_TYPE = "questionCommentType";
    public static final String COLUMN_OPEN_TYPE_SIZE = "openTypeSize";
    public static final String COLUMN_MULTIPLE_ANSWER = "multipleAnswer";
    public static final String COLUMN_PROMPT_VALIDATION_TABLE_ID = "promptValidationTableId";
    public static final String COLUMN_SECTION_ID = "sectionId";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_PROMPT_DISPLAY_TYPE = "promptDisplayType";
    public static final String COLUMN_PROMPT_CLEAR_VALUE = "promptClearValue";
    public static final String COLUMN_PROMPT_DISPLAY_PLACE = "promptDisplayPlace";
    public static final String COLUMN_QUESTION_COMMENT_HEIGHT = "questionCommentHeight";
    public static final String COLUMN_MULTIPLE_QUESTION_WIDTH = "multipleQuestionWidth";
    public static final String COLUMN_MULTIPLE_ANSWER_WIDTH = "multipleAnswerWidth";
    public static final String COLUMN_DEFAULT_GUI = "defaultGUI";
    public static final String COLUMN_CLOSED_ANSWER_WIDTH = "closedAnswerWidth";
    public static final String COLUMN_MULTIPLE_ANSWER_LOCATION = "multipleAnswerLocation";
    public static final String COLUMN_NEXT_SURVEY_QUESTION_ID = "nextSurveyQuestionId";
    public static final String COLUMN_PROMPT_IMAGE_WIDTH = "promptImageWidth";
    public static final String COLUMN_ANSWER_IS_GRAPHIC = "answerIsGraphic";
    public static final String COLUMN_ANSWER_GRAPHIC_GUI = "answerGraphicGUI";
    public static final String COLUMN_ANSWER_IS_GROUPED = "answerIsGrouped";
    public static final String COLUMN_ANSWER_GROUP_GUI = "answerGroupGUI";
    public static final String COLUMN_COMMENT_IS_TICK_TO_OPEN = "commentIsTickToOpen";
    public static final String COLUMN_COMMENT_DEFAULT_GUI = "commentDefaultGUI";
    public static final String COLUMN_ANSWER_IS_WEIGHTED = "answerIsWeighted";
    public static final String COLUMN_CLOSED_ANSWER_GRAPHIC_WIDTH = "closedAnswerGraphicWidth";
    public static final String COLUMN_CLOSED_ANSWER_ALIGNMENT = "closedAnswerAlignment";
    public static final String COLUMN_HIDDEN = "hidden";
    public static final String COLUMN_FORMAT = "format";
    public static final String COLUMN_HAS_TASK = "hasTask";
    public static final String COLUMN_PROMPT_DEPEND_SURVEY_QUESTION_IDS = "promptDependSurveyQuestionIds";
    public static final String COLUMN_CONTENT_TYPE = "contentType";
    public static final String COLUMN_LOYALTY_FIELD = "loyaltyField";
    public static final String COLUMN_OPEN_ANSWER_MIN_VALUE = "openAnswerMinValue";
    public static final String COLUMN_OPEN_ANSWER_MAX_VALUE = "openAnswerMaxValue";
    public static final String COLUMN_NOTIFY_DEF_OPEN_ID = "notifyDefOpenId";
    public static final String COLUMN_TEXT_DESCRIPTION_COLLAPSED_AT_START = "textDescriptionCollapsedAtStart";
    public static final String COLUMN_INF_EXTERNAL_DATA_SOURCE_ID = "infExternalDataSourceId";
    public static final String COLUMN_IS_EXTERNAL_DATA_SOURCE_PARAM = "isExternalDataSourceParam";
    public static final String COLUMN_EXTERNAL_DATA_SOURCE_USE_CASE = "externalDataSourceUseCase";
    public static final String COLUMN_LOGIN_CORRECT_NEXT_SURVEY_SECTION_ID = "loginCorrectNextSurveySectionId";
    public static final String COLUMN_LOGIN_INVALID_NEXT_SURVEY_SECTION_ID = "loginInvalidNextSurveySectionId";
    public static final String COLUMN_FORM_WIDTH = "formWidth";
    public static final String COLUMN_FORM_KEEP_WITH_PREV = "formKeepWithPrev";
    public static final String COLUMN_FORM_X = "formX";
    public static final String COLUMN_IS_EMENU = "isEmenu";

    /**
     * Values for contentType, which is only stored, parcelled and exposed through its accessors in
     * this class.
     */
    public static final int QUESTION_CONTENT_TYPE_TABLE = 1;
    public static final int QUESTION_CONTENT_TYPE_ORDER = 2;

    public final static int TEXT_DESCRIPTION_TYPE_OFF = 0;
    public final static int TEXT_DESCRIPTION_TYPE_COLLAPSED = 1;
    public final static int TEXT_DESCRIPTION_TYPE_EXPANDED = 2;

    /**
     * hasTask() compares with HAS_TASK alone, so every value other than 1, including the default
     * 0, counts as no task.
     */
    public static final int HAS_TASK = 1;
    public static final int HAS_NOT_TASK = 0;
    /**
     * Values for the primitive formKeepWithPrev field; an unset field reads as NOT_KEEP_WITH_PREV
     * (0).
     */
    public static final int KEEP_WITH_PREV = 1;
    public static final int NOT_KEEP_WITH_PREV = 0;
    /**
     * isRandomizeAnswers needs answerIsRandomized to equal exactly 1; null or any other number
     * means the answers keep their order.
     */
    public static final int RANDOMIZE_ANSWERS = 1;
    /**
     * Tag for <code>Log</code>
     */
    private static final String TAG = SurveyQuestion.class.getSimpleName();

    //GUI answers constants

    /**
     * Comment gui constants.
     */
    private static final int COMMENT_GUI_BELOW_QUESTION_OR_ANSWER = 0;
    /**
     * Compared with commentDefaultGUI, and only after the comment type has been checked to be 3
     * (selected answers and sub-questions).
     */
    private static final int COMMENT_GUI_NEXT_TO_LAST_ANSWER = 1;

    /**
     * hasAnswerGroups returns false when answerGroupGUI equals 0, even if the groups exist and
     * grouping is switched on.
     */
    private static final int ANSWER_GROUP_GUI_WITHOUTH_TEXT = 0;
    /**
     * Compared with answerGraphicGUI once answerIsGraphic equals 1; any other value leaves both
     * graphic checks false.
     */
    private static final int ANSWER_GRAPHIC_GUI_GRAPHIC = 1;
    private static final int ANSWER_GRAPHIC_GUI_GRAPHIC_AND_TEXT = 2;

    /**
     * Value 0 for answerIsRandomized; isRandomizeAnswers treats it like null, as off.
     */
    private static final int NO_ANSWER_RANDOMIZATION = 0;
    /**
     * Question comment type constants.
     */
    private static final int COMMENT_TYPE_WHOLE_QUESTION = 1;
    /**
     * Compared with questionCommentType by the three isComment* checks; each check treats null as
     * none of them.
     */
    private static final int COMMENT_TYPE_SELECTED_ANSWERS = 2;


    /**
     * Type 3 is also what isCommentBelowQuestionOrAnswer and isCommentNextToLastAnswer require
     * before they look at commentDefaultGUI.
     */
    private static final int COMMENT_TYPE_SELECTED_ANSWERS_AND_SUB_QUESTIONS = 3;
    /**
     * remembersPrompts is true only for 0; 1 and null both mean prompt values are not remembered.
     */
    private static final int PROMPTS_DONT_CLEAR = 0;
    private static final int PROMPTS_CLEAR = 1;

    /**
     * Prompt display type constants.
     */
    private static final int PROMPT_DISPLAY_TYPE_NO_PROMPT = 0;
    /**
     * Display type codes checked by the isPromptDisplayType* methods; note that text box is 3 and
     * drop-down search is 4, so the numbers do not follow the order of the names.
     */
    private static final int PROMPT_DISPLAY_TYPE_PASSWORD = 1;
    public static final int PROMPT_DISPLAY_TYPE_DROP_DOWN = 2;
    private static final int PROMPT_DISPLAY_TYPE_DROP_DOWN_SEARCH = 4;
    private static final int PROMPT_DISPLAY_TYPE_TEXT_BOX = 3;
    private static final int PROMPT_DISPLAY_TYPE_IMAGE = 5;
    private static final int PROMPT_DISPLAY_TYPE_IMAGE_LIST = 6;

    /**
     * Prompt type.
     */
    private static final int PROMPT_TYPE_NO_PROMPT = 0;
    /**
     * isPromptQuestion treats every non-null code other than 0 as a prompt, while isStandardPrompt
     * accepts only 1.
     */
    private static final int PROMPT_TYPE_STANDARD = 1;
    /**
     * Type 7 counts both as a text description and, through isClosedQuestion, as a closed
     * question.
     */
    private static final int QUESTION_TYPE_TEXT_DESCRIPTION = 7;

    /**
     * Multiple answer location constants.
     */
    private static final int MULTIPLE_LOCATION_HORIZONTAL = 0;

    /**
     * Closed answer alignment constants
     */
    private static final int CLOSED_ANSWER_ALIGNMENT_LEFT = 0;
    /**
     * getGravityFromAlignment maps 1 and 2 to centre and right; 0, null and any other value fall
     * back to left.
     */
    private static final int CLOSED_ANSWER_ALIGNMENT_CENTER = 1;
    private static final int CLOSED_ANSWER_ALIGNMENT_RIGHT = 2;

    /**
     * isGUIText accepts 0 or null; both graphic checks need exactly 1 together with a matching
     * answerGraphicGUI.
     */
    private static final int ANSWER_IS_GRAPHIC_NO_GRAPHIC = 0;
    private static final int ANSWER_IS_GRAPHIC_GRAPHIC_ASSIGNED = 1;

    /**
     * Question's type ID
     */
    private static final int QUESTION_TYPE_CLOSED_QUESTION = 2;

    /**
     * Type 5 is accepted both by isClosedOpenAnswerList and by isClosedQuestion.
     */
    private static final int QUESTION_TYPE_CLOSED_OPEN_ANSWER_LIST = 5;
    /**
     * Values for commentIsTickToOpen: isTickToOpen accepts both, hasCommentAndPhoto only 2.
     */
    public static final int TICK_TO_OPEN_COMMENT = 1;
    public static final int TICK_TO_OPEN_COMMENT_AND_PHOTO = 2;

    /**
     * Compared with the Long tagValidationId, which is unboxed, so each check first tests it for
     * null.
     */
    private static final int TAG_VALIDATION_PHOTO = 16;
    private static final int TAG_VALIDATION_ZIP_CODE_UK = 17;

    private static final int TAG_VALIDATION_ZIP_CODE_US = 18;
    private static final int TAG_VALIDATION_ESIGNATURE = 20;


    /**
     * isWeighted accepts only 1; null and 0 both mean not weighted.
     */
    private static final int WEIGHTED = 1;
    private static final int NOT_WEIGHTED = 0;
    /**
     * Android Parcelable factory; createFromParcel delegates to the Parcel constructor, so the
     * read order lives there and must match writeToParcel.
     */
    public static final Parcelable.Creator<SurveyQuestion> CREATOR = new Parcelable.Creator<SurveyQuestion>() {

        public SurveyQuestion createFromParcel(Parcel source) {
            return new SurveyQuestion(source);
        }

        public SurveyQuestion[] newArray(int size) {
            return new SurveyQuestion[size];
        }

    };
    /**
     * Values for hidden: isHidden needs 1, isHiddenOnEntrance 3 and isEditable 0; null or any
     * other value makes all three false.
     */
    private static final int QUESTION_HIDDEN = 1;
    private static final int QUESTION_NOT_HIDDEN = 0;
    private static final int QUESTION_HIDDEN_ON_ENTRANCE = 3;

    /**
     * Survey question id
     */
    @SerializedName("Id")
    @Expose
    private int id;

    /**
     * Question type id
     */
    @SerializedName("QuestionTypeId")
    @Expose
    private int questionTypeId;

    /**
     * Question required
     */
    @SerializedName("IsRequired")
    @Expose
    private boolean required;

    /**
     * Option for multiple answers question multiple answer
     */
    @SerializedName("IsMultipleAnswer")
    @Expose
    private boolean multipleAnswer;

    /**
     * Question email
     */
    @SerializedName("Email")
    @Expose
    private boolean email;

    /**
     * Question name
     */
    @SerializedName("QuestionNumber")
    @Expose
    private int questionNumber;

    /**
     * Question External Data Source
     */
    @SerializedName("INFExternalDataSourceId")
    @Expose
    private Integer infExternalDataSourceId;
    /**
     * Boxed and nullable; writeToParcel writes null as false, so after a parcel round trip a null
     * value comes back as false.
     */
    @SerializedName("IsExternalDataSourceParam")
    @Expose
    private Boolean isExternalDataSourceParam;

    /**
     * Held and parcelled only; nothing in this class reads it except its accessors.
     */
    @SerializedName("ExternalDataSourceUseCase")
    @Expose
    private Integer externalDataSourceUseCase;
    /**
     * Next question number defined by translation of next question id.
     */
    @SerializedName("NextQuestionNumber")
    @Expose
    private Integer nextQuestionNumber;
    /**
     * Question index defined order of question.
     */
    @SerializedName("QuestionIndex")
    @Expose
    private int questionIndex;
    /**
     * Collection of question translations
     */
    @SerializedName("QuestionTranslations")
    @Expose
    private List<QuestionTranslation> questionTranslations;
    /**
     * List of closed answers
     */
    @SerializedName("ClosedAnswers")
    @Expose
    private List<ClosedAnswer> closedAnswers;
    /**
     * List of sub questions
     */
    @SerializedName("SubQuestions")
    @Expose
    private List<SubQuestion> subQuestions;
    /**
     * surveys id (auto increment)
     */
    private long surveyDbId;
    /**
     * Type of validation needed on this question (e.g date, time, etc.)
     */
    @SerializedName("TagValidationId")
    @Expose
    private Long tagValidationId;
    /**
     * Section the question belongs to.
     */
    @SerializedName("SectionID")
    @Expose
    private Long sectionId;
    /**
     * Id of next survey question.
     */
    @SerializedName("NextSurveyQuestionId")
    @Expose
    private Integer nextSurveyQuestionId;

    /**
     * Thresholds used by hasToNotify; when null, hasNotification is false and hasToNotify always
     * returns false.
     */
    @SerializedName("NotifyDefOpen")
    @Expose
    private NotifyDefOpen notifyDefOpen;
    /**
     * Default gui of single question
     */
    @SerializedName("DefaultGUI")
    @Expose
    private int defaultGUI = -1;
    /**
     * Part of photo name before number.
     */
    @SerializedName("BeforeFileName")
    @Expose
    private String beforeFileName;
    /**
     * Part of photo name after number.
     */
    @SerializedName("AfterFileName")
    @Expose
    private String afterFileName;

    /**
     * When promptType is null, whether this id is present decides both isPromptQuestion and
     * isStandardPrompt.
     */
    @SerializedName("PromptValidationTableId")
    @Expose
    private Integer promptValidationTableId;

    /**
     * Tells if question is numbered (0- not numbered).
     */
    @SerializedName("IsNumbered")
    @Expose
    private int isNumbered;

    /**
     * Open type height (title + question).
     */
    @SerializedName("OpenTypeHeight")
    @Expose
    private int openTypeHeight;

    /**
     * Length of text input that holds answer for open type question.
     */
    @SerializedName("OpenTypeSize")
    @Expose
    private Integer openTypeSize;


    /**
     * GUI type of prompt.
     */
    @SerializedName("PromptDisplayType")
    @Expose
    private Integer promptDisplayType;

    /**
     * Prompt clear value tells when prompt clear {@link SurveyQuestion#remembersPrompts()}.
     */
    @SerializedName("PromptClearValue")
    @Expose
    private Integer promptClearValue;

    /**
     * Prompt - place where prompt is displayed - index of question.
     */
    @SerializedName("PromptDisplayPlace")
    @Expose
    private Integer promptDisplayPlace;


    /**
     * Kept as a Long, but getDefaultClosedAnswer narrows it with intValue to compare with the int
     * ids of closed answers; hasDefaultAnswer only checks that it is non-null.
     */
    @SerializedName("DefaultAnswerId")
    @Expose
    private Long defaultAnswerId;

    /**
     * Null and 0 both count as horizontal in isMultipleLocationHorizontal.
     */
    @SerializedName("MultipleAnswerLocation")
    @Expose
    private Integer multipleAnswerLocation;

    /**
     * Limit of photos
     */
    @SerializedName("PhotoLimit")
    @Expose
    private Integer photoLimit;
    /**
     * Height of question comment
     */
    @SerializedName("QuestionCommentHeight")
    @Expose
    private int questionCommentHeight;
    /**
     * Width of question (min 0 max 100 in percents)
     */
    @SerializedName("MultipleQuestionWidth")
    @Expose
    private Integer multipleQuestionWidth;
    /**
     * Width of single answer (min 0 max 100 in percents)
     */
    @SerializedName("MultipleAnswerWidth")
    @Expose
    private Integer multipleAnswerWidth;
    /**
     * set of question's comments translations
     */
    @SerializedName("QuestionComments")
    @Expose
    private List<SurveyQuestionCommentLanguage> surveyQuestionCommentLanguages;
    /**
     * Width of closed answer (min 0 max 100 in percents)
     */
    @SerializedName("ClosedAnswerWidth")
    @Expose
    private Integer closedAnswerWidth;
    /**
     * choose one option - which options are available to fill in comments for
     */
    @SerializedName("QuestionCommentType")
    @Expose
    private Integer questionCommentType;

    /**
     * Boxed so that a missing value stays null, although the setter takes a primitive int and
     * therefore can never store null.
     */
    @SerializedName("CustomQuestionNumberPortrait")
    @Expose
    private Integer customQuestionNumberPortrait;

    @SerializedName("CustomQuestionNumberLandscape")
    @Expose
    private Integer customQuestionNumberLandscape;

    /**
     * Question prompt type
     */
    @SerializedName("PromptType")
    @Expose
    private Integer promptType;

    /**
     * Default text for open answers
     */
    @SerializedName("DefaultOpenAnswerText")
    @Expose
    private String defaultOpenAnswerText;

    /**
     * Randomize answers
     */
    @SerializedName("AnswerIsRandomized")
    @Expose
    private Integer answerIsRandomized;
    /**
     * Width of prompt image
     */
    @SerializedName("PromptImageWidth")
    @Expose
    private Float promptImageWidth;

    /**
     * Answer is graphic
     */
    @SerializedName("AnswerIsGraphic")
    @Expose
    private Integer answerIsGraphic;

    /**
     * GUI type of Answer Grhapic
     */
    @SerializedName("AnswerGraphicGUI")
    @Expose
    private Integer answerGraphicGUI;


    /**
     * Primitive, so a question with no value has 0, which equals IS_NOT_EMENU.
     */
    @SerializedName("IsEmenu")
    @Expose
    private int isEmenu;

    /**
     * Width of closed answer graphic
     */

    @SerializedName("ClosedAnswerGraphicsWidth")
    @Expose
    private Float closedAnswerGraphicWidth;
    /**
     * Answer is grouped by groups set (appilcable to closed question that are buttons types etc)
     */
    @SerializedName("AnswerIsGrouped")
    @Expose
    private Integer answerIsGrouped;
    /**
     * GUI of groups
     */
    @SerializedName("AnswerGroupGUI")
    @Expose
    private Integer answerGroupGUI;
    /**
     * offsets of question form
     */
    @SerializedName("FormWidth")
    @Expose
    private int formWidth;

    /**
     * Primitive int compared against KEEP_WITH_PREV and NOT_KEEP_WITH_PREV by callers; 0 when
     * never set.
     */
    @SerializedName("FormKeepWithPrev")
    @Expose
    private int formKeepWithPrev;

    /**
     * Primitive int that is only stored and parcelled here; writeToParcel boxes it with writeValue
     * and the constructor reads it back with ParcelUtils.readInteger.
     */
    @SerializedName("FormX")
    @Expose
    private int formX;
    /**
     * Tick to open comment
     */
    @SerializedName("CommentIsTickToOpen")
    @Expose
    private Integer commentIsTickToOpen;

    /**
     * Default GUI of comment
     */
    @SerializedName("CommentDefaultGUI")
    @Expose
    private Integer commentDefaultGUI;

    /**
     * Closed answer aligment
     */
    @SerializedName("ClosedAnswerAlignment")
    @Expose
    private Integer closedAnswerAlignment;

    /**
     * Hidden state of question
     */
    @SerializedName("IsHidden")
    @Expose
    private Integer hidden;
    /**
     * Format of text question
     */
    @SerializedName("Format")
    @Expose
    private String format;

    /**
     * True if question has agents tasks
     */
    @SerializedName("HasTask")
    @Expose
    private int hasTask;

    /**
     * Survey question groups
     */
    @SerializedName("AnswerGroups")
    @Expose
    private List<SurveyQuestionClosedAnswerGroup> answerGroups;

    /**
     * Answer weighted
     */
    @SerializedName("AnswerIsWeighted")
    @Expose
    private Integer answerIsWeighted;
    /**
     * Survey question ids of type Long, parcelled with writeList and read back with the Long
     * element class.
     */
    @SerializedName("PromptDependSQIds")
    @Expose
    private List<Long> promptDependSQIds;

    /**
     * Boxed so that null can be kept; compare it with the QUESTION_CONTENT_TYPE_ constants.
     */
    @SerializedName("ContentType")
    @Expose
    private Integer contentType;

    /**
     * Compared with LoyaltyField ids by isPassword and requiresLoginValidation; null matches
     * neither.
     */
    @SerializedName("LoyaltyField")
    @Expose
    private Integer loyaltyField;
    /**
     * Stored and parcelled only; hasToNotify uses the limits of notifyDefOpen, not this pair.
     */
    @SerializedName("OpenAnswerMinValue")
    @Expose
    private Float openAnswerMinValue;
    @SerializedName("OpenAnswerMaxValue")
    @Expose
    private Float openAnswerMaxValue;
    /**
     * Primitive flag parcelled with ParcelUtils.writeBoolean and readBoolean at a fixed point in
     * the stream.
     */
    @SerializedName("AlreadySent")
    @Expose
    private boolean alreadySent;
    /**
     * A long id kept apart from the int id; getPhotoId and the lookups by id use id, not this
     * value.
     */
    @SerializedName("QuestionId")
    @Expose
    private long questionId;
    /**
     * Primitive int, so an unset value is 0; writeToParcel boxes it through writeValue.
     */
    @SerializedName("TextDescriptionCollapsedAtStartType")
    @Expose
    private int textDescriptionCollapsedAtStartType;
    /**
     * Section ids kept for the login question type; both are only stored, parcelled and exposed
     * here.
     */
    @SerializedName("LoginCorrectNextSurveySectionId")
    @Expose
    private Integer loginCorrectNextSurveySectionId;
    @SerializedName("LoginInvalidNextSurveySectionId")
    @Expose
    private Integer loginInvalidNextSurveySectionId;

    /**
     * Empty constructor
     */
    public SurveyQuestion() {

    }

    /**
     * Rebuilds a question from a Parcel written by writeToParcel. The base class state comes
     * first, then each field in exactly the order writeToParcel emits it: a Parcel has no field
     * names, so one misplaced or missing read shifts every value after it.
     */
    public SurveyQuestion(Parcel source) {
        super(source);

        id = source.readInt();
        questionTypeId = source.readInt();
        // Nullable boxed fields are read with ParcelUtils helpers to pair with the writeValue
        // calls that write them, so a null written out can come back as null.
        nextSurveyQuestionId = ParcelUtils.readInteger(source);
        required = ParcelUtils.readBoolean(source);
        multipleAnswer = ParcelUtils.readBoolean(source);
        openTypeSize = ParcelUtils.readInteger(source);
        beforeFileName = source.readString();
        afterFileName = source.readString();
        promptValidationTableId = ParcelUtils.readInteger(source);
        email = ParcelUtils.readBoolean(source);
        questionNumber = source.readInt();
        nextQuestionNumber = ParcelUtils.readInteger(source);
        questionIndex = source.readInt();

        // Lists are read with their element class, matching the plain writeList calls in
        // writeToParcel.
        questionTranslations = ParcelUtils.readList(source, QuestionTranslation.class);
        closedAnswers = ParcelUtils.readList(source, ClosedAnswer.class);
        subQuestions = ParcelUtils.readList(source, SubQuestion.class);

        // surveyDbId sits between the three lists and the tag validation id in both methods.
        surveyDbId = source.readLong();

        tagValidationId = ParcelUtils.readLong(source);
        sectionId = ParcelUtils.readLong(source);

        // defaultGUI is written with writeInt, so it is read back as a primitive int and keeps its
        // -1 default only if -1 was written.
        defaultGUI = source.readInt();
        openTypeHeight = source.readInt();
        promptDisplayType = ParcelUtils.readInteger(source);
        promptClearValue = ParcelUtils.readInteger(source);
        promptDisplayPlace = ParcelUtils.readInteger(source);
        questionCommentHeight = source.readInt();
        multipleQuestionWidth = ParcelUtils.readInteger(source);
        multipleAnswerWidth = ParcelUtils.readInteger(source);
        surveyQuestionCommentLanguages = ParcelUtils.readList(source, SurveyQuestionCommentLanguage.class);
        closedAnswerWidth = ParcelUtils.readInteger(source);
        questionCommentType = ParcelUtils.readInteger(source);
        isNumbered = source.readInt();
        customQuestionNumberPortrait = ParcelUtils.readInteger(source);
        customQuestionNumberLandscape = ParcelUtils.readInteger(source);
        promptType = ParcelUtils.readInteger(source);
        defaultAnswerId = ParcelUtils.readLong(source);
        defaultOpenAnswerText = source.readString();
        multipleAnswerLocation = ParcelUtils.readInteger(source);

        photoLimit = ParcelUtils.readInteger(source);

        answerIsRandomized = ParcelUtils.readInteger(source);
        commentDefaultGUI = ParcelUtils.readInteger(source);
        promptImageWidth = ParcelUtils.readFloat(source);
        answerIsGraphic = ParcelUtils.readInteger(source);
        answerGraphicGUI = ParcelUtils.readInteger(source);
        answerIsGrouped = ParcelUtils.readInteger(source);
        answerGroupGUI = ParcelUtils.readInteger(source);
        this.answerGroups = ParcelUtils.readList(source, SurveyQuestionClosedAnswerGroup.class);
        commentIsTickToOpen = ParcelUtils.readInteger(source);
        answerIsWeighted = ParcelUtils.readInteger(source);
        closedAnswerGraphicWidth = ParcelUtils.readFloat(source);
        closedAnswerAlignment = ParcelUtils.readInteger(source);
        hidden = ParcelUtils.readInteger(source);
        format = source.readString();
        hasTask = source.readInt();
        promptDependSQIds = ParcelUtils.readList(source, Long.class);
        this.contentType = ParcelUtils.readInteger(source);
        this.loyaltyField = ParcelUtils.readInteger(source);
        this.openAnswerMinValue = ParcelUtils.readFloat(source);
        this.openAnswerMaxValue = ParcelUtils.readFloat(source);
        // Read with the class loader of NotifyDefOpen so the nested Parcelable can be rebuilt;
        // pairs with writeParcelable near the end of writeToParcel.
        this.notifyDefOpen = (NotifyDefOpen) source.readParcelable(NotifyDefOpen.class.getClassLoader());
        this.alreadySent = ParcelUtils.readBoolean(source);
        this.questionId = source.readLong();
        textDescriptionCollapsedAtStartType = ParcelUtils.readInteger(source);

        // Trailing block: these reads must stay in this order and at the end, since writeToParcel
        // appends the same fields last.
        this.infExternalDataSourceId = ParcelUtils.readInteger(source);
        this.isExternalDataSourceParam = ParcelUtils.readBoolean(source);
        this.externalDataSourceUseCase = ParcelUtils.readInteger(source);
        this.loginCorrectNextSurveySectionId = ParcelUtils.readInteger(source);
        this.loginInvalidNextSurveySectionId = ParcelUtils.readInteger(source);
        // The form offsets are primitive ints written through writeValue, so they are read back as
        // Integer and unboxed.
        this.formWidth = ParcelUtils.readInteger(source);
        this.formKeepWithPrev = ParcelUtils.readInteger(source);
        this.formX = ParcelUtils.readInteger(source);
        // closedAnswerGraphicWidth is read a second time here because writeToParcel writes it
        // twice; dropping either read or write desynchronises the stream.
        this.closedAnswerGraphicWidth = ParcelUtils.readFloat(source);
        this.isEmenu = ParcelUtils.readInteger(source);
    }


    /**
     * <p> Survey question unique id. </p>
     * This id is generated by server. For two same questions from
     * two different surveys we have a differences. Unique identifier that
     * could be used for all questions (across surveys) is {@link SurveyQuestion#surveyDbId}.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public Integer getPromptType() {
        return promptType;
    }

    public void setPromptType(Integer promptType) {
        this.promptType = promptType;
    }

    /**
     * <p> Survey question database unique id. </p>
     * It is <code>autoincrement</code> column. Use this id as
     * unique identifier for each questions.
     */
    public long getSurveyDbId() {
        return surveyDbId;
    }

    public void setSurveyDbId(long surveyDbId) {
        this.surveyDbId = surveyDbId;
    }

    /**
     * <p> Tells if answer is required. </p>
     * Only editable questions can be required.
     *
     * @return {@code true} when this question answer is <i>required</i>
     */
    public boolean isRequired() {
        // Requires isEditable, so a hidden value of null, 1 or 3 makes this false whatever
        // required holds; for example hidden 0 with required true gives true, and hidden null with
        // required true gives false.
        return isEditable() && required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    /**
     * <p> Question name. </p>
     * Every question (in one survey) has different name. It is used to display
     * in application as user-friendly unique identifier of question .
     *
     * @return question name
     */
    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }


    /**
     * <p> Question type ID. </p>
     * Current question type identifier.
     *
     * @return current type identifier
     */
    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public int getOpenTypeHeight() {
        return openTypeHeight;
    }

    public void setOpenTypeHeight(int openTypeHeight) {
        this.openTypeHeight = openTypeHeight;
    }

    public Integer getPhotoLimit() {
        // A missing limit reads as 0 rather than null, so callers can unbox the result.
        if (photoLimit == null) {
            return 0;
        }
        return photoLimit;
    }

    public void setPhotoLimit(Integer photoLimit) {
        this.photoLimit = photoLimit;
    }

    public Integer getOpenTypeSize() {
        return openTypeSize;
    }

    public void setOpenTypeSize(Integer openTypeSize) {
        this.openTypeSize = openTypeSize;
    }

    /**
     * Appended file name.
     *
     * @return name of file
     */
    public String getAfterFileName() {
        return afterFileName;
    }

    public void setAfterFileName(String afterFileName) {
        this.afterFileName = afterFileName;
    }

    /**
     * @return id of default closed answer
     */
    public Long getDefaultAnswerId() {
        return defaultAnswerId;
    }

    public void setDefaultAnswerId(Long defaultAnswerId) {
        this.defaultAnswerId = defaultAnswerId;
    }

    /**
     * Tag validation id, one of {@link TagValidationConst} ids.
     *
     * @return {@link TagValidationConst} tag validation
     */
    public Long getTagValidationId() {
        return tagValidationId;
    }

    public void setTagValidationId(Long tagValidationId) {
        this.tagValidationId = tagValidationId;
    }

    /**
     * Default value of gui type. Depends on question on which value is set.
     *
     * @return GUI type defines how answer is displayed.
     */
    public int getDefaultGUI() {
        return defaultGUI;
    }

    public void setDefaultGUI(int defaultGUI) {
        this.defaultGUI = defaultGUI;
    }


    /**
     * Prepend file name.
     *
     * @return name of file
     */
    public String getBeforeFileName() {
        return beforeFileName;
    }

    public void setBeforeFileName(String beforeFileName) {
        this.beforeFileName = beforeFileName;
    }

    public int getIsNumbered() {
        return isNumbered;
    }

    public void setIsNumbered(int isNumbered) {
        this.isNumbered = isNumbered;
    }

    /**
     * @return true when question allows multiple answers
     */
    public boolean isMultipleAnswer() {
        return multipleAnswer;
    }

    public void setMultipleAnswer(boolean multipleAnswer) {
        this.multipleAnswer = multipleAnswer;
    }

    public Float getPromptImageWidth() {
        return promptImageWidth;
    }

    public void setPromptImageWidth(Float promptImageWidth) {
        this.promptImageWidth = promptImageWidth;
    }

    public Integer getAnswerGroupGUI() {
        return answerGroupGUI;
    }

    public void setAnswerGroupGUI(Integer answerGroupGUI) {
        this.answerGroupGUI = answerGroupGUI;
    }

    public Integer getAnswerIsGraphic() {
        return answerIsGraphic;
    }

    public void setAnswerIsGraphic(Integer answerIsGraphic) {
        this.answerIsGraphic = answerIsGraphic;
    }

    public Integer getAnswerIsGrouped() {
        return this.answerIsGrouped;
    }

    public void setAnswerIsGrouped(Integer answerIsGrouped) {
        this.answerIsGrouped = answerIsGrouped;
    }

    public Integer getAnswerGraphicGUI() {
        return answerGraphicGUI;
    }

    public void setAnswerGraphicGUI(Integer answerGraphicGUI) {
        this.answerGraphicGUI = answerGraphicGUI;
    }

    public Integer getCommentDefaultGUI() {
        return commentDefaultGUI;
    }

    public void setCommentDefaultGUI(Integer commentDefaultGUI) {
        this.commentDefaultGUI = commentDefaultGUI;
    }

    public Integer getClosedAnswerWidth() {
        return closedAnswerWidth;
    }

    public void setClosedAnswerWidth(Integer closedAnswerWidth) {
        this.closedAnswerWidth = closedAnswerWidth;
    }


    public int getQuestionCommentHeight() {
        return questionCommentHeight;
    }

    public void setQuestionCommentHeight(int questionCommentHeight) {
        this.questionCommentHeight = questionCommentHeight;
    }


    /**
     * @return number of next question
     */
    public Integer getNextQuestionNumber() {
        return nextQuestionNumber;
    }

    public void setNextQuestionNumber(Integer nextQuestionNumber) {
        this.nextQuestionNumber = nextQuestionNumber;
    }

    public Integer getAnswerIsRandomized() {
        return answerIsRandomized;
    }

    public void setAnswerIsRandomized(Integer answerIsRandomized) {
        this.answerIsRandomized = answerIsRandomized;
    }

    public Integer getMultipleAnswerWidth() {
        return multipleAnswerWidth;
    }

    public void setMultipleAnswerWidth(Integer multipleAnswerWidth) {
        this.multipleAnswerWidth = multipleAnswerWidth;
    }

    public Integer getCommentIsTickToOpen() {
        return commentIsTickToOpen;
    }

    public void setCommentIsTickToOpen(Integer commentIsTickToOpen) {
        this.commentIsTickToOpen = commentIsTickToOpen;
    }

    public Integer getNextSurveyQuestionId() {
        return nextSurveyQuestionId;
    }

    public void setNextSurveyQuestionId(Integer nextSurveyQuestionId) {
        this.nextSurveyQuestionId = nextSurveyQuestionId;
    }

    public String getDefaultOpenAnswerText() {
        return defaultOpenAnswerText;
    }

    public void setDefaultOpenAnswerText(String defaultOpenAnswerText) {
        this.defaultOpenAnswerText = defaultOpenAnswerText;
    }

    public Integer getMultipleQuestionWidth() {
        return multipleQuestionWidth;
    }

    public void setMultipleQuestionWidth(Integer multipleQuestionWidth) {
        this.multipleQuestionWidth = multipleQuestionWidth;
    }

    public Integer getMultipleAnswerLocation() {
        return multipleAnswerLocation;
    }

    public void setMultipleAnswerLocation(Integer multipleAnswerLocation) {
        this.multipleAnswerLocation = multipleAnswerLocation;
    }

    /**
     * @return list of sub questions of this question.
     */
    public List<SubQuestion> getSubQuestions() {
        return subQuestions;
    }

    public void setSubQuestions(List<SubQuestion> subQuestions) {
        this.subQuestions = subQuestions;
    }

    /**
     * <p> Table with promts values. </p>
     *
     * @return table id with promt columns and rows
     */
    public Integer getPromptValidationTableId() {
        return promptValidationTableId;
    }

    public void setPromptValidationTableId(Integer promptValidationTableId) {
        this.promptValidationTableId = promptValidationTableId;
    }

    /**
     * <p> List of closed answers. </p>
     *
     * @return list of all closed answers assigned to this question.
     */
    public List<ClosedAnswer> getClosedAnswers() {
        return closedAnswers;
    }

    public void setClosedAnswers(List<ClosedAnswer> closedAnswers) {
        this.closedAnswers = closedAnswers;
    }

    /**
     * Prompt clear value, {@link SurveyQuestion#COLUMN_PROMPT_CLEAR_VALUE}:
     * <br/> 0- prompt values are remembered.
     * <br/> 1- prompt values are cleared.
     *
     * @return prompt clear value
     */
    public Integer getPromptClearValue() {
        return promptClearValue;
    }

    public void setPromptClearValue(Integer promptClearValue) {
        this.promptClearValue = promptClearValue;
    }

    /**
     * Prompt display type. Every prompt is displayed in one of ways.
     * One of those types:
     * <ol>
     * <li> value 1- password
     * <li> value 2- Drop-down
     * <li> value 3- text box
     * <li> value 4- Drop-down search
     * <li> value 5- image
     * <li> value 6- image list
     * </ol>
     *
     * @return id that determines prompt type.
     */
    public Integer getPromptDisplayType() {
        return promptDisplayType;
    }

    public void setPromptDisplayType(Integer promptDisplayType) {
        this.promptDisplayType = promptDisplayType;
    }

    public Integer getCustomQuestionNumberPortrait() {
        return customQuestionNumberPortrait;
    }

    /**
     * <p> Place where prompt should be displayed. </p>
     * Every prompt has question index assigned. Prompt is displayed
     * at the bottom of current question.
     *
     * @return <code>-1</code> if promp should not be displayed
     */
    public Integer getPromptDisplayPlace() {
        // Null becomes -1, which the Javadoc describes as not displayed.
        if (promptDisplayPlace == null) {
            return -1;
        }
        return promptDisplayPlace;
    }

    public void setPromptDisplayPlace(Integer promptDisplayPlace) {
        this.promptDisplayPlace = promptDisplayPlace;
    }

    /**
     * Takes a primitive, so it autoboxes into the Integer field and cannot clear it back to null.
     */
    public void setCustomQuestionNumberPortrait(int customQuestionNumberPortrait) {
        this.customQuestionNumberPortrait = customQuestionNumberPortrait;
    }

    public Integer getCustomQuestionNumberLandscape() {
        return customQuestionNumberLandscape;
    }

    public void setCustomQuestionNumberLandscape(int customQuestionNumberLandscape) {
        this.customQuestionNumberLandscape = customQuestionNumberLandscape;
    }

    /**
     * @return question comment type
     */
    public Integer getQuestionCommentType() {
        return questionCommentType;
    }

    public void setQuestionCommentType(Integer questionCommentType) {
        this.questionCommentType = questionCommentType;
    }

    public List<QuestionTranslation> getQuestionTranslations() {
        return questionTranslations;
    }

    public void setQuestionTranslations(List<QuestionTranslation> questionTranslations) {
        this.questionTranslations = questionTranslations;
    }

    public List<SurveyQuestionClosedAnswerGroup> getAnswerGroups() {
        return answerGroups;
    }

    public void setAnswerGroups(List<SurveyQuestionClosedAnswerGroup> answerGroups) {
        this.answerGroups = answerGroups;
    }

    public List<SurveyQuestionCommentLanguage> getSurveyQuestionCommentLanguages() {
        return surveyQuestionCommentLanguages;
    }

    public void setSurveyQuestionCommentLanguages(List<SurveyQuestionCommentLanguage> surveyQuestionCommentLanguages) {
        this.surveyQuestionCommentLanguages = surveyQuestionCommentLanguages;
    }

    public Integer getAnswerIsWeighted() {
        return answerIsWeighted;
    }

    public void setAnswerIsWeighted(Integer answerIsWeighted) {
        this.answerIsWeighted = answerIsWeighted;
    }


    public Float getClosedAnswerGraphicWidth() {
        return this.closedAnswerGraphicWidth;
    }

    public void setClosedAnswerGraphicWidth(Float closedAnswerGraphicWidth) {
        this.closedAnswerGraphicWidth = closedAnswerGraphicWidth;
    }

    public Integer getClosedAnswerAlignment() {
        return closedAnswerAlignment;
    }

    public void setClosedAnswerAlignment(Integer closedAnswerAlignment) {
        this.closedAnswerAlignment = closedAnswerAlignment;
    }

    public Integer getHidden() {
        return hidden;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    public int getIsEmenu() {
        return isEmenu;
    }

    public void setIsEmenu(int isEmenu) {
        this.isEmenu = isEmenu;
    }

    public boolean hasTask() {
        // True only when hasTask equals HAS_TASK (1); see getHasTask for the raw value.
        return hasTask == HAS_TASK;
    }

    public int getHasTask() {
        return hasTask;
    }

    public void setHasTask(int hasTask) {
        this.hasTask = hasTask;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Base class state first, then every field in the exact order the Parcel constructor reads
        // it; add new fields at the end of both methods together.
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeInt(questionTypeId);
        // writeValue is used for boxed fields because it records null and the value's type, which
        // the ParcelUtils readers in the constructor pair with.
        dest.writeValue(nextSurveyQuestionId);

        // Primitive booleans go through ParcelUtils.writeBoolean, matched by
        // ParcelUtils.readBoolean in the constructor.
        ParcelUtils.writeBoolean(dest, required);
        ParcelUtils.writeBoolean(dest, multipleAnswer);
        dest.writeValue(openTypeSize);
        dest.writeString(beforeFileName);
        dest.writeString(afterFileName);
        dest.writeValue(promptValidationTableId);
        ParcelUtils.writeBoolean(dest, email);
        dest.writeInt(questionNumber);
        dest.writeValue(nextQuestionNumber);
        dest.writeInt(questionIndex);
        // The three lists are written in a row and read in the same order with their element
        // classes.
        dest.writeList(questionTranslations);
        dest.writeList(closedAnswers);
        dest.writeList(subQuestions);
        dest.writeLong(surveyDbId);
        dest.writeValue(tagValidationId);
        dest.writeValue(sectionId);
        // Written as a primitive int and read back with readInt, unlike most boxed fields around
        // it.
        dest.writeInt(defaultGUI);
        dest.writeInt(openTypeHeight);
        dest.writeValue(promptDisplayType);
        dest.writeValue(promptClearValue);
        dest.writeValue(promptDisplayPlace);
        dest.writeInt(questionCommentHeight);
        dest.writeValue(multipleQuestionWidth);
        dest.writeValue(multipleAnswerWidth);
        dest.writeList(surveyQuestionCommentLanguages);
        dest.writeValue(closedAnswerWidth);
        dest.writeValue(questionCommentType);
        dest.writeInt(isNumbered);
        dest.writeValue(customQuestionNumberPortrait);
        dest.writeValue(customQuestionNumberLandscape);
        dest.writeValue(promptType);
        dest.writeValue(defaultAnswerId);
        dest.writeString(defaultOpenAnswerText);
        dest.writeValue(multipleAnswerLocation);

        dest.writeValue(photoLimit);

        dest.writeValue(answerIsRandomized);

        dest.writeValue(commentDefaultGUI);
        dest.writeValue(promptImageWidth);
        dest.writeValue(answerIsGraphic);
        dest.writeValue(answerGraphicGUI);

        dest.writeValue(answerIsGrouped);
        dest.writeValue(answerGroupGUI);
        dest.writeList(answerGroups);

        dest.writeValue(commentIsTickToOpen);
        dest.writeValue(answerIsWeighted);
        dest.writeValue(closedAnswerGraphicWidth);

        dest.writeValue(closedAnswerAlignment);
        dest.writeValue(hidden);
        dest.writeString(format);

        dest.writeInt(hasTask);

        dest.writeList(promptDependSQIds);

        dest.writeValue(contentType);

        dest.writeValue(loyaltyField);

        dest.writeValue(openAnswerMinValue);
        dest.writeValue(openAnswerMaxValue);
        // writeParcelable accepts a null notifyDefOpen, which readParcelable in the constructor
        // returns as null.
        dest.writeParcelable(notifyDefOpen, flags);
        ParcelUtils.writeBoolean(dest, alreadySent);
        dest.writeLong(questionId);
        dest.writeValue(textDescriptionCollapsedAtStartType);

        dest.writeValue(this.infExternalDataSourceId);
        // Boolean.TRUE.equals turns null into false, so only a true value survives the round trip
        // as true.
        ParcelUtils.writeBoolean(dest, Boolean.TRUE.equals(this.isExternalDataSourceParam));
        dest.writeValue(this.externalDataSourceUseCase);
        dest.writeValue(this.loginCorrectNextSurveySectionId);
        dest.writeValue(this.loginInvalidNextSurveySectionId);
        // The primitive form offsets are boxed by writeValue here, which is why the constructor
        // reads them with ParcelUtils.readInteger.
        dest.writeValue(this.formWidth);
        dest.writeValue(this.formKeepWithPrev);
        dest.writeValue(this.formX);
        // Second write of closedAnswerGraphicWidth, mirrored by the second read in the
        // constructor; keep both or neither.
        dest.writeValue(this.closedAnswerGraphicWidth);
        dest.writeValue(this.isEmenu);
    }

    /**
     * <p>List of question's translations.</p>
     * Question can be translated to many languages.
     *
     * @return language translation object
     */
    public QuestionTranslation getQuestionTranslationByLanguageId(int languageId) {
        // First pass looks for an exact language match; the first translation with that language
        // id wins.
        for (int i = 0; i < questionTranslations.size(); i++) {
            QuestionTranslation questionTranslation = questionTranslations.get(i);
            if (questionTranslation.getLanguageId() == languageId) {
                return questionTranslation;
            }
        }

        Log.w(TAG, "nie odnaleziono tłumaczenia dla języka o id: " + languageId);
        // Second pass falls back to language id 2 when the requested language is missing.
        int defaultLanguage = 2;
        for (int i = 0; i < questionTranslations.size(); i++) {
            QuestionTranslation questionTranslation = questionTranslations.get(i);
            if (questionTranslation.getLanguageId() == defaultLanguage) {
                return questionTranslation;
            }
        }

        Log.w(TAG, "nie odnaleziono tłumaczenia dla domyślnego języka o id: " + defaultLanguage);
        // Last fallback is the first translation, so questionTranslations must be non-null and
        // non-empty; List.get(0) on an empty list throws IndexOutOfBoundsException.
        return questionTranslations.get(0);
    }

    /**
     * @param answerId id of answer
     * @return {@link ClosedAnswer} with id <code>answerId</code>
     * or null when there is no such answer
     */
    public ClosedAnswer getClosedAnswerById(int answerId) {
        // Linear search over closedAnswers; the first answer with a matching id wins, and null
        // comes back when the list is empty or nothing matches.
        if (Utils.isNotEmpty(closedAnswers)) {
            final int size = closedAnswers.size();
            for (int i = 0; i < size; i++) {
                ClosedAnswer answer = closedAnswers.get(i);
                if (answer.getId() == answerId) {
                    return answer;
                }
            }
        }
        return null;
    }

    /**
     * Return {@link SubQuestion} with given id.
     *
     * @param position id of sub question
     * @return null when there is no such sub question
     */
    public SubQuestion getSubQuestionById(int position) {
        // The parameter is compared with each sub-question's getId, not used as a list position;
        // returns the first match or null.
        if (subQuestions != null) {
            for (int i = 0; i < subQuestions.size(); i++) {
                SubQuestion subQuestion = subQuestions.get(i);
                if (subQuestion.getId() == position) {
                    return subQuestion;
                }
            }
        }
        return null;
    }

    /**
     * This method is used to receive just an names of closed answers.
     *
     * @param closedAnswers set of answers that names should be returned
     * @return list of answer names in order of <code>closedAnswers</code>
     */
    public List<String> getClosedAnswersNames(List<ClosedAnswer> closedAnswers, int languageId) {
        // Works on the list passed in, not the field, so callers can pass a sorted or filtered
        // subset and get names in that same order.
        if (Utils.isNotEmpty(closedAnswers)) {

            final int size = closedAnswers.size();
            List<String> closedAnswersNamesList = new ArrayList<>(size);
            for (int position = 0; position < size; position++) {
                ClosedAnswer answer = closedAnswers.get(position);
                // The translation is used directly, so each answer must return a translation for
                // languageId.
                Translation translation = answer.getTranslationByLanguageId(languageId);
                String answerName = translation.getName();
                closedAnswersNamesList.add(answerName);
            }
            return closedAnswersNamesList;
        }
        // Collections.emptyList is immutable, so callers must not add to the result of an empty
        // input.
        return Collections.emptyList();
    }

    /**
     * When prompt type is not set, question is a prompt question
     * if it has prompt validation table assigned.
     *
     * @return true if question is a prompt question.
     */
    public boolean isPromptQuestion() {
        // With no prompt type, having a prompt validation table is enough to count as a prompt
        // question.
        if (promptType == null) {
            return promptValidationTableId == null ? false : true;
        }
        // Any non-null prompt type other than 0 counts, so code 1 and any higher code give true.
        return promptType == PROMPT_TYPE_NO_PROMPT ? false : true;
    }

    /**
     * To see what it a standard prompt question. Check {@link SurveyQuestion#isPromptQuestion()}
     *
     * @return true if prompt type is equal {@link SurveyQuestion#PROMPT_TYPE_STANDARD}.
     */
    public boolean isStandardPrompt() {
        // Same fallback as isPromptQuestion: with no prompt type, a validation table alone makes
        // it standard.
        if (promptType == null) {
            return promptValidationTableId == null ? false : true;
        }
        // With a prompt type set, only code 1 counts as standard, so every standard prompt is a
        // prompt question but not the other way round.
        return promptType.intValue() == PROMPT_TYPE_STANDARD ? true : false;
    }

    /**
     * Returns the first comment translation whose language id matches, or null when the list is
     * empty or has no match.
     */
    public SurveyQuestionCommentLanguage getSurveyQuestionCommentLanguageByLanguageId(long languageId) {
        if (Utils.isNotEmpty(surveyQuestionCommentLanguages)) {
            final int size = surveyQuestionCommentLanguages.size();
            for (int i = 0; i < size; i++) {
                SurveyQuestionCommentLanguage commentLanguage = surveyQuestionCommentLanguages.get(i);
                if (commentLanguage.getLanguageId() == languageId) {
                    return commentLanguage;
                }
            }
        }
        return null;
    }

    /**
     * Null sub-question list counts as zero.
     */
    public int getSubquestionCount() {
        return subQuestions != null ? subQuestions.size() : 0;
    }

    /**
     * Both social media checks delegate to isSocialMediaType, this one with type 0 and
     * isSocialMediaPhoto with type 1.
     */
    public boolean isSocialMediaPostText(List<SurveyQuestionGroup> surveyQuestionGroups) {
        return isSocialMediaType(surveyQuestionGroups, 0);
    }

    public boolean isSocialMediaPhoto(List<SurveyQuestionGroup> surveyQuestionGroups) {
        return isSocialMediaType(surveyQuestionGroups, 1);
    }

    /**
     * Return true if question answer type is
     * equal to <code>type</code>.
     *
     * @param surveyQuestionGroups collection of all groups
     * @param type                 social media question type
     * @return true if question type is equal to <code>type</code>
     */
    private boolean isSocialMediaType(List<SurveyQuestionGroup> surveyQuestionGroups, int type) {
        // True as soon as any group reports this question's id with the requested type; an empty
        // or null group list gives false.
        if (Utils.isNotEmpty(surveyQuestionGroups)) {
            final int size = surveyQuestionGroups.size();
            for (int index = 0; index < size; index++) {
                SurveyQuestionGroup surveyQuestionGroup = surveyQuestionGroups.get(index);
                if (surveyQuestionGroup.hasQuestionOfType(this.id, type))
                    return true;
            }
        }
        return false;
    }

    /**
     * True when at least one group contains this question's id; getGroupsCount is only reached
     * after the list passed the emptiness check.
     */
    public boolean isSocialMediaQuestion(List<SurveyQuestionGroup> groups) {
        return Utils.isNotEmpty(groups) && getGroupsCount(groups) > 0;
    }

    /**
     * Counts the social media groups containing this question's id; it relies on its caller to
     * pass a non-null list, and it is unrelated to the no-argument getGroupsCount over answer
     * groups.
     */
    private int getGroupsCount(List<SurveyQuestionGroup> surveyQuestionGroups) {
        int count = 0;
        final int size = surveyQuestionGroups.size();
        for (int index = 0; index < size; index++) {
            SurveyQuestionGroup surveyQuestionGroup = surveyQuestionGroups.get(index);
            if (surveyQuestionGroup.hasSurveyQuestion(this.id))
                ++count;
        }
        return count;
    }

    /**
     * Sorts a copy, so closedAnswers keeps its order; an empty or null list yields an immutable
     * empty list.
     */
    public List<ClosedAnswer> getClosedAnswersSortedByOrder() {
        if (Utils.isNotEmpty(closedAnswers)) {
            List<ClosedAnswer> localCloseAnswers = new ArrayList<>(closedAnswers);
            Collections.sort(localCloseAnswers, new Comparator<ClosedAnswer>() {

                @Override
                public int compare(ClosedAnswer answer1, ClosedAnswer answer2) {
                    // Returns -1 when answer1 has the smaller getOrder, so the result is
                    // ascending; for orders 3, 1, 2 the copy becomes 1, 2, 3, and equal orders
                    // compare as 0.
                    return answer2.getOrder() > answer1.getOrder() ? -1 : answer2.getOrder() == answer1.getOrder() ? 0 : 1;
                }
            });
            return localCloseAnswers;
        }
        return Collections.emptyList();
    }

    public boolean isClosedOpenAnswerList() {
        return questionTypeId == QUESTION_TYPE_CLOSED_OPEN_ANSWER_LIST;
    }

    /**
     * Narrows defaultAnswerId to int and looks it up; null when no default is set or no answer has
     * that id.
     */
    public ClosedAnswer getDefaultClosedAnswer() {
        if (defaultAnswerId != null) {
            return getClosedAnswerById(defaultAnswerId.intValue());
        }
        return null;
    }

    /**
     * Compares by reference, not equals, so only the same instance held in closedAnswers is found;
     * otherwise -1.
     */
    public int getClosedAnswerIndex(ClosedAnswer closedAnswer) {
        if (Utils.isNotEmpty(closedAnswers)) {
            for (int i = 0; i < closedAnswers.size(); i++) {
                ClosedAnswer answer = closedAnswers.get(i);
                if (answer == closedAnswer) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean hasDefaultAnswer() {
        return defaultAnswerId != null;
    }

    /**
     * @return true if all comments are on the same place.
     */
    public boolean isCommentWholeQuestion() {
        // True only for comment type 1; null comment type gives false for this and the two checks
        // below.
        return questionCommentType != null && questionCommentType == COMMENT_TYPE_WHOLE_QUESTION;
    }

    /**
     * @return true if user define comment to every single answer.
     */
    public boolean isCommentSelectedAnswers() {
        return questionCommentType != null && questionCommentType == COMMENT_TYPE_SELECTED_ANSWERS;
    }

    /**
     * @return true if user define comment to every answer and sub questions.
     */
    public boolean isCommentSelectedAnswersAndSubquestions() {
        return questionCommentType != null && questionCommentType == COMMENT_TYPE_SELECTED_ANSWERS_AND_SUB_QUESTIONS;
    }

    /**
     * Closed covers types 2, 5, 6 and the text description type 7.
     */
    public boolean isClosedQuestion() {
        return questionTypeId == QUESTION_TYPE_CLOSED_QUESTION || questionTypeId == QUESTION_TYPE_CLOSED_OPEN_ANSWER_LIST || questionTypeId == QUESTION_TYPE_CLOSED_BUTTON || isTextDescription();
    }


    /**
     * Tests the public type 10 constant.
     */
    public boolean isMultipleHiddenOnEntry() {
        return this.questionTypeId == QUESTION_TYPE_MULTIPLE_HIDDEN_ON_ENTRY;
    }


    /**
     * StringUtils.isNotEmpty is false for null and for an empty string.
     */
    public boolean hasDefaultOpenAnswerText() {
        return StringUtils.isNotEmpty(defaultOpenAnswerText);
    }


    public boolean belongsToTwitterGroup(List<SurveyQuestionGroup> surveyQuestionGroups) {
        return belongsToGroup(surveyQuestionGroups, true);
    }

    public boolean belongsToFacebookGroup(List<SurveyQuestionGroup> surveyQuestionGroups) {
        return belongsToGroup(surveyQuestionGroups, false);
    }

    /**
     * The first group of the requested kind decides the result: if it does not contain this
     * question, the method returns false without checking later groups of the same kind.
     */
    private boolean belongsToGroup(List<SurveyQuestionGroup> socialMediaGroups, boolean isTwitter) {
        if (Utils.isNotEmpty(socialMediaGroups)) {
            final int size = socialMediaGroups.size();
            for (int index = 0; index < size; index++) {
                SurveyQuestionGroup group = socialMediaGroups.get(index);
                if (isTwitter) {
                    if (group.isTwitter()) {
                        return group.hasSurveyQuestion(this.id);
                    }
                } else if (group.isFacebook()) {
                    return group.hasSurveyQuestion(this.id);
                }
            }
        }
        return false;
    }

    /**
     * Tag validation 16 marks the photo view; a null tag gives false.
     */
    public boolean isPhotoView() {
        return this.tagValidationId != null && this.tagValidationId == TAG_VALIDATION_PHOTO;
    }

    /**
     * Tag validation 20 marks the e-signature view; a null tag gives false.
     */
    public boolean isESignatureView() {
        return this.tagValidationId != null && this.tagValidationId == TAG_VALIDATION_ESIGNATURE;
    }

    /**
     * Compares questionTypeId with the login type 8.
     */
    public boolean isUserLogin() {
        return this.questionTypeId == QUESTION_TYPE_USER_LOGIN;
    }


    /**
     * Either GUI code 10 or a loyalty field equal to the LoyaltyField.PASSWORD id makes the
     * question a password; a null loyalty field is skipped.
     */
    public boolean isPassword() {
        // 10 is the password GUI type
        return getDefaultGUI() == 10 || (getLoyaltyField() != null && getLoyaltyField().intValue() == LoyaltyField.PASSWORD.getId());
    }


    /**
     * Built from the int id, so id 42 gives "questionId42".
     */
    public String getPhotoId() {
        return "questionId" + this.id;
    }

    /**
     * Null counts as horizontal, as does 0; any other value is not horizontal.
     */
    public boolean isMultipleLocationHorizontal() {
        return multipleAnswerLocation == null || multipleAnswerLocation == MULTIPLE_LOCATION_HORIZONTAL;
    }

    /**
     * Each display type check tests for null first, then compares with one code; null gives false
     * for all six.
     */
    public boolean isPromptDisplayTypePassword() {
        return promptDisplayType != null && promptDisplayType == PROMPT_DISPLAY_TYPE_PASSWORD;
    }

    public boolean isPromptDisplayTypeDropDown() {
        return promptDisplayType != null && promptDisplayType == PROMPT_DISPLAY_TYPE_DROP_DOWN;
    }

    public boolean isPromptDisplayTypeDropDownSearch() {
        return promptDisplayType != null && promptDisplayType == PROMPT_DISPLAY_TYPE_DROP_DOWN_SEARCH;
    }

    public boolean isPromptDisplayTypeImage() {
        return promptDisplayType != null && promptDisplayType == PROMPT_DISPLAY_TYPE_IMAGE;
    }

    public boolean isPromptDisplayTypeImageList() {
        return promptDisplayType != null && promptDisplayType == PROMPT_DISPLAY_TYPE_IMAGE_LIST;
    }


    public boolean isPromptDisplayTypeTextBox() {
        return promptDisplayType != null && promptDisplayType == PROMPT_DISPLAY_TYPE_TEXT_BOX;
    }


    /**
     * Shuffles closed answers. For closed button questions only
     * answer positions and sizes are shuffled.
     */
    public void randomizeAnswers() {
        // isRandomizeAnswers already excludes grouped answers, so this branch and the grouped
        // else-branch below never both apply.
        if (isRandomizeAnswers() && Utils.isNotEmpty(closedAnswers)) {
            // For closed button questions the list order is kept and only the geometry is permuted
            // among the answers.
            if (isClosedQuestion() && isButton()) {
                int numberOfQuestionAnswers = closedAnswers.size();
                // The shuffled copy holds the same answer objects as closedAnswers, so every x, y,
                // width and height is copied into arrays first; writing straight from the copy
                // would read values that earlier writes had already overwritten.
                ArrayList<ClosedAnswer> copyOfCollectionClosedAnswers = new ArrayList<>(closedAnswers);
                Collections.shuffle(copyOfCollectionClosedAnswers);
                List<Integer[]> answersPositions = new ArrayList<>(numberOfQuestionAnswers);
                for (int j = 0; j < numberOfQuestionAnswers; j++) {
                    Integer[] intsArray = new Integer[4];
                    intsArray[0] = copyOfCollectionClosedAnswers.get(j).getX();
                    intsArray[1] = copyOfCollectionClosedAnswers.get(j).getY();
                    intsArray[2] = copyOfCollectionClosedAnswers.get(j).getWidth();
                    intsArray[3] = copyOfCollectionClosedAnswers.get(j).getHeight();
                    answersPositions.add(intsArray);
                }
                // Assigns the shuffled geometry back in list order; with P at x 0 and Q at x 100
                // and a shuffled copy of Q, P, P gets x 100 and Q gets x 0.
                for (int j = 0; j < numberOfQuestionAnswers; j++) {
                    Integer[] intsArray = answersPositions.get(j);
                    closedAnswers.get(j).setX(intsArray[0]);
                    closedAnswers.get(j).setY(intsArray[1]);
                    closedAnswers.get(j).setWidth(intsArray[2]);
                    closedAnswers.get(j).setHeight(intsArray[3]);
                }
            } else {
                // Other question types shuffle closedAnswers itself, changing the order every
                // later lookup by position sees.
                Collections.shuffle(closedAnswers);
            }
        } else if (defaultGUI == 6 && hasAnswerGroups()) {
            // GUI code 6 with answer groups shuffles the list even though isRandomizeAnswers is
            // false whenever groups exist.
            Collections.shuffle(closedAnswers);
        }
    }

    /**
     * Logs groups of grouped DropDown Search answers.
     */
    private void randomizeGroupedDropDownSearch() {
        List<Integer> groupsSortedIndex = new ArrayList<>();
        List<Integer> itemsSortedIndex = new ArrayList<>();

        Log.v(TAG, "DropDownSearch Grouped Randomized");


        for (int i = 0; i < closedAnswers.size(); i++) {
            if (getGroupsMap().get(i) == 1) {
                Log.v(TAG, "GROUP:" + ((Translation) closedAnswers.get(i).getTranslations().get(0)).getName());
            }
        }
    }

    /**
     * Grouped answers are never randomized here, whatever answerIsRandomized says.
     */
    public boolean isRandomizeAnswers() {
        return !hasAnswerGroups() && (answerIsRandomized != null && answerIsRandomized == RANDOMIZE_ANSWERS);
    }

    /**
     * GUI codes 1 and 8 count as buttons; the default -1 matches neither.
     */
    public boolean isButton() {
        return 1 == defaultGUI || 8 == defaultGUI;
    }

    /**
     * Both comment placement checks require comment type 3 and a non-null commentDefaultGUI: 0 for
     * below, 1 for next to the last answer.
     */
    public boolean isCommentBelowQuestionOrAnswer() {
        return isCommentSelectedAnswersAndSubquestions() && commentDefaultGUI != null && commentDefaultGUI == COMMENT_GUI_BELOW_QUESTION_OR_ANSWER;
    }

    public boolean isCommentNextToLastAnswer() {
        return isCommentSelectedAnswersAndSubquestions() && commentDefaultGUI != null && commentDefaultGUI == COMMENT_GUI_NEXT_TO_LAST_ANSWER;
    }

    /**
     * Text is the default: null or 0 for answerIsGraphic; answerIsGraphic 1 with a null or unknown
     * answerGraphicGUI makes this and both graphic checks false.
     */
    public boolean isGUIText() {
        return answerIsGraphic == null || answerIsGraphic == ANSWER_IS_GRAPHIC_NO_GRAPHIC;
    }

    /**
     * Needs answerIsGraphic 1 and answerGraphicGUI 1; the next check needs the same first code
     * with answerGraphicGUI 2.
     */
    public boolean isGUIGraphic() {
        return answerIsGraphic != null && answerIsGraphic == ANSWER_IS_GRAPHIC_GRAPHIC_ASSIGNED && answerGraphicGUI != null && answerGraphicGUI == ANSWER_GRAPHIC_GUI_GRAPHIC;
    }

    public boolean isGUIGraphicAndText() {
        return answerIsGraphic != null && answerIsGraphic == ANSWER_IS_GRAPHIC_GRAPHIC_ASSIGNED && answerGraphicGUI != null && answerGraphicGUI == ANSWER_GRAPHIC_GUI_GRAPHIC_AND_TEXT;
    }

    /**
     * Only open questions qualify, and only for tag validations 17, 18 or either barcode id from
     * TagValidationConst; a null tag gives false.
     */
    public boolean requiresServerValidation() {
        // question type 1 is open type
        return questionTypeId == 1 && tagValidationId != null && (tagValidationId == TAG_VALIDATION_ZIP_CODE_UK || tagValidationId == TAG_VALIDATION_ZIP_CODE_US || tagValidationId.longValue() == TagValidationConst.BARCODE_API.getId() || tagValidationId.longValue() == TagValidationConst.BARCODE_API_CAM.getId());
    }

    /**
     * Null loyalty field gives false; otherwise it must equal the LoyaltyField.LOGIN id.
     */
    public boolean requiresLoginValidation() {
        return loyaltyField != null && loyaltyField.intValue() == LoyaltyField.LOGIN.getId();
    }

    /**
     * Either barcode tag id counts; isBarcodeCam below accepts only the camera one, so every
     * camera barcode is also a barcode.
     */
    public boolean isBarcode() {
        return (((getTagValidationId() != null) && (getTagValidationId().longValue() == TagValidationConst.BARCODE_API.getId() || getTagValidationId().longValue() == TagValidationConst.BARCODE_API_CAM.getId())));
    }

    public boolean isBarcodeCam() {
        return (((getTagValidationId() != null) && (getTagValidationId().longValue() == TagValidationConst.BARCODE_API_CAM.getId())));
    }


    /**
     * Counts answer groups, zero when the list is null or empty.
     */
    public int getGroupsCount() {
        return Utils.isNotEmpty(answerGroups) ? answerGroups.size() : 0;
    }

    /**
     * Builds a map from drop-down position to entry: 0 marks an answer, k greater than 0 marks a
     * header for answerGroups at k-1. Null when there are no groups or no answers. Positions run
     * from 0 with no gaps, so the map holds one entry per answer plus one per header.
     */
    public SparseIntArray getGroupsMap() {
        if (Utils.isNotEmpty(answerGroups) && Utils.isNotEmpty(closedAnswers)) {
            int groupsSize = answerGroups.size(); // this is number of groups
            int itemsSize = closedAnswers.size(); // this is number of answers

            SparseIntArray groupsMap = new SparseIntArray(groupsSize + itemsSize);
            // Group ids that already have a header, so a group gets only one header even if its
            // answers are not next to each other.
            List<Integer> itemsWithGroup = new ArrayList<Integer>();

            int groupIndex = -1;
            Integer groupId;
            int oldGroupIndex = -1;
            int spinnerPosition = 0;


            for (int i = 0; i < itemsSize; i++) {
                groupId = closedAnswers.get(i).getGroupId();

                // Answers without a group, or whose group id is not in answerGroups, get no header
                // and go straight in as 0 entries.
                if (groupId != null) {
                    groupIndex = getGroupIndexByGroupId(groupId);

                    boolean isGrouped = false;
                    for (int index : itemsWithGroup) {
                        if (index == groupId) {
                            isGrouped = true;
                        }
                    }


                    // For answers with group ids A, A, null, B, where A is group index 0 and B
                    // index 1, the map becomes 1, 0, 0, 0, 2, 0: a header before the first A
                    // answer, three answers, a header for B, then its answer.
                    if (groupIndex != -1 && (!isGrouped)) { //if group contains answer and isnt already in the set
                        if (oldGroupIndex != groupIndex) { // group changed
                            // The group index is shifted by 1 because SparseIntArray.get returns 0
                            // for a missing key and 0 already marks a plain answer.
                            groupsMap.put(spinnerPosition++, groupIndex + 1); //+1 because map = 0 indicates element with no group
                            itemsWithGroup.add(groupId);
                            oldGroupIndex = groupIndex;

                        }

                    }
                }
                // Each answer takes a position after any header that was inserted for it.
                groupsMap.put(spinnerPosition++, 0);

            }


            return groupsMap;

        }
        return null;
    }


    /**
     * Position of the group with this id in answerGroups, or -1; answerGroups must be non-null.
     */
    public int getGroupIndexByGroupId(int groupId) {
        for (int i = 0; i < answerGroups.size(); i++) {
            if (answerGroups.get(i).getId() == groupId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns a map from getGroupsMap into display names: answer entries use the answer names in
     * closedAnswers order, header entries use the translated group name. The map must be non-null.
     * For the map 1, 0, 0, 0, 2, 0 the result is group A, answer 0, answer 1, answer 2, group B,
     * answer 3.
     */
    public List<String> getGroupsItemsNames(SparseIntArray groupsMap, int languageId) {
        int size = groupsMap.size();
        List<String> answersNames = new ArrayList<String>(size);
        List<String> answersNamesList = getClosedAnswersNames(closedAnswers, languageId);

        int answerToAddIndex = 0;
        int groupIndex;
        for (int i = 0; i < size; i++) {
            groupIndex = groupsMap.get(i);
            //here we add answers (no groups)
            if (groupIndex == 0) {
                // Answers are consumed in order, so the map's count of 0 entries must equal the
                // number of closed answers.
                answersNames.add(answersNamesList.get(answerToAddIndex));
                answerToAddIndex++;
            } else {
                // Header values were stored shifted by 1, hence groupIndex - 1.
                answersNames.add(answerGroups.get(groupIndex - 1).getTranslationByLanguageId(languageId));
            }
        }

        return answersNames;
    }

    /**
     * Uses only the header entries of the map. Each header adds a group item, then scans
     * closedAnswers for answers with that group id and adds them in list order. Items get the
     * group's shifted index as second argument, while answers get itemTag, which stays 0 here. The
     * running offset is passed as the third argument and grows by one per answer added.
     */
    public List<DropDownSearchGroupItem> getGroupsItemsNamesRandomized(SparseIntArray groupsMap, int languageId) {
        int itemTag = 0;  //next item

        int size = groupsMap.size();
        List<DropDownSearchGroupItem> answersNames = new ArrayList<>();

        SurveyQuestionClosedAnswerGroup group;
        int groupIndexOffset = 0;
        int groupIndex;

        for (int i = 0; i < size; i++) {
            groupIndex = groupsMap.get(i);
            if (groupIndex > 0) { //this group has some nested items
                group = answerGroups.get(groupIndex - 1);
                // The header takes the current offset without advancing it, so the header and its
                // first answer share a number.
                answersNames.add(new DropDownSearchGroupItem(group.getTranslationByLanguageId(languageId), groupIndex, groupIndexOffset));

                for (ClosedAnswer answerItem : closedAnswers) {
                    if (answerItem.getGroupId().intValue() == group.getId().intValue()) {
                        // With answers in groups A, A, B the entries are A (1, offset 0), answer
                        // (0, offset 0), answer (0, offset 1), B (2, offset 2), answer (0, offset
                        // 2).
                        answersNames.add(new DropDownSearchGroupItem(answerItem.getTranslationByLanguageId(languageId).getName(), itemTag, groupIndexOffset++));
                    }
                }
            }

        }

        return answersNames;
    }

    /**
     * Groups apply only when answerIsGrouped is exactly 1, the group list is not empty, and
     * answerGroupGUI is null or anything but 0.
     */
    public boolean hasAnswerGroups() {
        return (answerGroupGUI == null || answerGroupGUI != ANSWER_GROUP_GUI_WITHOUTH_TEXT) && (answerIsGrouped != null && (answerIsGrouped == 1 && Utils.isNotEmpty(answerGroups)));
    }


    /**
     * Both tick-to-open codes count; null gives false.
     */
    public boolean isTickToOpen() {
        return (commentIsTickToOpen != null) && (commentIsTickToOpen == TICK_TO_OPEN_COMMENT || commentIsTickToOpen == TICK_TO_OPEN_COMMENT_AND_PHOTO);
    }

    public boolean hasCommentAndPhoto() {
        return commentIsTickToOpen != null && commentIsTickToOpen == TICK_TO_OPEN_COMMENT_AND_PHOTO;
    }


    //returns  first and last question index that belongs to current group
    public int[] getGroupFirstLastQuestionIndex(SurveyQuestionClosedAnswerGroup answerGroup) {
        // Returns the first and last positions in closedAnswers of answers in this group, or -1
        // for both when none match; null when the group id is null or there are no answers. For
        // groups A, B, A the result for A is 0 and 2, a range that also covers B's answer.
        Integer groupId = answerGroup.getId();

        if (groupId != null && Utils.isNotEmpty(closedAnswers)) {
            final int size = closedAnswers.size();
            Integer answerGroupId;
            int firstIndex = -1;
            int lastIndex = -1;
            for (int i = 0; i < size; i++) {
                answerGroupId = closedAnswers.get(i).getGroupId();
                if (answerGroupId != null && groupId.equals(answerGroupId)) {
                    if (firstIndex == -1) {
                        firstIndex = i;
                        lastIndex = i;
                    } else {
                        lastIndex = i;
                    }
                }
            }

            return new int[]{firstIndex, lastIndex};
        }
        return null;

    }

    /**
     * Clear prompts is set dynamic in Panel.
     *
     * @return true if question prompt values are remembered.
     */
    public boolean remembersPrompts() {
        // A null clear value means prompts are not remembered.
        return promptClearValue != null ? promptClearValue == PROMPTS_DONT_CLEAR : false;
    }

    /**
     * @return maximal weight of closed answers or 0 when there is none.
     */
    public float getMaxWeight() {
        // Scans for the largest non-null answer weight starting from Float.MIN_VALUE; weights 2.5,
        // null, 1.0 give 2.5. If the start value is never replaced the method returns 0, as it
        // does for an empty or null list.
        if (Utils.isNotEmpty(closedAnswers)) {
            Float maxWeight = Float.MIN_VALUE;
            final int size = closedAnswers.size();

            for (int index = 0; index < size; index++) {
                ClosedAnswer closedAnswer = closedAnswers.get(index);
                Float weight = closedAnswer.getWeight();
                if (weight != null && weight > maxWeight) {
                    maxWeight = weight;
                }
            }

            if (maxWeight != Float.MIN_VALUE) {
                return maxWeight;
            }
        }
        return 0f;
    }

    /**
     * Depending on value return true or false.
     *
     * @return true if question is weighted.
     */
    public boolean isWeighted() {
        return answerIsWeighted != null && answerIsWeighted == WEIGHTED;
    }

    /**
     * Sort answers and sub question located in ascending order by value defined as order
     */
    public void sortAnswersAndSubQuestions() {
        // Sorts closedAnswers in place, ascending by getOrderNo, so later lookups by position see
        // the new order; this key differs from the getOrder used by getClosedAnswersSortedByOrder.
        if (Utils.isNotEmpty(closedAnswers)) {
            Collections.sort(closedAnswers, new Comparator<ClosedAnswer>() {

                @Override
                public int compare(ClosedAnswer leftClosedAnswer, ClosedAnswer rightClosedAnswer) {
                    // Subtracting the two order numbers gives a negative result when the left one
                    // is smaller; 5 and 2 give 3, so 2 comes first.
                    return leftClosedAnswer.getOrderNo() - rightClosedAnswer.getOrderNo();
                }

            });
        }

        // Sub-questions are sorted the same way, ascending by getOrderNo, in place.
        if (Utils.isNotEmpty(subQuestions)) {
            Collections.sort(subQuestions, new Comparator<SubQuestion>() {

                @Override
                public int compare(SubQuestion leftClosedAnswer, SubQuestion rightClosedAnswer) {
                    return leftClosedAnswer.getOrderNo() - rightClosedAnswer.getOrderNo();
                }

            });
        }
    }

    /**
     * Position of the first sub-question with this id, or -1 when id is null, the list is empty,
     * or nothing matches.
     */
    public int getSubQuestionIndexById(Integer id) {
        int currentQuestionIndex = -1;
        if (id != null && Utils.isNotEmpty(subQuestions)) {
            final int subQuestionListSize = subQuestions.size();
            for (int index = 0; index < subQuestionListSize; index++) {
                SubQuestion subQuestion = subQuestions.get(index);
                if (subQuestion.getId() == id) {
                    currentQuestionIndex = index;
                    break;
                }
            }
        }
        return currentQuestionIndex;
    }

    /**
     * check whether the question is a text description
     */
    public boolean isTextDescription() {
        return questionTypeId == QUESTION_TYPE_TEXT_DESCRIPTION;
    }

    /**
     * Converts closedAnswerAlignment into an Android Gravity value for laying out closed answers.
     */
    public int getGravityFromAlignment() {
        if (closedAnswerAlignment != null && closedAnswerAlignment == CLOSED_ANSWER_ALIGNMENT_CENTER) {
            return Gravity.CENTER;
        } else if (closedAnswerAlignment != null && closedAnswerAlignment == CLOSED_ANSWER_ALIGNMENT_RIGHT) {
            return Gravity.RIGHT;
        } else {
            return Gravity.LEFT; // default gravity
        }
    }

    /**
     * isHidden needs 1 and isHiddenOnEntrance needs 3, so a question hidden on entrance is not
     * reported by isHidden.
     */
    public boolean isHidden() {
        return hidden != null && hidden == QUESTION_HIDDEN;
    }

    public boolean isHiddenOnEntrance() {
        return hidden != null && hidden == QUESTION_HIDDEN_ON_ENTRANCE;
    }

    /**
     * Editable only with hidden exactly 0; null is not editable, which also turns isRequired off.
     */
    public boolean isEditable() {
        return hidden != null && hidden == QUESTION_NOT_HIDDEN;
    }

    public int getFormX() {
        return formX;
    }

    public void setFormX(int formX) {
        this.formX = formX;
    }

    public int getFormKeepWithPrev() {
        return formKeepWithPrev;
    }

    public void setFormKeepWithPrev(int formKeepWithPrev) {
        this.formKeepWithPrev = formKeepWithPrev;
    }

    public int getFormWidth() {
        return formWidth;
    }

    public void setFormWidth(int formWidth) {
        this.formWidth = formWidth;
    }

    /**
     * Reports whether a notify definition was received, the same null test hasToNotify makes
     * first.
     */
    public boolean hasNotification() {
        return notifyDefOpen != null;
    }

    /**
     * Notifies only for plain decimal text: an optional minus, digits, and an optional fraction,
     * so "-3.5" qualifies but ".5" or "1e3" do not and give false. text must be non-null when a
     * definition is set. Types 0 and 2 notify outside the limits: with limits 10 and 20, 25
     * notifies and 15 does not; type 1 is the reverse. A null limit is ignored, and any other type
     * gives false.
     */
    public boolean hasToNotify(String text) {
        if (notifyDefOpen != null) {
            if (text.toString().matches("-?\\d+(\\.\\d+)?")) {
                float val = Float.parseFloat(text.toString());
                // types 2 and 0 notify when value is out of range, type 1 when it is within range
                if (notifyDefOpen.getType() == 2 || notifyDefOpen.getType() == 0) {

                    if (notifyDefOpen.getMaxValue() != null && val > notifyDefOpen.getMaxValue()) {
                        return true;
                    }

                    if (notifyDefOpen.getMinValue() != null && val < notifyDefOpen.getMinValue()) {
                        return true;
                    }
                    return false;

                } else if (notifyDefOpen.getType() == 1) {
                    if (notifyDefOpen.getMinValue() != null && val < notifyDefOpen.getMinValue()) {
                        return false;
                    }

                    if (notifyDefOpen.getMaxValue() != null && val > notifyDefOpen.getMaxValue()) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public int getTextDescriptionCollapsedAtStartType() {
        return textDescriptionCollapsedAtStartType;
    }

    /**
     * The long questionId, separate from the int id returned by getId.
     */
    public long getQuestionId() {
        return this.questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }


    public void setTextDescriptionCollapsedAtStartType(int textDescriptionCollapsedAtStartType) {
        this.textDescriptionCollapsedAtStartType = textDescriptionCollapsedAtStartType;
    }

    public NotifyDefOpen getNotifyDefOpen() {
        return notifyDefOpen;
    }

    public void setNotifyDefOpen(NotifyDefOpen notifyDefOpen) {
        this.notifyDefOpen = notifyDefOpen;
    }

    public List<Long> getPromptDependSQIds() {
        return promptDependSQIds;
    }

    public void setPromptDependSQIds(List<Long> promptDependSQIds) {
        this.promptDependSQIds = promptDependSQIds;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getLoyaltyField() {
        return loyaltyField;
    }

    public void setLoyaltyField(Integer loyaltyField) {
        this.loyaltyField = loyaltyField;
    }

    public Float getOpenAnswerMinValue() {
        return openAnswerMinValue;
    }

    public void setOpenAnswerMinValue(Float openAnswerMinValue) {
        this.openAnswerMinValue = openAnswerMinValue;
    }

    public Float getOpenAnswerMaxValue() {
        return openAnswerMaxValue;
    }

    public void setOpenAnswerMaxValue(Float openAnswerMaxValue) {
        this.openAnswerMaxValue = openAnswerMaxValue;
    }

    public boolean isAlreadySent() {
        return alreadySent;
    }

    public void setAlreadySent(boolean alreadySent) {
        this.alreadySent = alreadySent;
    }

    public Integer getLoginCorrectNextSurveySectionId() {
        return loginCorrectNextSurveySectionId;
    }

    public void setLoginCorrectNextSurveySectionId(Integer loginCorrectNextSurveySectionId) {
        this.loginCorrectNextSurveySectionId = loginCorrectNextSurveySectionId;
    }

    public Integer getLoginInvalidNextSurveySectionId() {
        return loginInvalidNextSurveySectionId;
    }

    public void setLoginInvalidNextSurveySectionId(Integer loginInvalidNextSurveySectionId) {
        this.loginInvalidNextSurveySectionId = loginInvalidNextSurveySectionId;
    }

    public Integer getInfExternalDataSourceId() {
        return this.infExternalDataSourceId;
    }

    public void setInfExternalDataSourceId(Integer infExternalDataSourceId) {
        this.infExternalDataSourceId = infExternalDataSourceId;
    }

    /**
     * Returns the boxed value, which can be null when the JSON had no such key.
     */
    public Boolean isExternalDataSourceParam() {
        return this.isExternalDataSourceParam;
    }

    public void setExternalDataSourceParam(Boolean isExternalDataSourceParam) {
        this.isExternalDataSourceParam = isExternalDataSourceParam;

    }

    public Integer getExternalDataSourceUseCase() {
        return this.externalDataSourceUseCase;
    }

    public void setExternalDataSourceUseCase(Integer externalDataSourceUseCase) {
        this.externalDataSourceUseCase = externalDataSourceUseCase;
    }
}
