/*
 * Gson-mapped holder for one file of a response item; every value defaults to null and binds to a
 * PascalCase JSON key through @SerializedName.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor that Gson can
 * use.
 */
data class ResponseItemFileObject(
    @SerializedName("FileData")
    var fileData: String? = null,
    @SerializedName("FileType")
    var fileType: Int? = null,
    @SerializedName("FileName")
    var fileName: String? = null,
    @SerializedName("ResponseFileId")
    var responseFileId: Int? = null,
    @SerializedName("FileId")
    var fileId: Int? = null,
    @SerializedName("InternalName")
    var internalName: String? = null
)
