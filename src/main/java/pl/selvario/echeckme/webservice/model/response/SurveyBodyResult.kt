/*
 * Maps a JSON envelope holding one SurveyObject body, timestamps and a status id with message.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Fields default to null, so any JSON key that is missing stays null.
 */
data class SurveyBodyResult(
  @SerializedName("Body")
  var body: SurveyObject? = null,

  @SerializedName("Timestamp")
  var timestamp: Long? = null,

  @SerializedName("LocalCurrentTime")
  var localCurrentTime: String? = null,

  @SerializedName("LocalCurrentTimeString")
  var localCurrentTimeString: String? = null,

  @SerializedName("StatusId")
  var statusId: Int? = null,

  @SerializedName("StatusMessage")
  var statusMessage: String? = null
)
