/*
 * Builds iText PDF pieces for contract-style documents: borderless spacer cells and rows, tables
 * of titles over values, and coloured section header bars, plus a helper that loads a classpath
 * resource into bytes. The getContractRow overloads that take one font each copy that font and one
 * border type into per-column arrays and pass them, with the alignment arrays, to an overload that
 * takes arrays and builds the table. Titles fill the first row through getContractTopCell and
 * values the second through getContractBottomCell, one cell per entry in the column widths array.
 * Subclasses call these protected helpers and add the returned tables to their own documents.
 */
package com.ralnezo.commons.model.doc;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.util.Utils;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Generic methods to generate different documents using iText. 
 */
public class BasicRalnezoDocument {
    /**
     * Opaque dark green (RGBA 0, 128, 1, 255), used as the background of the default section
     * header and as the fallback when no background colour is given.
     */
    protected static final Color GREEN = new Color(0, 128, 1, 255);
    /**
     * Text colour of the default section header font.
     */
    protected static final Color WHITE = new Color(255, 255, 255);

    /**
     * Returns a new empty cell with no border, so it takes up space in a row without drawing
     * anything.
     */
    protected PdfPCell getBlankCell() throws CommonException {
        PdfPCell objlCell = new PdfPCell();
        objlCell.setBorder(Rectangle.NO_BORDER);
        return objlCell;
    }

    /**
     * Vertical spacer: a one-column table holding a single borderless, empty cell at least 8
     * points tall, which leaves a gap when added between other elements.
     */
    protected PdfPTable getNewLine() throws CommonException {
        PdfPTable objlTable = new PdfPTable(1);
        PdfPCell objlCell = this.getBlankCell();
        objlCell.setMinimumHeight(8F);
        objlTable.addCell(objlCell);
        return objlTable;
    }
    /**
     * Resolves the name with Class.getResourceAsStream on the runtime class, so a relative name is
     * looked up in the subclass's package unless it starts with '/'. A missing resource makes that
     * call return null, so the first read throws a NullPointerException, which the catch wraps in
     * a CommonException like any other read failure.
     */
    protected byte[] getResource(String saResourceName) throws CommonException { 
      byte[] objlImage = null;
      InputStream objlInputstream = null;
      try {
          objlInputstream = this.getClass().getResourceAsStream(saResourceName);
          // available() may report less than the whole resource, so it is read up to the end.
          ByteArrayOutputStream objlBytes = new ByteArrayOutputStream();
          for (int ilByte = objlInputstream.read(); ilByte != -1;
               ilByte = objlInputstream.read()) {
              objlBytes.write(ilByte);
          }
          // For an empty resource the loop never writes, and the result is a zero-length array,
          // not null.
          objlImage = objlBytes.toByteArray();
      } catch (Exception exclException) { 
          throw new CommonException(exclException); 
      } finally {
          if (objlInputstream != null) {
              // A failure while closing is only printed, so it never replaces the bytes already
              // read or the CommonException already thrown.
              try { objlInputstream.close(); } catch (IOException e) { e.printStackTrace(); }
          }
      }
      return objlImage;
    }
    
    /**
     * Passes null alignment arrays, so every title and value cell is left aligned; the call
     * resolves to the overload that takes one Font each and int[] alignments.
     */
    protected PdfPTable getContractRow(float[] objaTableWidths, 
                                       String[] saTitles, 
                                       String[] saValues, 
                                       Font objaTitlesFont, 
                                       Font objaValueFont, 
                                       int ilTitlesBorderType, 
                                       int ilValuesBorderType, 
                                       float flTitleMinimumHeight, 
                                       float flValueMinimumHeight) throws CommonException {
        return getContractRow(objaTableWidths, saTitles, saValues, objaTitlesFont, objaValueFont, null, null, ilTitlesBorderType, ilValuesBorderType, flTitleMinimumHeight, flValueMinimumHeight);
    }
    
    /**
     * Delegates the same way as the overload above: left-aligned cells, one font and border type
     * shared by all titles and another by all values.
     */
    protected PdfPTable getContractRow(float[] objaTableWidths, 
                                       String[] saTitles, 
                                       String[] saValues,
                                       String[] saRadioLabels, 
                                       boolean[] saRadioValues,
                                       Font objaTitlesFont, 
                                       Font objaValueFont, 
                                       int ilTitlesBorderType, 
                                       int ilValuesBorderType, 
                                       float flTitleMinimumHeight, 
                                       float flValueMinimumHeight) throws CommonException {
        return getContractRow(objaTableWidths, saTitles, saValues, objaTitlesFont, objaValueFont, null, null, ilTitlesBorderType, ilValuesBorderType, flTitleMinimumHeight, flValueMinimumHeight);
    }
    /**
     * Builds a single row of titles: values are passed as null, so no value cells are made. Each
     * title takes its alignment from objaAlignsTitles, or is left aligned when that array is null.
     */
    protected PdfPTable getRow(float[] objaTableWidths,
                                String[] saTitles, 
                                Font objaTitlesFont,
                                int[] objaAlignsTitles,
                                int ilTitlesBorderType, 
                                float flTitleMinimumHeight, 
                                float flValueMinimumHeight) throws CommonException {
        return getContractRow(objaTableWidths, saTitles, null, objaTitlesFont, null, objaAlignsTitles, null, ilTitlesBorderType, Rectangle.NO_BORDER, flTitleMinimumHeight, flValueMinimumHeight);
    }
    
