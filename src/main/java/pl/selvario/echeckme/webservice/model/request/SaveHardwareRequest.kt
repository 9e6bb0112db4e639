/*
 * Envelope for saving hardware data.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Parameters is required here and is serialized under the Parameters key.
 */
data class SaveHardwareRequest(@SerializedName("Parameters") var parameters: Parameters)
