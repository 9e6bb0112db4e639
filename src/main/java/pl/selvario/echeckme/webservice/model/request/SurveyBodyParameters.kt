/*
 * Holds the Gson body parameters for a survey call, sent under the capitalized keys named in each
 * annotation.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * The property ingTaskId maps to the key INGTaskID.
 */
data class SurveyBodyParameters (
    @SerializedName("SerialNo")
        var serialNo: String? = null,
    @SerializedName("Timestamp")
        var timestamp: Long? = null,
    @SerializedName("SurveyId")
        var surveyId: Int? = null,
    @SerializedName("INGTaskID")
        var ingTaskId: Int? = null
)
