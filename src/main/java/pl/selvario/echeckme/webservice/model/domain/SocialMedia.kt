/*
 * Holds posting details for Facebook, Twitter and Instagram, each with an integer status and mode
 * plus a page, login, post or media identifier, mapped from JSON keys by Gson. getTrayDataDbId has
 * no key annotation, so Gson matches it by its field name. Every field is nullable and defaults to
 * null, so a key missing from the JSON leaves that field null.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN mode has Parceler copy values through the property getters and setters.
 */
@Parcel(Parcel.Serialization.BEAN)
data class SocialMedia (@SerializedName("ID")
                        var id: Int? = null,
                        var getTrayDataDbId: Long? = null,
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
                        var instagramMediaId: String? = null)
