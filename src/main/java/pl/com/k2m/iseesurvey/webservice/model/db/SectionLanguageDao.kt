/*
 * Room access for the SectionLanguage table; callers refresh it with updateData, which clears
 * every row and stores one SectionLanguage, so the table holds just that record afterwards.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.SectionLanguage

@Dao
interface SectionLanguageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sectionLanguage: SectionLanguage): Long

    @Query("SELECT * FROM SectionLanguage")
    fun getSectionLanguage(): Single<SectionLanguage>

    @Query("DELETE FROM SectionLanguage")
    fun deleteAll()

    @Update
    fun update(sectionLanguage: SectionLanguage)

    /**
     * Delete and insert share one transaction, so a failed insert rolls the delete back.
     */
    @Transaction
    fun updateData(sectionLanguage: SectionLanguage) {
        deleteAll()
        insert(sectionLanguage)
    }
}
