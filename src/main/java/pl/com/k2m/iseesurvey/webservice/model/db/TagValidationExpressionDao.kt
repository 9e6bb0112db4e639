/*
 * Room access for the TagValidationExpression table, where updateData clears all rows and stores
 * one expression as a single transaction, and getTagValidationExpression reads a row back through
 * RxJava.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.TagValidationExpression

@Dao
interface TagValidationExpressionDao {

    /**
     * REPLACE removes a row with the same primary key first, so re-inserting a stored expression
     * does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tagValidationExpression: TagValidationExpression): Long

    @Query("SELECT * FROM TagValidationExpression")
    fun getTagValidationExpression(): Single<TagValidationExpression>

    @Query("DELETE FROM TagValidationExpression")
    fun deleteAll()

    @Update
    fun update(tagValidationExpression: TagValidationExpression)

    @Transaction
    fun updateData(tagValidationExpression: TagValidationExpression) {
        deleteAll()
        insert(tagValidationExpression)
    }
}
