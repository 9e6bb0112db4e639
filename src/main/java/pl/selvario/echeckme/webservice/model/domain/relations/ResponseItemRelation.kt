/*
 * Pairs one ResponseItem with a list of ResponseItemFile records.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.ResponseItem
import pl.selvario.echeckme.webservice.model.domain.ResponseItemFile

/**
 * Only responseItem is var and can be reassigned.
 */
data class ResponseItemRelation(
        var responseItem: ResponseItem,
        val responseItemFile: List<ResponseItemFile>
)
