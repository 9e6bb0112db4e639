/*
 * Models the tray-data reply, which gives the server's local time both as text and as a Long
 * timestamp, a list of SurveyHeader records, and nested social media, configuration,
 * validation-table, language and tag-validation blocks.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * guidLocationDbId has no SerializedName, so Gson matches it only by its own property name.
 */
@Parcel(Parcel.Serialization.BEAN)
data class GetTrayDataResponse(

    @SerializedName("ID")
    var id: Int? = null,

    var guidLocationDbId: Long? = null,

    @SerializedName("LocalCurrentTime")
    var localCurrentTime: String? = null,

    @SerializedName("Timestamp")
    var timestamp: Long? = null,

    @SerializedName("LocalCurrentTimeString")
    var localCurrentTimeString: String? = null,

    @SerializedName("Data")
    var data: List<SurveyHeader>? = null,

    @SerializedName("SocialMedia")
    var socialMedia: SocialMedia? = null,

    @SerializedName("Configuration")
    var configuration: Configuration? = null,

    @SerializedName("ValidationTables")
    var validationTables: ValidationTables? = null,

    @SerializedName("Languages")
    var languages: Languages? = null,

    @SerializedName("TagValidations")
    var tagValidations: TagValidations? = null
)
