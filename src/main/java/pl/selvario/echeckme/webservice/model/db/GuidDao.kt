/*
 * Room DAO for the Guid table, kept at one row: updateData swaps in the new row, getGuid reads it,
 * and getDbId turns a guid string into its row id.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Guid

@Dao
interface GuidDao {

    @Query("DELETE FROM Guid")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(guid: Guid): Long

    /**
     * The Single fails with EmptyResultSetException if no Guid is stored.
     */
    @Query("SELECT * FROM Guid LIMIT 1")
    fun getGuid(): Single<Guid>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(guid: Guid)

    /**
     * Returns the new row id. The table was just cleared, so IGNORE never skips this insert for a
     * key conflict.
     */
    @Transaction
    fun updateData(guid: Guid): Long {
        deleteAll()
        return insert(guid)
    }

    @Query("SELECT id FROM Guid WHERE guid=:guid")
    fun getDbId(guid:String):Long

}
