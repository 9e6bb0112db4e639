/*
 * Receives the outcome of each update pass; the three date methods get the device time taken
 * before the server request.
 */
package pl.selvario.echeckme.service.update_surveys;

public interface UpdateSurveysServiceCallback {
    void onSurveysUpdated(long date);

    void onUpdateNoChange(long date);

    void onUpdateSurveysError(long date);

    void onUpdateLicenseNumberLimitReached();

    void onUpdateDeviceNotFound();

    void onUpdateDeviceDetachedFromLocation();

    void onUpdateAdminPasswordExpired();
}
