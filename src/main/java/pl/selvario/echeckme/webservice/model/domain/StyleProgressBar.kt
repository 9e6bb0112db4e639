/*
 * Holds a survey's progress bar style read from JSON by Gson, which maps each capitalised key
 * through @SerializedName, and passes it between components as a Parceler bean.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Bean mode uses getters and setters, hence every var. Defaults on all parameters give a
 * no-argument constructor, so absent keys leave null, except isVisible (false).
 */
@Parcel(value = Parcel.Serialization.BEAN)
data class StyleProgressBar(
        @SerializedName(value = "ID")
        var id: Int? = null,
        var surveyStyleDbId: Long? = null,
        @SerializedName(value = "IsVisible")
        var isVisible: Boolean? = false,
        @SerializedName(value = "Layout")
        var layout: Int? = null,
        @SerializedName(value = "HeightP")
        var heightP: Float? = null,
        @SerializedName(value = "Width")
        var width: Float? = null,
        @SerializedName(value = "BackgroundColor")
        var backgroundColor: String? = null,
        @SerializedName(value = "BarColor")
        var barColor: String? = null,
        @SerializedName(value = "FontColor")
        var fontColor: String? = null,
        @SerializedName(value = "Font")
        var font: String? = null,
        @SerializedName(value = "FrameColor")
        var frameColor: String? = null
)
