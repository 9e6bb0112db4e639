/*
 * Gson model of one section as the web service returns it. Each PascalCase JSON key maps onto a
 * nullable, mutable property, and a nested list of SectionLanguageObject translations sits
 * alongside background and logo style objects. Every parameter defaults to null, so Kotlin
 * generates a no-arg constructor and any key missing from the JSON stays null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Yes/no fields such as IsNumbered, IsAutoConfirm, IsHidden and IsRandom are typed Int?, so the
 * JSON must carry numbers for them. The NextSectionId key fills nextQuestionId.
 */
data class SectionObjectBase (
        @SerializedName("Id")
        var id: Int? = null,

        @SerializedName("Type")
        var type: Int? = null,

        @SerializedName("SectionTranslation")
        var sectionTranslation: ArrayList<SectionLanguageObject>? = null,

        @SerializedName("IsNumbered")
        var isNumbered: Int? = null,

        @SerializedName("Url")
        var url: String? = null,

        @SerializedName("IsAutoConfirm")
        var isAutoConfirm: Int? = null,

        @SerializedName("IsSpecialStyleDefinition")
        var isSpecialStyleDefinition: Int? = null,

        @SerializedName("SectionStyleBackground")
        var sectionStyleBackground: StyleBackgroundObject? = null,

        @SerializedName("SectionStyleLogo")
        var sectionStyleLogo: StyleLogoObject? = null,

        @SerializedName("FileName")
        var fileName: String? = null,

        @SerializedName("FileWidth")
        var fileWidth: Float? = null,

        @SerializedName("FileTopMargin")
        var fileTopMargin: Float? = null,

        @SerializedName("MenuSetId")
        var menuSetId: Int? = null,

        @SerializedName("EBillVoucherConfigId")
        var eBillVoucherConfigId: Int? = null,

        @SerializedName("BeforeFileName")
        var beforeFileName: String? = null,

        @SerializedName("AfterFileName")
        var afterFileName: String? = null,

        @SerializedName("OrderNo")
        var orderNo: Int? = null,

        @SerializedName("NextSectionId")
        var nextQuestionId: Int? = null,

        @SerializedName("IsHidden")
        var isHidden: Int? = null,

        @SerializedName("IsRandom")
        var isRandom: Int? = null
)
