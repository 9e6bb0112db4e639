/*
 * Declares the only Instagram call used here: posting a text comment on a media item with an
 * access token, failing with NetworkConnectionException.
 */
package pl.selvario.echeckme.network.instagram_client;

import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.instagram_client.response.PostCommentResponse;

/**
 * Instagram API methods
 */
public interface InstagramClient {

    PostCommentResponse postComment(String accessToken, String mediaId, String text) throws NetworkConnectionException;
}
