/*
 * Room data access for the InputParameters table. Unlike most sibling DAOs here, insert returns no
 * row id.
 */
package pl.com.k2m.iseesurvey.webservice.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import pl.selvario.echeckme.webservice.model.domain.InputParameters

@Dao
interface InputParametersDao {

    @Insert
    fun insert(inputParameters: InputParameters)

    @Update
    fun update(inputParameters: InputParameters)

    @Query("DELETE FROM InputParameters")
    fun deleteAll()

    @Query("SELECT * FROM InputParameters LIMIT 1")
    fun getInputParameters(): Single<InputParameters>

    @Transaction
    fun updateData(inputParameters: InputParameters) {
        deleteAll()
        insert(inputParameters)
    }
}
