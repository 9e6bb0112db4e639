/*
 * Describes one survey sub-question item that Gson decodes, with its per-language texts held as a
 * list of SurveyQuestionItemLanguageObjectBase.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * IsRequired is read as a boolean, but IsCommentQuestionItem and IsCritical are read as integers,
 * so callers must test those two as numbers; any missing field stays null.
 */
data class SurveyQuestionItemObjectBase (
        @SerializedName("Id") var id: Int? = null,
        @SerializedName("OrderNo") var orderNo: Int? = null,
        @SerializedName("IsRequired") var isRequired: Boolean? = null,
        @SerializedName("SubQuestionTranslations") var subQuestionTranslations: ArrayList<SurveyQuestionItemLanguageObjectBase>? = null,
        @SerializedName("IsCommentQuestionItem") var isCommentQuestionItem: Int? = null,
        @SerializedName("QuestionItemId") var questionItemId: Int? = null,
        @SerializedName("IsCritical") var isCritical: Int? = null,
        @SerializedName("Factor") var factor: Float? = null
)
