/*
 * Carries button style settings that Gson fills from capitalized JSON keys through
 * @SerializedName; every property is nullable and stays null when its key is missing.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * This is a mutable data class whose equals, hashCode and copy cover all thirteen constructor
 * properties; because every parameter has a default, Kotlin also generates a no-argument
 * constructor that Gson can use.
 */
data class StyleButtonObjectBase (
    @SerializedName("Location")
    var location: Int? = null,
    @SerializedName("Layout")
    var layout: Int? = null,
    @SerializedName("Height")
    var height: Int? = null,
    @SerializedName("HeightP")
    var heightP: Float? = null,
    @SerializedName("ButtonFont")
    var buttonFont: String? = null,
    @SerializedName("BackgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("TextColor")
    var textColor: String? = null,
    @SerializedName("BackgroundPicture")
    var backgroundPicture: String? = null,
    @SerializedName("FreezeButtons")
    var freezeButtons: Int? = null,
    @SerializedName("PaddingWidth")
    var paddingWidth: Float? = null,
    @SerializedName("PaddingHeight")
    var paddingHeight: Float? = null,
    @SerializedName("PageListButtonWidth")
    var pageListButtonWidth: Float? = null,
    @SerializedName("PageListButtonPaddingHeight")
    var pageListButtonPaddingHeight: Float? = null
)
