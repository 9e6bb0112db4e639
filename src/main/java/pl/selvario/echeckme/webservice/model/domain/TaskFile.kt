/*
 * Describes a file attached to a task. taskDbId has no SerializedName, so Gson maps it under the
 * key "taskDbId".
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class TaskFile(
        @SerializedName("ID")
        var id: Int? = null,
        @SerializedName("FileName")
        var fileName: String? = null,
        var taskDbId: Long? = null,
        @SerializedName("FileData")
        var fileData: Byte? = null
)
