/*
 * Holds a survey style's working-area rectangle (upper-left and lower-right corners) with colour,
 * transparency, edge and numbering settings, read from JSON by Gson and passed between Android
 * components by Parceler.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * BEAN serialization makes Parceler copy through getters and setters, and every parameter having a
 * default gives Kotlin the no-argument constructor it needs.
 */
@Parcel(Parcel.Serialization.BEAN)
data class StyleWorkingSpace(

    @SerializedName("ID")
    var id: Int? = null,
    var surveyStyleDbId: Long? = null,
    @SerializedName("UpperLeftX")
    var upperLeftX: Float? = null,
    @SerializedName("UpperLeftY")
    var upperLeftY: Float? = null,
    @SerializedName("LowerRightX")
    var lowerRightX: Float? = null,
    @SerializedName("LowerRightY")
    var lowerRightY: Float? = null,
    @SerializedName("BackgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("Transparency")
    var transparency: Int? = null,
    @SerializedName("RoundedEdges")
    var roundedEdges: Int? = null,
    @SerializedName("QuestionNumbering")
    var questionNumbering: Int? = null,
    @SerializedName("SubquestionNumbering")
    var subquestionNumbering: Int? = null

)
