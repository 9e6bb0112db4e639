/*
 * Describes one sub-question, with its order, required, critical and factor settings and a mutable
 * list of per-language texts.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Gson matches keys case-sensitively, so "ID" fills id and "Id" fills apiId separately;
 * questionDbId has no key annotation and starts at 0 rather than null.
 */
@Parcel(Parcel.Serialization.BEAN)
data class SubQuestion(
    @SerializedName("ID")
    var id: Int? = null,
    @SerializedName("Id")
    var apiId: Int? = null,
    var questionDbId: Long? = 0,
    @SerializedName("OrderNo")
    var orderNo: Int? = null,
    @SerializedName("IsRequired")
    var isRequired: Boolean? = null,
    @SerializedName("IsCommentQuestionItem")
    var commentQuestionItem: Int? = null,
    @SerializedName("QuestionItemId")
    var questionItemId: Int? = null,
    @SerializedName("IsCritical")
    var critical: Int? = null,
    @SerializedName("Factor")
    var factor: Float? = null,
    @SerializedName("SubQuestionTranslations")
    var subQuestionTranslations: MutableList<SubQuestionTranslation>? = null
)
