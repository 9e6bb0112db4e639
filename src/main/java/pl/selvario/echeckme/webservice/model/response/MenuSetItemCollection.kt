/*
 * Groups the parsed MenuSetItem entries under one menu set id; an absent MenuSetItems key leaves
 * the list null, not empty.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class MenuSetItemCollection (
        @SerializedName("MenuSetId")
        var menuSetId: Int?=null                                  ,
        @SerializedName("MenuSetItems")
        var menuSetItems: ArrayList<MenuSetItem>?=null                                  ,
)
