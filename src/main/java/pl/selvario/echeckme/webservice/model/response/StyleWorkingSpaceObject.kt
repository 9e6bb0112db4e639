/*
 * Carries working space style settings that Gson deserialises, each property read from the JSON
 * key named in its annotation.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Properties are mutable vars, and the data class compares, hashes and copies instances by all
 * nine values.
 */
data class StyleWorkingSpaceObject(
    @SerializedName("UpperLeftX") var upperLeftX: Float? = null,
    @SerializedName("UpperLeftY") var upperLeftY: Float? = null,
    @SerializedName("LowerRightX") var lowerRightX: Float? = null,
    @SerializedName("LowerRightY") var lowerRightY: Float? = null,
    @SerializedName("BackgroundColor") var backgroundColor: String? = null,
    @SerializedName("Transparency") var transparency: Int? = null,
    @SerializedName("RoundedEdges") var roundedEdges: Int? = null,
    @SerializedName("QuestionNumbering") var questionNumbering: Int? = null,
    @SerializedName("SubquestionNumbering") var subquestionNumbering: Int? = null
)
