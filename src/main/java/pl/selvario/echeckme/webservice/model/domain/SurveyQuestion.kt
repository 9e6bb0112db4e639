/*
 * Describes one survey question that moves between JSON and Android components. Gson maps each
 * capitalised JSON key onto a property through the @SerializedName on its backing field. Parceler
 * copies the whole object through its getters and setters. The adapter at the end of the file
 * changes how promptDependSQIds looks in JSON, while every other property keeps Gson's default
 * mapping. Nested lists carry the question's translations, sub-questions, closed answers, comment
 * languages and answer groups, so parcelling a question carries its whole tree with it.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.parceler.Parcel

/**
 * BEAN mode makes Parceler read and write through the properties' getters and setters and build
 * the object with a no-argument constructor. Kotlin generates that constructor on the JVM because
 * every parameter has a default value.
 */
@Parcel (Parcel.Serialization.BEAN)
data class SurveyQuestion(

        @field:SerializedName("ID") var id: Int? = null,

        var surveyDbId: Long? = null,

        @field:SerializedName("Id") var apiId: Int? = null,

        @field:SerializedName("Email") var email: Boolean? = false,

        @field:SerializedName("DefaultGUI") var defaultGUI: Int? = null,

        @field:SerializedName("IsNumbered") var numbered: Int? = null,

        @field:SerializedName("IsRequired") var isRequired: Boolean? = false,

        @field:SerializedName("SectionID") var sectionId: Int? = null,

        @field:SerializedName("PromptType") var promptType: Int? = null,

        @field:SerializedName("PhotoLimit") var photoLimit: Int? = null,

        @field:SerializedName("QuestionIndex") var questionIndex: Int? = null,

        @field:SerializedName("QuestionNumber") var questionNumber: Int? = null,

        @field:SerializedName("OpenTypeHeight") var openTypeHeight: Int? = null,

        @field:SerializedName("QuestionTypeId") var questionTypeId: Int? = null,

        @field:SerializedName("OpenTypeSize") var openTypeSize: Int? = null,

        @field:SerializedName("AfterFileName") var afterFileName: String? = null,

        @field:SerializedName("AnswerGroupGUI") var answerGroupGUI: Int? = null,

        @field:SerializedName("IsMultipleAnswer") var isMultipleAnswer: Boolean? = false,

        @field:SerializedName("AnswerIsGraphic") var answerIsGraphic: Int? = null,

        @field:SerializedName("DefaultAnswerId") var defaultAnswerId: Int? = null,

        @field:SerializedName("BeforeFileName") var beforeFileName: String? = null,

        @field:SerializedName("TagValidationId") var tagValidationId: Int? = null,

        @field:SerializedName("AnswerIsGrouped") var answerIsGrouped: Int? = null,

        @field:SerializedName("AnswerGraphicGUI") var answerGraphicGUI: Int? = null,

        @field:SerializedName("PromptClearValue") var promptClearValue: Int? = null,

        @field:SerializedName("ClosedAnswerWidth") var closedAnswerWidth: Int? = null,

        @field:SerializedName("PromptDisplayType") var promptDisplayType: Int? = null,

        @field:SerializedName("PromptImageWidth") var promptImageWidth: Float? = null,

        @field:SerializedName("CommentDefaultGUI") var commentDefaultGUI: Int? = null,

        @field:SerializedName("PromptDisplayPlace") var promptDisplayPlace: Int? = null,

        @field:SerializedName("NextQuestionNumber") var nextQuestionNumber: Int? = null,

        @field:SerializedName("AnswerIsRandomized") var answerIsRandomized: Int? = null,

        @field:SerializedName("QuestionCommentType") var questionCommentType: Int? = null,

        @field:SerializedName("QuestionCommentHeight") var questionCommentHeight: Int? = null,

        @field:SerializedName("MultipleAnswerWidth") var multipleAnswerWidth: Int? = null,

        @field:SerializedName("NextSurveyQuestionId") var nextSurveyQuestionId: Int? = null,

        @field:SerializedName("CommentIsTickToOpen") var commentIsTickToOpen: Int? = null,

        @field:SerializedName("MultipleQuestionWidth") var multipleQuestionWidth: Int? = null,

        @field:SerializedName("MultipleAnswerLocation") var multipleAnswerLocation: Int? = null,

        @field:SerializedName("DefaultOpenAnswerText") var defaultOpenAnswerText: String? = null,

        @field:SerializedName("PromptValidationTableId") var promptValidationTableId: Int? = null,

        @field:SerializedName("AnswerIsWeighted") var answerIsWeighted: Int? = null,

        @field:JsonAdapter(PromptDependSQIdsAdapter::class) @field:SerializedName("PromptDependSQIds") var promptDependSQIds: Int? = null,

        @field:SerializedName("ContentType") var contentType: Int? = null,

        @field:SerializedName("ClosedAnswerGraphicsWidth") var closedAnswerGraphicWidth: Float? = null,

        @field:SerializedName("ClosedAnswerAlignment") var closedAnswerAlignment: Int? = null,

        @field:SerializedName("IsHidden") var hidden: Int? = null,

        @field:SerializedName("FormX") var formX: Int? = null,

        @field:SerializedName("FormKeepWithPrev") var formKeepWithPrev: Int? = null,

        @field:SerializedName("FormWidth") var formWidth: Int? = null,

        @field:SerializedName("IsEMenu") var eMenu: Int? = null,

        @field:SerializedName("HasTask") var hasTask: Int? = null,

        @field:SerializedName("LoyaltyField") var loyaltyField: Int? = null,

        @field:SerializedName("OpenAnswerMinValue") var openAnswerMinValue: Float? = null,

        @field:SerializedName("OpenAnswerMaxValue") var openAnswerMaxValue: Float? = null,

        @field:SerializedName("QuestionId") var questionId: Int? = null,

        @field:SerializedName("TextDescriptionCollapsedAtStartType") var textDescriptionCollapsedAtStartType: Int? = null,

        @field:SerializedName("INFExternalDataSourceId") var infExternalDataSourceId: Int? = 0,

        @field:SerializedName("IsExternalDataSourceParam") var isExternalDataSourceParam: Boolean? = false,

        @field:SerializedName("ExternalDataSourceUseCase") var externalDataSourceUseCase: Int? = 0,

        @field:SerializedName("ParameterName") var parameterName: String? = null,

        @field:SerializedName("ParameterDefaultValueType") var parameterDefaultValueType: Int? = null,

        @field:SerializedName("LoginCorrectNextSurveySectionId") var loginCorrectNextSurveySectionId: Int? = null,

        @field:SerializedName("LoginInvalidNextSurveySectionId") var loginInvalidNextSurveySectionId: Int? = null,

        @field:SerializedName("QuestionTranslations") var questionTranslations: List<QuestionTranslation>? = null,

        @field:SerializedName("SubQuestions") var subQuestions: List<SubQuestion>? = null,

        @field:SerializedName("ClosedAnswers") var closedAnswers: List<ClosedAnswer>? = null,

        @field:SerializedName("QuestionComments") var questionCommentLanguages: List<QuestionCommentLanguage>? = null,

        @field:SerializedName("AnswerGroups") var questionClosedAnswerGroups: List<QuestionClosedAnswerGroup>? = null,


)

/** Room keeps one id of the questions a prompt's answer fills (the first one listed); in JSON it is the list the
 *  survey's reply and the survey's reader (SurveyQuestionDeserializer) carry. */
class PromptDependSQIdsAdapter : TypeAdapter<Int>() {
    // Wraps the single stored id in a one-element array, so 7 is written as [7]. The JSON side
    // therefore always carries an array for this key even though the property holds one Int.
    override fun write(out: JsonWriter, value: Int?) { out.beginArray().value(value).endArray() }
    // Parses the whole value as a tree and keeps only its first element, so [12, 15] reads as 12
    // and [] reads as null. Any further ids are dropped, which means writing the result back turns
    // [12, 15] into [12]. The value must be a JSON array, because asJsonArray throws
    // IllegalStateException for anything else, such as a bare number.
    override fun read(reader: JsonReader): Int? = JsonParser.parseReader(reader).asJsonArray.firstOrNull()?.asInt
}
