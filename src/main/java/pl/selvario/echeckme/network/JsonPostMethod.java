/*
 * Builds a JSON POST whose URL is host, path and method name, and whose body is the subclass's
 * parameters serialized as UTF-8 JSON.
 */
package pl.selvario.echeckme.network;

import com.google.gson.JsonElement;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.commons.io.IOUtils;

public abstract class JsonPostMethod extends AbstractPostMethod {

    private static final String CHARSET = "UTF-8";

    protected JsonPostMethod(String host, String url) {
        super(host, url);
    }

    public abstract JsonElement getMethodParameters();

    /**
     * Returns name of the method.
     *
     * @return Name of the method.
     */
    protected abstract String getMethodName();

    /**
     * Generates url for this method.
     *
     * @return Url for this method.
     */
    @Override
    public String getMethodUrl() {
        return super.getMethodUrl() + "/" + getMethodName();
    }

    @Override
    public void prepareConnection(HttpURLConnection connection) throws IOException {
        // Set before getOutputStream, because request headers can no longer be changed once the
        // connection is open.
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");

        JsonElement postData = getMethodParameters();
        // With null parameters, no body is written, and the request goes out with only the
        // Content-Type header.
        if (postData != null) {
            DataOutputStream dataOutputStream = null;
            try {
                dataOutputStream = new DataOutputStream(connection.getOutputStream());

                // toString gives compact JSON. The UTF-8 bytes match the charset declared in the
                // header.
                dataOutputStream.write(postData.toString().getBytes(CHARSET));
            } finally {
                // Closing finishes the body before post goes on to read the response.
                IOUtils.closeQuietly(dataOutputStream);
            }
        }
    }


}
