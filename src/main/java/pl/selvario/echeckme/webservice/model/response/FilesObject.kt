/*
 * Pairs a file name with an integer status, both nullable and null by default.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class FilesObject(
    @SerializedName("FileName")
    val fileName: String? = null,

    @SerializedName("Status")
    val status: Int? = null
)
