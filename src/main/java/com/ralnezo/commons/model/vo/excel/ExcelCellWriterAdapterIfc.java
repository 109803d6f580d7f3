/*
 * Contract for filling one spreadsheet cell from an accessor's data.
 */
package com.ralnezo.commons.model.vo.excel;

import com.ralnezo.commons.exception.CommonException;

import org.apache.poi.hssf.usermodel.HSSFCell;

public interface ExcelCellWriterAdapterIfc {

	/**
	 * Implementations report write failures as CommonException.
	 */
	public abstract void write(HSSFCell objaCell, ExcelAccessorData objaToWrite) throws CommonException;

}
