/*
 * Posts an Instagram comment in three steps. It builds a PostCommentMethod from the configured
 * host, the fixed path "media" and the caller's values. It sends that method as a POST through the
 * connection inherited from AbstractClient. It then turns the returned JSON string into a
 * PostCommentResponse with JsonHelper.
 */
package pl.selvario.echeckme.network.instagram_client;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.AbstractClient;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.instagram_client.method.PostCommentMethod;
import pl.selvario.echeckme.network.instagram_client.response.PostCommentResponse;
import pl.selvario.echeckme.utils.Log;

public class InstagramClientImpl extends AbstractClient implements InstagramClient {

    private static final String TAG = InstagramClientImpl.class.getSimpleName();

    /**
     * Host given to each PostCommentMethod; it is fixed at construction and shared by every call.
     */
    private final String host;

    public InstagramClientImpl(String host) {
        this.host = host;
    }

    @Override
    public PostCommentResponse postComment(String accessToken, String mediaId, String text) throws NetworkConnectionException {
        Log.v(TAG, "getTrayData start");

        PostCommentMethod method = new PostCommentMethod(host, "media", accessToken, mediaId, text);
        // No second argument is passed because PostCommentMethod carries the media id, token and
        // text in its URL and returns null parameters.
        String jsonResponse = connection.post(method, null);

        Log.v(TAG, "getTrayData parsing response");
        PostCommentResponse response = JsonHelper.fromJson(jsonResponse, PostCommentResponse.class);

        Log.v(TAG, "getTrayData end");
        return response;
    }
}
