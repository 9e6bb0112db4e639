/*
 * Holds a name and description for one language id, filled by Gson from JSON.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * All parameters default to null, so Kotlin also emits a no-argument constructor for Parceler.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Translation(
        @SerializedName("ID")
        var id: Int? = null,

        var closedAnswerDbId: Long? = null,

        @SerializedName("LanguageId")
        var languageId: Int? = null,

        @SerializedName("Name")
        var name: String? = null,

        @SerializedName("Description")
        var description: String? = null

)
