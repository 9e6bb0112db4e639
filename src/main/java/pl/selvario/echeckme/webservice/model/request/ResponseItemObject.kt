/*
 * Holds one survey response item for Gson mapping, keyed by question, subquestion and validation
 * item ids, with an open-text answer, a closed answer id or a skip flag. It also carries inline
 * file data plus a nested list of ResponseItemFileObject entries. Each property maps to a
 * PascalCase JSON key through @SerializedName.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key absent from the JSON leaves its field
 * null, and the generated equals compares the files list by content.
 */
data class ResponseItemObject(
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("SurveyQuestionId")
    var surveyQuestionId: Int? = null,
    @SerializedName("ValidationItemId")
    var validationItemId: Int? = null,
    @SerializedName("QuestionToAnswerTime")
    var questionToAnswerTime: Int? = null,
    @SerializedName("OpenQuestionAnswer")
    var openQuestionAnswer: String? = null,
    @SerializedName("SubQuestionId")
    var subQuestionId: Int? = null,
    @SerializedName("SubQuestionText")
    var subQuestionText: String? = null,
    @SerializedName("ClosedAnswerId")
    var closedAnswerId: Int? = null,
    @SerializedName("IsSkipped")
    var isSkipped: Boolean?= null,
    @SerializedName("FileData")
    var fileData: String? = null,
    @SerializedName("FileType")
    var fileType: Int? = null,
    @SerializedName("Files")
    var files: ArrayList<ResponseItemFileObject>? = null,
    @SerializedName("IsFileChanged")
    var isFileChanged:Boolean? = null,
    @SerializedName("ResponseTaskGUID")
    var responseTaskGUID: String? = null,
    @SerializedName("IsTaskChanged")
    var isTaskChanged: Boolean? = null,
    @SerializedName("ItemType")
    var itemType: Int? = null,
    @SerializedName("ItemDate")
    var itemDate: String? = null
)
