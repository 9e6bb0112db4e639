/*
 * Exception whose message getter always returns one fixed text, whatever the cause.
 */
package com.example.external_storage_downloader.exception

class UsbDeviceNotFoundException() : Exception() {
    override val message: String
        get() = "Could not find attached usb device"
}
