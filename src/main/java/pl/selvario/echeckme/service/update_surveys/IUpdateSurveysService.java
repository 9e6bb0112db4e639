/*
 * Contract for a service that lets listeners register and unregister for its update events, on top
 * of IService.
 */
package pl.selvario.echeckme.service.update_surveys;

import pl.selvario.echeckme.service.IService;

public interface IUpdateSurveysService extends IService {

	void addCallback(UpdateSurveysServiceCallback callback);

	void removeCallback(UpdateSurveysServiceCallback callback);
}
