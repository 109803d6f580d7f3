/*
 * Tests TransactionCtxImpl on the jdbc/eibs data source from TestDb. It covers commit and
 * rollback, direct execution of function, procedure and query strings, and reuse of the current
 * statement. A class-level setup creates the countCatalog SQL function. An after-test step deletes
 * the 'TX' catalog rows, so each test starts with none. Every context must call begin before
 * createStatement or execute, and must end with commit or rollback.
 */
package com.ralnezo.commons.transaction;

import static org.junit.Assert.*;

import com.ralnezo.commons.TestDb;
import com.ralnezo.commons.db.ConnectionPool;
import com.ralnezo.commons.db.UtilsDB;
import com.ralnezo.commons.model.vo.CatalogItemVO;
import com.ralnezo.commons.transaction.impl.TransactionCtxImpl;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class TransactionCtxImplTest {

	private static final String SELECT_TX = "SELECT CNORCD AS id, CNODSC AS value FROM CNOFC WHERE CNOCFL = 'TX' ORDER BY id";

	@BeforeClass
	public static void bind() throws Exception {
		TestDb.bind();
		Connection objlConnection = ConnectionPool.getConnection("jdbc/eibs");
		// countCatalog returns the number of CNOFC rows of a catalog through an OUT parameter,
		// which lets the procedure tests read a count back.
		UtilsDB.executeUpdate("CREATE OR REPLACE FUNCTION countCatalog(pCatalog varchar, OUT total integer) AS "
				+ "$$ SELECT CAST(count(*) AS integer) FROM CNOFC WHERE CNOCFL = pCatalog $$ LANGUAGE sql", objlConnection);
		ConnectionPool.freeConnection(objlConnection);
	}

	@After
	public void cleanUp() throws Exception {
		Connection objlConnection = ConnectionPool.getConnection("jdbc/eibs");
		// Runs outside any test context, so it also clears rows left behind if a test fails before
		// its own commit or rollback.
		UtilsDB.executeUpdate("DELETE FROM CNOFC WHERE CNOCFL = 'TX'", objlConnection);
		ConnectionPool.freeConnection(objlConnection);
	}

	private static void insertTwo(TransactionContextIfc objaCtx) throws Exception {
		// Even with QUERY_TYPE, the context hands out a CallableStatement, and the cast below
		// relies on that.
		objaCtx.createStatement("INSERT INTO CNOFC (CNOCFL, CNORCD, CNODSC) VALUES ('TX', ?, ?)", UtilsDB.QUERY_TYPE);
		CallableStatement objlStmnt = (CallableStatement) objaCtx.getStatement();
		objlStmnt.setString(1, "A");
		objlStmnt.setString(2, "Uno");
		// executeUpdate returns the affected row count, 1 for this insert.
		assertEquals(1, objaCtx.executeUpdate());
		objlStmnt.setString(1, "B");
		objlStmnt.setString(2, "Dos");
		// Rebinding the parameters and calling execute reuses the same prepared statement for the
		// second row.
		objaCtx.execute();
	}

	private static List selectTx() throws Exception {
		// Opens a separate context, so it sees only rows that another context has committed.
		TransactionContextIfc objlCtx = new TransactionCtxImpl("jdbc/eibs");
		objlCtx.begin();
		objlCtx.createStatement(SELECT_TX, UtilsDB.QUERY_TYPE);
		List lstlRows = objlCtx.executeList(CatalogItemVO.class.getName());
		objlCtx.commit();
		return lstlRows;
	}

	@Test
	public void commitKeepsRows() throws Exception {
		TransactionContextIfc objlCtx = new TransactionCtxImpl("jdbc/eibs");
		objlCtx.begin();
		insertTwo(objlCtx);
		objlCtx.commit();
		List lstlRows = selectTx();
		assertEquals(2, lstlRows.size());
		// ORDER BY id puts code "B" second, so index 1 holds its description "Dos".
		assertEquals("Dos", ((CatalogItemVO) lstlRows.get(1)).getValue());
	}

	@Test
	public void rollbackDropsRows() throws Exception {
		TransactionContextIfc objlCtx = new TransactionCtxImpl("jdbc/eibs");
		objlCtx.begin();
		insertTwo(objlCtx);
		objlCtx.rollback();
		assertTrue(selectTx().isEmpty());
	}

	@Test
	public void executeFunctionProcedureAndStatement() throws Exception {
		TransactionContextIfc objlCtx = new TransactionCtxImpl("jdbc/eibs");
		objlCtx.begin();
		// FUNCTION_TYPE evaluates the expression and returns its value as a String.
		assertEquals("ABC", objlCtx.execute("upper('abc')", UtilsDB.RETURN_STRING, UtilsDB.FUNCTION_TYPE));
		// PROCEDURE_TYPE with RETURN_INTEGER reads the '?' OUT parameter, here the 3 rows of
		// catalog 'MO'.
		assertEquals(new Integer(3), objlCtx.execute("countCatalog('MO', ?)", UtilsDB.RETURN_INTEGER, UtilsDB.PROCEDURE_TYPE));
		// A QUERY_TYPE update with RETURN_INTEGER returns its row count: 4 'CI' rows, which the
		// rollback below restores.
		assertEquals(new Integer(4), objlCtx.execute("UPDATE CNOFC SET CNODSC = CNODSC WHERE CNOCFL = 'CI'",
				UtilsDB.RETURN_INTEGER, UtilsDB.QUERY_TYPE));
		objlCtx.rollback();
	}

	@Test
	public void sameNameKeepsTheStatementAndItsParameters() throws Exception {
		TransactionContextIfc objlCtx = new TransactionCtxImpl("jdbc/eibs");
		objlCtx.begin();
		objlCtx.createStatement("countCatalog(?, ?)", UtilsDB.PROCEDURE_TYPE);
		CallableStatement objlStmnt = (CallableStatement) objlCtx.getStatement();
		objlStmnt.setString(1, "CI");
		objlStmnt.registerOutParameter(2, java.sql.Types.INTEGER);
		// The same SQL text must return the statement already open, keeping the bound input and
		// the registered OUT parameter, so execute can run without rebinding.
		objlCtx.createStatement("countCatalog(?, ?)", UtilsDB.PROCEDURE_TYPE);
		assertSame(objlStmnt, objlCtx.getStatement());
		objlCtx.execute();
		// The OUT parameter holds the count of the 4 'CI' rows.
		assertEquals(4, objlStmnt.getInt(2));
		// Different SQL text replaces the current statement with a new one.
		objlCtx.createStatement("upper(?)", UtilsDB.FUNCTION_TYPE);
		assertNotSame(objlStmnt, objlCtx.getStatement());
		objlCtx.rollback();
	}
}
