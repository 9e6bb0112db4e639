/*
 * Room data access for the MenuSetItems table, with a conflict-replacing bulk insert alongside
 * single-row operations and a first-row read as a Single.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.MenuSetItems

@Dao
interface MenuSetItemsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(menuSetItems: List<MenuSetItems>)

    @Insert
    fun insert(menuSetItems: MenuSetItems)

    @Update
    fun update(menuSetItems: MenuSetItems)

    @Query("DELETE FROM MenuSetItems")
    fun deleteAll()

    @Query("SELECT * FROM MenuSetItems LIMIT 1")
    fun getMenuSetItems(): Single<MenuSetItems>

    @Transaction
    fun updateData(menuSetItems: MenuSetItems) {
        deleteAll()
        insert(menuSetItems)
    }
}
