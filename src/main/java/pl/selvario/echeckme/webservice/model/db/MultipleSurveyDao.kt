/*
 * Room DAO for MultipleSurvey rows, which tie a surveyId to a multipleSurveysId group. It can
 * replace all rows from a list or return the survey ids that belong to one group.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.MultipleSurvey

@Dao
interface MultipleSurveyDao {

    @Query("DELETE FROM MultipleSurvey")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(multipleSurvey: List<MultipleSurvey>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(multipleSurvey: MultipleSurvey): Long

    /**
     * Returns every surveyId in the group. A group with no rows gives an empty list, not an error.
     */
    @Query("SELECT surveyId FROM MultipleSurvey WHERE multipleSurveysId=:multipleSurveysId")
    fun getSurveysIdByMultipleSurveyId(multipleSurveysId: Int): Single<List<Int>>

    /**
     * ABORT makes a constraint conflict throw and roll back this update.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(multipleSurvey: MultipleSurvey)

    @Transaction
    fun updateData(multipleSurvey: List<MultipleSurvey>) {
        deleteAll()
        insertAll(multipleSurvey)
    }
}
