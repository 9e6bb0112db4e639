/*
 * Maps social media settings parsed from JSON, giving Facebook, Twitter and Instagram each a
 * Status and a Mode integer plus identifier strings.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so callers may edit values after parsing and must handle any
 * key the reply leaves out.
 */
data class SocialMediaObject (
        @SerializedName("FacebookStatus")
        var facebookStatus: Int? = null,

        @SerializedName("FacebookPageId")
        var facebookPageId: String? = null,

        @SerializedName("FacebookMode")
        var facebookMode: Int? = null,

        @SerializedName("TwitterStatus")
        var twitterStatus: Int? = null,

        @SerializedName("TwitterLogin")
        var twitterLogin: String? = null,

        @SerializedName("TwitterPostId")
        var twitterPostId: String? = null,

        @SerializedName("TwitterMode")
        var twitterMode: Int? = null,

        @SerializedName("InstagramStatus")
        var instagramStatus: Int? = null,

        @SerializedName("InstagramMode")
        var instagramMode: Int? = null,

        @SerializedName("InstagramMediaId")
        var instagramMediaId: String? = null
)
