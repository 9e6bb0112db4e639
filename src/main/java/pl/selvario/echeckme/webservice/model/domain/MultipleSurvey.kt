/*
 * Holds one JSON record that Gson fills with ids and X, Y, Width and Height floats, and every
 * field may stay null.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * multipleSurveysDbId has no SerializedName, so Gson reads it under its own field name, and
 * IsBackOnFirstPageEnabled arrives as an Int rather than a Boolean.
 */
@Parcel(Parcel.Serialization.BEAN)
data class MultipleSurvey(
    @SerializedName("ID")
    var id: Int? = null,
    var multipleSurveysDbId: Long? = null,
    @SerializedName("SurveyId")
    var surveyId: Long? = null,
    @SerializedName("X")
    var x: Float? = null,
    @SerializedName("Y")
    var y: Float? = null,
    @SerializedName("Width")
    var width: Float? = null,
    @SerializedName("Height")
    var height: Float? = null,
    @SerializedName("FileId")
    var fileId: Long? = null,
    @SerializedName("IsBackOnFirstPageEnabled")
    var isBackOnFirstPageEnabled: Int? = null
)
