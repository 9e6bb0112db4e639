/*
 * Room access to the surveyQuestionItemId table, used as one current row: updateData clears the
 * table, inserts the given entity and returns its new row id, and getSurveyQuestionItemId reads
 * the row with the highest dbId.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.SurveyQuestionItemId

@Dao
interface SurveyQuestionItemIdDao {

    @Insert
    fun insert(surveyQuestionItemId: SurveyQuestionItemId): Long

    @Update
    fun update(surveyQuestionItemId: SurveyQuestionItemId)

    @Transaction
    @Query("DELETE FROM surveyQuestionItemId")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM surveyQuestionItemId ORDER BY dbId DESC LIMIT 1")
    fun getSurveyQuestionItemId(): Single<SurveyQuestionItemId?>


    fun updateData(surveyQuestionItemId: SurveyQuestionItemId) : Long {
        deleteAll()
        return insert(surveyQuestionItemId)
    }
}
