/*
 * Describes the Instagram comment request as a JSON POST whose data lives only in the URL. It has
 * an empty method name and null JSON parameters. getMethodUrl appends the media id, a comments
 * segment, the access token and the encoded comment text to the inherited base URL.
 */
package pl.selvario.echeckme.network.instagram_client.method;

import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import pl.selvario.echeckme.network.JsonPostMethod;

public class PostCommentMethod extends JsonPostMethod {

    private final String mediaId;
    private final String comment;
    private final String accessToken;

    public PostCommentMethod(String host, String path, String accessToken, String mediaId, String comment) {
        super(host, path);

        this.mediaId = mediaId;
        this.comment = comment;
        this.accessToken = accessToken;
    }

	@Override
	public String getMethodUrl() {
		// Only the comment text is encoded. For example, mediaId 123 and text "hi there" append
		// "123/comments?access_token=<token>&text=hi+there", since URLEncoder turns spaces into
		// plus signs.
		String method = super.getMethodUrl() + mediaId + "/comments?access_token=" + accessToken + "&text=" + encodeQueryValue(comment);

		return method;
	}

    @Override
    protected String getMethodName() {
        return "";
    }

    @Override
    public JsonElement getMethodParameters() {
        return null;
    }

    /**
     * Every Java platform must support UTF-8, so the checked exception is rethrown unchecked
     * instead of being declared.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
