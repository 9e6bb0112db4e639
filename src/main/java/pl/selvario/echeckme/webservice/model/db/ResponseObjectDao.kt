/*
 * Room access to the responseObject table, whose rows are read with their related data as
 * ResponseObjectRelation and are found either by the numeric dbId or by guid. The guid-based
 * methods count, delete or set responseId for every row sharing a guid, and getLastDbIdNoSingle
 * reads the highest dbId on the calling thread.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.ResponseObject
import pl.selvario.echeckme.webservice.model.domain.relations.ResponseObjectRelation

@Dao
interface ResponseObjectDao {

    @Insert
    fun insert(responseObject: ResponseObject): Long

    /**
     * MAX over an empty table yields SQL NULL rather than a row id.
     */
    @Query("SELECT MAX(dbId) FROM responseObject LIMIT 1")
    fun getLastDbIdNoSingle(): Long

    @Update
    fun update(responseObject: ResponseObject)

    @Transaction
    @Query("SELECT * FROM responseObject")
    fun getResponseObject(): Single<ResponseObjectRelation?>

    @Transaction
    @Query("SELECT * FROM responseObject WHERE dbId = :responseObjectDbId LIMIT 1")
    fun getResponseObjectByDbId(responseObjectDbId: Long): Single<ResponseObjectRelation?>

    @Query("DELETE FROM responseObject")
    fun deleteAll()

    @Query("DELETE FROM responseObject WHERE guid = :guid")
    fun deleteResponseObjectByGuid(guid: String?)

    /**
     * Removes only the rows with this guid whose status is 0, so rows with any other status stay.
     */
    @Query("DELETE FROM responseObject WHERE guid = :guid AND status = 0")
    fun deleteResponseObjectByGuidAndPartially(guid: String)

    @Query("SELECT count(*) FROM responseObject")
    fun countResponseObject(): Long

    /**
     * A null guid never matches, since guid = NULL is never true in SQL, so the count is then 0.
     */
    @Query("SELECT count(*) FROM responseObject WHERE guid = :guid")
    fun countResponseObjectByGuid(guid: String?): Long

    @Query("UPDATE responseObject SET responseId = :responseId WHERE guid = :guid")
    fun updateResponseIdByGuid(responseId: Long?, guid: String)
}
