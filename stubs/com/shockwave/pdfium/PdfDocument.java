// Stand-in for Pdfium's PdfDocument (pdfium-android): the open PDFBox document behind a PdfiumCore stand-in.
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;

    PdfDocument(PDDocument document, PDFRenderer renderer) {
        this.document = document;
        this.renderer = renderer;
    }
}
