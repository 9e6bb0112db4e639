/*
 * Gson model holding the FilesObject entries found under the JSON key Files; the list is null when
 * that key is absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class UploadFileResponse (

    @SerializedName("Files")
    val files: List<FilesObject>? = null
)
