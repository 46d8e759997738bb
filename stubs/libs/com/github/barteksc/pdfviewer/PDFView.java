// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), PDFView with its Configurator. The served
// fork (com.github.mhiew:android-pdf-viewer) renders through native pdfium built for Android only, and
// android.graphics.pdf.PdfRenderer does not open files under Robolectric, so this view shows the loaded
// document's file name in place of its pages. Not served by Maven Central here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public class PDFView extends RelativeLayout {

    private final TextView nameView;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        // Paging, swiping, double-tap zoom and annotations act on rendered pages, which this stand-in has none of.

        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public void load() {
            // The file is never opened, so a missing or damaged file still shows its name; the
            // library decodes it in the background and reports failures to its error listener.
            nameView.setText(file.getName());
        }
    }
}
