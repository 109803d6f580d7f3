package com.ralnezo.commons.model.doc;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.util.Utils;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;

/**
 * Static helpers that build iText tables and cells for document sections: section headers,
 * title/value rows, label and check-box cells, and blank spacers.
 */
public class PdfUtil {

    /**
     * Default background for section headers when none is passed.
     */
    protected static final Color GREEN = new Color(0, 128, 1, 255);
    protected static final Color WHITE = new Color(255, 255, 255);

    /*
     * ===========================================
     * Metodos para la creación de los titulos generales de las secciones del documento
     * ===========================================
     */

    /**
     * Genera la table que contiene el titulo general de la seccion del documento 
     * @param saHeaderName String con el titulo de la seccion 
     * @param objaFont Objeto Font para establecer el formato de letra del titulo
     * @param objaBkgColor Objeto Color para el fondo del titulo (verde si no se indica)
     * @param iaAlign Alineacion del titulo
     * @return PdfPTable con el titulo, o null si no hay titulo
     * @throws CommonException 
     */
    public static PdfPTable getContractSectionHeader(
            String saHeaderName,
            Font objaFont,
            Color objaBkgColor,
            int iaAlign) throws CommonException {

        PdfPTable objlTable = null;

        Phrase objlPhrase = null;
        // Nothing is built when Utils.isNull reports the title as absent, so callers must handle a
        // null table.
        if (!Utils.isNull(saHeaderName)) {
            objlTable = new PdfPTable(1);
            objlTable.setWidthPercentage(100);

            objlPhrase = new Phrase(saHeaderName, objaFont);
            Paragraph objlParagraph = new Paragraph(objlPhrase);
            objlParagraph.setSpacingAfter(0);
            objlParagraph.setSpacingBefore(0);
            objlParagraph.setAlignment(iaAlign);

            PdfPCell objlPdfpCell = new PdfPCell(objlParagraph);
            
            objlPdfpCell.setHorizontalAlignment(iaAlign);
            
            // Falls back to GREEN when no background color is given.
            if (!Utils.isNull(objaBkgColor)) {
                objlPdfpCell.setBackgroundColor(objaBkgColor);
            } else {
                objlPdfpCell.setBackgroundColor(GREEN);
            }
            objlPdfpCell.setHorizontalAlignment(iaAlign);
            // No border, no padding except one point below, and a 5-point floor keep the header
            // band thin.
            objlPdfpCell.setBorder(Rectangle.NO_BORDER);
            objlPdfpCell.setMinimumHeight(5f);
            objlPdfpCell.setPadding(0f);
            objlPdfpCell.setPaddingBottom(1f);
            objlTable.addCell(objlPdfpCell);
        }
        return objlTable;
    }
    
    /*
     * ===========================================
     * Metodos para la creación de las filas de las secciones de los documentos
     * ===========================================
     */

    /**
     * Genera una tabla que contiene celdas con los campos de una fila en el documento
     * @param objaWriter Objeto PdfWriter para regresar el archivo completo
     * @param objaTableWidths Array con la configuracion de la tabla
     * @param saTitles Array de strings con los titulos de la tabla
     * @param saValues Array de strings con los valores de la tabla
     * @param oaObjects Array con los objetos originales de los valores
     * @param oaLayouts Array con la configuracion de cada celda de valor
     * @param objaTitlesFont Objeto Font con la configuracion del formato del texto para los titulos 
     * @param objaValueFont Objeto Font con la configuracion del formato del texto para los valores
     * @param ilTitlesBorderType int con el tipo de borde para los titulos
     * @param ilValuesBorderType int con el tipo de borde para los valores
     * @param flTitleMinimumHeight float con el tamaño minimo para los titulos
     * @param flValueMinimumHeight float con el tamaño minimo para los valores
     * @return PdfPTable con los valores generados
     * @throws CommonException 
     */
    public static PdfPTable getFieldRow(
            PdfWriter objaWriter,
            float[] objaTableWidths,
            String[] saTitles,
            String[] saValues,
            Object[] oaObjects,
            Object[] oaLayouts,
            Font objaTitlesFont,
            Font objaValueFont,
            int ilTitlesBorderType,
            int ilValuesBorderType,
            float flTitleMinimumHeight,
            float flValueMinimumHeight) throws CommonException {
        // Null align arrays make every title and value left-aligned.
        return getFieldRow(
                objaWriter,
                objaTableWidths,
                saTitles,
                saValues,
                oaObjects,
                oaLayouts,
                objaTitlesFont,
                objaValueFont,
                null,
                null,
                ilTitlesBorderType,
                ilValuesBorderType,
                flTitleMinimumHeight,
                flValueMinimumHeight);
    }

