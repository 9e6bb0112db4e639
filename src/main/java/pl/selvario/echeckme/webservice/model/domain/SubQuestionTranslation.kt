/*
 * Holds one sub-question's text and detailed description in one language, linked to its parent by
 * subQuestionDbId, which has no JSON key annotation.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class SubQuestionTranslation(

    @SerializedName("ID")
    var id: Int? = null,
    var subQuestionDbId: Long? = null,
    @SerializedName("LanguageId")
    var languageId: Int? = null,
    @SerializedName("Text")
    var text: String? = null,
    @SerializedName("DetailedDescription")
    var detailedDescription: String? = null

)
