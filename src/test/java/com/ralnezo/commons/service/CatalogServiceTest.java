/*
 * Reads catalogs through the catalog service and CatalogDAO from jdbc/eibs. It compares the
 * returned ids, joined by single spaces, against the expected order. ids also asserts that every
 * item has a value, so a row without a description fails the test.
 */
package com.ralnezo.commons.service;

import static org.junit.Assert.*;

import com.ralnezo.commons.TestDb;
import com.ralnezo.commons.db.RalnezoCallableStatement;
import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.dao.helpers.CatalogDAO;
import com.ralnezo.commons.model.vo.CatalogItemVO;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class CatalogServiceTest {

	private static CatalogServiceIfc service;

	@BeforeClass
	public static void bind() throws Exception {
		TestDb.bind();
		service = (CatalogServiceIfc) CommonsServiceFactory.getInstance(CommonsServiceFactory.CATALOGS_SERVICE);
	}

	private static String ids(List lstaItems) {
		StringBuffer sblIds = new StringBuffer();
		for (int i = 0; i < lstaItems.size(); i++) {
			CatalogItemVO objlItem = (CatalogItemVO) lstaItems.get(i);
			assertNotNull(objlItem.getValue());
			sblIds.append(objlItem.getId()).append(' ');
		}
		return sblIds.toString().trim();
	}

	@Test
	public void cnofcCatalogByIdAndNarrowedByKeys() throws Exception {
		// All CI rows come back ordered by id, and adding the keys MX and JAL keeps only two of
		// the four.
		List lstlAll = service.getCNOFCCatalog("CI");
		assertEquals("GDL LIM MTY ZAP", ids(lstlAll));
		assertEquals("Guadalajara", ((CatalogItemVO) lstlAll.get(0)).getValue());
		assertEquals("GDL ZAP", ids(service.getCNOFCCatalog("CI", "MX", "JAL", null)));
	}

	@Test
	public void catalogSelectSortedByValueThenId() throws Exception {
		// getCatalog sorts by value and then by id, so the MO ids are not alphabetical. A key
		// containing a quote still finds its one row, and an unknown key gives an empty list
		// rather than null.
		assertEquals("USD EUR MXN", ids(service.getCatalog("MO")));
		assertEquals("1", ids(service.getCatalog("O'B")));
		assertTrue(service.getCatalog("ZZ").isEmpty());
	}

	@Test
	public void equipmentCatalogByType() throws Exception {
		List lstlItems = CatalogDAO.getInstance().getEquipmentCatalog(new Integer(1));
		assertEquals("1 2", ids(lstlItems));
		assertEquals("Cajero automatico", ((CatalogItemVO) lstlItems.get(0)).getValue());
	}

	@Test(expected = CommonException.class)
	public void wrongJndiNameGivesCommonException() throws Exception {
		// An unknown JNDI name surfaces as CommonException.
		RalnezoCallableStatement.getStatement("jdbc/nothere", "getCatalog(?,?,?,?)", 2);
	}
}
