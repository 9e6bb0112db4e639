/*
 * Room data access for the ClosedAnswer table. Reads return one row through an RxJava Single, and
 * writes run directly on the calling thread.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.ClosedAnswer

@Dao
interface ClosedAnswerDao {

    /**
     * REPLACE overwrites any existing row with the same key, so a repeated sync does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(closedAnswer: List<ClosedAnswer>)

    @Insert
    fun insert(closedAnswer: ClosedAnswer): Long

    @Update
    fun update(closedAnswer: ClosedAnswer)

    @Query("DELETE FROM ClosedAnswer")
    fun deleteAll()

    /**
     * Without ORDER BY, the row returned is not defined when the table holds several rows.
     */
    @Query("SELECT * FROM ClosedAnswer LIMIT 1")
    fun getClosedAnswer(): Single<ClosedAnswer>

    @Transaction
    fun updateData(closedAnswer: ClosedAnswer) {
        deleteAll()
        insert(closedAnswer)
    }
}
