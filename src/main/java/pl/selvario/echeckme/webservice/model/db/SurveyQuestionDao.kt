/*
 * Room access to the surveyQuestion table; updateData swaps the whole table for a new list, and
 * the reads return either the row with the highest id or the data source ids used by one survey.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.SurveyQuestion

@Dao
interface SurveyQuestionDao {
    @Insert
    fun insert(surveyQuestion: SurveyQuestion): Long

    @Insert
    fun insertAll(surveyQuestion: List<SurveyQuestion>)

    @Update
    fun update(surveyQuestion: SurveyQuestion)

    @Query("DELETE FROM surveyQuestion")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM surveyQuestion ORDER BY id DESC LIMIT 1")
    fun getSurveyQuestion(): Single<SurveyQuestion?>


    fun updateData(surveyQuestion: List<SurveyQuestion>) {
        deleteAll()
        insertAll(surveyQuestion)
    }

    /**
     * GROUP BY returns each dataSourceId once, so questions with ids 3, 3 and 5 yield [3, 5].
     */
    @Transaction
    @Query("SELECT dataSourceId FROM surveyQuestion WHERE surveyQuestionSurveyId =:surveyDbId GROUP BY dataSourceId")
    fun getExternalDataSourceIdBySurveyId(surveyDbId: Int):Single<List<Int>>
}
