/*
 * Room access for the StyleProgressBar table, refreshed as a list: updateData deletes every row
 * and inserts the given progress bars in one transaction, so a failure keeps the old rows.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.StyleProgressBar

@Dao
interface StyleProgressBarDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(styleProgressBar: StyleProgressBar): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(styleProgressBar: List<StyleProgressBar>)

    /**
     * Only one StyleProgressBar comes back, even though the table can hold many after insertAll.
     */
    @Query("SELECT * FROM StyleProgressBar")
    fun getStyleProgressBar(): Single<StyleProgressBar>

    @Query("DELETE FROM StyleProgressBar")
    fun deleteAll()

    @Update
    fun update(styleProgressBar: StyleProgressBar)

    @Transaction
    fun updateData(styleProgressBar: List<StyleProgressBar>) {
        deleteAll()
        insertAll(styleProgressBar)
    }
}
