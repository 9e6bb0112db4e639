/*
 * Room DAO for ResponseItem, used as a single stored row: updateData swaps it, and getResponseItem
 * reads the first row.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.ResponseItem

@Dao
interface ResponseItemDao {

    @Query("DELETE FROM ResponseItem")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(responseItem: ResponseItem): Long

    /**
     * The Single fails with EmptyResultSetException when the table is empty.
     */
    @Query("SELECT * FROM ResponseItem LIMIT 1")
    fun getResponseItem(): Single<ResponseItem>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(responseItem: ResponseItem)

    /**
     * Clears the table and inserts inside one transaction, then returns the new row id.
     */
    @Transaction
    fun updateData(responseItem: ResponseItem): Long {
        deleteAll()
        return insert(responseItem)
    }
}
