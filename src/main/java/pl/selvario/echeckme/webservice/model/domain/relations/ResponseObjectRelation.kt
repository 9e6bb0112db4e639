/*
 * Groups a ResponseObject with its ResponseItemRelation entries and a separate set of
 * ResponseItemFile records held in auditFile.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.ResponseItemFile
import pl.selvario.echeckme.webservice.model.domain.ResponseObject

data class ResponseObjectRelation(
        var responseObject: ResponseObject,
        val responseItem: List<ResponseItemRelation>,
        val auditFile: Set<ResponseItemFile>
)
