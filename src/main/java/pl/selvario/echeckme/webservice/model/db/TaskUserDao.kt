/*
 * Room access to the taskUser table, kept as one row: updateData clears the table before inserting
 * the given user and returns the new row id, and getTaskUser reads the first row.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.TaskUser

@Dao
interface TaskUserDao {

    @Insert
    fun insert(taskUser: TaskUser): Long

    @Update
    fun update(taskUser: TaskUser)

    @Query("DELETE FROM taskUser")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM taskUser")
    fun getTaskUser(): Single<TaskUser?>

    fun updateData(taskUser: TaskUser) : Long {
        deleteAll()
        return insert(taskUser)
    }
}
