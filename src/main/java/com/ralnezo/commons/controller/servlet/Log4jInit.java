package com.ralnezo.commons.controller.servlet;

import com.ralnezo.commons.CommonDefinitions;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.xml.DOMConfigurator;

/**
 * This servlet initializes Log4j.
 */

public class Log4jInit extends HttpServlet {

	/**
	 * Method init
	 * * 
	 * Loads Log4j from a a file in a relative path to the Context Path.
	 */
	public void init() {
		initLog4j();
	}

	/**
	 * Method doGet
	 * 
	 * @param req
	 * @param res
	 */
	public void doGet(
		HttpServletRequest req,
		HttpServletResponse res) {
		// A GET does the same as a POST, so any request reloads the configuration.
		doPost(req, res);
	}

	/**
	 * Method doPost
	 * * 
	 * Refresh Log4j from a a file in a relative path to the Context Path.
	 * 
	 * @param req
	 * @param res
	 */
	public void doPost(
		HttpServletRequest req,
		HttpServletResponse res) {
		// Each request rereads the file, so edits to it take effect without restarting the
		// application.
		initLog4j();
	}

	/**
	 * Method initLog4j
	 * * 
	 * Get the Servlet parameter from the Web.xml and get
	 * the real path of the application from the servlet context, to load the Log4j File.
	 */
	void initLog4j() {
		String slPrefix = getServletContext().getRealPath("/");
		// The init parameter is joined directly onto the real path of the context root, so it must
		// be written relative to that root. Without either there is no file to load.
		String slFile = getInitParameter("log4jConfigFile");
		String slLog4jPath = (slPrefix == null || slFile == null) ? null : slPrefix + slFile;

		// The path is published before configuring, so other code can see which file was loaded.
		CommonDefinitions.LOG4J_XML = slLog4jPath;

		System.out.println("\n");
		System.out.println(
			"Loading Log4j Config File from : "
				+ CommonDefinitions.LOG4J_XML);

		if (slLog4jPath != null) {
			DOMConfigurator.configure(CommonDefinitions.LOG4J_XML);
			System.out.println(
				"Log4j Initializated " + CommonDefinitions.LOG4J_XML);
		}
	}
}
