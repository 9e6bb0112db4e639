/*
 * Room access for the StyleQuestion table, where updateData replaces the whole table with a single
 * StyleQuestion and getStyleQuestion reads one row back through an RxJava Single.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.StyleQuestion

@Dao
interface StyleQuestionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(styleQuestion: StyleQuestion): Long

    @Query("SELECT * FROM StyleQuestion")
    fun getStyleQuestion(): Single<StyleQuestion>

    @Query("DELETE FROM StyleQuestion")
    fun deleteAll()

    @Update
    fun update(styleQuestion: StyleQuestion)

    @Transaction
    fun updateData(styleQuestion: StyleQuestion) {
        // Deleting first keeps rows with other keys from surviving, which REPLACE alone would
        // leave in place.
        deleteAll()
        insert(styleQuestion)
    }
}
