/*
 * Holds one section's style read from JSON by Gson and carried through Parceler like
 * StyleProgressBar, with text layout, colours, visibility and freeze-scroll values.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(value = Parcel.Serialization.BEAN)
data class StyleSection(@SerializedName(value = "ID")
                        var id: Int? = null,
                        var surveyStyleDbId: Long? = null,

                        @SerializedName(value = "Height")
                        var height: Int? = null,
                        @SerializedName(value = "Font")
                        var font: String? = null,
                        @SerializedName(value = "IsVisible")
                        var isVisible: Boolean? = false,
                        @SerializedName(value = "FontSizeP")
                        var fontSizeP: Float? = null,
                        @SerializedName(value = "TextColor")
                        var textColor: String? = null,
                        @SerializedName(value = "TextAlign")
                        var textAlign: Int? = null,
                        @SerializedName(value = "BackgroundColor")
                        var backgroundColor: String? = null,
                        @SerializedName(value = "FreezeScrolling")
                        var freezeScrolling: Int? = null)
