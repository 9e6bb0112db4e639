/*
 * Holds one application release read from JSON by Gson: its number, notes, date, file link and
 * file size in bytes.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so keys absent from the JSON stay null.
 */
data class AppLatestVersions(@SerializedName("releaseNo") val releaseNo: Int? = null,
                             @SerializedName("releaseNotes") val releaseNotes: String? = null,
                             @SerializedName("releaseDate") val releaseDate: String? = null,
                             @SerializedName("urlToAppFile") val urlToAppFile: String? = null,
                             @SerializedName("sizeInBytesOfAppFile") val sizeInBytesOfAppFile: Int? = null)
