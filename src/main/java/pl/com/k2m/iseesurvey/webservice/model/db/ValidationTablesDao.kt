/*
 * Room access for the ValidationTables table: lookup of one row by validationTables_db_id, inserts
 * returning the row id, and a transactional refresh that leaves only the given record.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import pl.selvario.echeckme.webservice.model.domain.ValidationTables

@Dao
interface ValidationTablesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(validationTables: ValidationTables): Long

    /**
     * Returns null when no row has that id; runs synchronously on the caller's thread.
     */
    @Query("SELECT * FROM ValidationTables WHERE validationTables_db_id =:getTrayDataDbId")
    fun getValidationTables(getTrayDataDbId: Long):  ValidationTables?

    @Query("DELETE FROM ValidationTables")
    fun deleteAll()

    @Update
    fun update(validationTables: ValidationTables)

    @Transaction
    fun updateData(validationTables: ValidationTables) {
        deleteAll()
        insert(validationTables)
    }
}