    /**
     * Genera una tabla que contiene celdas con los campos de una fila en el documento
     * @param objaWriter Objeto PdfWriter para regresar el archivo completo
     * @param objaTableWidths Array con la configuracion de la tabla
     * @param saTitles Array de strings con los titulos de la tabla
     * @param saValues Array de strings con los valores de la tabla
     * @param oaObjects Array con los objetos originales de los valores
     * @param oaLayouts Array con la configuracion de cada celda de valor
     * @param objaTitlesFont Objeto Font con la configuracion del formato del texto para los titulos 
     * @param objaValueFont Objeto Font con la configuracion del formato del texto para los valores
     * @param objaAlignsTitles Array con la configuracion de alineacion para los titulos
     * @param objaAlignsValues Array con la configuracion de alineacion para los valores
     * @param iaTitlesBorderType int con el tipo de borde para los titulos
     * @param iaValuesBorderType int con el tipo de borde para los valores
     * @param flTitleMinimumHeight float con el tamaño minimo para los titulos
     * @param flValueMinimumHeight float con el tamaño minimo para los valores
     * @return PdfPTable con los valores generados
     * @throws CommonException 
     */
    public static PdfPTable getFieldRow(
            PdfWriter objaWriter,
            float[] objaTableWidths,
            String[] saTitles,
            String[] saValues,
            Object[] oaObjects,
            Object[] oaLayouts,
            Font objaTitlesFont,
            Font objaValueFont,
            int[] objaAlignsTitles,
            int[] objaAlignsValues,
            int iaTitlesBorderType,
            int iaValuesBorderType,
            float flTitleMinimumHeight,
            float flValueMinimumHeight) throws CommonException {
        // Spreads the single font and border type into per-column arrays sized to the titles and
        // values. This lets the array overload index every column the same way. A null titles or
        // values array leaves its matching arrays null.
        int ilCounter = 0;
        int[] ilTitlesBorderType = null;
        int[] ilValuesBorderType = null;
        Font[] objlTitlesFont = null;
        Font[] objlValueFont = null;

        if (!Utils.isNull(saTitles)) {
            ilTitlesBorderType = new int[saTitles.length];
            objlTitlesFont = new Font[saTitles.length];
            for (ilCounter = 0; ilCounter < saTitles.length; ilCounter++) {
                ilTitlesBorderType[ilCounter] = iaTitlesBorderType;
                objlTitlesFont[ilCounter] = objaTitlesFont;
            }
        }
        if (!Utils.isNull(saValues)) {
            ilValuesBorderType = new int[saValues.length];
            objlValueFont = new Font[saValues.length];
            for (ilCounter = 0; ilCounter < saValues.length; ilCounter++) {
                ilValuesBorderType[ilCounter] = iaValuesBorderType;
                objlValueFont[ilCounter] = objaValueFont;
            }
        }

        return getFieldRow(
                objaWriter,
                objaTableWidths,
                saTitles,
                saValues,
                oaObjects,
                oaLayouts,
                objlTitlesFont,
                objlValueFont,
                objaAlignsTitles,
                objaAlignsValues,
                ilTitlesBorderType,
                ilValuesBorderType,
                flTitleMinimumHeight,
                flValueMinimumHeight);
    }

