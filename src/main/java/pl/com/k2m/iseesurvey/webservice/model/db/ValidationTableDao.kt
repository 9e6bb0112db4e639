/*
 * Room access for the ValidationTable table, with rows linked by validation_tables_db_id: a
 * synchronous filtered lookup, an RxJava read of all rows, and a refresh that leaves exactly one
 * row.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.ValidationTable

@Dao
interface ValidationTableDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(validationTable: ValidationTable): Long

    /**
     * Blocks the calling thread; an id with no matching rows yields an empty list.
     */
    @Query("SELECT * FROM ValidationTable WHERE validation_tables_db_id =:validationTablesDbId")
    fun getValidationTableByTablesId(validationTablesDbId: Long): List<ValidationTable>


    /**
     * An empty table gives an empty list, not an error.
     */
    @Query("SELECT * FROM ValidationTable")
    fun getValidationTable(): Single<List<ValidationTable>>

    @Query("DELETE FROM ValidationTable")
    fun deleteAll()

    @Update
    fun update(validationTable: ValidationTable)

    @Transaction
    fun updateData(validationTable: ValidationTable) {
        deleteAll()
        insert(validationTable)
    }
}
