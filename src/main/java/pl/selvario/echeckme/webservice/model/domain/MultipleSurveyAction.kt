/*
 * Holds one survey action as read from JSON by Gson, with its type, four section order values, a
 * position and size as floats, a file id, a back-on-first-page flag stored as an Int, and a list
 * of task status icons; Parceler wraps it so it can travel between Android components.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN serialization makes Parceler use the getters and setters, and it needs a no-argument
 * constructor, which Kotlin generates here because every constructor parameter has a default.
 */
@Parcel(Parcel.Serialization.BEAN)
data class MultipleSurveyAction(
        @field:SerializedName("ID") var id: Long? = null,
        var multipleSurveysDbId: Long? = null,
        @SerializedName("Type") var type: Int? = null,
        @SerializedName("SectionBarcodeOrder") var sectionBarcodeOrder: Int? = null,
        @SerializedName("SectionSurveysOrder") var sectionSurveysOrder: Int? = null,
        @SerializedName("SectionTasksOrder") var sectionTasksOrder: Int? = null,
        @SerializedName("SectionTaskQueueOrder") var sectionTaskQueueOrder: Int? = null,
        @SerializedName("X") var x: Float? = null,
        @SerializedName("Y") var y: Float? = null,
        @SerializedName("Width") var width: Float? = null,
        @SerializedName("Height") var height: Float? = null,
        @SerializedName("FileId") var fileId: Int? = null,
        @SerializedName("IsBackOnFirstPageEnabled") var backOnFirstPageEnabled: Int? = null,
        @SerializedName("TaskStatusIcons") var taskStatusIcon: List<TaskStatusIcon>? = null
)
