/*
 * Deletes all stored prompt answers through the in-process SurveyContentProvider on a background
 * thread and returns whether that call was reached without error. A missing context, resolver,
 * client or local provider is printed as a stack trace and yields false. Any exception also yields
 * false and is recorded with Crashlytics.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;

public class AsyncDeletePromptAnswers extends ContextAsyncTask<Void, Void, Boolean> {

    public AsyncDeletePromptAnswers(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Context context = contextRef.get();
        if (context != null) {
            ContentProviderClient client = null;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    client = contentResolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
                    if (client != null) {
                        // A provider running in another process gives null here, which counts as
                        // failure.
                        SurveyContentProvider localContentProvider = (SurveyContentProvider) client.getLocalContentProvider();
                        if (localContentProvider != null) {
                            localContentProvider.deletePromptAnswers();
                            // Returning here still runs the finally block, so the client is freed
                            // on the success path too.
                            return true;
                        } else {
                            new IllegalStateException("contentProvider == null!").printStackTrace();
                        }
                    } else {
                        new IllegalStateException("client == null!").printStackTrace();
                    }
                } else {
                    new IllegalStateException("contentResolver == null!").printStackTrace();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                if (client != null) {
                    // ContentProviderClient.close exists from API 24 (N); older devices only have
                    // release.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }
        } else {
            new IllegalArgumentException("context == null!").printStackTrace();
        }
        return false;
    }
}
