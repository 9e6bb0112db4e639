/*
 * Holds a survey's styling as read from a response, with one nullable property per style area.
 * Each property is bound to its JSON key by @SerializedName, so the payload must match those keys,
 * not the Kotlin names.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the payload stays null and callers must
 * null-check each style part.
 */
data class SurveyStyleObject(

        @SerializedName("Id")
        var id: Int? = null,

        @SerializedName("Orientation")
        var orientation: Int? = null,

        @SerializedName("StyleButton")
        var styleButton: StyleButtonObjectBase? = null,

        @SerializedName("StyleProgressBar")
        var styleProgressBar: StyleProgressBarObject? = null,

        @SerializedName("StyleSection")
        var styleSection: StyleSectionObject? = null,

        @SerializedName("StyleBackground")
        var styleBackground: StyleBackgroundObject? = null,

        @SerializedName("StyleWorkingSpace")
        var styleWorkingSpace: StyleWorkingSpaceObject? = null,

        @SerializedName("StyleQuestion")
        var styleQuestion: StyleQuestionObject? = null,

        @SerializedName("StyleLogo")
        var styleLogo: StyleLogoObject? = null

) {
}
