/*
 * Reads and writes single cells of HSSF workbooks carried by filter objects. getCell looks up a
 * sheet, row and cell and wraps the cell's content in an ExcelAccessorData. writeCell finds or
 * creates the sheet, row and cell, may attach a date style, and then hands the cell to the
 * filter's writer adapter. The class has no fields, so each instance from getInstance is
 * interchangeable. A date style created while writing is stored on the filter, so later writes
 * through the same filter reuse it.
 */
package com.ralnezo.commons.model.dao;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.vo.excel.ExcelAccessorData;
import com.ralnezo.commons.model.vo.excel.ExcelCellWriterAdapterIfc;
import com.ralnezo.commons.model.vo.excel.ExcelFilterData;
import com.ralnezo.commons.model.vo.excel.ExcelWriterFilterData;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelDAO  {

	/**
	 * Returns a new object on every call rather than a shared one; this is harmless because the
	 * class keeps no state.
	 */
	public static ExcelDAO getInstance()	{
		return new ExcelDAO();
	}
	
	private ExcelDAO()	{
	}
	
	/**
	 * Runs before any workbook lookup, so a null page name fails with CommonException instead of
	 * reaching the workbook.
	 */
	protected void assertSheetNotNull( String saSheet ) throws CommonException	{
		if ( com.ralnezo.commons.util.Utils.isNull( saSheet ) )	{
			throw new CommonException( "Page name to write cell value can not be null" );
		}
	}

	protected void assertWorkbookNotNull( HSSFWorkbook wb ) throws CommonException	{
		if ( com.ralnezo.commons.util.Utils.isNull( wb ) )	{
			throw new CommonException( "Workbook to write cell value can not be null" );
		}
	}

	/**
	 * The column is narrowed to short, so it must stay within 0 to 32767. An existing row is
	 * reused, so the cells already written in it are kept.
	 */
	protected HSSFCell createCell( HSSFSheet sheet, int iaRow, int iaColumn )	{
		HSSFRow row = retrieveRow( sheet, iaRow );
		if ( com.ralnezo.commons.util.Utils.isNull( row ) )	{
			row = createRow( sheet, iaRow );
		}
		HSSFCell cell = null;
		if ( !com.ralnezo.commons.util.Utils.isNull( row ) )	{
			cell = row.createCell( (short)iaColumn );
		}
		return cell;
	}

	/**
	 * Used only when the row was not found on the sheet.
	 */
	protected HSSFRow createRow( HSSFSheet sheet, int iaRow )	{
		HSSFRow row = sheet.createRow( iaRow );
		return row;
	}

	protected HSSFSheet createSheet( HSSFWorkbook wb, String saSheet )	{
		HSSFSheet sheet = wb.createSheet( saSheet );
		return sheet;
	}

	/**
	 * A missing sheet throws CommonException. A missing row or cell is not an error: the result
	 * then holds a null value with the requested row and column. The column is narrowed to short
	 * here, as in createCell.
	 */
	public ExcelAccessorData getCell( ExcelFilterData objaFilter ) throws CommonException	{
		ExcelAccessorData objlCell = new ExcelAccessorData();
		HSSFWorkbook wb = objaFilter.getExcelFile();
		HSSFSheet sheet = wb.getSheet( objaFilter.getPageName() );
		if ( com.ralnezo.commons.util.Utils.isNull( sheet ) )	{
			throw new CommonException( new StringBuffer( "Excel Sheet not found: " ).append( objaFilter.getPageName() ).toString() );
		}
		int ilRow = objaFilter.getRow();
		short ilColumn = (short)objaFilter.getColumn();
		HSSFRow row = sheet.getRow( ilRow );
		HSSFCell cell = null;
		if ( !com.ralnezo.commons.util.Utils.isNull( row ) )	{
			cell = row.getCell( ilColumn );
		}
		Object objlValue = null;
		if ( !com.ralnezo.commons.util.Utils.isNull( cell ) )	{
			// Numeric cells come back as Double and text as HSSFRichTextString, and a formula as the
			// type of its last result. Blank, boolean and error cells leave the value null.
			switch( cell.getCellType() )	{
				case HSSFCell.CELL_TYPE_NUMERIC:
					objlValue = new Double( cell.getNumericCellValue() );
					break;
				case HSSFCell.CELL_TYPE_STRING:
					objlValue = cell.getRichStringCellValue();
					break;
				case HSSFCell.CELL_TYPE_FORMULA:
					if ( cell.getCachedFormulaResultType() == HSSFCell.CELL_TYPE_NUMERIC )	{
						objlValue = new Double( cell.getNumericCellValue() );
					} else if ( cell.getCachedFormulaResultType() == HSSFCell.CELL_TYPE_STRING )	{
						objlValue = cell.getRichStringCellValue();
					}
					break;
			}
		}
		// Row and column come from the filter, not from the cell, so they are filled in even when
		// no cell was found.
		objlCell.setValue( objlValue );
		objlCell.setRow( objaFilter.getRow() );
		objlCell.setColumn( objaFilter.getColumn() );
		return objlCell;
	}

	/**
	 * Returns null when the row or the cell is absent and never creates either one, unlike
	 * createCell.
	 */
	protected HSSFCell retrieveCell( HSSFSheet sheet, int iaRow, int iaColumn )	{
		HSSFRow row = retrieveRow( sheet, iaRow );
		HSSFCell cell = null;
		if ( !com.ralnezo.commons.util.Utils.isNull( row ) )	{
			cell = row.getCell( (short)iaColumn );
		}
		return cell;
	}

	protected HSSFRow retrieveRow( HSSFSheet sheet, int iaRow )	{
		HSSFRow row = sheet.getRow( iaRow );
		return row;
	}

	protected HSSFSheet retrieveSheet( HSSFWorkbook wb, String saSheet )	{
		HSSFSheet sheet = wb.getSheet( saSheet );
		return sheet;
	}

	/**
	 * The new workbook has no sheets; writeCell adds each sheet by name the first time it is
	 * written.
	 */
	public HSSFWorkbook createWorkBook() {
		HSSFWorkbook wb = new HSSFWorkbook();
		return wb;
		
	}

	/**
	 * Throws CommonException before touching anything if the page name or workbook is null.
	 * Otherwise it creates the sheet, row and cell as needed, so writing to a fresh workbook needs
	 * no setup.
	 */
	public void writeCell( ExcelWriterFilterData objaFilter ) throws CommonException	{
		ExcelAccessorData objlToWrite = objaFilter.getToWrite();
		String slSheet = objaFilter.getPageName();
		HSSFCellStyle cellStyle = null;
		
		this.assertSheetNotNull( slSheet );
		HSSFWorkbook wb = objaFilter.getExcelFile();
		this.assertWorkbookNotNull( wb );
		HSSFSheet sheet = this.retrieveSheet( wb, slSheet );
		if ( com.ralnezo.commons.util.Utils.isNull( sheet ) )	{
			sheet = this.createSheet( wb, slSheet );
		}
		int row = objlToWrite.getRow();
		int column = objlToWrite.getColumn();
		HSSFCell cell = this.retrieveCell( sheet, row, column );
		// A style is chosen only for a newly created cell; a cell that already exists keeps its
		// current style whatever the flag says.
		if ( com.ralnezo.commons.util.Utils.isNull( cell ) )	{
			cell = this.createCell( sheet, row, column );
			if( !objlToWrite.isTakeActualCellFormat() )	{				
				// For a Calendar value the style comes first from the value itself, then from the
				// filter, and only then is a new d-mmm-yy style created.
				if( (com.ralnezo.commons.util.Utils.isInstanceOf(objlToWrite.getValue(),Calendar.class )) ||
					(com.ralnezo.commons.util.Utils.isInstanceOf(objlToWrite.getValue(),GregorianCalendar.class)) ) {
						if( com.ralnezo.commons.util.Utils.isNull( objlToWrite.getCellStyle()) ){
							if( com.ralnezo.commons.util.Utils.isNull(objaFilter.getCellStyle()) ) {
								cellStyle = wb.createCellStyle();
							    cellStyle.setDataFormat(
							        HSSFDataFormat.getBuiltinFormat("d-mmm-yy"));	
							    // Saving the new style on the filter means the next Calendar
							    // written through this filter takes the else branch and reuses it,
							    // rather than adding another style to the workbook.
							    objaFilter.setCellStyle(cellStyle);
								
							} else {
								  cellStyle = objaFilter.getCellStyle();
							}
						} else {
							cellStyle = objlToWrite.getCellStyle();
						}
						cell.setCellStyle(cellStyle);
						
				}
			}
		}
		// Only the adapter stores the value in the cell; up to here this method has only prepared
		// the cell and its style.
		ExcelCellWriterAdapterIfc writerAdapter = objaFilter.getWriterAdapter();
		writerAdapter.write( cell, objlToWrite );
	}

}
