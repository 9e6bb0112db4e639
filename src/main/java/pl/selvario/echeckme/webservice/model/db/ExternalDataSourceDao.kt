/*
 * Room DAO for ExternalDataSource. Rows are looked up by their external id, ext_id. updateData
 * replaces the whole table with one row. The answer lookup joins ExternalDataSourceRecord rows to
 * their source through the external_data_source column.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import pl.selvario.echeckme.webservice.model.domain.ExternalDataSource

@Dao
interface ExternalDataSourceDao {

    @Query("DELETE FROM ExternalDataSource")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(externalDataSource: ExternalDataSource): Long

    /**
     * Looks up the local row id for a given ext_id; the parameter is matched against ext_id, not
     * id.
     */
    @Query("SELECT id FROM ExternalDataSource WHERE ext_id = :externalDataSource")
    fun getExternalDataSourceById(externalDataSource: String): Long

    /**
     * Finds the source by ext_id and returns answer_value from one of its records. There is no
     * ORDER BY, so with several records the one returned is not fixed. Returns null when nothing
     * matches.
     */
    @Query("SELECT answer_value FROM ExternalDataSourceRecord INNER JOIN ExternalDataSource ON ExternalDataSourceRecord.external_data_source=ExternalDataSource.id WHERE ExternalDataSource.ext_id=:defaultAnswer LIMIT 1")
    fun getAnswerValueFromExternalDataSource(defaultAnswer: String): String?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(externalDataSource: ExternalDataSource)

    /**
     * The table has just been emptied, so no existing row can clash with the insert, and the
     * returned value is the new row id.
     */
    @Transaction
    fun updateData(externalDataSource: ExternalDataSource): Long {
        deleteAll()
        return insert(externalDataSource)
    }

}
