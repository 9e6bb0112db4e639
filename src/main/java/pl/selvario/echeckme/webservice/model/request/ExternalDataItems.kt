/*
 * One sub-question text paired with its answer; both fields are required and map to capitalized
 * JSON keys.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class ExternalDataItems(
        @SerializedName("SubQuestionText")
        var subQuestionText: String,
        @SerializedName("Answer")
        var answer: String)
