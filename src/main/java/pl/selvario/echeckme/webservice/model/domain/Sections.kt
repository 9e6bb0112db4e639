/*
 * Holds a survey's list of Section entries read from JSON by Gson, with a modified flag;
 * surveyDbId has no key annotation, so Gson matches it by field name.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Every parameter has a default, so a no-argument constructor exists for Parceler's bean-style
 * copying.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Sections (@SerializedName("ID")
                     var id: Int? = null,
                     var surveyDbId: Long? = null,
                     @SerializedName("IsModified")
                     var modified: Boolean? = null,
                     @SerializedName("List")
                     var sections: List<Section>? = null)
