/*
 * Contract for the task-sending service: it adds callback registration to the operations inherited
 * from IService.
 */
package pl.selvario.echeckme.service.send_tasks;

import pl.selvario.echeckme.service.IService;

public interface ISendTasksService extends IService {
    void addCallback(SendTasksServiceCallback callback);

    void removeCallback(SendTasksServiceCallback callback);
}
