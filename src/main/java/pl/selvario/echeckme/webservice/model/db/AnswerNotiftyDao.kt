/*
 * Room DAO for the AnswerNotify table, which is used as a single stored row: updateData empties
 * the table and inserts the new row, and getNotifyDef reads whichever row comes first.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.AnswerNotify

@Dao
interface AnswerNotiftyDao {

    @Query("DELETE FROM AnswerNotify")
    fun deleteAll()

    /**
     * With the Room RxJava binding, this Single fails with an EmptyResultSetException when the
     * table is empty.
     */
    @Query("SELECT * FROM AnswerNotify LIMIT 1")
    fun getNotifyDef(): Single<AnswerNotify>

    /**
     * Because of IGNORE, a conflicting row is skipped and the call returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(answerNotify: AnswerNotify): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(answerNotify: AnswerNotify)

    /**
     * Runs the delete and the insert as one transaction, so other transactions never see an empty
     * table partway through the swap.
     */
    @Transaction
    fun updateData(answerNotify: AnswerNotify) {
        deleteAll()
        insert(answerNotify)
    }

}
