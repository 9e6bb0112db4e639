/*
 * Pairs a MenuSetItems object with a MenuSetItem list; the list keeps order and duplicates.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.MenuSetItem
import pl.selvario.echeckme.webservice.model.domain.MenuSetItems

data class MenuSetItemsRelation(
        val menuSetItems: MenuSetItems,
        val menuSetItem: List<MenuSetItem>
)
