/*
 * Room data access for the RepositoryFiles table. It offers a conflict-replacing bulk insert, a
 * single insert without a returned id, update, clear, and a one-row read.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.RepositoryFiles

@Dao
interface RepositoryFilesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(repositoryFiles: List<RepositoryFiles>)

    @Insert
    fun insert(repositoryFiles: RepositoryFiles)

    @Update
    fun update(repositoryFiles: RepositoryFiles)

    @Query("DELETE FROM RepositoryFiles")
    fun deleteAll()

    /**
     * Despite its name, this reads a single unordered RepositoryFiles row as a Single.
     */
    @Query("SELECT * FROM RepositoryFiles LIMIT 1")
    fun getStatistics(): Single<RepositoryFiles>

    @Transaction
    fun updateData(repositoryFiles: RepositoryFiles) {
        deleteAll()
        insert(repositoryFiles)
    }
}
