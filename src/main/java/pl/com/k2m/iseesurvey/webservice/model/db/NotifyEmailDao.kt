/*
 * Room data access for the NotifyEmail table: insert returning the row id, update, clear, a
 * first-row Single read, and a transactional replace.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.NotifyEmail

@Dao
interface NotifyEmailDao {

    @Insert
    fun insert(notifyEmail: NotifyEmail): Long

    @Update
    fun update(notifyEmail: NotifyEmail)

    @Query("DELETE FROM NotifyEmail")
    fun deleteAll()

    @Query("SELECT * FROM NotifyEmail LIMIT 1")
    fun getNotifyEmail(): Single<NotifyEmail>

    @Transaction
    fun updateData(notifyEmail: NotifyEmail) {
        deleteAll()
        insert(notifyEmail)
    }
}
