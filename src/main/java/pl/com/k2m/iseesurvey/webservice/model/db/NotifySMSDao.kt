/*
 * Room data access for the NotifySMS table, following the same single-record pattern: write,
 * clear, read one row, and replace atomically.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.NotifySMS

@Dao
interface NotifySMSDao {

    @Insert
    fun insert(notiftySMS: NotifySMS): Long

    @Update
    fun update(notiftySMS: NotifySMS)

    @Query("DELETE FROM NotifySMS")
    fun deleteAll()

    @Query("SELECT * FROM NotifySMS LIMIT 1")
    fun getNotifySMS(): Single<NotifySMS>

    @Transaction
    fun updateData(notiftySMS: NotifySMS) {
        deleteAll()
        insert(notiftySMS)
    }
}
