/*
 * Holds the styling values for a question as one nullable property per style setting, filled by
 * Gson from JSON keys named in each SerializedName annotation and carried between Android
 * components through Parceler. Any key absent from the JSON leaves its property null, so readers
 * must handle null for every field. surveyStyleDbId has no annotation, so Gson matches it by its
 * own field name.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN mode makes Parceler copy values through the getters and setters that each var property
 * generates. It also needs a no-argument constructor, which Kotlin emits here only because every
 * parameter has a default value, so a new property without a default would break this.
 */
@Parcel(Parcel.Serialization.BEAN)
data class StyleQuestion(
    @SerializedName("ID") var id: Int? = null,
    var surveyStyleDbId: Long? = null,
    @SerializedName("ErrorFont") var errorFont: String? = null,
    @SerializedName("AnswerFont") var answerFont: String? = null,
    @SerializedName("ButtonLayout") var buttonLayout: Int? = null,
    @SerializedName("QuestionFont") var questionFont: String? = null,
    @SerializedName("AnswerSpacingP") var answerSpacingP: Float? = null,
    @SerializedName("ErrorFontColor") var errorFontColor: String? = null,
    @SerializedName("ErrorFontSizeP") var errorFontSizeP: Float? = null,
    @SerializedName("AnswerGroupFont") var answerGroupFont: String? = null,
    @SerializedName("AnswerFontColor") var answerFontColor: String? = null,
    @SerializedName("ButtonTextColor") var buttonTextColor: String? = null,
    @SerializedName("AnswerFontSizeP") var answerFontSizeP: Float? = null,
    @SerializedName("QuestionSpacingP") var questionSpacingP: Float? = null,
    @SerializedName("AnswerMarginLeft") var answerMarginLeft: Float? =  null,
    @SerializedName("QuestionFontColor") var questionFontColor: String? = null,
    @SerializedName("QuestionFontSizeP") var questionFontSizeP: Float? = null,
    @SerializedName("AnswerGroupTextAlign") var answerGroupTextAlign: Int? = null,
    @SerializedName("SubquestionTextAlign") var subquestionTextAlign: Int? = null,
    @SerializedName("ButtonBackgroundColor") var buttonBackgroundColor: String? = null,
    @SerializedName("AnswerGroupFontSizeP") var answerGroupFontSizeP: Float? = null,
    @SerializedName("ButtonTextColorSelected") var buttonTextColorSelected: String? = null,
    @SerializedName("ButtonBackgroundColorSelected") var buttonBackgroundColorSelected: String? = null,
    @SerializedName("EMenuDescFont") var eMenuDescFont: String? = null,
    @SerializedName("EMenuDescFontSizeP") var eMenuDescFontSizeP: Float? = null,
    @SerializedName("EMenuDescFontColor") var eMenuDescFontColor: String? = null,
    @SerializedName("AnswerGraphicTransparency") var answerGraphicTransparency: Int? = null
)
