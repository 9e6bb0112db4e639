/*
 * Room access for the ValidationTableItem table, whose items are looked up by
 * validation_tables_db_id, inserted without returning row ids, and refreshed by a transactional
 * delete-then-insert of one item.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.ValidationTableItem

@Dao
interface ValidationTableItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(validationTableItem: ValidationTableItem)

    /**
     * Runs synchronously on the caller's thread; a parent id with no items returns an empty list.
     */
    @Query("SELECT * FROM ValidationTableItem WHERE validation_tables_db_id =:validationTableDbId")
    fun getValidationTableItemByTableId(validationTableDbId: Long): List<ValidationTableItem>

    /**
     * Unlike the filtered query, this returns one item and fails when the table is empty.
     */
    @Query("SELECT * FROM ValidationTableItem")
    fun getValidationTableItem(): Single<ValidationTableItem>

    @Query("DELETE FROM ValidationTableItem")
    fun deleteAll()

    @Update
    fun update(validationTableItem: ValidationTableItem)

    @Transaction
    fun updateData(validationTableItem: ValidationTableItem) {
        deleteAll()
        insert(validationTableItem)
    }
}