    /**
     * Expands the single title font and border type into arrays with one entry per title, does the
     * same for values, and passes them to the array-taking builder. Example: three titles with
     * font F and border BOTTOM become {F, F, F} and {BOTTOM, BOTTOM, BOTTOM}.
     */
    protected PdfPTable getContractRow(float[] objaTableWidths, 
                                       String[] saTitles, 
                                       String[] saValues,
                                       String[] saRadioLabels, 
                                       boolean[] saRadioValues,
                                       Font objaTitlesFont, 
                                       Font objaValueFont, 
                                       int[] objaAlignsTitles, 
                                       int[] objaAlignsValues, 
                                       int iaTitlesBorderType, 
                                       int iaValuesBorderType, 
                                       float flTitleMinimumHeight, 
                                       float flValueMinimumHeight) throws CommonException {
        int ilCounter = 0;
        int[] ilTitlesBorderType = null;
        int[] ilValuesBorderType = null;
        Font[] objlTitlesFont = null;
        Font[] objlValueFont = null;
        
        // When titles are null the title arrays stay null; the builder then takes its values-only
        // path and never reads them.
        if (!Utils.isNull(saTitles)) {                
                ilTitlesBorderType = new int[saTitles.length];
                objlTitlesFont = new Font[saTitles.length];
                for (ilCounter = 0; ilCounter < saTitles.length; ilCounter++) {
                        ilTitlesBorderType[ilCounter] = iaTitlesBorderType;
                        objlTitlesFont[ilCounter] = objaTitlesFont;
                }
        }    
        // Null values likewise leave the value arrays null, and no value row is built.
        if (!Utils.isNull(saValues)) {                  
                ilValuesBorderType = new int[saValues.length];
                objlValueFont = new Font[saValues.length];
                for (ilCounter = 0; ilCounter < saValues.length; ilCounter++) { 
                        ilValuesBorderType[ilCounter] = iaValuesBorderType;
                        objlValueFont[ilCounter] = objaValueFont;
                }
        }
        // With Font[] and int[] arguments, this call resolves to the eleven-parameter array
        // overload further down.
        return this.getContractRow(objaTableWidths, saTitles, saValues, objlTitlesFont, objlValueFont, objaAlignsTitles, objaAlignsValues, ilTitlesBorderType, ilValuesBorderType, flTitleMinimumHeight, flValueMinimumHeight);

    }
    
    /**
     * Performs the same expansion as the overload above; the title and value arrays are each sized
     * to the length of their own input.
     */
    protected PdfPTable getContractRow(float[] objaTableWidths, 
                                       String[] saTitles, 
                                       String[] saValues, 
                                       Font objaTitlesFont, 
                                       Font objaValueFont, 
                                       int[] objaAlignsTitles, 
                                       int[] objaAlignsValues, 
                                       int iaTitlesBorderType, 
                                       int iaValuesBorderType, 
                                       float flTitleMinimumHeight, 
                                       float flValueMinimumHeight) throws CommonException {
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
            return this.getContractRow(objaTableWidths, saTitles, saValues, objlTitlesFont, objlValueFont, objaAlignsTitles, objaAlignsValues, ilTitlesBorderType, ilValuesBorderType, flTitleMinimumHeight, flValueMinimumHeight);
        }
    
