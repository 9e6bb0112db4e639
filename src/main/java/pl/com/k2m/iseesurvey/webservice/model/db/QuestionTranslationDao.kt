/*
 * Room data access for QuestionTranslation rows. Both the bulk insert and the full replace work on
 * lists, so many translations can be stored at once.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.QuestionTranslation

@Dao
interface QuestionTranslationDao {

    /**
     * On a key clash the incoming row wins; duplicates inside the list resolve to the last
     * occurrence.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(questionTranslation: List<QuestionTranslation>)

    @Insert
    fun insert(questionTranslation: QuestionTranslation): Long

    @Update
    fun update(questionTranslation: QuestionTranslation)

    @Query("DELETE FROM QuestionTranslation")
    fun deleteAll()

    /**
     * Returns only one translation, with no ordering applied, as a Single.
     */
    @Query("SELECT * FROM QuestionTranslation LIMIT 1")
    fun getQuestionTranslation(): Single<QuestionTranslation>

    @Transaction
    fun updateData(questionTranslation: List<QuestionTranslation>) {
        deleteAll()
        insertAll(questionTranslation)
    }
}
