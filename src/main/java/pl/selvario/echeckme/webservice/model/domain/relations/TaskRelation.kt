/*
 * Gathers one Task with its users, files and steps to success.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.Task
import pl.selvario.echeckme.webservice.model.domain.TaskFile
import pl.selvario.echeckme.webservice.model.domain.TaskStepToSuccess
import pl.selvario.echeckme.webservice.model.domain.TaskUser

/**
 * Only task can be reassigned; the steps list keeps its given order, unlike the user and file
 * sets.
 */
data class TaskRelation(
        var task: Task,
        val taskUser: Set<TaskUser>,
        val taskFile: Set<TaskFile>,
        val taskStepToSuccess: List<TaskStepToSuccess>,
)
