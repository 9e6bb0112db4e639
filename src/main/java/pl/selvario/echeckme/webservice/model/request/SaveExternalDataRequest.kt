/*
 * Envelope for saving external data.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Nests the params under the Parameters key and is null by default.
 */
data class SaveExternalDataRequest(@SerializedName("Parameters") var externalDataParams: SaveExternalDataParams? = null)
