/*
 * Room access to the surveyHeader table: updateData keeps one header by clearing the table before
 * inserting, while the queries read the header with the highest surveyId, the headers of type 2,
 * all headers, or one name by surveyId.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.SurveyHeader

@Dao
interface SurveyHeaderDao {

    @Insert
    fun insert(surveyHeader: SurveyHeader): Long

    @Update
    fun update(surveyHeader: SurveyHeader)

    @Query("DELETE FROM surveyHeader")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM surveyHeader ORDER BY surveyId DESC LIMIT 1")
    fun getSurveyHeader(): Single<SurveyHeader?>

    @Query("SELECT * FROM surveyHeader WHERE type = 2")
    fun getSingleSurveysHeaders(): Single<List<SurveyHeader>>

    /**
     * Returns the name from the first matching row; the call is not wrapped in Single, so it runs
     * on the calling thread.
     */
    @Query("SELECT surveyName FROM surveyHeader WHERE surveyId = :surveyId LIMIT 1")
    fun getSurveyHeaderNameBySurveyId(surveyId: Long): String

    @Query("SELECT * FROM surveyHeader")
    fun getAllSurveyHeaders(): Single<List<SurveyHeader>>

    fun updateData(surveyHeader: SurveyHeader) {
        deleteAll()
        insert(surveyHeader)
    }
}
