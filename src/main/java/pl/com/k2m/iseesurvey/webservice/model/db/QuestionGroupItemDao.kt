/*
 * Room data access for the QuestionGroupItem table, storing and reading one row at a time.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.QuestionGroupItem

@Dao
interface QuestionGroupItemDao {

    @Insert
    fun insert(questionGroupItem: QuestionGroupItem): Long

    @Update
    fun update(questionGroupItem: QuestionGroupItem)

    @Query("DELETE FROM QuestionGroupItem")
    fun deleteAll()

    /**
     * The read picks an arbitrary single row; it does not order the results or filter by group.
     */
    @Query("SELECT * FROM QuestionGroupItem LIMIT 1")
    fun getQuestionGroupItem(): Single<QuestionGroupItem>

    @Transaction
    fun updateData(questionGroupItem: QuestionGroupItem) {
        deleteAll()
        insert(questionGroupItem)
    }
}