    /**
     * Genera una tabla que contiene celdas con los campos de una fila en el documento
     * @param objaWriter Objeto PdfWriter para regresar el archivo completo
     * @param objaTableWidths Array con la configuracion de la tabla
     * @param saTitles Array de strings con los titulos de la tabla
     * @param saValues Array de strings con los valores de la tabla
     * @param oaObject Array con los objetos originales de los valores
     * @param oaLayouts Array con la configuracion de cada celda de valor
     * @param objaTitlesFont Array de objetos de tipo Font con la configuracion del formato del texto para los titulos 
     * @param objaValueFont Array de objeto de tipo Font con la configuracion del formato del texto para los valores
     * @param objaAlignsTitles Array con la configuracion de alineacion para los titulos
     * @param objaAlignsValues Array con la configuracion de alineacion para los valores
     * @param ilTitlesBorderType Array con el tipo de borde para los titulos
     * @param ilValuesBorderType Array con el tipo de borde para los valores
     * @param flTitleMinimumHeight float con el tamaño minimo para los titulos
     * @param flValueMinimumHeight float con el tamaño minimo para los valores
     * @return PdfPTable con los valores generados
     * @throws CommonException 
     */
    public static PdfPTable getFieldRow(
            PdfWriter objaWriter,
            float[] objaTableWidths,
            String[] saTitles,
            String[] saValues,
            Object[] oaObject,
            Object[] oaLayouts,
            Font[] objaTitlesFont,
            Font[] objaValueFont,
            int[] objaAlignsTitles,
            int[] objaAlignsValues,
            int[] ilTitlesBorderType,
            int[] ilValuesBorderType,
            float flTitleMinimumHeight,
            float flValueMinimumHeight) throws CommonException {

        int ilCounter = 0;
        PdfPTable objlTable = null;
        int ilAlign = 0;

        // Titles are written only when both widths and titles are present.
        if (!Utils.isNull(objaTableWidths) && !Utils.isNull(saTitles)) {
            objlTable = new PdfPTable(objaTableWidths);
            objlTable.setWidthPercentage(100);

            // Every per-column array is indexed up to objaTableWidths.length. So saTitles and the
            // title fonts, borders and aligns must each hold at least that many entries. On the
            // value pass the same holds for saValues, oaObject and the value fonts and borders. A
            // shorter array throws ArrayIndexOutOfBoundsException, and extra entries beyond the
            // column count are ignored.
            for (ilCounter = 0; ilCounter < objaTableWidths.length; ilCounter++) {

                if (!Utils.isNull(objaAlignsTitles)) {
                    ilAlign = objaAlignsTitles[ilCounter];
                } else {
                    ilAlign = Element.ALIGN_LEFT;
                }

                // Cells wrap by column count. With widths {1, 2, 1}, the three title cells fill
                // the first row and the three value cells after them fill the second.
                objlTable.addCell(getTopCell(
                        saTitles[ilCounter],
                        objaTitlesFont[ilCounter],
                        ilTitlesBorderType[ilCounter],
                        flTitleMinimumHeight,
                        ilAlign));
            }
            if (!Utils.isNull(saValues)) {
                for (ilCounter = 0; ilCounter < objaTableWidths.length; ilCounter++) {
                    if (!Utils.isNull(objaAlignsValues)) {
                        ilAlign = objaAlignsValues[ilCounter];
                    } else {
                        ilAlign = Element.ALIGN_LEFT;
                    }
                    objlTable.addCell(getFieldCell(
                            objaWriter,
                            saValues[ilCounter],
                            oaObject[ilCounter],
                            (oaLayouts == null) ? null : oaLayouts[ilCounter],
                            objaValueFont[ilCounter],
                            ilValuesBorderType[ilCounter],
                            flValueMinimumHeight,
                            ilAlign));
                }
            }
        } else {
            // Without titles the table gets value cells only, or no cells when saValues is absent
            // too.
            objlTable = new PdfPTable(objaTableWidths);
            objlTable.setWidthPercentage(100);
            if (!Utils.isNull(saValues)) {
                for (ilCounter = 0; ilCounter < objaTableWidths.length; ilCounter++) {
                    if (!Utils.isNull(objaAlignsValues)) {
                        ilAlign = objaAlignsValues[ilCounter];
                    } else {
                        ilAlign = Element.ALIGN_LEFT;
                    }
                    objlTable.addCell(getFieldCell(
                            objaWriter,
                            saValues[ilCounter],
                            oaObject[ilCounter],
                            (oaLayouts == null) ? null : oaLayouts[ilCounter],
                            objaValueFont[ilCounter],
                            ilValuesBorderType[ilCounter],
                            flValueMinimumHeight,
                            ilAlign));
                }
            }
        }
        return objlTable;
    }

    /**
     * Metodo que regresa la celda correcta segun el tipo del valor
     * @param objaWriter Objeto PdfWriter para regresa el arhivo completo
     * @param saValue représentation en string del valor de la celda
     * @param oaValue Objecto original del valor para no perder el formato
     * @param oaLayout Configuracion de la celda
     * @param objaValueFont Objeto Font para establecer el formato de letra del titulo
     * @param iaBorderType Tipo de borde para la celda
     * @param faMinimumHeight Tamaño minimo de la celda
     * @param iaAlign Alineacion de la celda.
     * @return PdfPCell con el texto generado
     * @throws CommonException 
     */
    public static PdfPCell getFieldCell(
            PdfWriter objaWriter,
            String saValue,
            Object oaValue,
            Object oaLayout,
            Font objaValueFont,
            int iaBorderType,
            float faMinimumHeight,
            int iaAlign) throws CommonException {
        // The cell type depends on the runtime type of oaValue, not on saValue. A Boolean gives a
        // check box, a String gives a label and value pair, and anything else, null included,
        // gives an empty borderless cell.
        if(oaValue instanceof Boolean)
            return getCheckCell(objaWriter, saValue, oaValue, oaLayout, objaValueFont, iaBorderType, 
                faMinimumHeight, iaAlign);
        else if(oaValue instanceof String)
            return getLabelCell(objaWriter, saValue, oaValue, oaLayout, objaValueFont, iaBorderType, 
                faMinimumHeight, iaAlign);
        else
            return getBlankCell();
    }
    
