/*
 * Room access for the StyleLogo table: single inserts that overwrite on key clash, an RxJava
 * one-row read, and a transactional refresh that swaps all rows for one logo.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.StyleLogo

@Dao
interface StyleLogoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(styleLogo: StyleLogo): Long

    @Query("SELECT * FROM StyleLogo")
    fun getStyleLogo(): Single<StyleLogo>

    @Query("DELETE FROM StyleLogo")
    fun deleteAll()

    /**
     * Matches by primary key; an entity with no matching row changes nothing.
     */
    @Update
    fun update(styleLogo: StyleLogo)

    @Transaction
    fun updateData(styleLogo: StyleLogo) {
        deleteAll()
        insert(styleLogo)
    }
}
