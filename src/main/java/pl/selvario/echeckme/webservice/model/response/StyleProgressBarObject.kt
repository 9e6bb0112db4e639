/*
 * Carries progress bar style settings that Gson fills from a JSON response, matching each
 * capitalised key named in SerializedName.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so a key absent from the JSON leaves its field null and readers
 * need a fallback.
 */
data class StyleProgressBarObject(
    @SerializedName("IsVisible") var isVisible: Boolean? = null,
    @SerializedName("Layout") var layout: Int? = null,
    @SerializedName("Height") var height: Int? = null,
    @SerializedName("HeightP") var heightP: Float? = null,
    @SerializedName("Width") var width: Float? = null,
    @SerializedName("BackgroundColor") var backgroundColor: String? = null,
    @SerializedName("BarColor") var barColor: String? = null,
    @SerializedName("FontColor") var fontColor: String? = null,
    @SerializedName("Font") var font: String? = null,
    @SerializedName("FrameColor") var frameColor: String? = null
)