    /**
     * When both widths and titles are present, it makes a full-width table with one column per
     * width, fills the first row with title cells and, when values are given, the second row with
     * value cells. Every per-column array it reads must have at least as many entries as the
     * widths array, or indexing throws ArrayIndexOutOfBoundsException.
     */
    protected PdfPTable getContractRow(float[] objaTableWidths, 
                                       String[] saTitles, 
                                       String[] saValues, 
                                       String[] saRadioLabels, 
                                       boolean[] saRadioValues, 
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
        // Without titles or without widths, control falls to the values-only path below.
        if (!Utils.isNull(objaTableWidths) && !Utils.isNull(saTitles)) {
            objlTable = new PdfPTable(objaTableWidths);
            // The table spans 100 percent of the width available wherever it is added.
            objlTable.setWidthPercentage(100);
            // Iterates over the widths, not the titles, so extra titles are ignored and fewer
            // titles than widths throw.
            for (ilCounter = 0; ilCounter < objaTableWidths.length; 
                 ilCounter++) {
                // A null alignment array means left alignment for every column; otherwise the
                // array gives one alignment per column.
                if (!Utils.isNull(objaAlignsTitles)) {
                    ilAlign = objaAlignsTitles[ilCounter];
                } else {
                    ilAlign = Rectangle.ALIGN_LEFT;
                }
                objlTable.addCell(this.getContractTopCell(saTitles[ilCounter], objaTitlesFont[ilCounter], ilTitlesBorderType[ilCounter], flTitleMinimumHeight, 
                                                          ilAlign));
            }
            // The table has exactly widths.length columns, so the title cells complete the first
            // row and these value cells form the second. Example: widths {1, 2, 1} give three
            // title cells in row one and three value cells in row two.
            if (!Utils.isNull(saValues)) {
                for (ilCounter = 0; ilCounter < objaTableWidths.length; 
                     ilCounter++) {
                    if (!Utils.isNull(objaAlignsValues)) {
                        ilAlign = objaAlignsValues[ilCounter];
                    } else {
                        ilAlign = Rectangle.ALIGN_LEFT;
                    }
                    objlTable.addCell(this.getContractBottomCell(saValues[ilCounter],
                                                                 objaValueFont[ilCounter], 
                                                                 ilValuesBorderType[ilCounter],
                                                                 flValueMinimumHeight, 
                                                                 ilAlign));
                }
            }
            return objlTable;
        }
       // Values-only path: one row of value cells, or a table with no cells when values are null
       // too.
       objlTable = new PdfPTable(objaTableWidths);
       objlTable.setWidthPercentage(100);
       if (!Utils.isNull(saValues)) {
        for (ilCounter = 0; ilCounter < objaTableWidths.length; 
           ilCounter++) {
          if (!Utils.isNull(objaAlignsValues)) {
                          ilAlign = objaAlignsValues[ilCounter];
          } else {
                           ilAlign = Rectangle.ALIGN_LEFT;
          }
          objlTable.addCell(this.getContractBottomCell(saValues[ilCounter],
                                                       objaValueFont[ilCounter], 
                                                       ilValuesBorderType[ilCounter],
                                                       flValueMinimumHeight, 
                                                       ilAlign));
          }
        }
        return objlTable;
}
    /**
     * Builds the table the same way as the thirteen-parameter builder above; the single-font
     * getContractRow variants end in this overload.
     */
    protected PdfPTable getContractRow(float[] objaTableWidths, 
                                       String[] saTitles, 
                                       String[] saValues, 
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
        // The title row needs both widths and titles; otherwise the values-only branch below runs.
        if (!Utils.isNull(objaTableWidths) && !Utils.isNull(saTitles)) {
            objlTable = new PdfPTable(objaTableWidths);
            objlTable.setWidthPercentage(100);
            for (ilCounter = 0; ilCounter < objaTableWidths.length; 
                 ilCounter++) {
                if (!Utils.isNull(objaAlignsTitles)) {
                    ilAlign = objaAlignsTitles[ilCounter];
                } else {
                    ilAlign = Rectangle.ALIGN_LEFT;
                }
                // Each title cell takes its font and border from the same column index, so one
                // column can be styled apart from the rest.
                objlTable.addCell(this.getContractTopCell(saTitles[ilCounter], objaTitlesFont[ilCounter], ilTitlesBorderType[ilCounter], flTitleMinimumHeight, 
                                                          ilAlign));
            }
            if (!Utils.isNull(saValues)) {
                for (ilCounter = 0; ilCounter < objaTableWidths.length; 
                     ilCounter++) {
                    if (!Utils.isNull(objaAlignsValues)) {
                        ilAlign = objaAlignsValues[ilCounter];
                    } else {
                        ilAlign = Rectangle.ALIGN_LEFT;
                    }
                    // Value cells use the value arrays at the same index, so those arrays must
                    // also be at least as long as the widths.
                    objlTable.addCell(this.getContractBottomCell(saValues[ilCounter],
                                                                 objaValueFont[ilCounter], 
                                                                 ilValuesBorderType[ilCounter],
                                                                 flValueMinimumHeight, 
                                                                 ilAlign));
                }
            }
            return objlTable;
        }
       // Without titles the table holds only the value row, or no cells at all when values are
       // null as well.
       objlTable = new PdfPTable(objaTableWidths);
       objlTable.setWidthPercentage(100);
       if (!Utils.isNull(saValues)) {
        for (ilCounter = 0; ilCounter < objaTableWidths.length; 
           ilCounter++) {
          if (!Utils.isNull(objaAlignsValues)) {
                          ilAlign = objaAlignsValues[ilCounter];
          } else {
                           ilAlign = Rectangle.ALIGN_LEFT;
          }
          objlTable.addCell(this.getContractBottomCell(saValues[ilCounter],
                                                       objaValueFont[ilCounter], 
                                                       ilValuesBorderType[ilCounter],
                                                       flValueMinimumHeight, 
                                                       ilAlign));
          }
        }
        return objlTable;

      }

