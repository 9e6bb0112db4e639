/*
 * Room DAO for Location rows. The whole table is replaced from a list. Lookups go by locationId,
 * either together with guid or alone.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Location

@Dao
interface LocationDao {

    @Query("DELETE FROM Location")
    fun deleteAll()

    /**
     * The single insert uses IGNORE and keeps an existing conflicting row. insertAll uses REPLACE
     * and overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(location: Location): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(location: List<Location>)

    @Query("SELECT * FROM Location LIMIT 1")
    fun getLocation(): Single<Location>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(location: Location)

    /**
     * Clears and refills the table from the list inside one transaction.
     */
    @Transaction
    fun updateData(location: List<Location>) {
        deleteAll()
        insertAll(location)
    }

    /**
     * No LIMIT here; if several rows match both values, the id comes from the first row returned.
     */
    @Query("SELECT id FROM Location WHERE locationId = :locationId AND guid = :guid")
    fun getDbId(locationId: Long, guid: String): Long

    /**
     * Filters only on locationId. If that id appears under several guids, the mode comes from
     * whichever matching row is returned first.
     */
    @Query("SELECT locationSurveyModeId FROM Location WHERE locationId = :locationId")
    fun getSurveyMode(locationId: Long): Int
}
