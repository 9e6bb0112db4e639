/*
 * Carries section style settings that Gson fills from JSON, binding each capitalised key to a
 * property.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which Gson
 * can use when building instances.
 */
data class StyleSectionObject(
    @SerializedName("IsVisible") var isVisible: Boolean? = null,
    @SerializedName("BackgroundColor") var backgroundColor: String? = null,
    @SerializedName("Font") var font: String? = null,
    @SerializedName("FontSize") var fontSize: Int? = null,
    @SerializedName("FontSizeP") var fontSizeP: Float? = null,
    @SerializedName("TextColor") var textColor: String? = null,
    @SerializedName("TextAlign") var textAlign: Int? = null,
    @SerializedName("Height") var height: Int? = null,
    @SerializedName("FreezeScrolling") var freezeScrolling: Int? = null
)
