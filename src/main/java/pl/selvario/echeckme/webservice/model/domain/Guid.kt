/*
 * Pairs a Guid string with a numeric ID, an account name and an account guid.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Every JSON key comes from SerializedName, and every field defaults to null.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Guid(

    @SerializedName("ID")
    var id: Int? = null,

    @SerializedName("Guid")
    var guid: String? = null,

    @SerializedName("AccountName")
    var accountName: String? = null,

    @SerializedName("AccountGuid")
    var accountGuid: String? = null
)
