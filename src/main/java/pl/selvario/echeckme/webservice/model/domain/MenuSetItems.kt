/*
 * Groups MenuSetItem entries under one menu set inside a MenuSetItemCollection.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * The same "MenuSetItems" key holds single entries at this level; surveyDbId is not annotated.
 */
@Parcel(Parcel.Serialization.BEAN)
data class MenuSetItems(
        @SerializedName("ID") var id: Int? = null,
        var surveyDbId: Long? = null,
        @SerializedName("MenuSetId") var menuSetId: Int? = null,
        @SerializedName("MenuSetItems") var menuSetItemItem: List<MenuSetItem>? = null
)
