/*
 * Holds one closed answer option of a survey question as Gson reads it from a web service
 * response. It carries the answer id, the order number, the next question and section ids, x, y,
 * width and height values, translations, notification data and picture file names.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null. Note that isCommentAnswer arrives as an Int, while hasNotify is a Boolean.
 */
data class SurveyQuestionClosedAnswerObjectBase (
    @SerializedName("Id")
    var id: Int?= null,
    @SerializedName("AnswerId")
    var answerId: Int?= null,
    @SerializedName("OrderNo")
    var orderNo: Int?= null,
    @SerializedName("NextSurveyQuestionId")
    var nextSurveyQuestionId: Int?= null,
    @SerializedName("X")
    var x: Int?= null,
    @SerializedName("Y")
    var y: Int?= null,
    @SerializedName("Width")
    var width: Int?= null,
    @SerializedName("Height")
    var height: Int?= null,
    @SerializedName("Translations")
    var translations: ArrayList<SurveyQuestionClosedAnswLanguageObject>?= null,
    @SerializedName("AnswerNotifies")
    var answerNotifies: AnswerNotify?= null,
    @SerializedName("IsCommentAnswer")
    var isCommentAnswer: Int?= null,
    @SerializedName("Weight")
    var weight: Float?= null,
    @SerializedName("PictureFileName")
    var pictureFileName: String?= null,
    @SerializedName("EmoticonFileName")
    var emoticonFileName: String?= null,
    @SerializedName("GroupId")
    var groupId: Int?= null,
    @SerializedName("NextSectionId")
    var nextSectionId: Int?= null,
    @SerializedName("HasNotify")
    var hasNotify: Boolean?= null,
    @SerializedName("FsPictureFilename")
    var fsPictureFilename: String?= null
)
