/*
 * Holds a static helper that prints a log message to standard output.
 */
package com.ralnezo.commons.model.dao;

public class AbstractDAO {

	public static void flexLog(String xaLog)  {
		System.out.println(xaLog);
	}

}
