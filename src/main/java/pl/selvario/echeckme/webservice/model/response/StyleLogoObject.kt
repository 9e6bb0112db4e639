/*
 * Holds Gson-parsed logo style: a nullable visibility flag, a logo string and four float
 * coordinates named for upper-left and lower-right corners, each null when absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class StyleLogoObject (
    @SerializedName("IsVisible")
    var isVisible: Boolean? = null,
    @SerializedName("Logo")
    var logo: String? = null,
    @SerializedName("UpperLeftX")
    var upperLeftX: Float? = null,
    @SerializedName("UpperLeftY")
    var upperLeftY: Float? = null,
    @SerializedName("LowerRightX")
    var lowerRightX: Float? = null,
    @SerializedName("LowerRightY")
    var lowerRightY: Float? = null
)
