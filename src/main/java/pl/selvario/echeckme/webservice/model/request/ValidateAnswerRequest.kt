/*
 * Wraps ValidateAnswerParams under the JSON key "Parameters"; the wrapper itself may be null.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class ValidateAnswerRequest(
    @SerializedName("Parameters")
    var parameters: ValidateAnswerParams? = null
)
