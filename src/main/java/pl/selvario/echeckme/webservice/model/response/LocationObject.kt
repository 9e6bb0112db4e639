/*
 * One location entry as listed in LocationCollection.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * dbId has no SerializedName, so Gson maps it from a JSON key named dbId.
 */
data class LocationObject(
        @SerializedName("LocationId")
        val locationId: Int,
        @SerializedName("LocationName")
        val locationName: String,
        @SerializedName("SurveyMode")
        val surveyMode: Int,
        val dbId : Long
)
