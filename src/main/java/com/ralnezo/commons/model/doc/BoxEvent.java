/*
 * Draws a read-only check box centred in a table cell. iText calls cellLayout once the cell's
 * position on the page is known, and this event then adds an 8-point checkbox form field, ticked
 * or not according to the constructor's value, as an annotation on the writer.
 */
package com.ralnezo.commons.model.doc;

import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseField;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.RadioCheckField;

import java.awt.Color;

/**
 * Generic checkbox 
 */
class BoxEvent implements PdfPCellEvent {
    private PdfWriter writer;
    private String name;
    private boolean checked;
    
    public BoxEvent(PdfWriter writer, String name, boolean baValue) {
        this.writer = writer;
        this.name = name;
        this.checked = baValue;
    }
    public void cellLayout(PdfPCell cell, Rectangle position, 
                           PdfContentByte[] canvases) {
        // The box's lower-left corner is 6 points left of and 5 points below the cell centre. A
        // cell from x=100 to 140 and y=0 to 20 gets a box from (114, 5) to (122, 13).
        float llx =
            position.left() + (position.right() - position.left()) / 2 - 6;
        float lly =
            position.bottom() + (position.top() - position.bottom()) / 2 - 5;
        try {
            RadioCheckField rf =
                new RadioCheckField(writer, new Rectangle(llx, lly, llx + 8, 
                                                          lly + 8), name, 
                                                          name);
            rf.setCheckType(RadioCheckField.TYPE_CHECK);
            rf.setBorderWidth(BaseField.BORDER_WIDTH_THIN);
            rf.setBorderColor(Color.black);
            rf.setBackgroundColor(Color.white);
            rf.setOptions(BaseField.READ_ONLY);
            rf.setChecked(checked);
            PdfFormField ff = rf.getCheckField();
            writer.addAnnotation(ff);
        } catch (Exception e) {
            // cellLayout cannot declare checked exceptions, so failures are wrapped in iText's
            // unchecked ExceptionConverter.
            throw new ExceptionConverter(e);
        }
    }
}
