/*
 * Connects the app's REST client to the external downloader's DownloadFileService. It maps the
 * HTTP response to an ExternalFile that carries the given name, the Content-Type header, the
 * body's content length and an unread stream over the body.
 */
package pl.selvario.echeckme.service

import com.example.external_storage_downloader.DownloadFileService
import com.example.external_storage_downloader.model.ExternalFile

import io.reactivex.Single

import pl.selvario.echeckme.ISeeSurveyApplication

class FileDownloadService : DownloadFileService {
    override fun downloadFile(fileName: String, url: String): Single<ExternalFile> {
        return ISeeSurveyApplication.iseeClient.restClient.downloadFile(url)
                .map {
                    ExternalFile(
                            fileName,
                            it.headers()[CONTENT_TYPE]!!,
                            it.body()?.contentLength()!!,
                            it.body()?.byteStream()!!
                    )
                }
    }

    companion object {
        const val CONTENT_TYPE = "Content-Type"
    }
}
