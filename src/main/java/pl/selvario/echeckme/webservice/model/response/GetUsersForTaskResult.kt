/*
 * Holds the task users list read from the "Users" key, which stays null when that key is absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetUsersForTaskResult(
    @SerializedName("Users")
    val users: List<TaskUser>? = null
)
