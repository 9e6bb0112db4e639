package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.QuestionCommentLanguage

/**
 * Room data access for the QuestionCommentLanguage table, with insert returning the row id,
 * update, clear, a one-row Single read, and an atomic replace.
 */
@Dao
interface QuestionCommentLanguageDao {

    @Insert
    fun insert(questionCommentLanguage: QuestionCommentLanguage): Long

    @Update
    fun update(questionCommentLanguage: QuestionCommentLanguage)

    @Query("DELETE FROM QuestionCommentLanguage")
    fun deleteAll()

    @Query("SELECT * FROM QuestionCommentLanguage LIMIT 1")
    fun getQuestionCommentLanguage(): Single<QuestionCommentLanguage>

    @Transaction
    fun updateData(questionCommentLanguage: QuestionCommentLanguage) {
        deleteAll()
        insert(questionCommentLanguage)
    }
}
