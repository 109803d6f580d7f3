package com.ralnezo.commons.model.vo.excel;

import com.ralnezo.commons.model.vo.file.HandlerFileConfigData;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Unset ints are 0, and unset strings, arrays and the workbook are null. Callers must check for
 * null before use.
 */
public class ExcelFilterData extends HandlerFileConfigData {

	private int column = 0;
	
	private String columnFrom = null;
	
	private int[] columns = null;
	
	private String columnTo = null;
	
	private HSSFWorkbook excelFile = null;
	
	private String pageName = null;
	
	private String range = null;
	
	private int row = 0;
	
	private int[] rows = null;
	
	private int rowsNumber = 0;

	/** 
	 * Getter method for the attribute
	 * @return int column
	 */
	public int getColumn() {
		return column;
	}

	/** 
	 * Getter method for the attribute
	 * @return String columnFrom
	 */
	public String getColumnFrom() {
		return columnFrom;
	}

	/** 
	 * Getter method for the attribute
	 * @return int[] columns
	 */
	public int[] getColumns() {
		return columns;
	}

	/** 
	 * Getter method for the attribute
	 * @return String columnTo
	 */
	public String getColumnTo() {
		return columnTo;
	}

	/** 
	 * Getter method for the attribute
	 * @return HSSFWorkbook excelFile
	 */
	public HSSFWorkbook getExcelFile() {
		return excelFile;
	}

	/** 
	 * Getter method for the attribute
	 * @return String pageName
	 */
	public String getPageName() {
		return pageName;
	}

	/** 
	 * Getter method for the attribute
	 * @return String range
	 */
	public String getRange() {
		return range;
	}

	/** 
	 * Getter method for the attribute
	 * @return int row
	 */
	public int getRow() {
		return row;
	}

	/** 
	 * Getter method for the attribute
	 * @return int[] rows
	 */
	public int[] getRows() {
		return rows;
	}

	/** 
	 * Getter method for the attribute
	 * @return int rowsNumber
	 */
	public int getRowsNumber() {
		return rowsNumber;
	}

	/** 
	* Setter method for the attribute
	* @param i Asigna column al valor de column 
	*/
	public void setColumn(int i) {
		column = i;
	}

	/** 
	* Setter method for the attribute
	* @param string Asigna columnFrom al valor de columnFrom 
	*/
	public void setColumnFrom(String string) {
		columnFrom = string;
	}

	/** 
	* Setter method for the attribute
	* @param is Asigna columns al valor de columns 
	*/
	public void setColumns(int[] is) {
		// Stores the caller's array without copying it, so later changes to that array show
		// through here.
		columns = is;
	}

	/** 
	* Setter method for the attribute
	* @param string Asigna columnTo al valor de columnTo 
	*/
	public void setColumnTo(String string) {
		columnTo = string;
	}

	/** 
	* Setter method for the attribute
	* @param workbook Asigna excelFile al valor de excelFile 
	*/
	public void setExcelFile(HSSFWorkbook workbook) {
		excelFile = workbook;
	}

	/** 
	* Setter method for the attribute
	* @param string Asigna pageName al valor de pageName 
	*/
	public void setPageName(String string) {
		pageName = string;
	}

	/** 
	* Setter method for the attribute
	* @param string Asigna range al valor de range 
	*/
	public void setRange(String string) {
		range = string;
	}

	/** 
	* Setter method for the attribute
	* @param i Asigna row al valor de row 
	*/
	public void setRow(int i) {
		row = i;
	}

	/** 
	* Setter method for the attribute
	* @param is Asigna rows al valor de rows 
	*/
	public void setRows(int[] is) {
		// Like setColumns, the array is kept by reference and not copied.
		rows = is;
	}

	/** 
	* Setter method for the attribute
	* @param i Asigna rowsNumber al valor de rowsNumber 
	*/
	public void setRowsNumber(int i) {
		rowsNumber = i;
	}

}
