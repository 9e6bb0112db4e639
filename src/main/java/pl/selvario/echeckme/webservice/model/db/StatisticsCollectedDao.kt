/*
 * Room access to StatisticsCollected rows, which live in the relationResponseObjectAuditInfo table
 * and are looked up by a response-object guid, a guidLocation dbId, a survey date string and a
 * status number. Reads filter by location and status, the count query gives per-day totals, and
 * updateData replaces the rows for one guid with the given entity.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected

@Dao
interface StatisticsCollectedDao {

    @Insert
    fun insert(statisticsCollected: StatisticsCollected): Long

    @Query("SELECT MAX(dbId) FROM relationResponseObjectAuditInfo LIMIT 1")
    fun getLastDbIdNoSingle(): Long

    @Update
    fun update(statisticsCollected: StatisticsCollected)

    @Query("DELETE FROM relationResponseObjectAuditInfo")
    fun deleteAll()

    @Query("DELETE FROM relationResponseObjectAuditInfo WHERE relationResponseObjectGuid = :responseObjectGuid")
    fun deleteByResponseObjectGuid(responseObjectGuid: String?)

    /**
     * Dates are compared as exact strings, so currentDate must use the same format as the stored
     * dateSurvey values.
     */
    @Query("""DELETE FROM relationResponseObjectAuditInfo WHERE status = 0
                                 AND dateSurvey = :currentDate""")
    fun deleteByDateAndPartiallyCompleted(currentDate: String)

    @Query("SELECT * FROM relationResponseObjectAuditInfo WHERE relationGuidLocationDbId = :guidLocationDbId")
    fun getAuditInfoList(guidLocationDbId:Long): Single<List<StatisticsCollected>>

    /**
     * Returns rows whose status equals either argument; passing the same value twice selects only
     * that status.
     */
    @Transaction
    @Query("SELECT * FROM relationResponseObjectAuditInfo WHERE relationGuidLocationDbId = :guidLocationDbId AND (status = :auditStatus1 OR status = :auditStatus2)")
    fun getAuditInfoListToSent(guidLocationDbId:Long, auditStatus1: Int, auditStatus2: Int): Single<List<StatisticsCollected>>

    /**
     * There is no filter or limit, and Room maps only the first returned row to the single result.
     */
    @Query("SELECT * FROM relationResponseObjectAuditInfo")
    fun getConfiguration(): Single<StatisticsCollected>

    @Query("""SELECT COUNT(*) FROM relationResponseObjectAuditInfo
             WHERE dateSurvey = :currentDate
             AND relationGuidLocationDbId = :guidLocationDbId
             AND (status = :completed OR status = :partiallyCompleted)
             AND audit = :isAudit""")
    fun getCountOfSurveysToday(currentDate: String, guidLocationDbId: Long, completed: Int, partiallyCompleted: Int, isAudit:Int): Int

    @Query("SELECT COUNT(*) FROM relationResponseObjectAuditInfo WHERE relationResponseObjectGuid = :guid")
    fun countRowsByResponseObjectGuid(guid: String): Long

    /**
     * If responseObjectGuid is null, the delete matches nothing because guid = NULL is never true,
     * so the insert adds a further row instead of replacing one.
     */
    fun updateData(statisticsCollected: StatisticsCollected) {
        deleteByResponseObjectGuid(statisticsCollected.responseObjectGuid)
        insert(statisticsCollected)
    }
}
