/*
 * Service contract that lets clients register and remove result-sending callbacks.
 */
package pl.selvario.echeckme.service.send_results;

import pl.selvario.echeckme.service.IService;

public interface ISendResultsService extends IService {
    void addCallback(SendResultsServiceCallback callback);
    void removeCallback(SendResultsServiceCallback callback);
}
