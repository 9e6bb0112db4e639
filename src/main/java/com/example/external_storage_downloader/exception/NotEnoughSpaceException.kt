/*
 * Exception whose message getter always returns the same fixed text.
 */
package com.example.external_storage_downloader.exception

class NotEnoughSpaceException() : Exception() {
    override val message: String
        get() = "Not enough space"
}
