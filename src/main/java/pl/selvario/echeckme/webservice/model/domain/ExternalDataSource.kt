/*
 * Holds an id with a default answer and an answer value, both kept as the strings Gson reads.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Parceler BEAN mode copies these through their setters.
 */
@Parcel(Parcel.Serialization.BEAN)
data class ExternalDataSource(

    @SerializedName("ID")
    var id: Int? = null,

    @SerializedName("DefaultAnswer")
    var defaultAnswer: String? = null,

    @SerializedName("AnswerValue")
    var answerValue: String? = null
)
