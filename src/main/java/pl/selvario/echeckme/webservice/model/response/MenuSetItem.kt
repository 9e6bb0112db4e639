/*
 * Describes one menu entry as Gson reads it from the PascalCase JSON keys in the annotations;
 * every field is a nullable var, so a missing key gives null and callers may change values after
 * parsing.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * FileCategoryId is kept as a String while the other ids are Int or Long, so compare or sort it as
 * text; ListOrder is a Long.
 */
data class MenuSetItem (
    @SerializedName("Id")
    var id: Int?=null                                  ,
    @SerializedName("MenuSetId")
    var menuSetId: Long?=null                              ,
    @SerializedName("LanguageId")
    var languageId: Long?=null                             ,
    @SerializedName("IsVisible")
    var isVisible: Boolean?=null                                 ,
    @SerializedName("Item")
    var item: String?=null                                 ,
    @SerializedName("ItemName")
    var itemName: String?=null                                 ,
    @SerializedName("LogoINFFileId")
    var logoINFFileId: Long?=null                              ,
    @SerializedName("DocumentTemplateId")
    var documentTemplateId: Long?=null                              ,
    @SerializedName("DocumentTemplateContentType")
    var documentTemplateContentType: Int?=null                              ,
    @SerializedName("ListOrder")
    var listOrder: Long?=null                                     ,
    @SerializedName("FileCategoryId")
    var fileCategoryId: String?=null                                    ,
)
