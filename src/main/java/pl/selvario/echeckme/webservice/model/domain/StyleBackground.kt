/*
 * Holds one background style in nullable, mutable properties; Gson maps each annotated property to
 * the JSON key given, and Parceler copies the object.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Bean mode reads and writes through the generated getters and setters.
 */
@Parcel(Parcel.Serialization.BEAN)
data class StyleBackground(
        @SerializedName("ID")
        var id: Int?=null,
        var sectionDbId: Long?=null,
        var surveyStyleDbId: Long?=null,
        @SerializedName("Type")
        var type: Int?=null,
        @SerializedName("Picture")
        var picture: String?=null,
        @SerializedName("SolidColor")
        var solidColor: String?=null,
        @SerializedName("PictureLayout")
        var pictureLayout: Int?=null
)
