/*
 * Builds a GET URL for an image by appending one query to the inherited base URL.
 */
package pl.selvario.echeckme.network.isee_client.method;

import pl.selvario.echeckme.network.AbstractGetMethod;

public class GetImageMethod extends AbstractGetMethod {
	private final boolean emoticon;
	private final String imageFileName;
	private final String imageId;
	private final Integer maxResolution;

	public GetImageMethod(String host, String path, String fileName, Integer maxResolution, boolean emoticon,
			String imageId) {
		super(host, path);

		this.emoticon = emoticon;
		this.imageFileName = fileName;
		this.imageId = imageId;
		this.maxResolution = maxResolution;
	}

	@Override
	public String getMethodUrl() {
		String query;

		// The emoticon flag takes priority and ignores imageId and maxResolution, so true with
		// name "smile.png" yields "?emoticon=smile.png".
		if (emoticon) {
			query = "?emoticon=" + imageFileName;
		} else {
			// Without the flag, an id wins over a name. Id "15" with maxResolution 800 yields
			// "?id=15&maxResolution=800".
			if (imageId != null) {
				query = "?id=" + imageId;
			} else if (imageFileName != null) {
				query = "?name=" + imageFileName;
			} else {
				query = "";
			}

			if (maxResolution != null) {
				query += "&maxResolution=" + maxResolution;
			}
		}

		String method = super.getMethodUrl() + query;

		return method;
	}
}