    /**
     * Genera una celda con una etiqueta y su valor en texto.
     * oaLayout puede ser un Integer con el borde de la celda contenedora o un array con los anchos.
     * @return PdfPCell con la etiqueta y el valor
     * @throws CommonException 
     */
    public static PdfPCell getLabelCell(
            PdfWriter objaWriter,
            String saValue,
            Object oaValue,
            Object oaLayout,
            Font objaValueFont,
            int iaBorderType,
            float faMinimumHeight,
            int iaAlign) throws CommonException {
        PdfPTable checkTable = null;
        // The wrapper cell stays borderless unless the layout is an Integer.
        int ilBorderType = Rectangle.NO_BORDER;
        
        if(Utils.isNull(oaLayout)) {
            checkTable = new PdfPTable(new float[]{0.2f, 0.8f});
        } else {
            // An Integer layout keeps the default 20/80 split and only sets the border of the
            // outer wrapping cell.
            if(oaLayout instanceof Integer) {
                checkTable = new PdfPTable(new float[]{0.2f, 0.8f});
                ilBorderType = (Integer) oaLayout;
            } else {
                // Any other non-null layout is cast to float[] and used as the inner column
                // widths. Other types throw ClassCastException.
                checkTable = new PdfPTable((float[]) oaLayout);
            }
        }
        checkTable.setWidthPercentage(100f);
        
        Paragraph objlParagraph = new Paragraph(saValue, objaValueFont);
        objlParagraph.setAlignment(Element.ALIGN_JUSTIFIED);
        PdfPCell objlPdfpCell = new PdfPCell(objlParagraph);
        objlPdfpCell.setHorizontalAlignment(iaAlign);
        objlPdfpCell.setBorder(iaBorderType);
        // A negative height leaves the library's default minimum in place.
        if (faMinimumHeight >= 0) {
            objlPdfpCell.setMinimumHeight(faMinimumHeight);
        }
        
        checkTable.addCell(objlPdfpCell);
        
        // oaValue must be non-null here. Its toString() text fills the second column, while
        // saValue labels the first.
        objlParagraph = new Paragraph(oaValue.toString(), objaValueFont);
        objlParagraph.setAlignment(iaAlign);
        objlPdfpCell = new PdfPCell(objlParagraph);
        objlPdfpCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
        objlPdfpCell.setHorizontalAlignment(iaAlign);
        // This replaces the four-sided border set two lines above, so iaBorderType is what the
        // value cell shows.
        objlPdfpCell.setBorder(iaBorderType);
        if (faMinimumHeight >= 0) {
            objlPdfpCell.setMinimumHeight(faMinimumHeight);
        }
        
        checkTable.addCell(objlPdfpCell);
        
        // The label/value table is nested in a borderless cell so it fits one column of the outer
        // row.
        PdfPCell objlCell = getBlankCell();
        objlCell.setBorder(ilBorderType);
        objlCell.addElement(checkTable);
        return objlCell;
    }
    
    
    /**
     * Genera una celda con una caja y una etiqueta con texto para una opcion
     * @param objaWriter Objeto PdfWriter para regresa el arhivo completo
     * @param saValue représentation en string del valor de la celda
     * @param oaValue Objecto original del valor para no perder el formato
     * @param oaLayout Array con los anchos de la caja y la etiqueta
     * @param objaValueFont Objeto Font para establecer el formato de letra del titulo
     * @param iaBorderType Tipo de borde para la celda
     * @param faMinimumHeight Tamaño minimo de la celda
     * @param iaAlign Alineacion de la celda.
     * @return PdfPCell con el texto generado
     * @throws CommonException 
     */
    public static PdfPCell getCheckCell(
            PdfWriter objaWriter,
            String saValue,
            Object oaValue,
            Object oaLayout,
            Font objaValueFont,
            int iaBorderType,
            float faMinimumHeight,
            int iaAlign) throws CommonException {
        PdfPTable checkTable = null;
        float leftSize = 0.2f, rightSize = 0.8f;
        if(Utils.isNull(oaLayout)) {
            checkTable = new PdfPTable(new float[]{leftSize, rightSize});
        } else {
            // A non-null layout must be a float[] with at least two entries. Anything else throws
            // ClassCastException or ArrayIndexOutOfBoundsException.
            leftSize = ((float[])oaLayout)[0];
            rightSize = ((float[])oaLayout)[1];
            checkTable = new PdfPTable((float[]) oaLayout);
        }
        checkTable.setWidthPercentage(100f);
        
        PdfPCell objlCell = getBlankCell();
        // The box goes in the narrower column. When the left width is smaller, the box is left and
        // the label right. With equal widths or a wider left column, the label comes first and the
        // box after it, so {0.8f, 0.2f} puts the box on the right.
        if(leftSize < rightSize) {
            // The box is drawn by BoxEvent when the cell is rendered, so the cell itself holds no
            // content. The cast requires oaValue to be a Boolean, which getFieldCell ensures.
            objlCell.setCellEvent(new BoxEvent(objaWriter, "CheckBox", (Boolean) oaValue));
            checkTable.addCell(objlCell);
        
            Paragraph objlParagraph = new Paragraph(saValue, objaValueFont);
            PdfPCell objlPdfpCell = new PdfPCell(objlParagraph);
            objlPdfpCell.setBorder(iaBorderType);
            if (faMinimumHeight >= 0) {
                objlPdfpCell.setMinimumHeight(faMinimumHeight);
            }
            
            checkTable.addCell(objlPdfpCell);
        } else {
            Paragraph objlParagraph = new Paragraph(saValue, objaValueFont);
            objlParagraph.setAlignment(Element.ALIGN_JUSTIFIED);
            PdfPCell objlPdfpCell = new PdfPCell(objlParagraph);
            objlPdfpCell.setHorizontalAlignment(iaAlign);
            objlPdfpCell.setBorder(iaBorderType);
            if (faMinimumHeight >= 0) {
                objlPdfpCell.setMinimumHeight(faMinimumHeight);
            }
            
            checkTable.addCell(objlPdfpCell);
        
            objlCell.setCellEvent(new BoxEvent(objaWriter, "CheckBox", (Boolean) oaValue));
            objlCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            checkTable.addCell(objlCell);
        }
        objlCell = getBlankCell();
        objlCell.addElement(checkTable);
        return objlCell;
    }

