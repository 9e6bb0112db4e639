/*
 * Room DAO for MultipleResponse. A GuidLocation row refers to its MultipleResponse through the
 * multipleResponse column. The two lookups at the end start from a GuidLocation id and return
 * either the full relation or just the linked id. updateData replaces the whole table from a list.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.MultipleResponse
import pl.selvario.echeckme.webservice.model.domain.relations.MultipleResponseRelation

@Dao
interface MultipleResponseDao {

    @Query("DELETE FROM MultipleResponse")
    fun deleteAll()

    /**
     * The list insert uses REPLACE and overwrites rows with the same key. The single insert below
     * uses IGNORE, skips them, and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(multipleResponse: List<MultipleResponse>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(multipleResponse: MultipleResponse): Long

    @Query("SELECT * FROM MultipleResponse LIMIT 1")
    fun getMultipleResponse(): Single<MultipleResponse>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(multipleResponse: MultipleResponse)

    @Transaction
    fun updateData(multipleResponse: List<MultipleResponse>) {
        deleteAll()
        insertAll(multipleResponse)
    }

    /**
     * Joins GuidLocation.multipleResponse to MultipleResponse.id for the given GuidLocation row.
     * The relation result type makes Room also load that response's related rows.
     */
    @Query("SELECT MultipleResponse.* FROM MultipleResponse INNER JOIN GuidLocation ON MultipleResponse.id=GuidLocation.multipleResponse WHERE GuidLocation.id=:guidLocationDbId LIMIT 1")
    fun getMultipleResponseByGuidLocationDbId(guidLocationDbId: Long): Single<MultipleResponseRelation>

    /**
     * Reads only the linked id and never touches MultipleResponse itself, so the value may refer
     * to a row that no longer exists.
     */
    @Query("SELECT multipleResponse FROM GuidLocation WHERE id=:guidLocationDbId LIMIT 1")
    fun getMultipleResponseDbIdByGuidLocationDbId(guidLocationDbId: Long): Long
}
