/*
 * Room access to the taskFile table, kept as one row by updateData, which clears the table,
 * inserts the given file and returns its row id; getTaskFile reads the first row of an unordered
 * query.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.TaskFile

@Dao
interface TaskFileDao {

    @Insert
    fun insert(taskFile: TaskFile): Long

    @Update
    fun update(taskFile: TaskFile)

    @Query("DELETE FROM taskFile")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM taskFile")
    fun getTaskFile(): Single<TaskFile?>

    fun updateData(taskFile: TaskFile) : Long {
        deleteAll()
        return insert(taskFile)
    }
}
