/*
 * Room data access for MultipleSurveyAction rows. It is write-only, and its full replace takes a
 * list rather than a single row.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveyAction

@Dao
interface MultipleSurveyActionsDao {

    @Insert
    fun insert(multipleSurveyAction: MultipleSurveyAction): Long

    /**
     * Within the list, a later entry with a duplicate key overwrites the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(multipleSurveyActions: List<MultipleSurveyAction>)

    @Update
    fun update(multipleSurveyAction: MultipleSurveyAction)

    @Query("DELETE FROM MultipleSurveyAction")
    fun deleteAll()

    @Transaction
    fun updateData(multipleSurveyActions: List<MultipleSurveyAction>) {
        deleteAll()
        insertAll(multipleSurveyActions)
    }
}
