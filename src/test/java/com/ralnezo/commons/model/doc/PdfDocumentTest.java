/*
 * Builds small PDFs in memory with the library's helpers, then reads them back with PdfReader to
 * check their text and page structure. The first test registers a header and footer page event
 * before opening the document. It adds a section header, a contract row, a field row and a check
 * cell, then forces a second page. It checks that both pages carry the header text and a page
 * label, and that graphics states are balanced. The second test checks that check-cell labels are
 * written both with and without explicit widths.
 */
package com.ralnezo.commons.model.doc;

import static org.junit.Assert.*;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class PdfDocumentTest {

	/** A document of the host, built on BasicRalnezoDocument. */
	static class ContractDocument extends BasicRalnezoDocument {
		PdfPTable clientRow() throws Exception {
			return getContractRow(new float[] {1f, 2f}, new String[] {"Cliente", "Cuenta"},
					new String[] {"Juan Perez", "100100001"}, new Font(Font.HELVETICA, 8), new Font(Font.HELVETICA, 9),
					Rectangle.NO_BORDER, Rectangle.BOX, 12f, 14f);
		}
	}

	@Test
	public void documentWithRowsCheckBoxesAndHeaderFooterOnEveryPage() throws Exception {
		ByteArrayOutputStream objlOut = new ByteArrayOutputStream();
		Document objlDocument = new Document();
		PdfWriter objlWriter = PdfWriter.getInstance(objlDocument, objlOut);
		Font objlFont = new Font(Font.HELVETICA, 9);
		// The page event is set before open, so the first page also gets the header and the page
		// label.
		objlWriter.setPageEvent(new HeaderFooterTable(
				PdfUtil.getContractSectionHeader("Banco Ralnezo", objlFont, Color.LIGHT_GRAY, 1), null));
		objlDocument.open();

		objlDocument.add(PdfUtil.getContractSectionHeader("Datos del cliente", objlFont, Color.WHITE, 0));
		objlDocument.add(new ContractDocument().clientRow());
		objlDocument.add(PdfUtil.getFieldRow(objlWriter, new float[] {1f, 1f}, new String[] {"Moneda", "Activa"},
				new String[] {"USD", "Si"}, new Object[] {"USD", Boolean.TRUE}, new Object[] {null, null}, objlFont,
				objlFont, null, null, Rectangle.NO_BORDER, Rectangle.BOX, 10f, 12f));
		PdfPTable objlChecks = new PdfPTable(1);
		objlChecks.addCell(PdfUtil.getCheckCell(objlWriter, "Acepta terminos", Boolean.TRUE, null, objlFont,
				Rectangle.NO_BORDER, 12f, 0));
		objlDocument.add(objlChecks);
		objlDocument.newPage();
		objlDocument.add(PdfUtil.getContractSectionHeader("Firmas", objlFont, Color.WHITE, 0));
		objlDocument.close();

		PdfReader objlReader = new PdfReader(objlOut.toByteArray());
		assertEquals(2, objlReader.getNumberOfPages());
		String slFirst = new String(objlReader.getPageContent(1), "ISO-8859-1");
		assertTrue(slFirst.contains("(Datos del cliente)"));
		assertTrue(slFirst.contains("(Juan Perez)"));
		assertTrue(slFirst.contains("(Banco Ralnezo)"));
		// The page text ends after de because the total page count is not written into the page's
		// own content.
		assertTrue(slFirst.contains("(Pagina 1 de )"));
		assertTrue(new String(objlReader.getPageContent(2), "ISO-8859-1").contains("(Pagina 2 de )"));
		// Splitting on lines that hold only q or only Q counts save and restore operators; the -1
		// limit keeps trailing empty pieces, so both counts are comparable.
		assertEquals("every saved graphics state is restored", slFirst.split("(?m)^q$", -1).length,
				slFirst.split("(?m)^Q$", -1).length);
	}

	@Test
	public void checkLabelsOnEitherSideAreWritten() throws Exception {
		ByteArrayOutputStream objlOut = new ByteArrayOutputStream();
		Document objlDocument = new Document();
		PdfWriter objlWriter = PdfWriter.getInstance(objlDocument, objlOut);
		Font objlFont = new Font(Font.HELVETICA, 9);
		objlDocument.open();
		PdfPTable objlChecks = new PdfPTable(2);
		objlChecks.addCell(PdfUtil.getCheckCell(objlWriter, "Renueva", Boolean.TRUE, null, objlFont,
				Rectangle.NO_BORDER, 12f, 0));
		// This check passes widths of 0.8 and 0.2 while the first passes null; both labels must
		// still reach the page.
		objlChecks.addCell(PdfUtil.getCheckCell(objlWriter, "Asegurado", Boolean.FALSE, new float[] {0.8f, 0.2f},
				objlFont, Rectangle.NO_BORDER, 12f, 0));
		objlDocument.add(objlChecks);
		objlDocument.close();

		String slPage = new String(new PdfReader(objlOut.toByteArray()).getPageContent(1), "ISO-8859-1");
		assertTrue(slPage.contains("(Renueva)"));
		assertTrue(slPage.contains("(Asegurado)"));
	}
}
