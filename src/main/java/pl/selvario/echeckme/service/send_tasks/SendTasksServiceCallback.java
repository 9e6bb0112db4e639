/*
 * Empty class that serves only as the parameter type of the send-tasks callback methods.
 */
package pl.selvario.echeckme.service.send_tasks;

public class SendTasksServiceCallback {

}
