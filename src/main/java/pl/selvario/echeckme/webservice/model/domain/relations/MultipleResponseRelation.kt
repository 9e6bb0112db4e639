/*
 * Pairs a MultipleResponse with ResponseObjectRelation entries; both properties are var and
 * reassignable.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.MultipleResponse

data class MultipleResponseRelation(
        var multipleResponse: MultipleResponse,
        var responseObject: List<ResponseObjectRelation>
)
