/*
 * Holds one language's name and message for a section, as found in the SectionTranslation list of
 * Section's JSON.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * sectionDbId has no SerializedName, so Gson uses its field name as the key.
 */
@Parcel(Parcel.Serialization.BEAN)
data class SectionLanguage (
        @SerializedName("ID") var id: Int? = null,
        var sectionDbId: Long? = null,
        @SerializedName("LanguageId") var languageId: Int? = null,
        @SerializedName("Name") var name: String? = null,
        @SerializedName("Message") var message: String? = null
)
