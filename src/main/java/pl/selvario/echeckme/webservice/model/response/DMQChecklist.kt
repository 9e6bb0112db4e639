/*
 * Holds one checklist item parsed by Gson: sub-question text and answer, plus an optional action
 * type and file category.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class DMQChecklist(
    @SerializedName("SubQuestionText")
    var subQuestionText: String,

    @SerializedName("Answer")
    var answer: String,

    @SerializedName("ActionType")
    var actionType: Int?,

    @SerializedName("RepoFileCategoryID")
    var repoFileCategoryID: String?
)
