/*
 * Pairs one ValidationTable with its items, kept in list order with duplicates allowed.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.ValidationTable
import pl.selvario.echeckme.webservice.model.domain.ValidationTableItem

data class ValidationTableRelation(
    val validationTable: ValidationTable,
    val validationTableItem: List<ValidationTableItem>,
)
