/*
 * Room data access for the Language table, with an ordered first-row read and a lookup by
 * language_id.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Language

@Dao
interface LanguageDao {

    @Insert
    fun insert(language: Language): Long

    @Update
    fun update(language: Language)

    @Query("DELETE FROM Language")
    fun deleteAll()

    /**
     * Ordering by language_id ascending returns the row with the lowest id, not an arbitrary one.
     */
    @Query("SELECT * FROM Language ORDER BY language_id ASC LIMIT 1")
    fun getLanguage(): Single<Language>

    /**
     * Returns the entity directly instead of a Single, so the query runs on the calling thread.
     */
    @Query("SELECT * FROM Language WHERE language_id = :id" + " LIMIT 1")
    fun getLanguageByApiId(id: Long): Language

    @Transaction
    fun updateData(language: Language) {
        deleteAll()
        insert(language)
    }
}
