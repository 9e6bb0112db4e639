/*
 * Writes files to external storage by registering paths in the MediaStore files collection and
 * streaming into the returned content URIs. saveFile goes through createFileEntry then
 * writeFileContent, and a .zip target is then extracted next to itself by sending each entry
 * through the same register-and-write pair. writeToFileOutputStream is the shared copy loop, and
 * deleteFile removes files by deleting their MediaStore rows keyed on absolute path.
 */
package com.example.external_storage_downloader

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipFile

class ExternalStorageContentResolver(context: Context) {

    private val contentResolver = context.contentResolver
    private val fileUri = MediaStore.Files.getContentUri("external")
    private val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    @Throws(IOException::class)
    fun saveFile(file: File, tempFile: File) {
        val uri = createFileEntry(file)
        writeFileContent(uri, file, FileInputStream(tempFile))
    }

    /**
     * Throws IOException when the target is an existing directory; otherwise drops any row already
     * keyed on the same absolute path before inserting a fresh one, and returns the new URI, which
     * may be null.
     */
    private fun createFileEntry(file: File): Uri? {
        if (file.exists() && file.isDirectory) {
            throw IOException("File already exists and is a directory")
        }
        file.absolutePath.apply {
            contentResolver.delete(fileUri, MediaStore.MediaColumns.DATA + " = ?", arrayOf(this))
        }
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        return contentResolver.insert(fileUri, values)
    }

    private fun writeFileContent(uri: Uri?, file: File, inputStream: InputStream) {
        // A null URI and a null output stream both surface as FileNotFoundException, so callers
        // see one failure type.
        if (uri == null) throw FileNotFoundException("File not found")
        val outputStream = contentResolver.openOutputStream(uri)
        outputStream?.run {
            writeToFileOutputStream(inputStream, this)
        } ?: throw FileNotFoundException("File not found")

        val name = file.name
        val path = file.parent
        // Extraction runs after the copy has closed the stream, so e.g. /x/maps.zip is complete
        // before it unpacks into /x.
        if (name.endsWith(".zip") && path != null) {
            unzipFile(file, File(path))
        }
        outputStream?.close()
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then flushes and closes both streams, so
     * callers must not reuse either one.
     */
    fun writeToFileOutputStream(inputStream: InputStream, outputStream: OutputStream) {
        val buffer = ByteArray(BUFFER_SIZE)
        var len = 0
        while ((inputStream.read(buffer).also { len = it }) != READ_END) {
            outputStream.write(buffer, 0, len)
        }
        outputStream.flush()
        outputStream.close()
        inputStream.close()
    }

    // Entries are extracted flat into the target directory, dropping their folder paths.
    fun unzipFile(zipFile: File, targetDirectory: File) {
        val zip = ZipFile(zipFile)
        val entries = zip.entries()
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement()
            // Entries with the same base name land on the same target file, so the last one
            // written wins; a nested .zip entry is itself extracted by writeFileContent.
            if (entry.isDirectory) continue
            val inputStream = zip.getInputStream(entry)
            val fileName =
                entry.name.substring(entry.name.lastIndexOf('/') + 1, entry.name.length)
            val file = File(targetDirectory, fileName)
            val uri = createFileEntry(file)
            writeFileContent(uri, file, inputStream)
            inputStream.close()
        }
        zip.close()
    }

    fun deleteFile(file: File): Boolean {
        if (!file.exists()) return true
        // A missing file counts as already deleted; a non-empty directory is refused with false.
        if (file.isDirectory && !file.list().isNullOrEmpty()) return false
        return contentResolver.run {
            delete(fileUri, MediaStore.MediaColumns.DATA + " = ?", arrayOf(file.absolutePath))
            // If the first delete left the file on disk, the path is registered under the images
            // collection and deleted again through the files collection; the result is whether the
            // file is finally gone.
            if (file.exists()) {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                insert(imageUri, values)
                contentResolver.delete(
                    fileUri,
                    MediaStore.MediaColumns.DATA + " = ?",
                    arrayOf(file.absolutePath)
                )
            }
            !file.exists()
        }
    }

    companion object {
        private const val BUFFER_SIZE = 4096
        private const val READ_END = -1
    }
}
