/*
 * Holds one button style record that Gson reads from JSON and Parceler wraps as a Parcelable.
 * Every property is nullable and defaults to null, so any key missing from the JSON leaves its
 * field null.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(value = Parcel.Serialization.BEAN)
data class StyleButton(
    @SerializedName("ID") var id: Int? = null,
    var surveyStyleDbId: Long? = null,
    @SerializedName("Location") var location: Int? = null,
    @SerializedName("Layout") var layout: Int? = null,
    @SerializedName("HeightP") var heightP: Float? = null,
    @SerializedName("ButtonFont") var buttonFont: String? = null,
    @SerializedName("PaddingWidth") var paddingWidth: Float? = null,
    @SerializedName("PaddingHeight") var paddingHeight: Float? = null,
    @SerializedName("PageListButtonWidth") var pageListButtonWidth: Float? = null,
    @SerializedName("PageListButtonPaddingHeight") var pageListButtonPaddingHeight: Float? = null,
    @SerializedName("BackgroundColor") var backgroundColor: String? = null,
    @SerializedName("TextColor") var textColor: String? = null,
    @SerializedName("BackgroundPicture") var backgroundPicture: String? = null,
    @SerializedName("FreezeButtons") var freezeButtons: Int? = null
)
