/*
 * Room access for the SubQuestion table, refreshed wholesale from a list by updateData and read
 * back one row at a time through an RxJava Single.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.SubQuestion

@Dao
interface SubQuestionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subQuestion: SubQuestion): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(subQuestion: List<SubQuestion>)

    @Query("SELECT * FROM SubQuestion")
    fun getSubQuestion(): Single<SubQuestion>

    @Query("DELETE FROM SubQuestion")
    fun deleteAll()

    @Update
    fun update(subQuestion: SubQuestion)

    /**
     * Example: an empty list leaves the table empty; five sub-questions leave five rows, or fewer
     * if keys repeat.
     */
    @Transaction
    fun updateData(subQuestion: List<SubQuestion>) {
        deleteAll()
        insertAll(subQuestion)
    }
}
