/*
 * Room access to the statistics table, which updateData keeps as one row replaced whole, plus a
 * count over the separate statistics.guidLocation.audits table.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Statistics

@Dao
interface StatisticsDao {

    @Insert
    fun insert(statistics: Statistics)

    @Insert
    fun insertAll(statistics: List<Statistics>)

    @Update
    fun update(statistics: Statistics)

    @Query("DELETE FROM statistics")
    fun deleteAll()

    /**
     * COUNT skips NULL rowCount values and yields 0, not NULL, when no row matches; a null
     * guidLocationDbId matches nothing and gives 0.
     */
    @Query("""SELECT COUNT(auditResult.rowCount)
              FROM `statistics.guidLocation.audits` as auditResult
              WHERE auditResult.guidLocation_dbId = :guidLocationDbId """)
    fun getDelta(guidLocationDbId: Long?): Long?

    @Transaction
    @Query("SELECT * FROM statistics ORDER BY dbId DESC LIMIT 1")
    fun getStatistics(): Single<Statistics?>

    fun updateData(statistics: Statistics) {
        deleteAll()
        insert(statistics)
    }
}
