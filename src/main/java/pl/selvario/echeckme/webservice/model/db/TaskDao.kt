/*
 * Room access to the task table, where updateData replaces all tasks with one and returns its row
 * id, and getTaskById loads a task with its relations by taskId.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Task
import pl.selvario.echeckme.webservice.model.domain.relations.TaskRelation

@Dao
interface TaskDao {

    /**
     * When no task matches, Room's Single fails with EmptyResultSetException rather than emitting
     * a value.
     */
    @Transaction
    @Query("SELECT * FROM task WHERE taskId = :taskId LIMIT 1")
    fun getTaskById(taskId: Long): Single<TaskRelation>

    @Insert
    fun insert(task: Task): Long

    @Update
    fun update(task: Task)

    @Query("DELETE FROM task")
    fun deleteAll()

    fun updateData(task: Task) : Long {
        deleteAll()
        return insert(task)
    }
}
