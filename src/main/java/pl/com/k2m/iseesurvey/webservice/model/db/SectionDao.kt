/*
 * Room access for the Section table, read through an RxJava Single and refreshed by updateData,
 * which empties the table and inserts one row inside a single transaction.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Section

@Dao
interface SectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(section: Section): Long

    @Query("SELECT * FROM Section")
    fun getSection(): Single<Section>

    @Query("DELETE FROM Section")
    fun deleteAll()

    @Update
    fun update(section: Section)

    @Transaction
    fun updateData(section: Section) {
        deleteAll()
        insert(section)
    }
}
