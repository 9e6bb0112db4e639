/*
 * Room data access for the NotifyPDA table, with basic writes, a one-row read as a Single, and a
 * replace-all operation.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.NotifyPDA

@Dao
interface NotifyPDADao {

    @Insert
    fun insert(notifyPDA: NotifyPDA): Long

    @Update
    fun update(notifyPDA: NotifyPDA)

    @Query("DELETE FROM NotifyPDA")
    fun deleteAll()

    @Query("SELECT * FROM NotifyPDA LIMIT 1")
    fun getNotifyPDA(): Single<NotifyPDA>

    @Transaction
    fun updateData(notifyPDA: NotifyPDA) {
        deleteAll()
        insert(notifyPDA)
    }
}
