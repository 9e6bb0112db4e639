/*
 * Holds one multiple-survey definition read from a JSON response by Gson: each @SerializedName
 * maps a capitalised JSON key onto a camelCase property, and the Surveys and Actions arrays become
 * lists of MultipleSurveyObject and MultipleSurveyActionObject entries.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so a key missing from the response stays
 * null and readers must null-check it; yes/no-looking keys such as IsAutoOpen arrive as Int rather
 * than Boolean, and colours stay raw strings.
 */
data class MultipleSurveyDefinitionObject(
    @SerializedName("Id") var id: Long? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("RoundedEdges") var roundedEdges: Int? = null,
    @SerializedName("BackgroundColor") var backgroundColor: String? = null,
    @SerializedName("BackgroundFileId") var backgroundFileId: Int? = null,
    @SerializedName("BackgroundLayout") var backgroundLayout: Int? = null,
    @SerializedName("Password") var password: String? = null,
    @SerializedName("Surveys") var surveys: java.util.ArrayList<MultipleSurveyObject>? = null,
    @SerializedName("Actions") var actions: java.util.ArrayList<MultipleSurveyActionObject>? = null,
    @SerializedName("IsAutoOpen") var isAutoOpen: Int? = null,
    @SerializedName("PromptLoc") var promptLoc: Int? = null,
    @SerializedName("Orientation") var orientation: Int? = null,
    @SerializedName("SurveyMode") var surveyMode: Int? = null,
    @SerializedName("ButtonColor") var buttonColor: String? = null,
    @SerializedName("FontColor") var fontColor: String? = null,
    @SerializedName("Font") var font: Int? = null,
    @SerializedName("FontSize") var fontSize: Int? = null,
    @SerializedName("ShowLastSurveys") var showLastSurveys: Int? = null,
    @SerializedName("LastUpdateTimestamp") var lastUpdateTimestamp: String? = null,
    @SerializedName("WorkType") var workType: Int? = null
)
