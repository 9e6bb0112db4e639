/*
 * Top of a three-level menu tree: this object has MenuSetItems groups, and each group has
 * MenuSetItem entries, all decoded by Gson.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * The JSON key "MenuSetItems" here holds a list of groups.
 */
@Parcel(Parcel.Serialization.BEAN)

data class MenuSetItemCollection(
        @SerializedName("ID") var id : Int? = null,
        @SerializedName("MenuSetId") var menuSetId : Long? = null,
        @SerializedName("SurveyDbId") var surveyDbId : Long? = null,
        @SerializedName("MenuSetItems") var menuSetItems: List<MenuSetItems>? = null
)
