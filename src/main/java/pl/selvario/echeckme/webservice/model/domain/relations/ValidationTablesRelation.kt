/*
 * Room relation that loads a ValidationTables row together with every ValidationTable row whose
 * validationTablesDbId equals its id, each read as a ValidationTableRelation.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import androidx.room.Embedded
import androidx.room.Relation
import pl.selvario.echeckme.webservice.model.domain.ValidationTable
import pl.selvario.echeckme.webservice.model.domain.ValidationTables

data class ValidationTablesRelation (
    @Embedded
    val validationTables: ValidationTables,

    @Relation(
        parentColumn = "id",
        entityColumn = "validationTablesDbId",
        entity = ValidationTable::class
    )
    val validationTable: List<ValidationTableRelation>
)
