/*
 * Holds one survey header parsed from JSON by Gson, where the case-sensitive keys "ID" and "Id"
 * fill separate fields, and passed between components through Parceler.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN serialization copies values through getters and setters, so every property stays a
 * defaulted var, letting Kotlin generate a no-argument constructor.
 */
@Parcel(Parcel.Serialization.BEAN)
data class SurveyHeader(
        @SerializedName("ID")
        var id: Int? = null,

        var getTrayDataDbId: Long? = null,

        @SerializedName("Id")
        var apiId: Int? = null,

        @SerializedName("Name")
        var name: String? = null,

        @SerializedName("IsChecklist")
        var checklist: Int? = null,

        @SerializedName("SurveyStatus")
        var surveyStatus: Int? = null,

        @SerializedName("InputParametersEnabled")
        var inputParametersEnabled: Boolean? = false,

        @SerializedName("InputParameters")
        var inputParameters: List<InputParameters>? = null
)
