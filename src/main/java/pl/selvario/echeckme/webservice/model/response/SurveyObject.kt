/*
 * Holds one survey as it arrives in a web-service response, with each property bound to a
 * PascalCase JSON key through Gson's SerializedName. Nested lists and the sections object are
 * parsed into their own response types. Every property is a nullable var, so callers must
 * null-check anything they read and may change it after parsing.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every constructor parameter has a null default, so Kotlin generates a no-argument constructor;
 * Gson can build the object through it, and any key absent from the JSON leaves its property null.
 * Most switch-like fields, such as ShowHomeBtn or IsChecklist, are typed Int, so Gson expects JSON
 * numbers for them. Only ShowTimer and InputParametersEnabled are Boolean and expect true or
 * false. As a data class, equals, hashCode and copy cover all properties, including the nested
 * lists; copy shares those list instances rather than cloning them.
 */
data class SurveyObject(
	@SerializedName("AuditorSurveyQuestionId")
	var auditorSurveyQuestionId: Int? = null,
	@SerializedName("AuditSurveyQuestionId")
	var auditSurveyQuestionId: Int? = null,
	@SerializedName("ShowPageList")
	var showPageList: Int? = null,
	@SerializedName("ShowHomeBtn")
	var showHomeBtn: Int? = null,
	@SerializedName("IsEMenu")
	var isEMenu: Int? = null,
	@SerializedName("LoopSurvey")
	var loopSurvey: Int? = null,
	@SerializedName("NotifyTemplate")
	var notifyTemplate: String? = null,
	@SerializedName("IsPagesRnd")
	var isPagesRnd: Int? = null,
	@SerializedName("RndPagesCount")
	var rndPagesCount: Int? = null,
	@SerializedName("IsAllQRequired")
	var isAllQRequired: Int? = null,
	@SerializedName("AlertsLanguageId")
	var alertsLanguageId: Int? = null,
	@SerializedName("AuditMaxAllowedCriticalFails")
	var auditMaxAllowedCriticalFails: Int? = null,
	@SerializedName("MenuSetItemCollection")
	var menuSetItemCollection: ArrayList<MenuSetItemCollection>? = null,
	@SerializedName("ShowTimer")
	var showTimer: Boolean? = null,
	@SerializedName("InputParametersEnabled")
	var inputParametersEnabled: Boolean? = null,
	@SerializedName("InputParameters")
	var inputParameters: ArrayList<SurveyInputParameter>? = null,
	@SerializedName("HeaderReplacement")
	var headerReplacement: String? = null,
	@SerializedName("RepositoryFiles")
	var repositoryFiles: ArrayList<RepositoryFile>? = null,
	@SerializedName("Id")
	var id: Int? = null,
	@SerializedName("Name")
	var name: String? = null,
	@SerializedName("StartDate")
	var startDate: String? = null,
	@SerializedName("EndDate")
	var endDate: String? = null,
	@SerializedName("FirstQuestionId")
	var firstQuestionId: Int? = null,
	@SerializedName("SurveyLanguages")
	var surveyLanguages: ArrayList<SurveyLanguageObject>? = null,
	@SerializedName("SurveyQuestions")
	var surveyQuestions: ArrayList<SurveyQuestionObjectBase>? = null,
	@SerializedName("SurveyMaxQuestionIndex")
	var surveyMaxQuestionIndex: Int? = null,
	@SerializedName("SurveyLocationId")
	var surveyLocationId: Int? = null,
	@SerializedName("Sections")
	var sections: SectionCollectionBase? = null,
	@SerializedName("SurveyStyles")
	var surveyStyles: ArrayList<SurveyStyleObject>? = null,
	@SerializedName("SurveyStatus")
	var surveyStatus: Int? = null,
	@SerializedName("SurveyType")
	var surveyType: Int? = null,
	@SerializedName("EmptyResponsesCount")
	var emptyResponsesCount: Int? = null,
	@SerializedName("CompleteResponsesCount")
	var completeResponsesCount: Int? = null,
	@SerializedName("CanBeSaved")
	var canBeSaved: Int? = null,
	@SerializedName("IsChecklist")
	var isChecklist: Int? = null,
	@SerializedName("SurveyQuestionGroups")
	var surveyQuestionGroups: ArrayList<SurveyQuestionGroupObject>? = null,
	@SerializedName("RandomPagesCount")
	var randomPagesCount: Int? = null,
	@SerializedName("MultipleSurveysId")
	var multipleSurveysId: Int? = null
)
