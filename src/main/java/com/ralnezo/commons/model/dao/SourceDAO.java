/*
 * Provides one lazily created shared instance that adds nothing to what AS400DAO already provides.
 */
package com.ralnezo.commons.model.dao;

public class SourceDAO extends AS400DAO	{

	private static SourceDAO instance = null;

	private SourceDAO()	{
		super();
	}

	/**
	 * The synchronized modifier stops two threads on their first call from each creating an
	 * instance.
	 */
	public synchronized static SourceDAO getInstance()	{
		if ( instance == null )	{
			instance = new SourceDAO();
		}
		return instance;
	}

}
