/*
 * Room DAO for GetTrayDataResponse. A GuidLocation row points to its response through the trayData
 * column, and several methods here follow that link. Callers can go from a GuidLocation id to the
 * response id, and from that id to the timestamp. Each read comes in two forms: a Single, run when
 * subscribed, or a plain blocking call on the calling thread. updateData replaces the whole table
 * with one response.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.GetTrayDataResponse
import pl.selvario.echeckme.webservice.model.domain.relations.GetTrayDataResponseRelation

@Dao
interface GetTrayDataResponseDao {

    @Query("DELETE FROM GetTrayDataResponse")
    fun deleteAll()

    /**
     * With REPLACE, a row with the same primary key is deleted and rewritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(getTrayDataResponse: GetTrayDataResponse): Long

    @Query("SELECT * FROM GetTrayDataResponse WHERE id = :id LIMIT 1")
    fun getTrayDataResponseById(id: Long): Single<GetTrayDataResponse>

    /**
     * Joins GuidLocation.trayData to the response id to find the response tied to GuidLocation row
     * id. The result type is a relation class, so Room also loads the rows it declares.
     */
    @Query("SELECT GetTrayDataResponse.* FROM GetTrayDataResponse INNER JOIN GuidLocation ON GetTrayDataResponse.id=GuidLocation.trayData WHERE GuidLocation.id=:id LIMIT 1")
    fun getTrayDataResponse(id: Long): Single<GetTrayDataResponseRelation>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(getTrayDataResponse: GetTrayDataResponse)

    /**
     * Reads the same column as getTrayDataResponseDbIdNoSingle below, but as a Single, which fails
     * when no row exists.
     */
    @Query("SELECT trayData FROM GuidLocation WHERE id = :guidLocationDbId LIMIT 1")
    fun getTrayDataResponseDbId(guidLocationDbId: Long): Single<Long>

    @Query("SELECT trayData FROM GuidLocation WHERE id = :guidLocationDbId LIMIT 1")
    fun getTrayDataResponseDbIdNoSingle(guidLocationDbId: Long): Long

    /**
     * Despite the parameter's name, it is compared with GetTrayDataResponse.id, so pass a response
     * id, such as the one from getTrayDataResponseDbId. Returns the timestamp column as text.
     */
    @Query("SELECT timestamp FROM GetTrayDataResponse WHERE id = :guidLocationDbId LIMIT 1")
    fun getCurrentTime(guidLocationDbId: Long):String

    /**
     * Reads the same timestamp column as getCurrentTime, but as a Long. Again the argument is a
     * GetTrayDataResponse id.
     */
    @Query("SELECT timestamp FROM GetTrayDataResponse WHERE id = :guidLocationDbId LIMIT 1")
    fun getTimestampNoSingle(guidLocationDbId: Long):Long

    /**
     * Deletes every response, then inserts this one, inside one transaction.
     */
    @Transaction
    fun updateData(getTrayDataResponse: GetTrayDataResponse) {
        deleteAll()
        insert(getTrayDataResponse)
    }
}
