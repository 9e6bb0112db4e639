/*
 * Holds one task step-to-success entry that Gson fills from JSON keys, with every property
 * nullable and null by default.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * BEAN mode goes through the getters and setters that each var provides.
 */
@Parcel(Parcel.Serialization.BEAN)
data class TaskStepToSuccess(

        @SerializedName("ID")
        var id: Int? = null, //ID

        @SerializedName("Text")
        var text: String? = null, //Text

        var taskDbId: Long? = null,

        @SerializedName("AddToList")
        var addToList: Boolean? = null,

        @SerializedName("QuestionItemId")
        var questionItemId: Long? = null,

        @SerializedName("LanguageId")
        var languageId: Long? = null

)
