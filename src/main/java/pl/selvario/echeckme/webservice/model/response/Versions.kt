/*
 * Holds one app version record read from a web service response, with Gson mapping the capitalized
 * JSON keys onto nullable Kotlin properties.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves its property null, and
 * callers must check each value before use.
 */
data class Versions (

	@SerializedName("Id") var id: Long? = null,
	@SerializedName("Version") var version: Int? = null,
	@SerializedName("ShortVersion") var shortVersion: String? = null,
	@SerializedName("Notes") var notes: String? = null,
	@SerializedName("FileName") var fileName: String? = null,
	@SerializedName("AppSize") var appSize: Int? = null,
	@SerializedName("ReleaseDate") var releaseDate: String? = null
)