    /**
     * Wraps the title in a zero-leading paragraph inside a cell that has the given horizontal
     * alignment and border, and only 0.06 points of top padding.
     */
    protected PdfPCell getContractTopCell(String saTitle, 
                                              Font objaTitlesFont, 
                                              int iaBorderType, 
                                              float faMinimumHeight, 
                                              int iaAlign) throws CommonException { 
          Phrase objlPhrase = new Phrase(saTitle, objaTitlesFont);
          Paragraph objlParagraph = new Paragraph(objlPhrase);
          // Title cells set leading to zero explicitly, while value cells from
          // getContractBottomCell keep the leading that Paragraph gives them.
          objlParagraph.setLeading(0F);
          objlParagraph.setAlignment(Rectangle.ALIGN_JUSTIFIED);
          PdfPCell objlPdfpCell = new PdfPCell(objlParagraph);
          objlPdfpCell.setHorizontalAlignment(iaAlign);
          objlPdfpCell.setPaddingTop(0.06F);
          objlPdfpCell.setBorder(iaBorderType);
          // A negative height skips the minimum and lets the cell size itself to its content; zero
          // is still applied.
          if (faMinimumHeight >= 0) {
              objlPdfpCell.setMinimumHeight(faMinimumHeight);
          
          }
          return objlPdfpCell;
  }

  /**
   * Builds one value cell like getContractTopCell, but from a plain string paragraph with no
   * leading or padding changes.
   */
  protected PdfPCell getContractBottomCell(String saValue, 
                                         Font objaValueFont, 
                                         int iaBorderType, 
                                         float faMinimumHeight, 
                                         int iaAlign) throws CommonException { 
      Paragraph objlParagraph = new Paragraph(saValue, objaValueFont);
      objlParagraph.setAlignment(Rectangle.ALIGN_JUSTIFIED);
      PdfPCell objlPdfpCell = new PdfPCell(objlParagraph);
      objlPdfpCell.setHorizontalAlignment(iaAlign);
      objlPdfpCell.setBorder(iaBorderType);
      // As with titles, a negative height means no minimum; the one-argument overload below passes
      // -1 for this.
      if (faMinimumHeight >= 0) {
          objlPdfpCell.setMinimumHeight(faMinimumHeight);
      
      }
      return objlPdfpCell;
  }

  /**
   * Shortcut for an underlined value: 8-point bold Arial, a border on the bottom edge only, no
   * minimum height, and justified alignment.
   */
  protected PdfPCell getContractBottomCell(String saValue) throws CommonException {
      return this.getContractBottomCell(saValue, FontFactory.getFont("Arial", 8, Font.BOLD), 
                                        Rectangle.BOTTOM, -1F, Rectangle.ALIGN_JUSTIFIED);
  }

  /**
   * Default section header: 5-point bold white Arial on the GREEN background, justified.
   */
  protected PdfPTable getContractSectionHeader(String saHeaderName) throws CommonException {
      return this.getContractSectionHeader(saHeaderName, FontFactory.getFont("Arial", 5, 
                                                                           Font.BOLD, WHITE),
                                          GREEN, Rectangle.ALIGN_JUSTIFIED);

  }
  
  /**
   * Builds a header bar as a one-column, full-width table with a single borderless cell at least 5
   * points high, with all padding removed except 1 point at the bottom. Returns null when
   * Utils.isNull reports the name as null, so callers must check the result before adding it to a
   * document.
   */
  protected PdfPTable getContractSectionHeader(String saHeaderName, 
                                               Font objaFont, 
                                               Color objaBkgColor,
                                               int iaAlign) throws CommonException {
      PdfPTable objlTable = null;
      Phrase objlPhrase = null;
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
          // A null colour falls back to GREEN, so the bar always has a background.
          if (!Utils.isNull(objaBkgColor)) {
              objlPdfpCell.setBackgroundColor(objaBkgColor);
          }
          else {
              objlPdfpCell.setBackgroundColor(GREEN);
          }
          objlPdfpCell.setHorizontalAlignment(iaAlign);
          objlPdfpCell.setBorder(Rectangle.NO_BORDER);
          objlPdfpCell.setMinimumHeight(5F);
          objlPdfpCell.setPadding(0F);
          objlPdfpCell.setPaddingBottom(1F);
          objlTable.addCell(objlPdfpCell);
      }
      return objlTable;
  }
}
