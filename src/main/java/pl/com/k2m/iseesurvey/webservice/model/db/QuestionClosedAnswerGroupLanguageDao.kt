package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroupLanguage

/**
 * Room data access for QuestionClosedAnswerGroupLanguage rows. The parameter is named languages,
 * but each method takes a single entity.
 */
@Dao
interface QuestionClosedAnswerGroupLanguageDao {

    @Insert
    fun insert(languages: QuestionClosedAnswerGroupLanguage): Long

    @Update
    fun update(languages: QuestionClosedAnswerGroupLanguage)

    @Query("DELETE FROM QuestionClosedAnswerGroupLanguage")
    fun deleteAll()

    /**
     * A read of one unordered row, delivered through an RxJava Single.
     */
    @Query("SELECT * FROM QuestionClosedAnswerGroupLanguage LIMIT 1")
    fun getQuestionClosedAnswerGroupLanguage(): Single<QuestionClosedAnswerGroupLanguage>

    @Transaction
    fun updateData(languages: QuestionClosedAnswerGroupLanguage) {
        deleteAll()
        insert(languages)
    }
}
