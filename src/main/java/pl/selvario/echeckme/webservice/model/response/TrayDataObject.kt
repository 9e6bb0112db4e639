/*
 * Gson model bundling one payload of surveys, location configuration, social media, validation
 * tables, languages and tag validations with a timestamp, the local time, a status with its
 * message, and audit data.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var, so a partial payload still deserializes and callers must
 * null-check each collection; the local time arrives under two keys, LocalCurrentTime and
 * LocalCurrentTimeString, both read as plain strings.
 */
data class TrayDataObject (

    @SerializedName("Surveys")
    var surveys: SurveyCollection? = null,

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

    @SerializedName("Status")
    var status: Int? = null,

    @SerializedName("StatusMessage")
    var statusMessage: String? = null,

    @SerializedName("Audit")
    var audit: AuditObject? = null
)
