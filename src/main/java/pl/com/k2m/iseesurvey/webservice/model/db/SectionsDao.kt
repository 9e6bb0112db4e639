/*
 * Room access for the Sections table, offering a replace-on-conflict insert that returns the new
 * row id, a one-row RxJava read, a wipe, and a delete-then-insert refresh.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.Sections

@Dao
interface SectionsDao {

    /**
     * REPLACE drops any row with the same primary key before writing; the returned Long is the
     * SQLite row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sections: Sections): Long

    @Query("SELECT * FROM Sections")
    fun getSections(): Single<Sections>

    @Query("DELETE FROM Sections")
    fun deleteAll()

    @Update
    fun update(sections: Sections)

    @Transaction
    fun updateData(sections: Sections) {
        deleteAll()
        insert(sections)
    }
}
