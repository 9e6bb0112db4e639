/*
 * Room access for the StyleButton table; updateData takes a whole list, clears the table and
 * bulk-inserts it in one transaction, while the read returns just one StyleButton.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.StyleButton

@Dao
interface StyleButtonDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(styleButton: StyleButton): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(styleButton: List<StyleButton>)

    @Query("SELECT * FROM StyleButton")
    fun getStyleButton(): Single<StyleButton>

    @Query("DELETE FROM StyleButton")
    fun deleteAll()

    @Update
    fun update(styleButton: StyleButton)

    /**
     * Example: three buttons where two share a primary key leave two rows, the later duplicate
     * winning; an empty list leaves the table empty.
     */
    @Transaction
    fun updateData(styleButton: List<StyleButton>) {
        deleteAll()
        insertAll(styleButton)
    }
}
