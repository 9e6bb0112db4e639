/*
 * Room access for the SurveyLanguage table, where updateData leaves exactly the given
 * SurveyLanguage by deleting all rows and inserting it in one transaction.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.SurveyLanguage

@Dao
interface SurveyLanguageDao {

    /**
     * Returns the SQLite row id of the stored row, also after a REPLACE.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(surveyLanguage: SurveyLanguage): Long

    @Query("SELECT * FROM SurveyLanguage")
    fun getSurveyLanguage(): Single<SurveyLanguage>

    @Query("DELETE FROM SurveyLanguage")
    fun deleteAll()

    @Update
    fun update(surveyLanguage: SurveyLanguage)

    @Transaction
    fun updateData(surveyLanguage: SurveyLanguage) {
        deleteAll()
        insert(surveyLanguage)
    }
}
