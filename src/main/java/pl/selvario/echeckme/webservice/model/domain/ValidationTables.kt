/*
 * Wraps a list of validation tables with an ID and a modification flag.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * isModified defaults to false yet is nullable, so an explicit JSON null can clear it.
 */
@Parcel(Parcel.Serialization.BEAN)
data class ValidationTables(
        @SerializedName("ID")
        var id: Long? = null,

        var getTrayDataDbId: Long? = null,

        @SerializedName("IsModified")
        var isModified: Boolean? = false,

        @SerializedName("List")
        var list: List<ValidationTable>? = null

)
