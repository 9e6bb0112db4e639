/*
 * Models one answer option of a survey question: its order, coordinates, size, weight, images,
 * translations, branching targets and notification settings. Gson fills it from JSON, and Parceler
 * passes it between components. Every property is nullable with a null default, so keys missing
 * from the JSON leave those properties null.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Gson matches keys case-sensitively, so "ID" and "Id" fill separate properties. questionDbId has
 * no annotation, so it matches only its own field name. IsCommentAnswer is held as an Int, not a
 * Boolean.
 */
@Parcel(Parcel.Serialization.BEAN)
data class ClosedAnswer(
        @field:SerializedName("ID") var id: Int? = null,
        var questionDbId: Long? = null,
        @field:SerializedName("Id") var apiId: Int? = null,
        @field:SerializedName("AnswerId") var answerId: Int? = null,
        @field:SerializedName("OrderNo") var orderNo: Int? = null,
        @field:SerializedName("X") var x: Int? = null,
        @field:SerializedName("Y") var y: Int? = null,
        @field:SerializedName("Width") var width: Int? = null,
        @field:SerializedName("Height") var height: Int? = null,
        @field:SerializedName("IsCommentAnswer") var commentAnswer: Int? = null,
        @field:SerializedName("Weight") var weight: Float? = null,
        @field:SerializedName("PictureFileName") var pictureFileName: String? = null,
        @field:SerializedName("EmoticonFileName") var emoticonFileName: String? = null,
        @field:SerializedName("GroupId") var groupId: Int? = null,
        @field:SerializedName("NextSurveyQuestionId") var nextSurveyQuestionId: Int? = null,
        @field:SerializedName("NextSectionId") var nextSectionId: Int? = null,
        @field:SerializedName("HasNotify") var hasNotify: Boolean? = null,
        @field:SerializedName("FsPictureFilename") var fsPictureFilename: String? = null,
        @field:SerializedName("Translations") var translations: List<Translation>? = null,
        @field:SerializedName("AnswerNotifies") var notifiesAnswer: AnswerNotify? = null
)
