/*
 * Room access for the TagValidationAutoCorrection table, kept to the one record passed to
 * updateData, which deletes every row and inserts it inside a transaction, so a failure restores
 * the previous rows.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.TagValidationAutoCorrection

@Dao
interface TagValidationAutoCorrectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tagValidationAutoCorrection: TagValidationAutoCorrection): Long

    /**
     * Emits the first row only, or an error if the table is empty.
     */
    @Query("SELECT * FROM TagValidationAutoCorrection")
    fun getTagValidationAutoCorrection(): Single<TagValidationAutoCorrection>

    @Query("DELETE FROM TagValidationAutoCorrection")
    fun deleteAll()

    @Update
    fun update(tagValidationAutoCorrection: TagValidationAutoCorrection)

    @Transaction
    fun updateData(tagValidationAutoCorrection: TagValidationAutoCorrection) {
        deleteAll()
        insert(tagValidationAutoCorrection)
    }
}
