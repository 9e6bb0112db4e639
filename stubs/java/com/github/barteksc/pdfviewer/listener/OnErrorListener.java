// Stand-in for AndroidPdfViewer's OnErrorListener (not on Maven Central): the file could not be shown as a PDF.
package com.github.barteksc.pdfviewer.listener;

/**
 * Stands in for AndroidPdfViewer's (com.github.barteksc:android-pdf-viewer) error callback: the file could not be
 * opened as a PDF.
 */
public interface OnErrorListener {
    void onError(Throwable t);
}
