/*
 * Holds one permission entry as Gson reads it, whose JSON keys match the property names exactly,
 * plus two named permission codes.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class UserPermissions(
        @SerializedName("permissionID")
        var permissionID: Int? = null,
        @SerializedName("permissionName")
        var permissionName: String? = null,
        @SerializedName("permissionNumber")
        var permissionNumber: Int? = null,
        @SerializedName("permissionValue")
        var permissionValue: Int? = null
) {

        /**
         * Both codes are compile-time constants, inlined wherever they are read.
         */
        companion object {
                const val PERMISSION_AUTO_SAVE = 300
                const val PERMISSION_PRINT_SERVICE = 301
        }

}
