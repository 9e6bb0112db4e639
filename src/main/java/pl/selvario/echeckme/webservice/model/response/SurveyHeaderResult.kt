/*
 * Holds a survey-header web-service reply as Gson maps it: the header list, location
 * configuration, social media, validation, language and tag collections, time fields, and a status
 * id and message.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any JSON key missing from the reply stays
 * null and callers must null-check each one, including the numeric timestamp and statusId.
 */
data class SurveyHeaderResult(
        @SerializedName("Data")
        var data: ArrayList<SurveyHeaderObject>? = null,
        @SerializedName("Configuration")
        var configuration: LocationConfigurationObject? = null,
        @SerializedName("SocialMedia")
        var socialMedia: SocialMediaObject? = null,
        @SerializedName("ValidationTables")
        var validationTables: ValidationTableCollection? = null,
        @SerializedName("Languages")
        var languages: LanguageCollection? = null,
        @SerializedName("TagValidations")
        var tagValidations: TagValidationCollection? = null,
        @SerializedName("Timestamp")
        var timestamp: Long? = null,
        @SerializedName("LocalCurrentTime")
        var localCurrentTime: String? = null,
        @SerializedName("LocalCurrentTimeString")
        var localCurrentTimeString: String? = null,
        @SerializedName("StatusId")
        var statusId: Int? = null,
        @SerializedName("StatusMessage")
        var statusMessage: String? = null)
