/*
 * Room DAO for NotificationRequest rows. A request can be deleted by the guid of its response
 * object. updateData replaces every stored request with a single one.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.NotificationRequest

@Dao
interface NotificationRequestDao {

    @Query("DELETE FROM NotificationRequest")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(notificationRequestDao: NotificationRequest): Long

    /**
     * Returns every stored request. With no rows, the Single emits an empty list.
     */
    @Query("SELECT * FROM NotificationRequest")
    fun getNotificationRequest(): Single<List<NotificationRequest>>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(notificationRequestDao: NotificationRequest)

    /**
     * Removes all requests, not only those for this response, before inserting this one.
     */
    @Transaction
    fun updateData(notificationRequestDao: NotificationRequest) {
        deleteAll()
        insert(notificationRequestDao)
    }

    /**
     * Deletes only the requests whose responseObjectGuid matches; all others stay.
     */
    @Transaction
    @Query("DELETE FROM NotificationRequest WHERE responseObjectGuid = :responseGuid")
    fun deleteByResponseGuid(responseGuid: String)


}
