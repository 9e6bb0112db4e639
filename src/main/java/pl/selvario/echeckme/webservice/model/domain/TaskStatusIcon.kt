/*
 * Pairs a task status number with the URL of its icon. surveyActionsDbId has no SerializedName, so
 * Gson maps it under its own property name.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class TaskStatusIcon(
        @SerializedName("ID")
        var id: Int? = null,
        var surveyActionsDbId: Long? = null,
        @SerializedName("Status")
        var status: Int? = null,
        @SerializedName("IconUrl")
        var iconUrl: String? = null
)
