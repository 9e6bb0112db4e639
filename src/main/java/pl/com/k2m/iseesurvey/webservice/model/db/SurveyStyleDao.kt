/*
 * Room access for the SurveyStyle table; updateData swaps the full contents for a new list within
 * one transaction, and getSurveyStyle reads back only a single row.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.SurveyStyle

@Dao
interface SurveyStyleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(surveyStyle: SurveyStyle): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(surveyStyle: List<SurveyStyle>)

    /**
     * An empty table makes the Single fail with EmptyResultSetException.
     */
    @Query("SELECT * FROM SurveyStyle")
    fun getSurveyStyle(): Single<SurveyStyle>

    @Query("DELETE FROM SurveyStyle")
    fun deleteAll()

    @Update
    fun update(surveyStyle: SurveyStyle)

    @Transaction
    fun updateData(surveyStyle: List<SurveyStyle>) {
        deleteAll()
        insertAll(surveyStyle)
    }
}
