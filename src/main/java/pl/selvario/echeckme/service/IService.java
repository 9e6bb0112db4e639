/*
 * Contract for a service whose periodic work can be rescheduled after a delay.
 */
package pl.selvario.echeckme.service;

public interface IService {
    void restart(long delay);
}
