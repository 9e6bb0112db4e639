/*
 * Holds a survey's style as Gson reads it from JSON: an orientation code plus one nested style
 * object per element, each left null when its key is missing. Parceler passes it between
 * components through its getters and setters.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class SurveyStyle(
    @SerializedName("ID")
    var id: Int? = null,
    var surveyDbId: Long? = null,
    @SerializedName("Id")
    var apiId: Int? = null,
    @SerializedName("Orientation")
    var orientation: Int? = null,
    @SerializedName("StyleButton")
    var styleButton: StyleButton? = null,
    @SerializedName("StyleProgressBar")
    var styleProgressBar: StyleProgressBar? = null,
    @SerializedName("StyleSection")
    var styleSection: StyleSection? = null,
    @SerializedName("StyleBackground")
    var styleBackground: StyleBackground? = null,
    @SerializedName("StyleWorkingSpace")
    var styleWorkingSpace: StyleWorkingSpace? = null,
    @SerializedName("StyleQuestion")
    var styleQuestion: StyleQuestion? = null,
    @SerializedName("StyleLogo")
    var styleLogo: StyleLogo? = null
)
