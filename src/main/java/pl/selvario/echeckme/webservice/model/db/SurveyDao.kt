/*
 * Room access to the survey table, where surveyId identifies a survey and REPLACE inserts
 * overwrite conflicting rows. Surveys are looked up by surveyId, either with their relations or as
 * single fields, and updateData replaces the whole table with a new list.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Survey
import pl.selvario.echeckme.webservice.model.domain.relations.SurveyRelation

@Dao
interface SurveyDao {

    /**
     * On a key conflict the old row is deleted and the new one written, and the returned value is
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(survey: Survey): Long

    @Transaction
    @Query("SELECT * FROM survey WHERE surveyId = :id")
    fun getSurveyById(id: Int): Single<SurveyRelation?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(survey: List<Survey>)


    @Update
    fun update(survey: Survey)

    @Query("DELETE FROM survey")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM survey ORDER BY id DESC LIMIT 1")
    fun getSurvey(): Single<Survey?>

    /**
     * Returns a count, so any value above 0 means the survey is stored.
     */
    @Query("SELECT count(*) FROM survey WHERE surveyId =:surveyId")
    fun isSurveyDownloaded(surveyId:Int): Int

    @Query("SELECT surveyName FROM survey WHERE surveyId = :id LIMIT 1")
    fun getSurveyNameById(id: Long): String

    /**
     * Reads only surveyId, surveyName and surveyStatus; the other Survey fields are not loaded.
     */
    @Query("SELECT surveyId, surveyName, surveyStatus FROM survey")
    fun getSurveysMainInfo(): Single<List<Survey>>

    fun updateData(survey: List<Survey>) {
        deleteAll()
        insertAll(survey)
    }
}
