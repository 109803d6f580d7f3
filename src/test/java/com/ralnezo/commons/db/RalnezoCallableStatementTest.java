/*
 * Tests the one-shot statement helpers of RalnezoCallableStatement and the query and update
 * helpers of UtilsDB against jdbc/eibs. In a function call, parameter 1 is the result and the
 * inputs start at 2, and the helper closes the statement once it has executed. The update test
 * changes the EUR description in CNOFC, reads it back, and then restores Euro so later runs start
 * from the same row.
 */
package com.ralnezo.commons.db;

import static org.junit.Assert.*;

import com.ralnezo.commons.TestDb;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

import org.junit.BeforeClass;
import org.junit.Test;

public class RalnezoCallableStatementTest {

	private static final String EURO = "SELECT CNODSC FROM CNOFC WHERE CNOCFL = 'MO' AND CNORCD = 'EUR'";

	@BeforeClass
	public static void bind() throws Exception {
		TestDb.bind();
	}

	@Test
	public void oneShotFunctionCallClosesItsStatement() throws Exception {
		// With FUNCTION_TYPE the text is the function and its argument placeholders; the length of
		// abcd is 4.
		CallableStatement objlStmnt = RalnezoCallableStatement.getStatement("jdbc/eibs", "length(?)", UtilsDB.FUNCTION_TYPE);
		RalnezoCallableStatement.registerOutParameter(objlStmnt, 1, Types.INTEGER);
		RalnezoCallableStatement.setInParameter(objlStmnt, Types.VARCHAR, 2, "abcd");
		assertEquals(new Integer(4), RalnezoCallableStatement.execute(objlStmnt));
		assertTrue(objlStmnt.isClosed());
	}

	@Test
	public void oneShotUpdateThenUtilsDbQueryAndUpdate() throws Exception {
		String slUpdate = "UPDATE CNOFC SET CNODSC = ? WHERE CNOCFL = 'MO' AND CNORCD = 'EUR'";
		CallableStatement objlStmnt = RalnezoCallableStatement.getStatement("jdbc/eibs", slUpdate, UtilsDB.QUERY_TYPE);
		RalnezoCallableStatement.setInParameter(objlStmnt, Types.VARCHAR, 1, "Euro comun");
		RalnezoCallableStatement.executeUpdate(objlStmnt);

		Connection objlConnection = ConnectionPool.getConnection("jdbc/eibs");
		try {
			assertEquals("Euro comun", UtilsDB.executeQuery(EURO, UtilsDB.RETURN_STRING, objlConnection));
			assertEquals(1, UtilsDB.executeUpdate("UPDATE CNOFC SET CNODSC = 'Euro' WHERE CNOCFL = 'MO' AND CNORCD = 'EUR'", objlConnection));
			assertEquals("Euro", UtilsDB.executeQuery(EURO, UtilsDB.RETURN_STRING, objlConnection));
		} finally {
			ConnectionPool.freeConnection(objlConnection);
		}
	}
}
