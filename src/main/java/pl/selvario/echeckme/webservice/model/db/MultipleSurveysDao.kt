/*
 * Room DAO for MultipleSurveys groups. The two list queries split groups by the dynamicGroup flag,
 * 1 or 0, and both require type id 1 and flow id 1, so groups with other type or flow ids are not
 * returned. Single-group lookups return the group together with its surveys and actions. A lighter
 * query returns only id and name.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.fragment.main_screen_all_surveys.grouped.AllGroupedFragment
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys
import pl.selvario.echeckme.webservice.model.domain.relations.MultipleSurveysAndSurveysAndActions

@Dao
interface MultipleSurveysDao {

    @Query("DELETE FROM MultipleSurveys")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(multipleSurveys: MultipleSurveys): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(multipleSurveys: List<MultipleSurveys>)

    /**
     * Only dynamic groups, those with dynamicGroup = 1, and type and flow ids both equal to 1.
     */
    @Transaction
    @Query("SELECT * FROM MultipleSurveys WHERE dynamicGroup = 1 AND multiple_surveys_type_id=1 AND multiple_surveys_flow_id=1")
    fun getAllMultipleSurveysDynamic(): Single<List<MultipleSurveys>>

    /**
     * Same filter as the dynamic query, but for dynamicGroup = 0.
     */
    @Transaction
    @Query("SELECT * FROM MultipleSurveys WHERE dynamicGroup = 0 AND multiple_surveys_type_id=1 AND multiple_surveys_flow_id=1")
    fun getAllMultipleSurveysStatic(): Single<List<MultipleSurveys>>

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(multipleSurveys: MultipleSurveys)

    @Transaction
    fun updateData(multipleSurveys: List<MultipleSurveys>) {
        deleteAll()
        insertAll(multipleSurveys)
    }

    /**
     * Returns the relation class, so Room loads the group's related rows inside this transaction
     * and the result is consistent.
     */
    @Transaction
    @Query("SELECT * FROM MultipleSurveys WHERE id=:id LIMIT 1")
    fun getMultipleSurveysById(id: Long): Single<MultipleSurveysAndSurveysAndActions>

    /**
     * Only id and name are read. Room fills HeadersName by matching these column names to its
     * fields.
     */
    @Transaction
    @Query("SELECT id, name FROM MultipleSurveys")
    fun getMultipleSurveysHeadersName(): List<AllGroupedFragment.HeadersName>
}
