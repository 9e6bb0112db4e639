// Stand-in for AndroidPdfViewer's PDFView (not on Maven Central): shows a PDF's first page with PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer 3.2.0-beta.1, not served by Maven
 * Central): shows the first page of a PDF file, drawn with the platform's PdfRenderer. A file that is not a PDF, or
 * that can't be drawn, goes to the error listener.
 */
public class PDFView extends ImageView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /**
         * Renders on the calling thread and calls the error listener before returning, whereas
         * AndroidPdfViewer decodes the document in a background task.
         */
        public void load() {
            try {
                setImageBitmap(renderFirstPage(file));
            } catch (Exception e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
            }
        }
    }

    private static Bitmap renderFirstPage(File file) throws IOException {
        byte[] header = new byte[5];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(header) != header.length || !"%PDF-".equals(new String(header, "US-ASCII"))) {
                throw new IOException("File not in PDF format or corrupted: " + file.getName());
            }
        }
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd);
             PdfRenderer.Page page = renderer.openPage(0)) {
            // One pixel per PDF point, whatever the view's size, while AndroidPdfViewer renders
            // pages at the size the view needs.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }
}
