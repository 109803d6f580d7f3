/*
 * Writes 15230.50 into row 1, column 1 of sheet Saldos in saldos.xls, inside a folder given as the
 * first argument or defaulting to target/example. It then reads the cell back through range B2:B2
 * and prints it, and zips the whole folder into a file next to it. Row and column indexes are
 * zero-based, which is why the cell written at 1,1 is read back as B2. Both filters take the
 * folder with a trailing slash plus a separate file name.
 */
import com.ralnezo.commons.model.vo.excel.ExcelAccessorData;
import com.ralnezo.commons.model.vo.excel.ExcelFilterData;
import com.ralnezo.commons.model.vo.excel.ExcelWriterFilterData;
import com.ralnezo.commons.service.CommonExcelServiceIfc;
import com.ralnezo.commons.service.CommonZiperServiceIfc;
import com.ralnezo.commons.service.CommonsServiceFactory;
import com.ralnezo.commons.service.impl.CommonExcelServiceImpl;

import java.io.File;

/** Short example of the library: write then read an Excel cell, then zip the folder. */
public class Example {

	public static void main(String[] args) throws Exception {
		File objlFolder = new File(args.length > 0 ? args[0] : "target/example");
		// mkdirs also creates missing parents, and its result is ignored, so running again over an
		// existing folder is fine.
		objlFolder.mkdirs();
		CommonExcelServiceIfc objlExcel = CommonExcelServiceImpl.getInstance();

		ExcelWriterFilterData objlWriter = new ExcelWriterFilterData();
		objlWriter.setFilePath(objlFolder.getPath() + "/");
		objlWriter.setFileName("saldos.xls");
		objlWriter.setPageName("Saldos");
		objlWriter.setWriteFile(true);
		ExcelAccessorData objlCell = new ExcelAccessorData();
		objlCell.setRow(1);
		objlCell.setColumn(1);
		objlCell.setValue(new Double(15230.50));
		// The value goes into the writer's workbook, and writeExcel then saves saldos.xls, the
		// file the reader below opens.
		objlExcel.writeCell(objlWriter, objlCell);
		objlExcel.writeExcel(objlWriter);

		ExcelFilterData objlReader = new ExcelFilterData();
		objlReader.setFilePath(objlFolder.getPath() + "/");
		objlReader.setFileName("saldos.xls");
		objlReader.setPageName("Saldos");
		objlReader.setRange("B2:B2");
		// The range covers a single cell, so one row is asked for and get(0) is that cell.
		objlReader.setRowsNumber(1);
		ExcelAccessorData objlRead = (ExcelAccessorData) objlExcel.getCells(objlReader).get(0);
		System.out.println("B2 = " + objlRead.getValue());

		// The factory hands back the zip service by key, and it must be cast to its interface.
		CommonZiperServiceIfc objlZiper = (CommonZiperServiceIfc) CommonsServiceFactory.getInstance(CommonsServiceFactory.ZIPER_SERVICE);
		// The archive is written beside the folder rather than inside it, so it is not part of
		// what gets zipped.
		objlZiper.zipFolder(objlFolder.getPath(), objlFolder.getPath() + ".zip");
		System.out.println("zip: " + objlFolder.getPath() + ".zip");
	}
}
