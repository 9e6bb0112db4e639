/*
 * Room data access for QuestionClosedAnswerGroup rows. It supports bulk loading with conflict
 * replacement, single inserts returning the new row id, updates, clearing, and reading one row as
 * a Single.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroup

@Dao
interface QuestionClosedAnswerGroupDao {

    /**
     * Rows whose key already exists are overwritten instead of aborting the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(questionClosedAnswerGroup: List<QuestionClosedAnswerGroup>)

    @Insert
    fun insert(questionClosedAnswerGroup: QuestionClosedAnswerGroup): Long

    @Update
    fun update(questionClosedAnswerGroup: QuestionClosedAnswerGroup)

    @Query("DELETE FROM QuestionClosedAnswerGroup")
    fun deleteAll()

    @Query("SELECT * FROM QuestionClosedAnswerGroup LIMIT 1")
    fun getQuestionClosedAnswerGroup(): Single<QuestionClosedAnswerGroup>

    @Transaction
    fun updateData(questionClosedAnswerGroup: QuestionClosedAnswerGroup) {
        deleteAll()
        insert(questionClosedAnswerGroup)
    }
}
