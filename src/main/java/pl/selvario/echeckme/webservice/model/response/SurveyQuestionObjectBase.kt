/*
 * Holds one survey question as received from a web service response, with Gson filling each
 * property from the JSON key named in its @SerializedName annotation. The JSON key, not the Kotlin
 * name, is what must match the server. For example, the key ClosedAnswerGraphicsWidth fills
 * closedAnswerGraphicWidth, so renaming a property is harmless but editing an annotation string
 * breaks the mapping. Nested arrays become ArrayLists of the related response types: translations,
 * sub-questions, closed answers, comments and answer groups. Every property is a nullable var, so
 * readers must handle null for any key the server leaves out or sends as null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor on the JVM,
 * and Gson can build the object through it. A key missing from the JSON then keeps its default:
 * null for most properties, but 0 for infExternalDataSourceId and externalDataSourceUseCase, and
 * false for isExternalDataSourceParam. An explicit JSON null still overwrites those three with
 * null. Most yes/no style fields are typed Int and expect numeric JSON values, while IsRequired,
 * IsMultipleAnswer, Email and IsExternalDataSourceParam are Boolean and expect JSON true or false.
 * As a data class, its equals, hashCode and copy use all these mutable properties.
 */
data class SurveyQuestionObjectBase (
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("QuestionTypeId")
    var questionTypeId: Int? = null,
    @SerializedName("QuestionTypeIdNew")
    var questionTypeIdNew: Int? = null,
    @SerializedName("NextSurveyQuestionId")
    var nextSurveyQuestionId: Int? = null,
    @SerializedName("IsRequired")
    var isRequired: Boolean? = null,
    @SerializedName("IsMultipleAnswer")
    var isMultipleAnswer: Boolean? = null,
    @SerializedName("OpenTypePrompt")
    var openTypePrompt: String? = null,
    @SerializedName("OpenTypeSize")
    var openTypeSize: Int? = null,
    @SerializedName("OpenTypeHeight")
    var openTypeHeight: Int? = null,
    @SerializedName("BeforeFileName")
    var beforeFileName: String? = null,
    @SerializedName("AfterFileName")
    var afterFileName: String? = null,
    @SerializedName("PromptValidationTableId")
    var promptValidationTableId: Int? = null,
    @SerializedName("PromptDisplayType")
    var promptDisplayType: Int? = null,
    @SerializedName("PromptClearValue")
    var promptClearValue: Int? = null,
    @SerializedName("PromptDisplayPlace")
    var promptDisplayPlace: Int? = null,
    @SerializedName("PromptDependSQIds")
    var promptDependSQIds: ArrayList<Int>? = null,
    @SerializedName("ContentType")
    var contentType: Int? = null,
    @SerializedName("Email")
    var email: Boolean? = null,
    @SerializedName("QuestionTranslations")
    var questionTranslations: ArrayList<SurveyQuestionLanguageObjectBase>? = null,
    @SerializedName("SubQuestions")
    var subQuestions: ArrayList<SurveyQuestionItemObjectBase>? = null,
    @SerializedName("ClosedAnswers")
    var closedAnswers: ArrayList<SurveyQuestionClosedAnswerObjectBase>? = null,
    @SerializedName("QuestionNumber")
    var questionNumber: Int? = null,
    @SerializedName("NextQuestionNumber")
    var nextQuestionNumber: Int? = null,
    @SerializedName("QuestionIndex")
    var questionIndex: Int? = null,
    @SerializedName("TagValidationId")
    var tagValidationId: Int? = null,

    @SerializedName("SectionID")
    var sectionID: Int? = null,

    @SerializedName("DefaultGUI")
    var defaultGUI: Int? = null,

    @SerializedName("QuestionComments")
    var questionComments: ArrayList<SurveyQuestionCommentLanguageObject>? = null,

    @SerializedName("QuestionCommentAnswerId")
    var questionCommentAnswerId: Int? = null,

    @SerializedName("QuestionCommentHeight")
    var questionCommentHeight: Int? = null,

    @SerializedName("QuestionCommentType")
    var questionCommentType: Int? = null,

    @SerializedName("MultipleQuestionWidth")
    var multipleQuestionWidth: Int? = null,

    @SerializedName("MultipleAnswerWidth")
    var multipleAnswerWidth: Int? = null,

    @SerializedName("IsNumbered")
    var isNumbered: Int? = null,

    @SerializedName("ClosedAnswerWidth")
    var closedAnswerWidth: Int? = null,

    @SerializedName("PromptType")
    var promptType: Int? = null,


    @SerializedName("DefaultAnswerId")
    var defaultAnswerId: Int? = null,

    @SerializedName("DefaultOpenAnswerText")
    var defaultOpenAnswerText: String? = null,


    @SerializedName("AnswerIsWeighted")
    var answerIsWeighted: Int? = null,

    @SerializedName("AnswerIsGraphic")
    var answerIsGraphic: Int? = null,

    @SerializedName("CommentDefaultGUI")
    var commentDefaultGUI: Int? = null,

    @SerializedName("CommentIsTickToOpen")
    var commentIsTickToOpen: Int? = null,

    @SerializedName("MultipleAnswerLocation")
    var multipleAnswerLocation: Int? = null,

    @SerializedName("AnswerGraphicGUI")
    var answerGraphicGUI: Int? = null,

    @SerializedName("PhotoLimit")
    var photoLimit: Int? = null,

    @SerializedName("AnswerIsRandomized")
    var answerIsRandomized: Int? = null,

    @SerializedName("PromptImageWidth")
    var promptImageWidth: Float? = null,

    @SerializedName("AnswerIsGrouped")
    var answerIsGrouped: Int? = null,

    @SerializedName("AnswerGroups")
    var answerGroups: ArrayList<SurveyQuestionClosedAnswGroupObject>? = null,

    @SerializedName("AnswerGroupGUI")
    var answerGroupGUI: Int? = null,

    @SerializedName("ClosedAnswerGraphicsWidth")
    var closedAnswerGraphicWidth: Float? = null,

    @SerializedName("ClosedAnswerAlignment")
    var closedAnswerAlignment: Int? = null,

    @SerializedName("IsHidden")
    var isHidden: Int? = null,

    @SerializedName("FormX")
    var formX: Int? = null,

    @SerializedName("FormKeepWithPrev")
    var formKeepWithPrev: Int? = null,

    @SerializedName("FormWidth")
    var formWidth: Int? = null,

    @SerializedName("IsEMenu")
    var isEMenu: Int? = null,

    @SerializedName("HasTask")
    var hasTask: Int? = null,

    @SerializedName("LoyaltyField")
    var loyaltyField: Int? = null,

    @SerializedName("OpenAnswerMinValue")
    var openAnswerMinValue: Float? = null,

    @SerializedName("OpenAnswerMaxValue")
    var openAnswerMaxValue: Float? = null,

    @SerializedName("QuestionId")
    var questionId: Int? = null,

    @SerializedName("TextDescriptionCollapsedAtStart")
    var textDescriptionCollapsedAtStart: Int? = null,

    @SerializedName("INFExternalDataSourceId")
    var infExternalDataSourceId: Int? = 0,

    @SerializedName("IsExternalDataSourceParam")
    var isExternalDataSourceParam: Boolean? = false,

    @SerializedName("ExternalDataSourceUseCase")
    var externalDataSourceUseCase: Int? = 0,

    @SerializedName("ParameterName")
    var parameterName: String? = null,

    @SerializedName("ParameterDefaultValueType")
    var parameterDefaultValueType: Int? = null,

    @SerializedName("LoginCorrectNextSurveySectionId")
    var loginCorrectNextSurveySectionId: Int? = null,

    @SerializedName("LoginInvalidNextSurveySectionId")
    var loginInvalidNextSurveySectionId: Int? = null,

    @SerializedName("TextDescriptionCollapsedAtStartType")
    var textDescriptionCollapsedAtStartType: Int? = null
)
