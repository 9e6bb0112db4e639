/*
 * Describes one entry of a menu set, as decoded by Gson from a JSON object and wrapped by Parceler
 * for bundles. Entries sit inside the MenuSetItem lists carried by MenuSetItems.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which lets
 * Parceler's bean mode and Gson build the object and then set each var. A key absent from the JSON
 * keeps its default, so surveyDbId reads 0 and isVisible false rather than null.
 */
@Parcel(Parcel.Serialization.BEAN)
data class MenuSetItem (
        @SerializedName("ID")         var id : Int? = null,
        @SerializedName("SurveyDbId")         var surveyDbId : Long? = 0,
        @SerializedName("MenuSetId")         var menuSetId : Long? = null,
        @SerializedName("LanguageId")         var languageId : Long? = null,
        @SerializedName("IsVisible")         var isVisible : Boolean? = false,
        @SerializedName("Item")         var item : String? = null,
        @SerializedName("ItemName")         var itemName : String? = null,
        @SerializedName("LogoINFFileId")         var logoINFFileId : Long? = null,
        @SerializedName("DocumentTemplateId")         var documentTemplateId : Long? = null,
        @SerializedName("DocumentTemplateContentType")         var documentTemplateContentType : Int? = null,
        @SerializedName("ListOrder")         var listOrder : Long? = null,
        @SerializedName("FileCategoryId")         var fileCategoryId : String? = null
)
