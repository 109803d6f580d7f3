/*
 * Tests the Errors and PaginationTable JSP tags on Spring mock page contexts. Each tag gets a
 * fresh page context through the helper, runs doStartTag, and then its written output is read back
 * from the mock response.
 */
package com.ralnezo.commons.util.taglib;

import static org.junit.Assert.*;

import datapro.eibs.beans.ELEERRMessage;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TagsTest {

	private static MockPageContext pageContext() {
		MockServletContext objlContext = new MockServletContext();
		// The servlet context name "ralnezo" is what appears as '/ralnezo' in the script calls the
		// Errors tag writes.
		objlContext.setServletContextName("ralnezo");
		return new MockPageContext(objlContext);
	}

	private static String output(MockPageContext objaPage) throws Exception {
		// The JspWriter buffers its text, so it must be flushed before the response content holds
		// the tag's output.
		objaPage.getOut().flush();
		return ((MockHttpServletResponse) objaPage.getResponse()).getContentAsString();
	}

	@Test
	public void errorsPrintsTheScriptCallsOfHostAndStrutsErrors() throws Exception {
		MockPageContext objlPage = pageContext();
		objlPage.getRequest().setAttribute("error", new ELEERRMessage());
		objlPage.getRequest().setAttribute(Globals.ERROR_KEY, new ActionErrors());
		Errors objlTag = new Errors();
		objlTag.setPageContext(objlPage);
		objlTag.doStartTag();
		// Both a host error record and Struts ActionErrors are present, so both script calls are
		// written, host errors first.
		assertEquals("showErrors('/ralnezo');showStrutsErrors('/ralnezo');", output(objlPage));
		// The tag also stores the host error record in the session.
		assertNotNull(objlPage.getSession().getAttribute("error"));
	}

	@Test
	public void paginationPrintsAWindowOfPageLinks() throws Exception {
		MockPageContext objlPage = pageContext();
		PaginationTable objlTag = new PaginationTable();
		objlTag.setPageContext(objlPage);
		objlTag.setTableCols(5);
		objlTag.setMaxBlockNumber(12);
		objlTag.setActualBlockNumber(7);
		objlTag.doStartTag();
		String slHtml = output(objlPage);
		// With 12 blocks and block 7 current, links 5 to 9 are written, the current one inside
		// <strong>, and 10 is left out.
		assertTrue(slHtml.contains("changePage('5');\">5</a>"));
		assertTrue(slHtml.contains("<strong><a href=\"javascript:changePage('7');\">7</a></strong>"));
		assertTrue(slHtml.contains("changePage('9');\">9</a>"));
		assertFalse(slHtml.contains(">10</a>"));
		assertTrue(slHtml.contains("Anterior") && slHtml.contains("Siguiente"));

		MockPageContext objlSingle = pageContext();
		objlTag.setPageContext(objlSingle);
		// The same tag instance is reused with a new page context; a single block writes nothing,
		// not even the Anterior and Siguiente links.
		objlTag.setMaxBlockNumber(1);
		objlTag.doStartTag();
		assertEquals("", output(objlSingle));
	}
}
