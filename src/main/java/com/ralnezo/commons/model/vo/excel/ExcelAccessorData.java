package com.ralnezo.commons.model.vo.excel;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;

/**
 * Describes one cell to write: row and column, both 0 by default, plus an optional value, formula
 * and style.
 */
public class ExcelAccessorData {

	/**
	 * Variable contenedora de la columna destino donde se desea escribir informaci—n en el archivo excel
	 */
	private int column = 0;
	
	/**
	 * Variable contenedora de la fila destino donde se desea escribir informaci—n en el archivo excel
	 */
	private int row = 0;
	
	/**
	 * Valor a escribir en la celda objetivo en el archivo excel
	 */
	private Object value = null;
	
	private String formula = null;
	
	/**
	 * ExcelWriterFilterData.write applies this style only when it is non-null. Otherwise the cell
	 * keeps its current style.
	 */
	private HSSFCellStyle cellStyle = null;
	
	private boolean takeActualCellFormat = false;
	
	/** 
	 * Getter method for the attribute
	 * @return int column
	 */
	public int getColumn() {
		return column;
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
	 * @return Object value
	 */
	public Object getValue() {
		return value;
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
	* @param i Asigna row al valor de row 
	*/
	public void setRow(int i) {
		row = i;
	}

	/** 
	* Setter method for the attribute
	* @param object Asigna value al valor de value 
	*/
	public void setValue(Object object) {
		// In ExcelWriterFilterData.write, BigDecimal, Long, Double and Integer become numeric
		// cells and Calendar becomes a date value. Any other object is written as its toString
		// text, and null writes no value at all.
		value = object;
	}

	/** 
	 * Getter method for the attribute
	 * @return HSSFCellStyle cellStyle
	 */
	public HSSFCellStyle getCellStyle() {
		return cellStyle;
	}

	/** 
	* Setter method for the attribute
	* @param style Asigna cellStyle al valor de cellStyle 
	*/
	public void setCellStyle(HSSFCellStyle style) {
		cellStyle = style;
	}

	/** 
	 * Getter method for the attribute
	 * @return boolean takeActualCellFormat
	 */
	public boolean isTakeActualCellFormat() {
		return takeActualCellFormat;
	}

	/** 
	* Setter method for the attribute
	* @param b Asigna takeActualCellFormat al valor de takeActualCellFormat 
	*/
	public void setTakeActualCellFormat(boolean b) {
		takeActualCellFormat = b;
	}

	/** 
	 * Getter method for the attribute
	 * @return String formula
	 */
	public String getFormula() {
		return formula;
	}

	/** 
	* Setter method for the attribute
	* @param string Asigna formula al valor de formula 
	*/
	public void setFormula(String string) {
		formula = string;
	}

}
