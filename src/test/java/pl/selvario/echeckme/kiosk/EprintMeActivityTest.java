/*
 * Builds a temporary data directory for ReplacementServer holding three printers (one flagged
 * deleted) and two files. It registers that server as the print API instance and opens
 * EprintMeActivity the way a survey's menu button does. The first test covers printer
 * preselection, the job the server writes to printJobs.json, and the confirmation dialog for a job
 * already queued. The second covers previewing an image and a ".pdf" that is not a real PDF. Rx IO
 * work runs on the calling thread, and idle() drains the main looper after each tap, so results
 * are visible straight after a click.
 */
package pl.selvario.echeckme.kiosk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.EprintMeActivity;
import pl.selvario.echeckme.dialog.PrintInQueueDialog;
import pl.selvario.echeckme.enums.PrintType;
import pl.selvario.echeckme.model.LastPrinter;
import pl.selvario.echeckme.model.LastPrinterList;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.webservice.model.response.ApiWebInstance;
import stubserver.ReplacementServer;

/** Printing a survey's document through the print service of the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class EprintMeActivityTest {

    /**
     * Bytes written as menu.png so the image preview has real image data to show.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private ISeeSurveyApplication app;
    private Path data;
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // Rx io() work runs immediately on the calling thread, so downloads and print requests
        // finish inside the click and idle() calls; tearDown undoes this with
        // RxJavaPlugins.reset().
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        data = Files.createTempDirectory("server");
        // Printer 2 has IsDeleted 1, and the spinner later holds only 2 entries, so deleted
        // printers are expected to be left out of the list.
        Files.writeString(data.resolve("printers.json"), "["
                + "{\"PrinterID\": 1, \"PrinterName\": \"Front desk\", \"Status\": 1, \"IsDeleted\": 0},"
                + "{\"PrinterID\": 2, \"PrinterName\": \"Old office\", \"Status\": 1, \"IsDeleted\": 1},"
                + "{\"PrinterID\": 3, \"PrinterName\": \"Kitchen\", \"Status\": 1, \"IsDeleted\": 0}]");
        Files.createDirectories(data.resolve("files"));
        Files.write(data.resolve("files/menu.png"), PNG);
        // A ".pdf" holding plain text, so the PDF preview is expected to fail and report its error
        // toast.
        Files.writeString(data.resolve("files/guide.pdf"), "not a PDF at all");
        // Port 0 lets the system pick a free port; every URL the test uses is read back from the
        // server afterwards.
        server = ReplacementServer.start(0, data);

        // As the API dashboard does when the ePrintMe instance is chosen.
        app = ApplicationProvider.getApplicationContext();
        // The print API instance and the REST client must both point at the server's print base
        // URL before any activity opens, since printer lists and print jobs go there.
        SharedPrefsUtils.saveEPrintMeApi(app, new ApiWebInstance(1, 2, "ePrintMe", 1, server.printBaseUrl(), true, "ApiKey", "key-1", ""));
        ISeeSurveyApplication.getPrintWebApi().setupRestClient(server.printBaseUrl(), app);
        // This serial number is what the print job must carry as DeviceUid.
        SharedPrefsUtils.saveSerialNo(app, "SN-1");
    }

    @After
    public void tearDown() {
        server.stop();
        // Restores the default schedulers so later tests don't inherit the trampoline.
        RxJavaPlugins.reset();
    }

    @Test
    public void printsCopiesOnTheLastPrinterOfThePrintTypeAndAsksBeforeForcingAQueuedJob() throws Exception {
        // Marks printer 3 as the last one used for MANUALS_PRINT, so the spinner should preselect
        // Kitchen rather than its first entry.
        SharedPrefsUtils.saveLastPrint(app, new LastPrinterList(Collections.singletonList(new LastPrinter(PrintType.MANUALS_PRINT.name(), 3L))));
        String url = server.host() + "/FileDownload.ashx?name=menu.png";
        EprintMeActivity activity = open("menu", url);

        Spinner spinner = activity.findViewById(R.id.spinnerSelectPrinter);
        // Two entries, not three: the deleted "Old office" printer is dropped.
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Kitchen", spinner.getSelectedItem());

        ((EditText) activity.findViewById(R.id.etCopies)).setText("2");
        activity.findViewById(R.id.btnPrint).performClick();
        idle();

        // Each received job is appended to printJobs.json; index 0 is the first tap's job.
        JsonObject job = printJobs().get(0).getAsJsonObject();
        assertEquals(3, job.get("PrinterID").getAsInt());
        assertEquals(2, job.get("NoOfCopies").getAsInt());
        assertEquals(url, job.get("FileUrl").getAsString());
        assertEquals("SN-1", job.get("DeviceUid").getAsString());
        assertEquals(activity.getString(R.string.eprintme_file_sent, "Kitchen"), ShadowToast.getTextOfLatestToast());

        // The same file again is still in the printer's queue: the app asks, and prints on "yes" with ForcePrint.
        ShadowToast.reset();
        activity.findViewById(R.id.btnPrint).performClick();
        idle();
        // Still one job and no toast: the second tap sends nothing until the dialog is answered.
        assertEquals(1, printJobs().size());
        PrintInQueueDialog dialog = (PrintInQueueDialog) activity.getSupportFragmentManager().findFragmentByTag("PrintInQueueDialog");
        assertNotNull(dialog);
        assertEquals(0, ShadowToast.shownToastCount());
        dialog.requireView().findViewById(R.id.btPositive).performClick();
        idle();

        assertEquals(2, printJobs().size());
        // The forced resend is the second entry and is the one carrying ForcePrint true.
        assertEquals(true, printJobs().get(1).getAsJsonObject().get("ForcePrint").getAsBoolean());
        assertEquals(activity.getString(R.string.eprintme_file_sent, "Kitchen"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewsTheDownloadedImageAndReportsAPdfThatCannotBeShownOnce() {
        EprintMeActivity activity = open("menu", server.host() + "/FileDownload.ashx?name=menu.png");
        activity.findViewById(R.id.btnPrintPreview).performClick();
        idle();
        ImageView ivPreview = activity.findViewById(R.id.ivPreview);
        assertEquals(View.VISIBLE, ivPreview.getVisibility());
        assertNotNull(ivPreview.getDrawable());

        // A second activity is opened for the PDF, with the toast history reset so only its own
        // toasts are counted.
        activity = open("guide", server.host() + "/FileDownload.ashx?name=guide.pdf");
        ShadowToast.reset();
        activity.findViewById(R.id.btnPrintPreview).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pdfPreview).getVisibility());
        // Exactly one toast, so the load failure is reported once rather than once per attempt.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.eprintme_error_load_preview), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the screen as a survey's menu button does. */
    private EprintMeActivity open(String fileName, String url) {
        // Reads the intent that open() started from the application context and builds the
        // activity from it, so its extras are exactly what a real caller passes.
        new EprintMeActivity().open(app, fileName, url, PrintType.MANUALS_PRINT);
        Intent started = shadowOf(app).getNextStartedActivity();
        EprintMeActivity activity = Robolectric.buildActivity(EprintMeActivity.class, started).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs everything queued on the main looper, so UI updates posted by the tapped code take
        // effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonArray printJobs() throws Exception {
        // Re-reads the file on each call, so sizes and indexes reflect every job received so far.
        return JsonParser.parseString(Files.readString(data.resolve("printJobs.json"))).getAsJsonArray();
    }
}
