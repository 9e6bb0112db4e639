/*
 * Holds a disk's name, path and byte counts; toString formats used and total space.
 */
package com.example.external_storage_downloader.model

data class UsbDisk(val name: String, val path: String, val bytesAvailable: Long, val totalBytes: Long) {

    override fun toString(): String {
        // Used space is total minus available, divided by 1024³, so 3221225472 bytes prints as
        // 3.00.
        val gbUsed = String.format("%.2f", (totalBytes - bytesAvailable) / (1024.0 * 1024.0 * 1024.0))
        val gbTotal = String.format("%.2f", totalBytes / (1024.0 * 1024.0 * 1024.0))
        return "$name   $gbUsed" + "GB / $gbTotal" + "GB"
    }

}
