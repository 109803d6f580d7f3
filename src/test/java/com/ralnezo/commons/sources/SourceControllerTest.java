/*
 * Tests SourceController end to end against the HostStandIn socket server, which is started once
 * for the class from the host-data.txt resource. Each test takes a named source from SourceHandler
 * through the source helper, then adjusts it and executes it. It then checks the ResultVO: success
 * flags, the error bean and the rows or single record in its data. The last test checks that a
 * failed reload leaves the loaded sources usable.
 */
package com.ralnezo.commons.sources;

import static org.junit.Assert.*;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.vo.BeanFieldVO;
import com.ralnezo.commons.model.vo.ResultVO;
import com.ralnezo.commons.model.vo.SourceVO;

import datapro.eibs.beans.ELEERRMessage;
import datapro.eibs.host.HostStandIn;
import datapro.eibs.sockets.MessageRecord;

import java.io.ByteArrayInputStream;
import java.net.BindException;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class SourceControllerTest {

	@BeforeClass
	public static void startHost() throws Exception {
		try {
			// A BindException means the ports are already taken by a running HostStandIn, so the
			// tests go on against that one.
			new HostStandIn(HostStandIn.class.getResourceAsStream("host-data.txt")).start();
		} catch (BindException alreadyRunning) {
			// the README's host stand-in is running already
		}
	}

	/** A clone of the named source with the user and time fields, as BasicAction.getSource adds them. */
	static SourceVO source(String name) throws CommonException {
		// Works on a clone so that the fields added below and the setters used in the tests do not
		// change the SourceVO held by SourceHandler for later tests.
		SourceVO objlSource = SourceHandler.getInstance().getSourceVO(name).cloneSource();
		objlSource.getFieldsToSend().add(new BeanFieldVO(objlSource.getUserField(), "JPEREZ"));
		objlSource.getFieldsToSend().add(new BeanFieldVO(objlSource.getTimeField(), "20261217120000"));
		return objlSource;
	}

	@Test
	public void checksAccountsListUpToTheStopMarker() throws Exception {
		ResultVO objlResult = new SourceController().execute(source("CommonsSrc_getChecksAccounts"));
		assertTrue(objlResult.wasSuccessfull());
		assertFalse(objlResult.hasErrorBean());
		// On success the host's ELEERR record is kept as the auxiliary bean, and its ERRNUM reads
		// as 0.
		assertEquals(0, ((ELEERRMessage) objlResult.getAuxBean()).getErrorCount());
		List lstlRows = (List) objlResult.getData();
		// Exactly two account records are expected before the reply ends.
		assertEquals(2, lstlRows.size());
		assertEquals("100100001", ((MessageRecord) lstlRows.get(0)).getField("E01ACC"));
		assertEquals("100100002", ((MessageRecord) lstlRows.get(1)).getField("E01ACC"));
	}

	@Test
	public void sourceWithoutErrorBeanReadsRowsOnly() throws Exception {
		ResultVO objlResult = new SourceController().execute(source("CommonsSrc_getInterestRates"));
		// This source has no error record, so no auxiliary bean is set and every reply record is a
		// data row.
		assertNull(objlResult.getAuxBean());
		List lstlRows = (List) objlResult.getData();
		assertEquals(3, lstlRows.size());
		for (int i = 0; i < lstlRows.size(); i++) {
			assertEquals("USD", ((MessageRecord) lstlRows.get(i)).getField("E01CCY"));
			// E01INDOPE is not among the fields the host sends for these rows, so it stays null.
			assertNull(((MessageRecord) lstlRows.get(i)).getField("E01INDOPE"));
		}
	}

	@Test
	public void returnSingleGivesOneRecord() throws Exception {
		SourceVO objlSource = source("CommonsSrc_getChecksAccounts");
		objlSource.setReturnSingle(true);
		ResultVO objlResult = new SourceController().execute(objlSource);
		// With returnSingle, getData holds the first record itself instead of a List.
		assertEquals("100100001", ((MessageRecord) objlResult.getData()).getField("E01ACC"));
	}

	@Test
	public void hostErrorRecordBecomesErrorBean() throws Exception {
		SourceVO objlSource = source("CommonsSrc_getChecksAccounts");
		// With format EXX0001 the reply is an ELEERR record whose count is 1, and the controller
		// puts it in the data as the error bean and marks the result as failed.
		objlSource.setRFormat("EXX0001");
		ResultVO objlResult = new SourceController().execute(objlSource);
		assertTrue(objlResult.hasErrorBean());
		assertFalse(objlResult.wasSuccessfull());
		assertEquals(1, ((ELEERRMessage) objlResult.getData()).getErrorCount());
	}

	@Test(expected = CommonException.class)
	public void hostDownGivesCommonException() throws Exception {
		SourceVO objlSource = source("CommonsSrc_getInterestRates");
		// Pointing the source at port 9 must end in CommonException, not in a raw socket error.
		objlSource.setPort(9);
		new SourceController().execute(objlSource);
	}

	@Test
	public void malformedReloadIsReportedAndKeepsTheSources() throws Exception {
		try {
			// The unclosed "<sources>" element cannot be parsed, so reLoad must throw.
			SourceHandler.getInstance().reLoad(new ByteArrayInputStream("<sources>".getBytes()));
			fail();
		} catch (CommonException expected) {
			// The earlier source must still resolve after the failed reload.
			assertNotNull(SourceHandler.getInstance().getSourceVO("CommonsSrc_getInterestRates"));
		}
	}
}
