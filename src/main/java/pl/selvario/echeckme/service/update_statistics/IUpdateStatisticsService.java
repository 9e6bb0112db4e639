/*
 * Adds registration and removal of outcome listeners to the service contract for statistics
 * updates.
 */
package pl.selvario.echeckme.service.update_statistics;

import pl.selvario.echeckme.service.IService;

public interface IUpdateStatisticsService extends IService {
    void addCallback(UpdateStatisticsServiceCallback callback);
    void removeCallback(UpdateStatisticsServiceCallback callback);
}
