/*
 * Gson-mapped location settings: survey definitions, survey and audit switches, a country id and a
 * login-required flag.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every field is a nullable var defaulting to null, so a key absent from the JSON stays null and
 * must be read as unknown rather than false.
 */
data class LocationConfigurationObject(
        @SerializedName("MultipleSurveys")

        var multipleSurveys: ArrayList<MultipleSurveyDefinitionObject>? = null,
        @SerializedName("IsSurveysEnabled")

        var isSurveysEnabled: Boolean? = null,
        @SerializedName("IsAuditsEnabled")

        var isAuditsEnabled: Boolean? = null,
        @SerializedName("CountryId")

        var countryId: Int? = null,
        @SerializedName("IsLoginRequired")
        var isLoginRequired: Boolean? = null
)
