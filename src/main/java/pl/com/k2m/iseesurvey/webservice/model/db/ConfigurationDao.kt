/*
 * Room data access for the single Configuration record: plain insert, update, clear, a one-row
 * read as a Single, and a full replace.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Configuration

@Dao
interface ConfigurationDao {

    @Insert
    fun insert(configuration: Configuration): Long

    @Update
    fun update(configuration: Configuration)

    @Query("DELETE FROM Configuration")
    fun deleteAll()

    @Query("SELECT * FROM Configuration LIMIT 1")
    fun getConfiguration(): Single<Configuration>

    @Transaction
    fun updateData(configuration: Configuration) {
        deleteAll()
        insert(configuration)
    }
}