    /**
     * Metodo que genera una celda con el texto para una etiqueta
     * @param saTitle Texto a colocar
     * @param objaTitlesFont Formato del texto.
     * @param iaBorderType Tipo de borde
     * @param faMinimumHeight Tamaño minimo
     * @param iaAlign Alineacion
     * @return PdfPCell con el texto de la etiqueta
     * @throws CommonException 
     */
    public static PdfPCell getTopCell(String saTitle,
            Font objaTitlesFont,
            int iaBorderType,
            float faMinimumHeight,
            int iaAlign) throws CommonException {
        Phrase objlPhrase = new Phrase(saTitle, objaTitlesFont);
        Paragraph objlParagraph = new Paragraph(objlPhrase);
        // Zero leading and a 0.06 top padding keep the title close to the top edge of its cell.
        objlParagraph.setLeading(0.0f);
        objlParagraph.setAlignment(Element.ALIGN_JUSTIFIED);
    
        PdfPCell objlPdfpCell = new PdfPCell(objlParagraph);
        objlPdfpCell.setHorizontalAlignment(iaAlign);
        objlPdfpCell.setPaddingTop(0.06f);
        objlPdfpCell.setBorder(iaBorderType);
        if (faMinimumHeight >= 0) {
            objlPdfpCell.setMinimumHeight(faMinimumHeight);
        }
        return objlPdfpCell;
    }

    /**
     * Genera una celda sin bordes
     * @return PdfPCell vacia y sin bordes
     * @throws CommonException 
     */
    public static PdfPCell getBlankCell() throws CommonException {
        // Base for every wrapper and empty cell in this class; callers may set a border or add
        // content afterwards.
        PdfPCell objlCell = new PdfPCell();
        objlCell.setBorder(Rectangle.NO_BORDER);
        return objlCell;
    }

    /**
     * Genera una tabla con una celda sin bordes y de una linea de alto
     * @return PdfPTable con la linea en blanco
     * @throws CommonException 
     */
    public static PdfPTable getNewLine() throws CommonException {
        PdfPTable objlTable = new PdfPTable(1);

        PdfPCell objlCell = getBlankCell();
        // An empty cell takes its height only from its minimum, so 8 points sets the height of the
        // blank line.
        objlCell.setMinimumHeight(8f);
        objlTable.addCell(objlCell);

        return objlTable;
    }

    
}
