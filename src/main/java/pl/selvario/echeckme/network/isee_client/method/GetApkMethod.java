/*
 * Builds a GET URL that asks for an APK file by name, appended as a name query to the inherited
 * base URL.
 */
package pl.selvario.echeckme.network.isee_client.method;

import pl.selvario.echeckme.network.AbstractGetMethod;

public class GetApkMethod extends AbstractGetMethod {
	private final String apkFileName;

	public GetApkMethod(String host, String path, String apkFileName) {
		super(host, path);

		this.apkFileName = apkFileName;
	}

	@Override
	public String getMethodUrl() {
		String name = apkFileName;
		// The name is appended as given, so it must already be URL-safe.
		String query = "?name=" + name;
		String method = super.getMethodUrl() + query;

		return method;
	}
}
