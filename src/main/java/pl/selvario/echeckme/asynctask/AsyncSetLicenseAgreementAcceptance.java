/*
 * Reports the user's stored license-agreement answer to the survey web service in the background
 * and wraps the outcome in a ReturnValue. It reads serial number, terms status and host from
 * shared preferences, and on status 1 marks the terms as confirmed locally.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.SetLicenseAgreementAcceptanceResponse;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AsyncSetLicenseAgreementAcceptance extends ContextAsyncTask<Void, Void, ReturnValue<SetLicenseAgreementAcceptanceResponse>> {

    public AsyncSetLicenseAgreementAcceptance(Context context) {
        super(context);
    }

    @Override
    protected ReturnValue<SetLicenseAgreementAcceptanceResponse> doInBackground(Void... params) {
        ReturnValue<SetLicenseAgreementAcceptanceResponse> result = new ReturnValue<>();

        final Context context = contextRef.get();
        // The context is held weakly and may already be gone; in that case the result carries an
        // IllegalStateException and no call is made.
        if (context != null) {
            try {
                String serialNo = SharedPrefsUtils.readSerialNo(context);
                String licenseAgreementAcceptance = SharedPrefsUtils.readTermsStatus(context);

                ISeeSurveyClientImpl iSeeSurveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
                SetLicenseAgreementAcceptanceResponse response = iSeeSurveyClient.setLicenseAgreementAcceptance(serialNo, licenseAgreementAcceptance);
                if (response.getStatusId() == 1) { // OK
                    // The confirmed status is saved only after the server accepts, so a failed
                    // upload is not recorded as done.
                    SharedPrefsUtils.saveTermsStatus(context, "STATUS_CONFIRMED");
                }

                result.setResult(response);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                result.setException(ex);
            }
        } else {
            result.setException(new IllegalStateException("context == null!"));
        }
        return result;
    }

}
