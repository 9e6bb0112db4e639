/*
 * Room access for the StyleBackground table, holding what updateData leaves there: after the call
 * the table contains only the single StyleBackground passed in.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.StyleBackground

@Dao
interface StyleBackgroundDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(styleBackground: StyleBackground): Long

    /**
     * Room emits EmptyResultSetException through the Single when no row exists; with several rows
     * the first is used.
     */
    @Query("SELECT * FROM StyleBackground")
    fun getStyleBackground(): Single<StyleBackground>

    @Query("DELETE FROM StyleBackground")
    fun deleteAll()

    @Update
    fun update(styleBackground: StyleBackground)

    @Transaction
    fun updateData(styleBackground: StyleBackground) {
        deleteAll()
        insert(styleBackground)
    }
}
