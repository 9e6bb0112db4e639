/*
 * Callback through which the task adapters report the task of a tapped row.
 */
package pl.selvario.echeckme.adapter;

import pl.selvario.echeckme.network.isee_client.response.ActionTask;

public interface TaskAdapterListener {
    void onTaskClick(ActionTask actionTask);
}
