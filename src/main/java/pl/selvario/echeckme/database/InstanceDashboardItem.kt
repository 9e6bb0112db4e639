/*
 * Dashboard entry with its own and parent id, a name, and an optional action.
 */
package pl.selvario.echeckme.database

data class InstanceDashboardItem(val id: Int, val parentID: Int, val name: String, val isGone: Boolean = true, val func: (() -> Unit)? = null) :
    InstanceDashboardObject() {

    companion object {
        const val MAIN = 0
    }
}
