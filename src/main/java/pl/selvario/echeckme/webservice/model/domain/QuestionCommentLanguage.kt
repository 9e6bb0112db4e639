/*
 * Models a question comment's text in one language; unlike its sibling models it reads no "Id" key
 * and holds languageId as a Long.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class QuestionCommentLanguage(
        @SerializedName("ID") var id: Int? = null,
        var questionDbId: Long? = null,
        @SerializedName("Text") var text: String? = null,
        @SerializedName("LanguageId") var languageId: Long? = null)
