/*
 * Hands out JDBC connections from DataSources found by JNDI name, and closes them again. Each
 * DataSource is cached after its first lookup, so later requests for the same name skip JNDI.
 */
package com.ralnezo.commons.db;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.util.Utils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * A Holder class for creating new Connection objects.
 */
public class ConnectionPool {

/**
 * Maps a JNDI name to its DataSource. Entries are never removed, and the map is only read or
 * written inside the synchronized getConnection.
 */
private static Map datasources = new HashMap();

	/**
	 * A null connection is ignored, and a SQLException from close is rethrown wrapped in
	 * CommonException.
	 */
	public static void freeConnection(Connection objaConnection)
		throws CommonException {
		try {
			if (objaConnection != null) {
				objaConnection.close();
			}
		} catch (SQLException e) {
			throw new CommonException(e);
		}
	}

	/**
	 * Create a new connection.
	 * 
	 * @param saJNDI
	 *            String
	 * @return The new connection
	 */
	public static synchronized Connection getConnection(
		String saJNDI)
		throws CommonException {
		DataSource objlDataSource = null;
		Connection objlConn = null;
		InitialContext objlContext = null;
		

		try {
			// When Utils.isNull reports the name as null, no lookup happens and objlDataSource
			// stays null.
			if (!Utils.isNull(saJNDI)) {
				objlDataSource = (DataSource) datasources.get(saJNDI);
				
				if (Utils.isNull(objlDataSource)) {	
					objlContext = new InitialContext();	
															
					objlDataSource = (DataSource) objlContext.lookup(saJNDI); 	
					datasources.put(saJNDI, objlDataSource);				
				}								
			} 
			objlConn = objlDataSource.getConnection();
					
		} catch (Exception exception) {
			// Lookup failures and a NullPointerException from a missing DataSource both end up
			// wrapped in CommonException.
			throw new CommonException(exception);
		}

		return objlConn;
	}

}
