/*
 * Room write-only access for the TaskStatusIcon table: no query reads it here, and updateData
 * replaces the entire table with a given list of icons in one transaction.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import pl.selvario.echeckme.webservice.model.domain.TaskStatusIcon

@Dao
interface TaskStatusIconDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(taskStatusIcon: TaskStatusIcon)

    /**
     * An empty list inserts nothing, so updateData then leaves the table empty.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(taskStatusIcon: List<TaskStatusIcon>)

    @Query("DELETE FROM TaskStatusIcon")
    fun deleteAll()

    @Update
    fun update(taskStatusIcon: TaskStatusIcon)

    @Transaction
    fun updateData(taskStatusIcon: List<TaskStatusIcon>) {
        deleteAll()
        insertAll(taskStatusIcon)
    }
}
