/*
 * Room access to the taskStepToSuccess table, kept as one current row: updateData deletes every
 * row and then inserts the given entity, returning its row id, and getTaskStepToSuccess reads
 * whichever row the unordered query returns first.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.TaskStepToSuccess

@Dao
interface TaskStepToSuccessDao {

    @Insert
    fun insert(taskStepToSuccess: TaskStepToSuccess): Long

    @Update
    fun update(taskStepToSuccess: TaskStepToSuccess)

    @Query("DELETE FROM taskStepToSuccess")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM taskStepToSuccess")
    fun getTaskStepToSuccess(): Single<TaskStepToSuccess?>

    fun updateData(taskStepToSuccess: TaskStepToSuccess) : Long {
        deleteAll()
        return insert(taskStepToSuccess)
    }
}
