/*
 * One email recipient tied to an answer notification and a question; Gson reads every property
 * from the capitalized key given in its annotation.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class NotifyEmail(
    @SerializedName("ID")
    var id: Int? = null,
    @SerializedName("AnswerNotifyDbId")
    var answerNotifyDbId: Long? = null,
    @SerializedName("QuestionDbId")
    var questionDbId: Long? = null,
    @SerializedName("Email")
    var email: String? = null
)
