/*
 * Holds one answer record that Gson reads from and writes to JSON, using the SerializedName keys
 * for the capitalized server fields, and that Parceler passes between Android components. Every
 * property is a nullable var with a default, so missing JSON keys simply stay null. Attached files
 * are nested as a ResponseItemFile list.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN serialization copies state through the generated getters and setters and needs a
 * no-argument constructor, which exists because every parameter has a default. responseObjectDbId
 * has no SerializedName, so Gson keys it by its property name. An explicit JSON null still
 * overrides the empty default file list.
 */
@Parcel(Parcel.Serialization.BEAN)
data class ResponseItem(
        @SerializedName(value = "ID")
        var id: Int? = null,

        var responseObjectDbId: Long? = null,

        @SerializedName(value = "IsSkipped")
        var isSkipped: Boolean? = null,

        @SerializedName(value = "SubQuestionId")
        var subQuestionId: Int? = null,

        @SerializedName(value = "SubQuestionText")
        var subQuestionText: String? = null,

        @SerializedName(value = "ClosedAnswerId")
        var closedAnswerId: Int? = null,

        @SerializedName(value = "ValidationItemId")
        var validationItemId: Int? = null,

        @SerializedName(value = "SurveyQuestionId")
        var surveyQuestionId : Int? = null,

        @SerializedName(value = "OpenQuestionAnswer")
        var openQuestionAnswer: String? = null,

        @SerializedName(value = "QuestionToAnswerTime")
        var questionToAnswerTime: Int? = null,

        @SerializedName(value = "StartPromptResponse")
        var startPromptResponse: Int? = null,

        @SerializedName(value = "ItemType")
        var itemType: Int? = null,

        @SerializedName(value = "ItemDate")
        var itemDate: String? = null,

        @SerializedName(value = "QuestionType")
        var questionType: Int? = null,

        @SerializedName(value = "ResponseTaskGUID")
        var responseTaskGUID: String? = null,

        @SerializedName(value = "VoucherId")
        var voucherId: Long? = null,

        @SerializedName(value = "ValidateValue")
        var validateValue: String? = null,

        @SerializedName("Files")
        var responseItemFiles: List<ResponseItemFile>? = ArrayList()
)
