/*
 * Room access for the TagValidations table, holding one TagValidations row after each updateData
 * call, which deletes and inserts within one transaction.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.TagValidations

@Dao
interface TagValidationsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tagValidations: TagValidations): Long

    /**
     * Subscribers get one row; with none stored, the Single signals an error.
     */
    @Query("SELECT * FROM TagValidations")
    fun getTagValidations(): Single<TagValidations>

    @Query("DELETE FROM TagValidations")
    fun deleteAll()

    @Update
    fun update(tagValidations: TagValidations)

    @Transaction
    fun updateData(tagValidations: TagValidations) {
        deleteAll()
        insert(tagValidations)
    }
}
