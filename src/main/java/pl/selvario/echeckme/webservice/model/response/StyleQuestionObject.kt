/*
 * Holds display styling for questions, answers, buttons, error text, answer groups and menu
 * descriptions, read from JSON by Gson. Each property is filled from the JSON key named in its
 * SerializedName annotation, so those key strings, not the Kotlin names, must match the incoming
 * data exactly. Any key absent from the JSON leaves its property null, so code reading these
 * values must handle null for every field.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can call, leaving everything null until parsing sets it. Because the properties are
 * var, they can still change after parsing, and the data-class equals, hashCode and copy cover all
 * of them. Several settings come as a pair, such as questionFontSize as Int and questionFontSizeP
 * as Float, and each member of a pair is a separate, independent key.
 */
data class StyleQuestionObject(
    @SerializedName("QuestionFont")
    var questionFont: String? = null,
    @SerializedName("QuestionFontSize")
    var questionFontSize: Int? = null,
    @SerializedName("QuestionFontSizeP")
    var questionFontSizeP: Float? = null,
    @SerializedName("QuestionFontColor")
    var questionFontColor: String? = null,
    @SerializedName("QuestionSpacing")
    var questionSpacing: Int? = null,
    @SerializedName("QuestionSpacingP")
    var questionSpacingP: Float? = null,
    @SerializedName("SubquestionTextAlign")
    var subquestionTextAlign: Int? = null,
    @SerializedName("AnswerFont")
    var answerFont: String? = null,
    @SerializedName("AnswerFontSize")
    var answerFontSize: Int? = null,
    @SerializedName("AnswerFontSizeP")
    var answerFontSizeP: Float? = null,
    @SerializedName("AnswerFontColor")
    var answerFontColor: String? = null,
    @SerializedName("AnswerSpacing")
    var answerSpacing: Int? = null,
    @SerializedName("AnswerSpacingP")
    var answerSpacingP: Float? = null,
    @SerializedName("AnswerMarginLeft")
    var answerMarginLeft: Float? = null,
    @SerializedName("ButtonLayout")
    var buttonLayout: Int? = null,
    @SerializedName("ButtonBackgroundColor")
    var buttonBackgroundColor: String? = null,
    @SerializedName("ButtonBackgroundPicture")
    var buttonBackgroundPicture: String? = null,
    @SerializedName("ButtonTextColor")
    var buttonTextColor: String? = null,
    @SerializedName("ButtonBackgroundColorSelected")
    var buttonBackgroundColorSelected: String? = null,
    @SerializedName("ButtonTextColorSelected")
    var buttonTextColorSelected: String? = null,
    @SerializedName("ErrorFont")
    var errorFont: String? = null,
    @SerializedName("ErrorFontSize")
    var errorFontSize: Int? = null,
    @SerializedName("ErrorFontSizeP")
    var errorFontSizeP: Float? = null,
    @SerializedName("ErrorFontColor")
    var errorFontColor: String? = null,
    @SerializedName("AnswerGroupFont")
    var answerGroupFont: String? = null,
    @SerializedName("AnswerGroupFontSize")
    var answerGroupFontSize: Int? = null,
    @SerializedName("AnswerGroupFontSizeP")
    var answerGroupFontSizeP: Float? = null,
    @SerializedName("AnswerGroupTextAlign")
    var answerGroupTextAlign: Int? = null,
    @SerializedName("EMenuDescFont")
    var eMenuDescFont: String? = null,
    @SerializedName("EMenuDescFontSize")
    var eMenuDescFontSize: Int? = null,
    @SerializedName("EMenuDescFontSizeP")
    var eMenuDescFontSizeP: Float? = null,
    @SerializedName("EMenuDescFontColor")
    var eMenuDescFontColor: String? = null,
    @SerializedName("AnswerGraphicTransparency")
    var answerGraphicTransparency: Int? = null)
