/*
 * Holds one logo style record, with four corner coordinates and a visibility flag, that Gson reads
 * from JSON and Parceler wraps as a Parcelable.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(value = Parcel.Serialization.BEAN)
data class StyleLogo(
    @SerializedName("ID") var id: Int? = null,
    var sectionDbId: Long? = null,
    var surveyStyleDbId: Long? = null,
    @SerializedName("Logo") var logo: String? = null,
    @SerializedName("UpperLeftX") var upperLeftX: Float? = null,
    @SerializedName("UpperLeftY") var upperLeftY: Float? = null,
    @SerializedName("LowerRightX") var lowerRightX: Float? = null,
    @SerializedName("LowerRightY") var lowerRightY: Float? = null,
    @SerializedName("IsVisible") var isVisible: Boolean? = null
)
