/*
 * Holds one section as Gson reads it from JSON, with its translations, background style and logo
 * style nested inside, and lets Parceler pass it between Android components. Each JSON key is the
 * SerializedName value, not the Kotlin name, so renaming a property is safe but changing an
 * annotation is not.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN mode reads and writes through getters and setters, so every property is a var. Gson matches
 * keys case-sensitively, so "ID" and "Id" fill id and apiId separately. Flags such as numbered or
 * hidden stay Int.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Section (
        @SerializedName("ID") var id: Int? = null,
        var sectionsDbId: Long? = null,
        @SerializedName("Id") var apiId: Int? = null,
        @SerializedName("Url") var url: String? = null,
        @SerializedName("FileName") var fileName: String? = null,
        @SerializedName("FileWidth") var fileWidth: Float? = null,
        @SerializedName("IsNumbered") var numbered: Int? = null,
        @SerializedName("IsAutoConfirm") var autoConfirm: Int? = null,
        @SerializedName("Type") var type: Int? = null,
        @SerializedName("FileTopMargin") var fileTopMargin: Float? = null,
        @SerializedName("IsSpecialStyleDefinition") var specialStyleDefinition: Int? = null,
        @SerializedName("BeforeFileName") var beforeFileName: String? = null,
        @SerializedName("AfterFileName") var afterFileName: String? = null,
        @SerializedName("OrderNo") var orderNo: Int? = null,
        @SerializedName("NextSectionId") var nextSectionId: Int? = null,
        @SerializedName("IsHidden") var hidden: Int? = null,
        @SerializedName("IsRandom") var random: Int? = null,
        @SerializedName("MenuSetId") var menuSetId: Int? = null,
        @SerializedName("SectionTranslation") var sectionLanguages: List<SectionLanguage>? = null,
        @SerializedName("SectionStyleBackground") var sectionStyleBackground: StyleBackground? = null,
        @SerializedName("SectionStyleLogo") var sectionStyleLogo: StyleLogo? = null
)
