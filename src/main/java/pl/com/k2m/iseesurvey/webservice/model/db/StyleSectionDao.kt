/*
 * Room access for the StyleSection table; the list-based updateData wipes it and bulk-inserts the
 * new sections within one transaction, while single insert and update work row by row.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.StyleSection

@Dao
interface StyleSectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(styleSection: StyleSection): Long

    /**
     * Inserts every element in one call; REPLACE lets a later item overwrite an earlier one with
     * the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(styleSection: List<StyleSection>)

    @Query("SELECT * FROM StyleSection")
    fun getStyleSection(): Single<StyleSection>

    @Query("DELETE FROM StyleSection")
    fun deleteAll()

    @Update
    fun update(styleSection: StyleSection)

    @Transaction
    fun updateData(styleSection: List<StyleSection>) {
        deleteAll()
        insertAll(styleSection)
    }
}
