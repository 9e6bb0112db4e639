/*
 * Room access to the responseItemFile table, which updateData keeps as one current row by clearing
 * it before each insert; the other methods are plain insert, update, delete and count.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.ResponseItemFile

@Dao
interface ResponseItemFileDao {

    @Insert
    fun insert(responseItemFile: ResponseItemFile): Long

    @Update
    fun update(responseItemFile: ResponseItemFile)

    @Query("DELETE FROM responseItemFile")
    fun deleteAll()

    /**
     * The query reads with no row limit, and Room maps only the first returned row to the entity.
     */
    @Transaction
    @Query("SELECT * FROM responseItemFile")
    fun getResponseItemFile(): Single<ResponseItemFile>

    @Query("SELECT count(*) FROM responseItemFile")
    fun getCountOfItems(): Int

    fun updateData(responseItemFile: ResponseItemFile): Long {
        deleteAll()
        return insert(responseItemFile)
    }
}
