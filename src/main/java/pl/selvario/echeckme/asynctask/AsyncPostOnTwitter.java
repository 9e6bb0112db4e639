/*
 * Posts a tweet in reply to the status `postId` on a background thread, optionally with a photo
 * from the app's private files directory, and reports the outcome through `PostOnTwitterCallback`.
 * The callback is told when the task starts, when it is cancelled, and how it ended once
 * `onPostExecute` reads the `ReturnValue`. `doInBackground` sets the consumer key and the user's
 * access token on the shared twitter4j singleton, builds the `StatusUpdate` and sends it. A
 * `TwitterException` is stored in the `ReturnValue` rather than thrown, so it arrives through
 * `onPostOnTwitterError`.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.utils.Log;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class AsyncPostOnTwitter extends ContextAsyncTask<Void, Void, ReturnValue<Void>> {

    public interface PostOnTwitterCallback {
        void onPostOnTwitterPreExecute();
        void onPostOnTwitterError(Exception e);
        void onPostOnTwitterSuccess();
        void onPostOnTwitterCancelled();
    }

    private static final String TAG = AsyncPostOnTwitter.class.getSimpleName();

    private final PostOnTwitterCallback callback;

    private final String token;
    private final String tokenSecret;
    private final long postId;
    private final String message;
    private final String photoFileName;


    public AsyncPostOnTwitter(Context context, String token, String tokenSecret, String message, long postId, PostOnTwitterCallback callback, String photoFileName) {
        super(context);
        this.token = token;
        this.postId = postId;
        this.message = message;
        this.callback = callback;
        this.tokenSecret = tokenSecret;
        this.photoFileName = photoFileName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onPostOnTwitterPreExecute();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onPostOnTwitterCancelled();
        }
    }

    @Override
    protected ReturnValue<Void> doInBackground(Void... params) {
        // If the context is no longer available, nothing is sent and the result carries an
        // `IllegalStateException`, which reaches the caller as an error.
        Context context = contextRef.get();

        ReturnValue<Void> ret = new ReturnValue<>();

        if (context != null) {
            AccessToken accessToken = new AccessToken(token, tokenSecret);
            // `getSingleton` returns one process-wide instance, so the access token set below
            // replaces any token other code set on it earlier.
            Twitter twitter = TwitterFactory.getSingleton();
            try {
                twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY",
                        "YOUR_TWITTER_CONSUMER_SECRET");
            } catch (IllegalStateException e) {
                // the shared singleton may already have a consumer set
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.w(TAG, e.getMessage(), e);
            }
            twitter.setOAuthAccessToken(accessToken);

            final StatusUpdate status = new StatusUpdate(message);
            // Makes the tweet a reply to the status whose id is `postId`.
            status.setInReplyToStatusId(postId);

            // The photo path is `getFilesDir()` plus "/" plus the name, so the name must be
            // relative to the app's files directory. A missing file is only logged, and the tweet
            // is still sent as text alone.
            if (StringUtils.isNotEmpty(photoFileName)) {
                File photo = new File(context.getFilesDir() + "/" + photoFileName);
                if (photo.exists()) {
                    status.setMedia(photo);
                } else {
                    Log.e(TAG, "plik: " + photoFileName + " nie istnieje!");
                }
            }

            try {
                // Only `TwitterException` is caught here; it is reported to Crashlytics and kept
                // in `ret`, so `onPostExecute` routes it to the error callback.
                twitter4j.Status st = twitter.updateStatus(status);
                Log.v(TAG, "status: " + st.getText());
            } catch (TwitterException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                ret.setException(e);
            }

        } else {
            ret.setException(new IllegalStateException("context == null!"));
        }

        return ret;
    }

    @Override
    protected void onPostExecute(ReturnValue<Void> result) {
        if (callback != null) {
            // A null result is treated the same as cancellation.
            if (result == null) {
                callback.onPostOnTwitterCancelled();
            } else if (result.isSuccessful()) {
                callback.onPostOnTwitterSuccess();
            } else {
                callback.onPostOnTwitterError(result.getException());
            }
        }
    }

}
