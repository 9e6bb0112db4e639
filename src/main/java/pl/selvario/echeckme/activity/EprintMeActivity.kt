/*
 * Lets the user pick a printer, preview a file and send it as a print job to a print web API.
 * onCreate reads the file name, URL and print type from the intent extras, then fetches printers
 * whose names fill a spinner. The spinner's selection is stored per print type in shared
 * preferences and restored on the next visit. The preview button looks for a local copy of the
 * file, downloads it otherwise and shows it as an image or a PDF. The print button posts one job
 * with the selected printer, copy count and a UTC timestamp, and a queued response offers a dialog
 * that resends it with forcePrint set.
 */
package pl.selvario.echeckme.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.example.external_storage_downloader.ExternalStorageManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_eprint_me.*
import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.R
import pl.selvario.echeckme.dialog.PrintInQueueDialog
import pl.selvario.echeckme.dialog.PrintInQueueListener
import pl.selvario.echeckme.dialog.ProgressDialog
import pl.selvario.echeckme.enums.PrintType
import pl.selvario.echeckme.model.LastPrinter
import pl.selvario.echeckme.model.LastPrinterList
import pl.selvario.echeckme.service.FileDownloadService
import pl.selvario.echeckme.utils.FileUtils
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.utils.toast
import pl.selvario.echeckme.webservice.model.request.GetPrintersRequest
import pl.selvario.echeckme.webservice.model.request.SavePrintJobItemModelDto
import pl.selvario.echeckme.webservice.model.request.SavePrintJobsRequest
import pl.selvario.echeckme.webservice.model.response.GetPrintersItemResDto

class EprintMeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds every request subscription so that onDestroy can cancel responses that would otherwise
     * reach views of a finished activity.
     */
    private var disposables = CompositeDisposable()
    /**
     * printers and printersName are filled together from non-deleted entries only, so position i
     * in the spinner's names matches position i here, which the selection listener relies on.
     */
    private lateinit var printers: MutableList<GetPrintersItemResDto>
    private lateinit var printersName: MutableList<String>
    /**
     * Rebuilt on every print request, so it holds exactly one job at a time.
     */
    private lateinit var printJobs: ArrayList<SavePrintJobItemModelDto?>
    private var fileUrl: String? = null
    private var fileName: String? = null
    private var printType: String? = null
    /**
     * Assigned only in the spinner's onItemSelected callback, and read by printBtn and by the
     * success message.
     */
    private lateinit var selectedPrinter: GetPrintersItemResDto
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eprint_me)
        printers = mutableListOf()
        printersName = mutableListOf()
        printJobs = arrayListOf()
        // Extras are written by open(); any extra that is absent leaves its field null.
        intent.also {
            fileName = it.getStringExtra(KEY_PRINT_FILE_NAME)
            fileUrl = it.getStringExtra(KEY_PRINT_FILE_URL)
            printType = it.getStringExtra(KEY_PRINT_TYPE)
        }

        btnPrintPreview.setOnClickListener(this)
        btnPrint.setOnClickListener(this)

        getPrinters()
    }

    /**
     * Requests printers with a fixed "0" argument on the io scheduler and handles the reply on the
     * main thread, behind a progress dialog that both the success and error branches hide.
     */
    private fun getPrinters() {
        ProgressDialog.showProgressDialog(supportFragmentManager, R.string.progress_dialog_title)
        disposables.add(
            ISeeSurveyApplication.getPrintWebApi().restEprintMe
                .getPrinters(GetPrintersRequest("0").getQueryMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ProgressDialog.hide(supportFragmentManager)
                    // Only HTTP 200 fills the spinner; any other status shows an error toast and
                    // leaves the spinner without an adapter.
                    if (it.code() == HttpURLConnection.HTTP_OK) {
                        // An empty or missing list disables printing and the spinner and shows one
                        // placeholder name, while printers stays empty so onClick refuses to
                        // print.
                        if (it.body()?.data?.items.isNullOrEmpty()) {
                            btnPrint.isEnabled = false
                            spinnerSelectPrinter.isEnabled = false
                            printersName.add(getString(R.string.eprintme_no_printer))
                            toast(getString(R.string.eprintme_not_found_printers))
                        } else {
                            it.body()?.data?.items?.forEach { thisPrinter ->
                                if (thisPrinter.isDeleted != 1) {
                                    printersName.add(thisPrinter.printerName)
                                    printers.add(thisPrinter)
                                }
                            }
                        }
                        setSpinnerPrinters()

                    } else {
                        toast(getString(R.string.eprintme_get_printers_error))
                    }

                }, {
                    toast(it.message.toString())
                    ProgressDialog.hide(supportFragmentManager)
                    it.printStackTrace()
                })
        )
    }

    /**
     * Uses a copy found by FileUtils.searchFile when there is one; otherwise downloads fileName
     * from fileUrl, both asserted non-null, and previews the emitted File.
     */
    private fun loadPreview() {
        FileUtils.searchFile(fileName, applicationContext)?.also {
            // Only codes 1 and 2 have a viewer, so HTML, DOC, XLS and unknown files end in the
            // error toast.
            when (getFileType(it.name)) {
                1 -> loadImage(it)
                2 -> loadPDF(it)
                else -> errorLoad()
            }
        } ?: run {
            ProgressDialog.showProgressDialog(supportFragmentManager, R.string.progress_dialog_title)
            disposables.add(
                ExternalStorageManager(this, FileDownloadService())
                    .downloadTemporaryFile(fileName!!, fileUrl!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        // doFinally hides the progress dialog after success and after error alike.
                        ProgressDialog.hide(supportFragmentManager)
                    }
                    .subscribe({
                        showELog(this, it.absolutePath)
                        when (getFileType(it.name)) {
                            1 -> loadImage(it)
                            2 -> loadPDF(it)
                            else -> errorLoad()
                        }

                    }, { error ->
                        toast(error.message.toString())
                    })
            )
        }
    }

    private fun loadPDF(pdfFile: File) {
        // The view is shown before loading starts; a load error only adds the toast from
        // errorLoad.
        pdfPreview.visibility = View.VISIBLE
        pdfPreview.fromFile(pdfFile)
            .onError {
                errorLoad()
            }
            .load()
    }

    private fun loadImage(imgFile: File) {
        ivPreview.visibility = View.VISIBLE
        // decodeFile returns null when the file cannot be decoded, which leaves the image view
        // blank.
        val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
        ivPreview.setImageBitmap(myBitmap)
    }

    private fun errorLoad() {
        toast(getString(R.string.eprintme_error_load_preview))
    }

    private fun setSpinnerPrinters() {
        val spinnerArrayPrinters = ArrayAdapter(this, R.layout.spinner_item_white, printersName)
        spinnerArrayPrinters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerSelectPrinter?.adapter = spinnerArrayPrinters

        // Restores the printer last saved for this print type: any stored entry with the same
        // printerId and printType moves the selection to that printer's name, and when several
        // match, the last one wins.
        if (SharedPrefsUtils.readLastPrinter(applicationContext) != null && SharedPrefsUtils.readLastPrinter(applicationContext).lastPrinterList !=  null) {
            for (printer in printers) {
                SharedPrefsUtils.readLastPrinter(applicationContext).lastPrinterList?.forEach { lastPrinter : LastPrinter ->
                    if (printer.printerId == lastPrinter.printerID && lastPrinter.printType == printType) {
                        val position = printersName.indexOf(printer.printerName)
                        spinnerSelectPrinter.setSelection(position)
                        showELog(this, printer.printerName)
                    }
                }

            }
        }
        // The empty-list branch disables the spinner, so the placeholder row never reaches this
        // listener, which would find no matching entry in printers.
        if (spinnerSelectPrinter.isEnabled) {
            spinnerSelectPrinter?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Each selection, including the one restored above, is written back as the
                    // last printer for this print type.
                    selectedPrinter = printers[position]
                    saveLastPrinter(printType, selectedPrinter)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Rebuilds the stored list so each print type keeps one printer. Stored entries of other types
     * are kept, and those of the current type are replaced by the selected printer. For example,
     * stored (A,5),(B,7) with type A and printer 9 gives (A,9),(B,7), with the contains check
     * blocking a second (A,9) when LastPrinter equality compares fields. A printType that names no
     * PrintType constant adds nothing.
     */
    fun saveLastPrinter(printType: String?, selectedPrinter: GetPrintersItemResDto) {
        val list: MutableList<LastPrinter> = mutableListOf()  // utwórz pustą listę

        if (SharedPrefsUtils.readLastPrinter(applicationContext) != null && SharedPrefsUtils.readLastPrinter(applicationContext).lastPrinterList !=  null) {
            val lastPrinterList = SharedPrefsUtils.readLastPrinter(applicationContext).lastPrinterList
                lastPrinterList?.forEach { thisPrinter : LastPrinter ->
                    PrintType.values().forEach { // wykonywane dla każdego elementu w tablicy PrintType
                        if (it.name == printType) { // sprawdź, czy typ zgadza się z printType
                            if (!list.contains(LastPrinter(printType, selectedPrinter.printerId))) { // jeśli w liście nie ma danego elementu
                                list.add(LastPrinter(printType, selectedPrinter.printerId)) // dodaj nowy obiekt do listy
                            }
                        }
                    }
                    if (thisPrinter.printType != printType) {
                        list.add(thisPrinter)
                    }

                }
        } else {
            // With nothing stored, the list gets one entry when printType is the name of a
            // PrintType constant and stays empty otherwise.
            PrintType.values().forEachIndexed { index, _ ->
                if (PrintType.values()[index].name == printType) {
                    list.add(LastPrinter(printType, selectedPrinter.printerId))
                }
            }
        }

        // The whole list is written back, replacing what was stored before.
        SharedPrefsUtils.saveLastPrint(applicationContext, LastPrinterList(list))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            btnPrint.id -> {
                // printers is empty when the request failed or returned no usable printer, so
                // printing needs at least one non-deleted printer.
                if (printers.size > 0) {
                    printBtn()
                } else {
                    toast(getString(R.string.eprintme_not_found_printers))
                }
            }
            btnPrintPreview.id -> {
                loadPreview()
            }
        }
    }
    /**
     * forcePrint is false from the button and true only when the queue dialog's positive button
     * sends the same file again.
     */
    internal fun printBtn(forcePrint: Boolean = false) {

        // Falls back to 1 for an empty field or a value of 0 or less, so "3" gives 3 and "0" gives
        // 1; toInt throws on text that is not an integer.
        val copies: Int = if (etCopies.text != null && !etCopies.text.isEmpty() && etCopies.text.toString().toInt() > 0) {
            etCopies.text.toString().toInt()
        } else {
            1
        }
        // Cleared first so that a resend carries only the current job.
        printJobs.clear()
        printJobs.add(
            SavePrintJobItemModelDto(
                selectedPrinter.printerId,
                fileUrl,
                fileName!!,
                getFileType(fileName!!),
                copies,
                requestCurrentDateUTC(),
                forcePrint
            )
        )
        ProgressDialog.showProgressDialog(supportFragmentManager, R.string.progress_dialog_title)
        disposables.add(
            ISeeSurveyApplication.getPrintWebApi().restEprintMe
                .savePrintJobs(SavePrintJobsRequest(printJobs, SharedPrefsUtils.readSerialNo(this)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ProgressDialog.hide(supportFragmentManager)
                    var isToast = true
                    // 1006, 1001, 1002 to kody błędów zwracane przez serwer wydruku
                    val result = when (it.code()) {
                        HttpURLConnection.HTTP_OK -> {
                            getString(R.string.eprintme_file_sent, selectedPrinter.printerName)
                        }
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            getString(R.string.eprintme_error_unauthorized)
                        }
                        HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                            getString(R.string.eprintme_error_server)
                        }
                        1006 -> {
                            getString(R.string.eprintme_error_block_ip)
                        }
                        1001 -> {
                            getString(R.string.eprintme_error_invalid_id)
                        }
                        1002 -> {
                            getString(R.string.eprintme_error_invalid_type)
                        }
                        else -> {
                            getString(R.string.eprintme_error)
                        }
                    }
                    // zadanie w kolejce: pytamy, czy wymusić wydruk
                    it.body()?.data?.items?.forEach { item ->
                        if (item.fileUrl == fileUrl && item.status == 3 && item.printJobId == 0L) {
                            isToast = false
                            PrintInQueueDialog()
                                .newInstance(
                                    object : PrintInQueueListener {
                                        override fun onPositiveClick() {
                                            printBtn(true)
                                        }
                                    }
                                )
                                .show(supportFragmentManager, "PrintInQueueDialog")
                        }
                    }
                    // The result toast appears only when no matching queued item was found.
                    if(isToast) {
                        toast(result)
                    }

                }, {
                    ProgressDialog.hide(supportFragmentManager)
                    toast(it.message.toString())
                    it.printStackTrace()
                })
        )
    }

    // 1 obraz, 2 PDF, 3 HTML, 4 DOC, 5 XLS, 0 nieznany
    private fun getFileType(name: String): Int {
        // Compares the text after the last dot case-sensitively, so "scan.JPG" gives 0, and a name
        // without a dot is compared whole.
        val ext = name.substringAfterLast('.')
        return when (ext) {
            "png", "gif", "jpeg", "jpg" -> 1
            "pdf" -> 2
            "htm", "html" -> 3
            "doc" -> 4
            "xls" -> 5
            else -> 0
        }
    }

    private fun requestCurrentDateUTC(): String {
        // The literal Z in the pattern is correct only because the next line sets the formatter's
        // zone to UTC; the pattern includes milliseconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return Calendar.getInstance().timeInMillis.let { sdf.format(it) }.toString()
    }

    /**
     * Builds the intent whose extras onCreate reads. FLAG_ACTIVITY_NEW_TASK lets a context that is
     * not an activity start it. The print type travels as the enum name, which saveLastPrinter
     * compares with PrintType names.
     */
    fun open(context: Context, fileName: String,  fileUrl: String, printType: PrintType) {
        val intent = Intent(context, EprintMeActivity::class.java).also {
            it.putExtra(KEY_PRINT_FILE_URL, fileUrl)
            it.putExtra(KEY_PRINT_FILE_NAME, fileName)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            it.putExtra(KEY_PRINT_TYPE, printType.name)

        }
        context.startActivity(intent)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // Disposing before super cancels pending requests, so their callbacks never touch this
        // activity's views or fragment manager after it is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Extra keys shared by open(), which writes them, and onCreate, which reads them.
         */
        const val KEY_PRINT_TYPE ="KEY_PRINT_TYPE"

        const val KEY_PRINT_FILE_URL = "KEY_PRINT_FILE_URL"
        const val KEY_PRINT_FILE_NAME = "KEY_PRINT_FILE_NAME"
    }
}
