/*
 * Contract for a bound countdown service: clients register listeners and start a countdown that
 * notifies them when it runs out.
 */
package pl.selvario.echeckme.service.timeout;

import pl.selvario.echeckme.service.IService;

public interface ITimeoutService extends IService {
    void addCallback(TimeoutServiceCallback callback);

    void removeCallback(TimeoutServiceCallback callback);

    /**
     * Begins or restarts the countdown; the implementation treats the value as milliseconds.
     */
    void startTimeout(long timeout);
}
