/*
 * Room access for the TagValidation table: a replacing insert that returns a row id, a one-row
 * RxJava read, a full delete, and a delete-then-insert refresh for one TagValidation.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.TagValidation

@Dao
interface TagValidationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tagValidation: TagValidation): Long

    @Query("SELECT * FROM TagValidation")
    fun getTagValidation(): Single<TagValidation>

    @Query("DELETE FROM TagValidation")
    fun deleteAll()

    @Update
    fun update(tagValidation: TagValidation)

    @Transaction
    fun updateData(tagValidation: TagValidation) {
        // Must run before the insert; in the reverse order the new row would be wiped.
        deleteAll()
        insert(tagValidation)
    }
}
