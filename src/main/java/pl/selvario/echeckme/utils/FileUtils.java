/*
 * Helpers for the app's stored files: saving byte arrays, finding a stored file by name prefix and
 * opening it in another app, deleting by name, zipping a file or folder, and mapping content types
 * to extensions. getFilename builds the names that searchFile, isFileExist and openFile later look
 * up by prefix in the private files directory, where saveToInternal writes. searchFile is not
 * read-only. It deletes files when several share the prefix or when the single match contains
 * ".html", so each of these lookups can remove files.
 */
package pl.selvario.echeckme.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

public final class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    public static final String DOCUMENT_PREFIX = "document_";
    public static final String FILENAME_PREFIX = "echeckme_";

    /**
     * Writes the bytes to a file of that name in the external storage root, replacing any existing
     * file, and returns its absolute path. The stream is closed in finally even when write throws;
     * the IOException still reaches the caller.
     */
    public static String saveToSD(final byte[] fileAsBytes, final String filename) throws IOException {
        FileOutputStream osf = null;
        try {
            //灌入SDCARD
            final File sdFile = new File(Environment.getExternalStorageDirectory(), filename);
            osf = new FileOutputStream(sdFile);
            osf.write(fileAsBytes);
            return sdFile.getAbsolutePath();
        } finally {
            IOUtils.closeQuietly(osf);
        }
    }

    /**
     * Like saveToSD but into the app's private files directory, the one searchFile lists;
     * MODE_PRIVATE overwrites rather than appends.
     */
    public static String saveToInternal(final Context context, final byte[] fileAsBytes, final String filename) throws IOException {
        FileOutputStream osf = null;
        try {
            osf = context.openFileOutput(filename, Context.MODE_PRIVATE);
            osf.write(fileAsBytes);
            return context.getFileStreamPath(filename).getAbsolutePath();
        } finally {
            IOUtils.closeQuietly(osf);
        }
    }

    /**
     * Finds the stored file whose name starts with fileName and asks another app to show it with
     * ACTION_VIEW. Because searchFile may delete files, this can remove them and return without
     * opening anything. context only locates the files directory; activity is used for everything
     * else.
     */
    public static void openFile(FragmentActivity activity, String fileName, boolean sendChooserIntent, Context context) {
        File copyFrom = searchFile(fileName, context);
        if(copyFrom == null){
            android.util.Log.e(TAG, "Can't find file");
            return;
        }

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // Uri.fromFile gives a file scheme, so getMimeType goes by extension; an unknown extension
        // yields null and the generic "image" type is sent instead.
        String mimeType = getMimeType(activity, Uri.fromFile(copyFrom));
        if (mimeType == null) {
            mimeType = "image"; // w/e works
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // setFlags replaces any existing flags with the read grant the receiving app needs for
            // the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", copyFrom);

            // Only logs; nothing it does feeds into the intent.
            displayfilecontent(activity, copyFrom, uri);
            android.util.Log.d("taggg", " uri: " + uri + " , file: " + copyFrom + " , file string: "
                    + copyFrom.toString()
            );
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", copyFrom), mimeType);
        } else {
            intent.setDataAndType(Uri.fromFile(copyFrom), mimeType);
        }

        try {
            android.util.Log.d("taggg", " Udf loaded from new Activity"  );
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app handles the intent, instead of letting the exception
            // propagate.
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens an entry from the app's AssetManager at the file's path and logs it as text; an
     * IOException is printed and swallowed so openFile carries on.
     */
    private static void displayfilecontent(FragmentActivity activity, File file, Uri uri) {
        StringBuilder text = new StringBuilder();

        try {
            InputStream input = activity.getAssets().open(file.getPath());

            int size = input.available();
            byte[] buffer = new byte[size];

            input.read(buffer);
            input.close();

            String text1 = new String(buffer);

            android.util.Log.d("taggg", " String ouptut: " + text1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        android.util.Log.d("tagggg", " file otuput: " + text);
    }


    /**
     * content: URIs are resolved by the ContentResolver; any other scheme is judged by the
     * extension in the URI string, lower-cased before lookup. Either path can return null, and the
     * Uri must carry a scheme.
     */
    public static String getMimeType(final Context context, final Uri uri) {
        final String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            final String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase()
            );
        }
        return mimeType;
    }

    /**
     * A positive documentId wins: 42 gives "echeckme_document_42". An id that is null, zero or
     * below falls back to name, giving "echeckme_" + name, and with no name the result is null.
     */
    public static String getFilename(final Integer documentId, final String name){
        String filename = null;
        if(documentId != null && documentId > 0){
            filename = FILENAME_PREFIX + DOCUMENT_PREFIX + Integer.toString(documentId);
        }else if(name != null){
            filename = FILENAME_PREFIX + name;
        }
        return filename;
    }

    /**
     * Goes through searchFile, so checking existence may delete files; false also covers a single
     * match with no dot or with ".html".
     */
    public static boolean isFileExist(final String fileName, final Context context) {
        return searchFile(fileName, context) != null;
    }

    /**
     * Lists private files whose names start with searchFilename. A file comes back only when it is
     * the sole match, contains a dot and does not contain ".html". Prefix matching means
     * "echeckme_document_4" also matches "echeckme_document_42.pdf", and two matches trigger the
     * deletion below.
     */
    public static File searchFile(final String searchFilename, final Context context) {
        // listFiles returns null when the directory can't be read; both checks below test for
        // that.
        final File[] tmpFiles = context.getFilesDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(final File dir, final String name) {
                return name.startsWith(searchFilename);
            }
        });

        // several files share the prefix: remove all of them
        if (tmpFiles != null && tmpFiles.length > 1) {
            // Returns null afterwards whatever deleteFile reports.
            for (int i = 0; i < tmpFiles.length; i++) {
                deleteFile(tmpFiles[i]);
            }
            return null;
        }

        try {
            if (tmpFiles != null && tmpFiles.length > 0) {
                android.util.Log.d("taggg"," "+tmpFiles[0].getName().contains(".html")+"   "+tmpFiles[0].getName());
                // A match without any dot counts as not found but is left in place.
                if (!tmpFiles[0].getName().contains(".")) {
                    return null;
                } else {
                    if (tmpFiles[0].getName().contains(".html")) {
                        deleteFile(tmpFiles[0]);
                        return null;
                    } else
                        return tmpFiles[0];
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes on File.delete's result, false when the file was not removed.
     */
    public static boolean deleteFile(final File file){
        return file.delete();
    }

    /**
     * Deletes each private file whose name contains containingName, ignoring case, unless it also
     * contains one of the exclusion strings. Example: "echeckme_" with exclusion "document"
     * deletes "ECHECKME_x.png" but keeps "echeckme_document_5.pdf". A null context or an empty or
     * null containingName does nothing.
     */
    public static void deleteFilesContainingName(final Context context, final String containingName, String... excludeContainingName){
        if(context == null || org.apache.commons.lang3.StringUtils.isEmpty(containingName)){
            return;
        }
        final String[] fileNames = context.fileList();
        if(Utils.isNotEmpty(fileNames)){
            for(int i = 0; i < fileNames.length; i++){
                final String name = fileNames[i];
                if(org.apache.commons.lang3.StringUtils.containsIgnoreCase(name, containingName)){
                    boolean isDeletableFile = true;
                    if(Utils.isNotEmpty(excludeContainingName)){
                        for(int j = 0; j < excludeContainingName.length; j++){
                            if(org.apache.commons.lang3.StringUtils.containsIgnoreCase(name, excludeContainingName[j])){
                                isDeletableFile = false;
                                break;
                            }
                        }
                    }

                    if(isDeletableFile){
                        // Deletes by bare name within the files directory that fileList listed.
                        context.deleteFile(name);
                        Log.i(TAG, "deleted file: " + name);
                    }
                }
            }
        }
    }

    /**
     * Adds each file under folder to out, recursing into subfolders. Directories get no entries of
     * their own, so empty folders don't appear in the zip. Entry names are file paths with the
     * first basePathLength characters cut off.
     */
    public static void zipSubFolder(final ZipOutputStream out, final File folder, final int basePathLength) throws IOException
    {

        for (File file : folder.listFiles())
        {
            if (file.isDirectory())
            {
                zipSubFolder(out, file, basePathLength);
            }
            else
            {
                final byte buffer[] = new byte[2048];
                String unmodifiedFilePath = file.getPath();
                // With zipFileAtPath passing the parent's path length, zipping /data/files/logs
                // turns /data/files/logs/a.txt into the entry "/logs/a.txt", slash included.
                String relativePath = unmodifiedFilePath.substring(basePathLength);

                FileInputStream fis = new FileInputStream(unmodifiedFilePath);
                BufferedInputStream bis = new BufferedInputStream(fis, buffer.length);
                // putNextEntry closes the previous entry, so entries need no explicit close here.
                out.putNextEntry(new ZipEntry(relativePath));
                int count;
                while((count = bis.read(buffer, 0, buffer.length)) != -1)
                {
                    out.write(buffer, 0, count);
                }
                // Closing bis also closes fis; out stays open for the next file.
                bis.close();
            }
        }
    }

    /**
     * Zips a single file or a whole folder to toLocation. Any exception is printed and reported as
     * false. A folder keeps its own name as the top level of entry paths; a single file becomes
     * one entry named by its last path component.
     */
    public static boolean zipFileAtPath(String sourcePath, String toLocation) {
        final int BUFFER = 2048;

        File sourceFile = new File(sourcePath);
        try
        {
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(toLocation);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            if (sourceFile.isDirectory())
            {
                // Cutting only the parent path keeps the folder's own name in every entry.
                zipSubFolder(out, sourceFile, sourceFile.getParent().length());
            }
            else
            {
                byte data[] = new byte[BUFFER];
                String unmodifiedFilePath = sourcePath;
                String relativePath = getLastPathComponent(unmodifiedFilePath);
                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(relativePath);
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1)
                {
                    out.write(data, 0, count);
                }
            }
            // Closing out writes the end of the archive and closes the file stream beneath it.
            out.close();
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the text after the last '/': "a/b/c.txt" gives "c.txt" and a path with no slash
     * comes back whole. "a/b/" gives "b" because split drops trailing empty parts, and "/" splits
     * to nothing, giving "".
     */
    public static String getLastPathComponent(String filePath)
    {
        String[] segments = filePath.split("/");
        if (segments.length == 0)
            return "";
        String lastPathComponent = segments[segments.length - 1];
        return lastPathComponent;
    }


    /**
     * Matches by substring, and the first match wins, so parameters such as "; charset=..." don't
     * matter and both jpeg spellings give ".jpg". Unknown types give null; contentType must not be
     * null.
     */
    public static String parseContentTypeToExtension(final String contentType) {
        String extension = null;
        if (contentType.contains("application/msword")) extension = ".doc"; // Microsoft Word (.doc)
        else if (contentType.contains("application/pdf")) extension = ".pdf"; // Pdf (.pdf)
        else if (contentType.contains("application/vnd.ms-powerpoint")) extension = ".ppt"; // Microsoft Powerpoint (.ppt)
        else if (contentType.contains("application/vnd.ms-excel")) extension = ".xls"; // Microsoft Excel (.xls)
        else if (contentType.contains("application/rtf")) extension = ".rtf"; // Rich Text Format (.rtf)
        else if (contentType.contains("image/gif")) extension = ".gif"; // GIF image (.gif)
        else if (contentType.contains("image/jpeg") || contentType.contains("image/jpg")) extension = ".jpg"; // JPEG image (.jpg)
        else if (contentType.contains("image/png")) extension = ".png"; // Portable Network Graphics (.png)
        else if (contentType.contains("text/plain")) extension = ".txt"; // Plain text (.txt)
        else if (contentType.contains("application/vnd.oasis.opendocument.text")) extension = ".odt"; // OpenOffice document (.odt)
        else if (contentType.contains("application/vnd.oasis.opendocument.spreadsheet")) extension = ".ods"; // OpenOffice spreadsheet (.ods)
        else if (contentType.contains("application/vnd.ms-works")) extension = ".wps"; // Microsoft Works (.wps)
        return extension;
    }
}
