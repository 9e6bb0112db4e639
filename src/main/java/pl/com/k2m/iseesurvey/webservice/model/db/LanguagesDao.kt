/*
 * Room data access for the Languages table, offering insert, update, clear, a one-row Single read,
 * and a transactional replace.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Languages

@Dao
interface LanguagesDao {

    @Insert
    fun insert(languages: Languages): Long

    @Update
    fun update(languages: Languages)

    @Query("DELETE FROM Languages")
    fun deleteAll()

    @Query("SELECT * FROM Languages LIMIT 1")
    fun getLanguages(): Single<Languages>

    @Transaction
    fun updateData(languages: Languages) {
        deleteAll()
        insert(languages)
    }
}
