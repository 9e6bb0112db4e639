/*
 * Describes one file attached to a response item, mapped from JSON by Gson and parcelled by
 * Parceler through its bean accessors.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class ResponseItemFile(

        @SerializedName("ID")
        var id: Int? = null,

        var responseItemDbId: Long? = null,
        var responseObjectDbId: Long? = null,

        @SerializedName("FileName")
        var fileName: String? = null
)
