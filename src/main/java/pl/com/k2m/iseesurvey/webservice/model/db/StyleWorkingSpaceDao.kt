/*
 * Room access for the StyleWorkingSpace table, kept to one row by updateData, which clears the
 * table and inserts the given StyleWorkingSpace as one transaction.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.StyleWorkingSpace

@Dao
interface StyleWorkingSpaceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(styleWorkingSpace: StyleWorkingSpace): Long

    /**
     * The query runs when subscribed; an empty table ends the Single with an error rather than a
     * value.
     */
    @Query("SELECT * FROM StyleWorkingSpace")
    fun getStyleWorkingSpace(): Single<StyleWorkingSpace>

    @Query("DELETE FROM StyleWorkingSpace")
    fun deleteAll()

    @Update
    fun update(styleWorkingSpace: StyleWorkingSpace)

    @Transaction
    fun updateData(styleWorkingSpace: StyleWorkingSpace) {
        deleteAll()
        insert(styleWorkingSpace)
    }
}
