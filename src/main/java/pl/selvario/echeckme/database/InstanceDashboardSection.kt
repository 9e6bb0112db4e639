/*
 * Dashboard section data holding a parent id and a name.
 */
package pl.selvario.echeckme.database

data class InstanceDashboardSection(val parentID: Int, val name: String) : InstanceDashboardObject()
