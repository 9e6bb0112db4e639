/*
 * Room access for the Surveys table, rebuilt from a list by updateData in one transaction and read
 * as a single Surveys row through an RxJava Single.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Surveys

@Dao
interface SurveysDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(surveys: Surveys): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(surveys: List<Surveys>)

    @Query("SELECT * FROM Surveys")
    fun getSurveys(): Single<Surveys>

    @Query("DELETE FROM Surveys")
    fun deleteAll()

    /**
     * Changes nothing and raises no error when the key is absent.
     */
    @Update
    fun update(surveys: Surveys)

    @Transaction
    fun updateData(surveys: List<Surveys>) {
        deleteAll()
        insertAll(surveys)
    }
}
