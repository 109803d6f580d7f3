/*
 * Runs the Log4j init servlet against the example webapp folder on disk and checks that the
 * configured file is loaded both at init and again on doGet. The level of eIbsLog is cleared
 * before each step, so DEBUG can only come from reloading that file. Loading also records the
 * file's real path in CommonDefinitions.LOG4J_XML.
 */
package com.ralnezo.commons.controller.servlet;

import static org.junit.Assert.*;

import com.ralnezo.commons.CommonDefinitions;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

public class Log4jInitTest {

	@Test
	public void loadsTheConfigAtStartAndAgainOnGet() throws Exception {
		MockServletConfig objlConfig = new MockServletConfig(
				new MockServletContext("src/example/webapp", new FileSystemResourceLoader()));
		objlConfig.addInitParameter("log4jConfigFile", "/WEB-INF/log4j.xml");
		Log4jInit objlServlet = new Log4jInit();
		Logger objlLog = Logger.getLogger("eIbsLog");
		objlLog.setLevel(null);

		objlServlet.init(objlConfig);
		assertTrue(CommonDefinitions.LOG4J_XML.endsWith("webapp/WEB-INF/log4j.xml"));
		assertEquals(Level.DEBUG, objlLog.getLevel());

		objlLog.setLevel(null);
		objlServlet.doGet(new MockHttpServletRequest(), new MockHttpServletResponse());
		assertEquals(Level.DEBUG, objlLog.getLevel());
	}
}
