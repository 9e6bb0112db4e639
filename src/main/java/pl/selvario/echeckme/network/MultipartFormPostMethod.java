/*
 * Builds a multipart/form-data request body while the connection is being prepared.
 * prepareConnection sets the Content-Type with this instance's boundary and opens the output
 * stream. It then lets the subclass write its parts through addFormField and addFilePart, writes
 * the closing boundary and closes the stream. Each part starts with a boundary line and its
 * headers, followed by a blank line and then the content.
 */
package pl.selvario.echeckme.network;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

/**
 * POST of a multipart/form-data body: subclasses add the text fields and files in
 * addMultipartFormFields, written straight to the connection's output stream.
 */
public abstract class MultipartFormPostMethod extends AbstractPostMethod {

    private static final String CHARSET = "UTF-8";
    private static final String LINE_FEED = "\r\n";

    /**
     * The value is fixed per instance from the clock, so the header, every part and the closing
     * line share the same boundary.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    /**
     * Only prepareConnection sets this stream, and the add methods and write need it, so they may
     * be called only from within addMultipartFormFields.
     */
    private DataOutputStream outputStream;

    protected MultipartFormPostMethod(String host, String url) {
        super(host, url);
    }

    protected abstract void addMultipartFormFields() throws IOException;

    @Override
    public void prepareConnection(HttpURLConnection connection) throws IOException {
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            outputStream = new DataOutputStream(connection.getOutputStream());
            addMultipartFormFields();
            // The closing delimiter is the boundary with a trailing "--", which marks the end of
            // the body; without it the body is left unterminated.
            write("--" + boundary + "--" + LINE_FEED);
            outputStream.flush();
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
    }

    protected void addFormField(String name, String value) throws IOException {
        write("--" + boundary + LINE_FEED);
        write("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED);
        write("Content-Type: text/plain; charset=" + CHARSET + LINE_FEED + LINE_FEED);
        write(value + LINE_FEED);
    }

    protected void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        write("--" + boundary + LINE_FEED);
        write("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_FEED);
        write("Content-Type: " + URLConnection.guessContentTypeFromName(fileName) + LINE_FEED);
        write("Content-Transfer-Encoding: binary" + LINE_FEED + LINE_FEED);
        // The file's bytes are copied raw after the headers, and the CRLF written afterwards
        // separates them from the next boundary line.
        InputStream inputStream = new FileInputStream(uploadFile);
        try {
            IOUtils.copy(inputStream, outputStream);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        write(LINE_FEED);
    }

    private void write(String text) throws IOException {
        outputStream.write(text.getBytes(CHARSET));
    }
}
