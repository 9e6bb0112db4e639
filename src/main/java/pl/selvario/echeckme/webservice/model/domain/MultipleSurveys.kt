/*
 * Holds one JSON object describing a group of surveys and how it is displayed: Gson fills each
 * property from the exact, case-sensitive key in its SerializedName, and Parceler can pass the
 * filled object between Android components. Every property is nullable with a null default, so a
 * key missing from the response stays null.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN serialization copies the object through its getters and setters, which each var provides;
 * the all-default parameters give the no-argument constructor it needs.
 */
@Parcel(Parcel.Serialization.BEAN)
data class MultipleSurveys(
    @SerializedName("ID") var id: Int? = null,
    @SerializedName("Id") var apiId: Long? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("RoundedEdges") var roundedEdges: Int? = null,
    @SerializedName("BackgroundColor") var backgroundColor: String? = null,
    @SerializedName("BackgroundFileId") var backgroundFileId: Int? = null,
    @SerializedName("BackgroundLayout") var backgroundLayout: Int? = null,
    @SerializedName("Password") var password: String? = null,
    @SerializedName("IsAutoOpen") var autoOpen: Int? = null,
    @SerializedName("PromptLoc") var promptLoc: Int? = null,
    @SerializedName("Orientation") var orientation: Int? = null,
    @SerializedName("SurveyMode") var surveyMode: Int? = null,
    @SerializedName("ButtonColor") var buttonColor: String? = null,
    @SerializedName("FontColor") var fontColor: String? = null,
    @SerializedName("Font") var font: Int? = null,
    @SerializedName("FontSize") var fontSize: Int? = null,
    @SerializedName("ShowLastSurveys") var showLastSurveys: Int? = null,
    @SerializedName("LastUpdateTimestamp") var lastUpdateTimestamp: String? = null,
    @SerializedName("WorkType") var workType: Int? = null,
    @SerializedName("GetTrayDataDbId") var getTrayDataDbId: Long? = null,
    @SerializedName("Surveys") var surveys: List<MultipleSurvey>? = null,
    @SerializedName("Actions") var actions: List<MultipleSurveyAction>? = null
)
