/*
 * Downloads files through DownloadFileService and places the bytes either in app-private
 * directories or on removable storage. Each download first turns the stream into a local File
 * through one of the create helpers, each checking with requireInsideDirectory that the name
 * cannot leave its base directory. For external storage the cached copy is checked against free
 * space, handed to ExternalStorageContentResolver once per target path, then deleted. Removable
 * volumes are found by trimming the app-specific external directories back to their volume roots.
 */
package com.example.external_storage_downloader

import android.content.Context
import android.os.StatFs

import com.example.external_storage_downloader.exception.NotEnoughSpaceException
import com.example.external_storage_downloader.exception.UsbDeviceNotFoundException
import com.example.external_storage_downloader.model.ExternalFile
import com.example.external_storage_downloader.model.UsbDisk

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File
import java.io.IOException

class ExternalStorageManager(
    private val context: Context,
    private val downloadService: DownloadFileService
) {
    private val externalContentResolver = ExternalStorageContentResolver(context)

    fun downloadFileToExternalStorage(
        fileName: String,
        url: String,
        vararg externalPaths: String
    ): Completable {
        // Chains download, cache copy, then one save per external path; doFinally deletes the
        // cached copy whether the saves complete, fail or are disposed, and with no paths it
        // completes right after caching.
        return downloadService.downloadFile(fileName, url)
            .flatMap { createTemporaryFile(it) }
            .flatMapCompletable { savedTempFile ->
                Flowable.fromIterable(externalPaths.asIterable())
                    .flatMapCompletable { saveFile(savedTempFile, it) }
                    .doFinally { removeTemporaryFile(savedTempFile.name) }
            }
    }

    fun downloadTemporaryFile(fileName: String, url: String): Single<File> {
        return downloadService.downloadFile(fileName, url)
            .flatMap { createTemporaryFile(it) }
    }

    fun downloadFile(fileName: String, url: String): Single<File> {
        return downloadService.downloadFile(fileName, url)
            .flatMap { createDownloadFile(it) }
    }

    fun downloadFileWithExtension(fileName: String, url: String): Single<File> {
        return downloadService.downloadFile(fileName, url)
            .flatMap { createDownloadFileWithExtension(it) }
    }

    /**
     * Writes into cacheDir under the downloaded name and closes the ExternalFile;
     * removeTemporaryFile later deletes it by that same name.
     */
    private fun createTemporaryFile(externalFile: ExternalFile): Single<File> {
        return Single.fromCallable {
            val path = context.cacheDir.absolutePath + File.separator + externalFile.fileName
            val tempFile = requireInsideDirectory(context.cacheDir.absolutePath, File(path))
            externalContentResolver.writeToFileOutputStream(
                externalFile.inputStream,
                tempFile.outputStream()
            )
            externalFile.closeFile()
            tempFile
        }
    }

    /**
     * Saves into filesDir with the last extension dropped, e.g. data.json becomes data; a name
     * without a dot is kept whole.
     */
    private fun createDownloadFile(externalFile: ExternalFile): Single<File> {
        return Single.fromCallable {
            val fileName = externalFile.fileName.substringBeforeLast('.')
            val path = context.filesDir?.absolutePath + File.separator + fileName
            val tempFile = requireInsideDirectory(context.filesDir?.absolutePath, File(path))
            externalContentResolver.writeToFileOutputStream(
                externalFile.inputStream,
                tempFile.outputStream()
            )
            externalFile.closeFile()
            tempFile
        }
    }

    /**
     * Same as createDownloadFile but keeps the full name, extension included.
     */
    private fun createDownloadFileWithExtension(externalFile: ExternalFile): Single<File> {
        return Single.fromCallable {
            val fileName = externalFile.fileName
            val path = context.filesDir?.absolutePath + File.separator + fileName
            val tempFile = requireInsideDirectory(context.filesDir?.absolutePath, File(path))
            externalContentResolver.writeToFileOutputStream(
                externalFile.inputStream,
                tempFile.outputStream()
            )
            externalFile.closeFile()
            tempFile
        }
    }

    /**
     * Compares canonical paths with a trailing separator, so a name like ../x that resolves
     * outside the base throws IOException, and a sibling such as cache2 does not pass as a child
     * of cache.
     */
    private fun requireInsideDirectory(directoryPath: String?, file: File): File {
        val directory = File(directoryPath.toString()).canonicalPath + File.separator
        if (!file.canonicalPath.startsWith(directory)) {
            throw IOException("Invalid file name: ${file.name}")
        }
        return file
    }

    fun removeTemporaryFile(fileName: String) {
        val file = File(context.cacheDir, fileName)
        if (file.exists()) file.delete()
    }

    private fun saveFile(tempFile: File, filePath: String): Completable {
        return Completable.fromAction {
            // The whole cached size must fit in the volume's available bytes, otherwise
            // NotEnoughSpaceException is thrown before anything is written.
            if (tempFile.length() > getAvailableSpaceForRoot(filePath)) {
                throw NotEnoughSpaceException()
            } else {
                // Archives keep their name so the resolver unzips them after saving; other files
                // lose their last extension, e.g. map.bin is stored as map.
                val externalPath = if (tempFile.name.substringAfterLast('.', "") == "zip") {
                    File(filePath, tempFile.name)
                } else {
                    File(filePath, tempFile.nameWithoutExtension)
                }
                externalContentResolver.saveFile(externalPath, tempFile)
            }
        }
    }

    private fun getAvailableSpaceForRoot(path: String): Long {
        return StatFs(path).availableBytes
    }

    private fun getTotalSpaceForRoot(path: String): Long {
        return StatFs(path).totalBytes
    }

    /**
     * Drops paths on emulated storage and cuts each remaining one at /Android, matched
     * case-insensitively, e.g. /storage/1234-ABCD/Android/data/pkg/files becomes
     * /storage/1234-ABCD.
     */
    fun getRemovableExternalStoragePaths(): List<String> {
        return context.getExternalFilesDirs(null)
            .filterNotNull()
            .filter { !it.absolutePath.contains("storage/emulated/") }
            .map {
                it.absolutePath.substring(
                    0,
                    it.absolutePath.indexOf("/Android", 0, true)
                )
            }
    }

    /**
     * Disks are labelled by position starting at one (USB Disk1, USB Disk2), and an empty result
     * raises UsbDeviceNotFoundException instead of returning an empty list.
     */
    fun getExternalStorageList(): List<UsbDisk> {
        return getRemovableExternalStoragePaths().mapIndexed { index, path ->
            UsbDisk(
                "USB Disk${index + 1}",
                path,
                getAvailableSpaceForRoot(path),
                getTotalSpaceForRoot(path)
            )
        }.run {
            if (this.isEmpty()) throw UsbDeviceNotFoundException()
            this
        }
    }
}
