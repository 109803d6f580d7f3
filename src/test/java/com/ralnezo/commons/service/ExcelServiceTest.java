/*
 * Writes a workbook with the Excel service into a temporary folder and reads it back with
 * getCells. It checks how each Java type returns, the stored date style and formula, and the cases
 * that are refused. writeWorkbook calls the writer in the order it needs: create the workbook,
 * write the listed cells, add a formula cell, auto-size the range columns, and only then save.
 * reader builds a filter over sheet Datos of datos.xls for a given range. After getCells the
 * loaded workbook stays on the filter, so the tests can inspect it directly.
 */
package com.ralnezo.commons.service;

import static org.junit.Assert.*;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.vo.excel.ExcelAccessorData;
import com.ralnezo.commons.model.vo.excel.ExcelFilterData;
import com.ralnezo.commons.model.vo.excel.ExcelWriterFilterData;
import com.ralnezo.commons.service.impl.CommonExcelServiceImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final CommonExcelServiceIfc service = CommonExcelServiceImpl.getInstance();

	/**
	 * Row and column are zero-based, so cell(2, 1, ...) is B3.
	 */
	private static ExcelAccessorData cell(int iaRow, int iaColumn, Object objaValue) {
		ExcelAccessorData objlCell = new ExcelAccessorData();
		objlCell.setRow(iaRow);
		objlCell.setColumn(iaColumn);
		objlCell.setValue(objaValue);
		return objlCell;
	}

	private ExcelFilterData reader(String saRange) throws Exception {
		ExcelFilterData objlFilter = new ExcelFilterData();
		objlFilter.setFilePath(folder.getRoot().getPath() + "/");
		objlFilter.setFileName("datos.xls");
		objlFilter.setAvailableExtention("xls");
		objlFilter.setPageName("Datos");
		objlFilter.setRange(saRange);
		objlFilter.setRowsNumber(2);
		return objlFilter;
	}

	private void writeWorkbook() throws Exception {
		ExcelWriterFilterData objlFilter = new ExcelWriterFilterData();
		objlFilter.setFilePath(folder.getRoot().getPath() + "/");
		objlFilter.setFileName("datos.xls");
		objlFilter.setPageName("Datos");
		objlFilter.setWriteFile(true);
		List lstlCells = new ArrayList();
		// Row index 2 gets text, Integer and Long in B3 to D3; row index 3 gets Double, BigDecimal
		// and a calendar date in B4 to D4.
		lstlCells.add(cell(2, 1, "texto"));
		lstlCells.add(cell(2, 2, new Integer(5)));
		lstlCells.add(cell(2, 3, new Long(7)));
		lstlCells.add(cell(3, 1, new Double(1.5)));
		lstlCells.add(cell(3, 2, new BigDecimal("2.25")));
		lstlCells.add(cell(3, 3, new GregorianCalendar(2026, Calendar.DECEMBER, 17)));
		objlFilter.setExcelAccessors(lstlCells);
		// B3:D3 with rowsNumber 2 covers both written rows, B3 to D4; the reader below returns 6
		// cells for the same setting.
		objlFilter.setRange("B3:D3");
		objlFilter.setRowsNumber(2);

		service.createExcelFile(objlFilter);
		service.writeCells(objlFilter);
		// Row 0, column 0 is A1, and SUM(C3:C4) adds the 5 and the 2.25 written above.
		ExcelAccessorData objlFormula = cell(0, 0, null);
		objlFormula.setFormula("SUM(C3:C4)");
		service.writeCell(objlFilter, objlFormula);
		service.setAutoSize(objlFilter);
		service.writeExcel(objlFilter);
	}

	@Test
	public void writeThenReadBackEveryKindOfValue() throws Exception {
		writeWorkbook();
		ExcelFilterData objlReader = reader("B3:D3");
		List lstlCells = service.getCells(objlReader);
		// Six cells come back in row order, and every number, whatever Java type it was written
		// as, is read as a Double.
		assertEquals(6, lstlCells.size());
		assertEquals("texto", ((ExcelAccessorData) lstlCells.get(0)).getValue().toString());
		assertEquals(new Double(5), ((ExcelAccessorData) lstlCells.get(1)).getValue());
		assertEquals(new Double(7), ((ExcelAccessorData) lstlCells.get(2)).getValue());
		assertEquals(new Double(1.5), ((ExcelAccessorData) lstlCells.get(3)).getValue());
		assertEquals(new Double(2.25), ((ExcelAccessorData) lstlCells.get(4)).getValue());
		assertNotNull(((ExcelAccessorData) lstlCells.get(5)).getValue());

		HSSFSheet objlSheet = objlReader.getExcelFile().getSheet("Datos");
		// The calendar is stored as a date with style d-mmm-yy and keeps its exact time.
		assertEquals("d-mmm-yy", objlSheet.getRow(3).getCell(3).getCellStyle().getDataFormatString());
		assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 17).getTime(), objlSheet.getRow(3).getCell(3).getDateCellValue());
		assertEquals("SUM(C3:C4)", objlSheet.getRow(0).getCell(0).getCellFormula());
	}

	@Test
	public void textFormulaResultIsReadAsText() throws Exception {
		HSSFWorkbook objlBook = new HSSFWorkbook();
		// Evaluating the formula stores its string result, so the reader gets the text Cta 001
		// instead of the formula.
		objlBook.createSheet("Datos").createRow(2).createCell(1).setCellFormula("\"Cta \"&\"001\"");
		HSSFFormulaEvaluator.evaluateAllFormulaCells(objlBook);
		FileOutputStream objlOut = new FileOutputStream(new File(folder.getRoot(), "datos.xls"));
		objlBook.write(objlOut);
		objlOut.close();
		List lstlCells = service.getCells(reader("B3:B3"));
		assertEquals("Cta 001", ((ExcelAccessorData) lstlCells.get(0)).getValue().toString());
	}

	@Test
	public void failedWriteIsReported() throws Exception {
		ExcelWriterFilterData objlFilter = new ExcelWriterFilterData();
		objlFilter.setFilePath(new File(folder.getRoot(), "no-existe").getPath() + "/");
		objlFilter.setFileName("datos.xls");
		objlFilter.setPageName("Datos");
		objlFilter.setWriteFile(true);
		service.createExcelFile(objlFilter);
		try {
			service.writeExcel(objlFilter);
			fail();
		} catch (CommonException expected) {
			// Creating the workbook succeeds, but saving into a missing folder fails, and the
			// FileNotFoundException is kept as the root cause.
			assertTrue(expected.getRootCause() instanceof java.io.FileNotFoundException);
		}
	}

	@Test
	public void autoSizeSizesTheRangeColumns() throws Exception {
		writeWorkbook();
		ExcelFilterData objlReader = reader("B3:D3");
		service.getCells(objlReader);
		HSSFSheet objlSheet = objlReader.getExcelFile().getSheet("Datos");
		// Column A lies outside B3:D3 and keeps the default width, 256 units per character, while
		// column D is resized.
		assertEquals(objlSheet.getDefaultColumnWidth() * 256, objlSheet.getColumnWidth(0));
		assertTrue(objlSheet.getColumnWidth(3) != objlSheet.getDefaultColumnWidth() * 256);
	}

	@Test
	public void columnLettersToIndexes() throws Exception {
		// Letters count in base 26 with A as 1, minus one at the end: AA is 1*26+1-1=26 and BA is
		// 2*26+1-1=52.
		assertEquals(0, service.calculateColumn("A"));
		assertEquals(25, service.calculateColumn("Z"));
		assertEquals(26, service.calculateColumn("AA"));
		assertEquals(52, service.calculateColumn("BA"));
	}

	@Test
	public void rangeOverTwoRowsAndUnknownSheetAreRefused() throws Exception {
		writeWorkbook();
		try {
			// A range spanning more than one row is refused with UnsupportedOperationException as
			// root cause; extra rows come from rowsNumber instead.
			service.getCells(reader("B3:D4"));
			fail();
		} catch (CommonException expected) {
			assertTrue(expected.getRootCause() instanceof UnsupportedOperationException);
		}
		ExcelFilterData objlReader = reader("B3:D3");
		// An unknown sheet name is reported with a message that names the sheet.
		objlReader.setPageName("Otra");
		try {
			service.getCells(objlReader);
			fail();
		} catch (CommonException expected) {
			assertEquals("Excel Sheet not found: Otra", expected.getMessage());
		}
	}
}
