/*
 * Starts a TestServer that serves a small PDF body and points the app's saved host at it. It then
 * downloads that file through ExternalStorageManager and checks three things: the saved file's
 * path, its bytes, and that FileUtils.searchFile can find it by its bare name. A fresh server is
 * started before each test and stopped after it.
 */
package pl.selvario.echeckme.kiosk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.example.external_storage_downloader.ExternalStorageManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.service.FileDownloadService;
import pl.selvario.echeckme.utils.FileUtils;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.TestServer;

/** A survey's document downloaded from the survey server under its name, with the extension its Content-Type gives. */
@RunWith(RobolectricTestRunner.class)
public class DocumentDownloadTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The body is stored under a ".pdf" name, and the test expects the response's Content-Type
        // to give the saved file its ".pdf" extension.
        server.file("7.pdf", "%PDF-1.4 document 7".getBytes());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savesTheDocumentUnderItsNameWithTheExtensionOfItsContentType() throws Exception {
        ISeeSurveyApplication app = ApplicationProvider.getApplicationContext();
        // Saved before the download so any code that reads the host from preferences sees this
        // server rather than a default.
        SharedPrefsUtils.saveHost(app, server.server.host());
        String name = FileUtils.getFilename(7, null);

        // blockingGet waits for the single result, so every assertion below runs on a fully
        // written file.
        File file = new ExternalStorageManager(app, new FileDownloadService())
                .downloadFileWithExtension(name, server.server.host() + "/FileDownload.ashx?id=7").blockingGet();

        // The file must land in the app's internal files directory, with ".pdf" appended to the
        // extensionless name.
        assertEquals(new File(app.getFilesDir(), name + ".pdf"), file);
        assertArrayEquals("%PDF-1.4 document 7".getBytes(), Files.readAllBytes(file.toPath()));
        // searchFile gets only the bare name, so it has to find the file whatever extension the
        // download appended.
        assertEquals(file, FileUtils.searchFile(name, app));
    }
}
