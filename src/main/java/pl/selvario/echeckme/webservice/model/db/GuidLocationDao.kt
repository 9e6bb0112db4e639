/*
 * Room DAO for GuidLocation, which links a guid and a location to their stored data. The whole
 * table is replaced from a list, and a row's id is looked up from the guid and location pair.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.GuidLocation

@Dao
interface GuidLocationDao {

    @Query("DELETE FROM GuidLocation")
    fun deleteAll()

    /**
     * REPLACE overwrites any row with the same primary key, unlike the IGNORE inserts in several
     * other DAOs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(guidLocation: GuidLocation)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(guidLocation: List<GuidLocation>)

    @Query("SELECT * FROM GuidLocation LIMIT 1")
    fun getGuidLocation(): Single<GuidLocation>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(guidLocation: GuidLocation)

    /**
     * Replaces the table with the given list in one transaction. An empty list leaves the table
     * empty.
     */
    @Transaction
    fun updateData(guidLocation: List<GuidLocation>) {
        deleteAll()
        insertAll(guidLocation)
    }

    /**
     * Parameters bind by name, so the order in the signature does not have to match the query.
     * getDbIdSingle below runs the same query as a Single.
     */
    @Query("SELECT id FROM GuidLocation WHERE guid=:guid AND location=:locationId LIMIT 1")
    fun getDbId(locationId: Long, guid: String): Long

    @Query("SELECT id FROM GuidLocation WHERE guid=:guid AND location=:locationId LIMIT 1")
    fun getDbIdSingle(locationId: Long, guid: String): Single<Long>

}
