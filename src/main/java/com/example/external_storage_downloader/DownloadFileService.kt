/*
 * Abstracts fetching a named file from a URL as one emitted ExternalFile.
 */
package com.example.external_storage_downloader

import com.example.external_storage_downloader.model.ExternalFile

import io.reactivex.Single

interface DownloadFileService {
    fun downloadFile(fileName: String, url: String): Single<ExternalFile>
}
