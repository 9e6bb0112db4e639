/*
 * Room data access for the QuestionGroup table, with plain writes, a first-row read as a Single,
 * and a transactional replace.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.QuestionGroup

@Dao
interface QuestionGroupDao {

    @Insert
    fun insert(questionGroup: QuestionGroup): Long

    @Update
    fun update(questionGroup: QuestionGroup)

    @Query("DELETE FROM QuestionGroup")
    fun deleteAll()

    @Query("SELECT * FROM QuestionGroup LIMIT 1")
    fun getQuestionGroup(): Single<QuestionGroup>

    @Transaction
    fun updateData(questionGroup: QuestionGroup) {
        deleteAll()
        insert(questionGroup)
    }
}
