/*
 * Pairs an open input stream with its size and a file name made from a base name plus an extension
 * derived from a content type. The name is computed once, at construction, from the constructor
 * arguments. Callers read from inputStream and must call closeFile when finished, because nothing
 * else here closes the stream.
 */
package com.example.external_storage_downloader.model

import java.io.IOException
import java.io.InputStream

class ExternalFile(name: String, contentType: String, val fileSize: Long, val inputStream: InputStream) {

    /**
     * If no type matches, nothing is appended: "report" with "text/plain; charset=utf-8" becomes
     * "report.txt", while "video/mp4" leaves "report".
     */
    val fileName = name + (parseContentTypeToExtension(contentType) ?: "")

    @Throws(IOException::class)
    fun closeFile() {
        inputStream.close()
    }

    private fun parseContentTypeToExtension(contentType: String): String? {
        var extension: String? = null
        // Branches are tested top to bottom with substring checks, so the first match wins and
        // parameters such as a charset suffix do not block a match.
        when {
            contentType.contains("application/msword") -> extension = ".doc"
            contentType.contains("application/pdf") -> extension = ".pdf"
            contentType.contains("application/vnd.ms-powerpoint") -> extension = ".ppt"
            contentType.contains("application/vnd.ms-excel") -> extension = ".xls"
            contentType.contains("application/rtf") -> extension = ".rtf"
            contentType.contains("image/gif") -> extension = ".gif"
            contentType.contains("image/jpeg") || contentType.contains("image/jpg") -> extension = ".jpg"
            contentType.contains("image/png") -> extension = ".png"
            contentType.contains("text/plain") -> extension = ".txt"
            contentType.contains("application/vnd.oasis.opendocument.text") -> extension = ".odt"
            contentType.contains("application/vnd.oasis.opendocument.spreadsheet") -> extension = ".ods"
            contentType.contains("application/vnd.ms-works") -> extension = ".wps"
            // Generic octet-stream content is also named with the .zip extension.
            contentType.contains("application/zip")
                    || contentType.contains("application/octet-stream")
                    || contentType.contains("application/x-zip-compressed") -> extension = ".zip"
        }

        return extension
    }
}
