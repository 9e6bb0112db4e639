/*
 * Room access for the SocialMedia table, whose refresh path deletes all rows and inserts one
 * SocialMedia in a transaction; unlike most DAOs beside it, insert here returns no row id.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.SocialMedia

@Dao
interface SocialMediaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(socialMedia: SocialMedia)

    /**
     * Yields the first stored row only, or an error when there is none.
     */
    @Query("SELECT * FROM SocialMedia")
    fun getSocialMedia(): Single<SocialMedia>

    @Query("DELETE FROM SocialMedia")
    fun deleteAll()

    @Update
    fun update(socialMedia: SocialMedia)

    @Transaction
    fun updateData(socialMedia: SocialMedia) {
        deleteAll()
        insert(socialMedia)
    }
}
