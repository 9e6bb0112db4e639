/*
 * Room data access for the MenuSetItem table. The bulk insert replaces rows on key conflicts,
 * while the single insert uses Room's default abort behavior.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.MenuSetItem

@Dao
interface MenuSetItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(menuSetItem: List<MenuSetItem>)

    @Insert
    fun insert(menuSetItem: MenuSetItem)

    @Update
    fun update(menuSetItem: MenuSetItem)

    @Query("DELETE FROM MenuSetItem")
    fun deleteAll()

    @Query("SELECT * FROM MenuSetItem LIMIT 1")
    fun getMenuSetItem(): Single<MenuSetItem>

    @Transaction
    fun updateData(menuSetItem: MenuSetItem) {
        deleteAll()
        insert(menuSetItem)
    }
}
