/*
 * Holds the assignable users that Gson parses from "Users". getUsers returns the parsed list
 * itself, which is null when the key is absent.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.TaskUser;

/**
 * Reply of GetUsersForTask (read from "d"): the users a task can be assigned to.
 */
public class GetUsersForTaskResponse {

    @Expose
    @SerializedName("Users")
    private List<TaskUser> users;

    public List<TaskUser> getUsers() {
        return users;
    }
}
