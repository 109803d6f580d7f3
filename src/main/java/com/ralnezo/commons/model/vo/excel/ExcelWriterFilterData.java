package com.ralnezo.commons.model.vo.excel;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.util.Utils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;

/**
 * Serves as its own Comparator, ordering accessors by row then column, and as its own default cell
 * writer.
 */
public class ExcelWriterFilterData extends ExcelFilterData implements Comparator, ExcelCellWriterAdapterIfc {

	private List excelAccessors = null;
	
	private ExcelAccessorData toWrite = null;
	
	/**
	 * This field is separate from ExcelAccessorData's style. write never reads it and takes the
	 * style from the accessor instead.
	 */
	private HSSFCellStyle cellStyle = null;
	
	private boolean writeFile = false;
	
	/**
	 * Defaults to this object, so the write method below is used unless another adapter is set.
	 */
	private ExcelCellWriterAdapterIfc writerAdapter = this;
	
	/**
	 * Both arguments must be ExcelAccessorData, otherwise a ClassCastException is thrown. Example
	 * order: (1,5) before (2,0), and (2,0) before (2,3).
	 */
	public int compare(Object objaAccessorA, Object objaAccessorB) {
		ExcelAccessorData objlAccessorA = (ExcelAccessorData) objaAccessorA;
		ExcelAccessorData objlAccessorB = (ExcelAccessorData) objaAccessorB;
		
		Integer rowA = new Integer(objlAccessorA.getRow());
		Integer columnA = new Integer(objlAccessorA.getColumn());
		Integer rowB = new Integer(objlAccessorB.getRow());
		Integer columnB = new Integer(objlAccessorB.getColumn());
		
		// Ordena por fila y, dentro de la misma fila, por columna
		int comparation = rowA.compareTo(rowB);
		if (comparation == 0) {
			comparation = columnA.compareTo(columnB);
		}
		return comparation;
	}

	/** 
	 * Getter method for the attribute
	 * @return List excelAccessors
	 */
	public List getExcelAccessors() {
		return excelAccessors;
	}

	/** 
	 * Getter method for the attribute
	 * @return ExcelAccessorData toWrite
	 */
	public ExcelAccessorData getToWrite() {
		return toWrite;
	}

	/** 
	 * Getter method for the attribute
	 * @return ExcelCellWriterAdapterIfc writerAdapter
	 */
	public ExcelCellWriterAdapterIfc getWriterAdapter() {
		return writerAdapter;
	}

	/** 
	 * Getter method for the attribute
	 * @return boolean writeFile
	 */
	public boolean isWriteFile() {
		return writeFile;
	}

	/** 
	* Setter method for the attribute
	* @param list Asigna excelAccessors al valor de excelAccessors 
	*/
	public void setExcelAccessors(List list) {
		excelAccessors = list;
	}

	/** 
	* Setter method for the attribute
	* @param data Asigna toWrite al valor de toWrite 
	*/
	public void setToWrite(ExcelAccessorData data) {
		toWrite = data;
	}

	/** 
	* Setter method for the attribute
	* @param b Asigna writeFile al valor de writeFile 
	*/
	public void setWriteFile(boolean b) {
		writeFile = b;
	}

	/** 
	* Setter method for the attribute
	* @param ifc Asigna writerAdapter al valor de writerAdapter 
	*/
	public void setWriterAdapter(ExcelCellWriterAdapterIfc ifc) {
		writerAdapter = ifc;
	}

	public void write(HSSFCell objaCell, ExcelAccessorData objaToWrite) throws CommonException {
		// A null value leaves the cell's current content untouched. The style step below still
		// runs.
		if (!Utils.isNull(objaToWrite.getValue())) {
			if (Utils.isInstanceOf(objaToWrite.getValue(), BigDecimal.class)) {
				// Converting to double can lose digits beyond about 15 significant ones.
				objaCell.setCellValue(((BigDecimal) objaToWrite.getValue()).doubleValue());
			}
			else if (Utils.isInstanceOf(objaToWrite.getValue(), Long.class)) {
				objaCell.setCellValue(((Long) objaToWrite.getValue()).doubleValue());
			}
			else if (Utils.isInstanceOf(objaToWrite.getValue(), Double.class)) {
				objaCell.setCellValue(((Double) objaToWrite.getValue()).doubleValue());
			}
			else if (Utils.isInstanceOf(objaToWrite.getValue(), Integer.class)) {
				// Passed as a long, which widens to the double overload, so the result is a
				// numeric cell as for the other number types.
				objaCell.setCellValue(((Integer) objaToWrite.getValue()).longValue());
			}
			else if (Utils.isInstanceOf(objaToWrite.getValue(), Calendar.class) || 
					Utils.isInstanceOf(objaToWrite.getValue(), GregorianCalendar.class)) {
				// Written as a Date, which POI stores as a numeric serial. It shows as a date only
				// when the cell style has a date format.
				objaCell.setCellValue(((Calendar) objaToWrite.getValue()).getTime());
			}
			else {
				// Any other type, such as String or Boolean, is written as text.
				objaCell.setCellValue(objaToWrite.getValue().toString());
			}
		}
		if (!Utils.isNull(objaToWrite.getFormula())) {
			objaCell.setCellFormula(objaToWrite.getFormula());
		}
		if (!Utils.isNull(objaToWrite.getCellStyle())) {
			objaCell.setCellStyle(objaToWrite.getCellStyle());		}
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

}
