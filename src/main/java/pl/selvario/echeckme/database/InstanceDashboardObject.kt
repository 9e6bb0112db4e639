/*
 * Empty open base type extended by both dashboard item and section classes.
 */
package pl.selvario.echeckme.database

open class InstanceDashboardObject
