/*
 * Room access for the Translation table, whose updateData keeps only the given Translation by
 * clearing the table and inserting it as one transaction.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Translation

@Dao
interface TranslationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(translation: Translation): Long

    /**
     * Returns a single row even if more are stored; no row means an error.
     */
    @Query("SELECT * FROM Translation")
    fun getTranslation(): Single<Translation>

    @Query("DELETE FROM Translation")
    fun deleteAll()

    @Update
    fun update(translation: Translation)

    @Transaction
    fun updateData(translation: Translation) {
        deleteAll()
        insert(translation)
    }
}
