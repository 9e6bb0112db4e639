/*
 * One entry of a definition's Surveys array, filled by Gson from the keys named in
 * @SerializedName.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so omitted keys stay null; X, Y, Width and Height are Float, while
 * both IDs are Long.
 */
data class MultipleSurveyObject(
    @SerializedName("SurveyId") var surveyId: Long? = null,
    @SerializedName("X") var x: Float? = null,
    @SerializedName("Y") var y: Float? = null,
    @SerializedName("Width") var width: Float? = null,
    @SerializedName("Height") var height: Float? = null,
    @SerializedName("FileId") var fileId: Long? = null,
    @SerializedName("IsBackOnFirstPageEnabled") var isBackOnFirstPageEnabled: Int? = null
)
