/*
 * Holds one named input parameter; Gson matches keys case-sensitively, so "ID" and "Id" fill two
 * separate fields, and surveyDbId is matched by its field name.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Every field is nullable: any key missing from the JSON leaves its field null rather than false
 * or zero.
 */
@Parcel(Parcel.Serialization.BEAN)
data class InputParameters(
        @SerializedName("ID")
        var id: Int? = null,
        @SerializedName("Id")
        var apiId: Int? = null,
        var surveyDbId: Long? = null,
        @SerializedName("Name")
        var name: String? = null,
        @SerializedName("AllowEmpty")
        var allowEmpty: Boolean? = null
) {
        override fun toString(): String {
                return "InputParameters(id=$id, apiId=$apiId, surveyDbId=$surveyDbId, name=$name, allowEmpty=$allowEmpty)"
        }
}
