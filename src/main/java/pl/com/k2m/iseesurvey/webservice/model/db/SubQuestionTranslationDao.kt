/*
 * Room access for the SubQuestionTranslation table: per-row insert and update, a bulk insert, a
 * one-row RxJava read, and a list refresh that empties the table before inserting inside one
 * transaction.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.SubQuestionTranslation

@Dao
interface SubQuestionTranslationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subQuestionTranslation: SubQuestionTranslation): Long

    /**
     * Room wraps the whole list insert in its own transaction, so a failing element rolls back the
     * rest.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(subQuestionTranslation: List<SubQuestionTranslation>)

    @Query("SELECT * FROM SubQuestionTranslation")
    fun getSubQuestionTranslation(): Single<SubQuestionTranslation>

    @Query("DELETE FROM SubQuestionTranslation")
    fun deleteAll()

    @Update
    fun update(subQuestionTranslation: SubQuestionTranslation)

    @Transaction
    fun updateData(subQuestionTranslation: List<SubQuestionTranslation>) {
        deleteAll()
        insertAll(subQuestionTranslation)
    }
}
