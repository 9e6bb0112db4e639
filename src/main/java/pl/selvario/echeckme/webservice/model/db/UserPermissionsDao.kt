/*
 * Room access to the userPermissions table; updateData leaves only the given permissions row, and
 * checkIsPermission answers whether any row carries a given permission number.
 */
package pl.selvario.echeckme.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.UserPermissions

@Dao
interface UserPermissionsDao {

    @Insert
    fun insert(userPermissions: UserPermissions): Long

    @Update
    fun update(userPermissions: UserPermissions)

    @Query("DELETE FROM userPermissions")
    fun deleteAll()

    /**
     * Despite the list type, LIMIT 1 means the list holds at most the row with the highest id.
     */
    @Transaction
    @Query("SELECT * FROM userPermissions ORDER BY id DESC LIMIT 1")
    fun getUserPermissions(): Single<List<UserPermissions>>


    fun updateData(userPermissions: UserPermissions) : Long {
        deleteAll()
        return insert(userPermissions)
    }

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Transaction
    @Query("SELECT exists(SELECT * FROM userPermissions WHERE permissionNumber = :permissionNumber LIMIT 1)")
    fun checkIsPermission(permissionNumber: Int): Boolean
}
