/*
 * Registers a JNDI resource jdbc/eibs once per JVM, pointing at URL. The synchronized flag lets
 * every test class call bind without binding it twice.
 */
package com.ralnezo.commons;

import oracle.standin.OracleCallDataSource;

import org.eclipse.jetty.plus.jndi.Resource;

/** Binds jdbc/eibs to the database that .ci/start-db starts (or -Deibs.db.url). */
public class TestDb {

	/**
	 * The system property eibs.db.url overrides the local default.
	 */
	public static final String URL = System.getProperty("eibs.db.url",
			"jdbc:postgresql://127.0.0.1:55432/eibs?user=postgres");

	private static boolean bound = false;

	public static synchronized void bind() throws Exception {
		if (!bound) {
			OracleCallDataSource objlDataSource = new OracleCallDataSource();
			objlDataSource.setUrl(URL);
			new Resource("jdbc/eibs", objlDataSource);
			bound = true;
		}
	}
}
