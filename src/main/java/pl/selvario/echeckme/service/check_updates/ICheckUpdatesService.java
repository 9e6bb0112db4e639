/*
 * Adds callback registration to IService's restart so clients can observe update-check results.
 */
package pl.selvario.echeckme.service.check_updates;

import pl.selvario.echeckme.service.IService;

public interface ICheckUpdatesService extends IService {
    void addCallback(CheckUpdatesServiceCallback callback);
    void removeCallback(CheckUpdatesServiceCallback callback);
}
