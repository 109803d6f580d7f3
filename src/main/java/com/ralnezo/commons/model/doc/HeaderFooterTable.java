/*
 * Page event handler that, at the end of each page, draws an optional header table above the top
 * margin, an optional footer table below the bottom margin, and a "Pagina N de " label followed by
 * the total page count. The total is not known while pages are written, so every page draws one
 * shared template, which is filled with the count only when the document closes. onOpenDocument
 * must run first, because it creates the template and font that the later callbacks use.
 */
package com.ralnezo.commons.model.doc;

import com.ralnezo.commons.util.Utils;
import com.lowagie.text.Document;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Generic pdf handler to be used with itext. 
 */
public class HeaderFooterTable extends PdfPageEventHelper {
    private PdfPTable header;
    private PdfPTable footer;
    private PdfTemplate template;
    private BaseFont helv;
    private PdfGState gstate;
    private Image headerImage;
    public HeaderFooterTable(PdfPTable objaHeader, PdfPTable objaFooter){
        this.header = objaHeader;
        this.footer = objaFooter;
    }

    public void onOpenDocument(PdfWriter writer, Document document) {
        try {

            gstate = new PdfGState();
            gstate.setFillOpacity(0.3F);
            gstate.setStrokeOpacity(0.3F);


            // Placeholder for the total page count. Its bounding box reaches 20 units left of and
            // below the origin, so content drawn at (0, 0) is not clipped there.
            template = writer.getDirectContent().createTemplate(100, 100);
            template.setBoundingBox(new Rectangle(-20, -20, 100, 100));

            helv = BaseFont.createFont("Helvetica", BaseFont.WINANSI,
                                       BaseFont.NOT_EMBEDDED);
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }
    
    public void onEndPage(PdfWriter objlWriter, Document objlDocument) {
        try {
            Rectangle rectangle = objlDocument.getPageSize();
            if (!Utils.isNull(this.header)) {
                // writeSelectedRows needs the table's total width, so it is set to the space
                // between the margins on every page.
                header.setTotalWidth(rectangle.width() - 
                                     objlDocument.leftMargin() -
                                     objlDocument.rightMargin());
                // Rows 0 to -1 means all rows, and y is the table's top edge, so adding the
                // table's height puts its bottom on the top margin line. Example: with page height
                // 842, top margin 72 and a header 30 tall, the top is at 800 and the bottom at
                // 770.
                header.writeSelectedRows(0, -1, objlDocument.leftMargin(), 
                                         rectangle.height() -
                                         objlDocument.topMargin() + 
                                         header.getTotalHeight(),
                                         objlWriter.getDirectContent());
            }
            
            if (!Utils.isNull(this.footer)) {
                footer.setTotalWidth(rectangle.width() - 
                                     objlDocument.leftMargin() -
                                     objlDocument.rightMargin());
                // Here y is the footer's top, so the footer hangs below the bottom margin line.
                footer.writeSelectedRows(0, -1, objlDocument.leftMargin(), 
                                         objlDocument.bottomMargin(),
                                         objlWriter.getDirectContent());
            }
            printPageNumber(objlWriter, objlDocument);
            } catch (Exception exclException) {
                throw new ExceptionConverter(exclException);
            }

    }
    
    private void printPageNumber(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        cb.saveState();
        String text = new StringBuffer("Pagina ").append(writer.getPageNumber()).append(" de ").toString();
        
        float textSize = helv.getWidthPoint(text, 8);
        // The label's baseline sits 20 points below the bottom of the content area.
        float textBase = document.bottom() - 20;


        cb.beginText();
        cb.setFontAndSize(helv, 8);

        float adjust = helv.getWidthPoint("0", 8);
        // The label ends one "0" width before the right edge, where the template is drawn, so the
        // count appears right after the label.
        cb.setTextMatrix(document.right() - textSize - adjust, textBase);
        cb.showText(text);
        cb.endText();
        // the total page count is written into this template when the document closes
        cb.addTemplate(template, document.right() - adjust, textBase);

        cb.saveState();
        cb.stroke();
        cb.restoreState();
        // closes the saveState at the top of this method
        cb.restoreState();

    }

    public void onCloseDocument(PdfWriter writer, Document document) {
        template.beginText();
        template.setFontAndSize(helv, 8);
        template.setTextMatrix(0, 0);
        // When the document closes, the writer's page number is already one past the last page,
        // hence the subtraction.
        template.showText("" + (writer.getPageNumber() - 1));
        template.endText();

    }
}
