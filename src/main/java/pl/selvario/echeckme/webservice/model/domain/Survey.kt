/*
 * Holds one survey definition as read from JSON by Gson, with each annotated property bound to its
 * exact, case-sensitive key; "ID" and "Id" are separate keys, so id and apiId are filled
 * independently. The property surveysDbId has no annotation, so it is matched by its property name
 * under Gson's default naming. Most yes/no-style settings are Int, and only showTimer and
 * inputParametersEnabled are Boolean, so callers must compare the Int ones against a value rather
 * than test them as flags. Nested questions, groups, styles, languages, menu items, input
 * parameters and sections travel inside the same object.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN mode copies the object through its getters and setters, which works because every property
 * is a var and, since all of them default to null, Kotlin also generates the no-argument
 * constructor this mode needs.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Survey(
        @SerializedName("ID")
        var id: Int? = null,
        var surveysDbId: Long? = null,
        @SerializedName("Id")
        var apiId: Int? = null,
        @SerializedName("Name")
        var name: String? = null,
        @SerializedName("StartDate")
        var startDate: String? = null,
        @SerializedName("EndDate")
        var endDate: String? = null,
        @SerializedName("FirstQuestionId")
        var firstQuestionId: Int? = null,
        @SerializedName("SurveyMaxQuestionIndex")
        var surveyMaxQuestionIndex: Int? = null,
        @SerializedName("SurveyLocationId")
        var surveyLocationId: Int? = null,
        @SerializedName("SurveyStatus")
        var surveyStatus: Int? = null,
        @SerializedName("IsChecklist")
        var checklist: Int? = null,
        @SerializedName("CanBeSaved")
        var canBeSaved: Int? = null,
        @SerializedName("IsEMenu")
        var emenu: Int? = null,
        @SerializedName("ShowPageList")
        var showPageList: Int? = null,
        @SerializedName("ShowHomeBtn")
        var showHomeBtn: Int? = null,
        @SerializedName("LoopSurvey")
        var loopSurvey: Int? = null,
        @SerializedName("NotifyTemplate")
        var notifyTemplate: String? = null,
        @SerializedName("IsPagesRnd")
        var pagesRandom: Int? = null,
        @SerializedName("RandomPagesCount")
        var randomPagesCount: Int? = null,
        @SerializedName("MultipleSurveysId")
        var multipleSurveysId: Int? = null,
        @SerializedName("AlertsLanguageId")
        var alertsLanguageId: Int? = null,
        @SerializedName("AuditMaxAllowedCriticalFails")
        var auditMaxAllowedCriticalFails: Int? = null,
        @SerializedName("ShowTimer")
        var showTimer: Boolean? = null,
        @SerializedName("InputParametersEnabled")
        var inputParametersEnabled: Boolean? = null,
        @SerializedName("HeaderReplacement")
        var headerReplacement: String? = null,
        @SerializedName("MenuSetItemCollection")
        var menuSetItems: List<MenuSetItems>? = null,
        @SerializedName("InputParameters")
        var inputParametersList: List<InputParameters>? = null,
        @SerializedName("SurveyLanguages")
        var surveyLanguages: List<SurveyLanguage>? = null,
        @SerializedName("SurveyQuestions")
        var surveyQuestions: List<SurveyQuestion>? = null,
        @SerializedName("SurveyStyles")
        var surveyStyles: List<SurveyStyle>? = null,
        @SerializedName("SurveyQuestionGroups")
        var surveyQuestionGroups: List<QuestionGroup>? = null,
        @SerializedName("Sections")
        var sections: Sections? = null
)
