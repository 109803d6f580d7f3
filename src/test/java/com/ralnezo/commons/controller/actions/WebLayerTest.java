/*
 * Drives Struts actions and forms without a container. A mock servlet context holds the message
 * bundle, and one shared ActionMapping holds the forwards success and error_page_fwd. Each test
 * builds a request that may or may not have a session and a token cookie. run follows the Struts
 * order: it validates the form first, which is where the session and token checks happen, and only
 * then executes the action. setUp binds the test database and starts a host server fed from
 * host-data.txt before any test, because the actions read from both.
 */
package com.ralnezo.commons.controller.actions;

import static org.junit.Assert.*;

import com.ralnezo.commons.TestDb;
import com.ralnezo.commons.controller.actions.helpers.DisplayCatalogMasterAction;
import com.ralnezo.commons.controller.actions.helpers.DisplayChecksHelperAction;
import com.ralnezo.commons.controller.actions.helpers.DisplayInterestRateHelperAction;
import com.ralnezo.commons.controller.forms.SuccessForm;
import com.ralnezo.commons.controller.forms.ValidationForm;
import com.ralnezo.commons.controller.forms.helpers.DisplayCatalogMasterForm;
import com.ralnezo.commons.controller.forms.helpers.DisplayChecksHelperForm;
import com.ralnezo.commons.controller.forms.helpers.DisplayInterestRateHelperForm;
import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.vo.CatalogItemVO;

import datapro.eibs.beans.ESS0030DSMessage;
import datapro.eibs.host.HostStandIn;
import datapro.eibs.sockets.MessageRecord;

import java.net.BindException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.Cookie;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.PropertyMessageResourcesFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

public class WebLayerTest {

	/**
	 * Every request and session the tests build shares this context, so the message bundle stored
	 * in setUp is visible to the actions and forms.
	 */
	private static final MockServletContext CONTEXT = new MockServletContext();
	/**
	 * One mapping serves all actions, so any forward an action asks for must be registered on it
	 * in setUp.
	 */
	private static final ActionMapping MAPPING = new ActionMapping();

	@BeforeClass
	public static void setUp() throws Exception {
		TestDb.bind();
		try {
			// A BindException means the port is already taken, and the tests then talk to the
			// server already listening there.
			new HostStandIn(HostStandIn.class.getResourceAsStream("host-data.txt")).start();
		} catch (BindException alreadyRunning) {
			// the README's host stand-in is running already
		}
		CONTEXT.addInitParameter("root", Globals.MESSAGES_KEY);
		// The CommonResources bundle is stored under the Struts messages key; the source-not-found
		// text checked further down is resolved from it.
		CONTEXT.setAttribute(Globals.MESSAGES_KEY,
				new PropertyMessageResourcesFactory().createResources("com.ralnezo.commons.CommonResources"));
		// Both forwards are non-redirecting, and success resolves to /catalog.jsp, the path the
		// tests assert.
		MAPPING.addForwardConfig(new ActionForward("success", "/catalog.jsp", false));
		MAPPING.addForwardConfig(new ActionForward("error_page_fwd", "/error.jsp", false));
	}

	/**
	 * Builds a GET for /x.do. When signedOn is true, a new session gets an ESS0030DSMessage user
	 * under currUser. A non-null token becomes the only cookie. Passing false and null gives a
	 * request with neither, which the chain must refuse.
	 */
	private static MockHttpServletRequest request(boolean signedOn, String token) {
		MockHttpServletRequest objlRequest = new MockHttpServletRequest(CONTEXT, "GET", "/ralnezo/x.do");
		objlRequest.setServletPath("/x.do");
		if (signedOn) {
			ESS0030DSMessage objlUser = new ESS0030DSMessage();
			objlUser.setH01USR("JPEREZ");
			MockHttpSession objlSession = new MockHttpSession(CONTEXT);
			objlSession.setAttribute("currUser", objlUser);
			objlRequest.setSession(objlSession);
		}
		if (token != null) {
			objlRequest.setCookies(new Cookie[] {new Cookie("iPlanetDirectoryPro", token)});
		}
		return objlRequest;
	}

	private static MockHttpServletRequest signedOn() {
		// The first test relies on the chain accepting this token for the session's user, which
		// leads to SSOUser being set.
		return request(true, "AQIC5wM2LY4SfczJPEREZ01");
	}

	/** Validates the form through the security chain, then runs the action, as Struts does. */
	private static ActionForward run(Action objaAction, ValidationForm objaForm, MockHttpServletRequest objaRequest)
			throws Exception {
		ActionErrors objlErrors = objaForm.validate(MAPPING, objaRequest);
		// A null or empty ActionErrors means the security chain passed, so the action then runs
		// under the same checks a real request goes through.
		assertTrue(objlErrors == null || objlErrors.isEmpty());
		return objaAction.execute(MAPPING, objaForm, objaRequest, new MockHttpServletResponse());
	}

	private static String errorKeys(ActionErrors objaErrors) {
		StringBuffer sblKeys = new StringBuffer();
		// get() walks every error across all properties, and keys are joined with no separator, so
		// a single error yields exactly its key.
		for (Iterator itrl = objaErrors.get(); itrl.hasNext();) {
			sblKeys.append(((ActionError) itrl.next()).getKey());
		}
		return sblKeys.toString();
	}

	@Test
	public void catalogMasterListsTheCatalogAfterTheChainPasses() throws Exception {
		MockHttpServletRequest objlRequest = signedOn();
		// catalog_key picks the catalog and catalog_key_one narrows it; with CI and MX the list
		// holds three items, the first being Guadalajara.
		objlRequest.addParameter("catalog_key", "CI");
		objlRequest.addParameter("catalog_key_one", "MX");
		ActionForward objlForward = run(new DisplayCatalogMasterAction(), new DisplayCatalogMasterForm(), objlRequest);
		assertEquals("/catalog.jsp", objlForward.getPath());
		// SSOUser is present here because the token check passed; compare the null asserted in the
		// refusal test.
		assertEquals("jperez", objlRequest.getSession().getAttribute("SSOUser"));
		List lstlCatalog = (List) objlRequest.getAttribute("catalog");
		assertEquals(3, lstlCatalog.size());
		assertEquals("Guadalajara", ((CatalogItemVO) lstlCatalog.get(0)).getValue());
	}

	@Test
	public void checksHelperSendsTheRequestFieldToTheHost() throws Exception {
		MockHttpServletRequest objlRequest = signedOn();
		// The customer parameter is sent on to the host, which answers with one row whose E01ACC
		// is 100200001.
		objlRequest.addParameter("customer", "1002");
		assertEquals("/catalog.jsp", run(new DisplayChecksHelperAction(), new DisplayChecksHelperForm(), objlRequest).getPath());
		List lstlRows = (List) objlRequest.getAttribute("catalog");
		assertEquals(1, lstlRows.size());
		assertEquals("100200001", ((MessageRecord) lstlRows.get(0)).getField("E01ACC"));
	}

	@Test
	public void interestRateHelperUsesTheDefaultWithoutParameter() throws Exception {
		MockHttpServletRequest objlRequest = signedOn();
		// No parameter is added, so the action uses its default; the host returns three rows, the
		// first in USD.
		run(new DisplayInterestRateHelperAction(), new DisplayInterestRateHelperForm(), objlRequest);
		List lstlRows = (List) objlRequest.getAttribute("catalog");
		assertEquals(3, lstlRows.size());
		assertEquals("USD", ((MessageRecord) lstlRows.get(0)).getField("E01CCY"));
	}

	@Test
	public void successActionForwards() throws Exception {
		assertEquals("/catalog.jsp", run(new SuccessAction(), new SuccessForm(), signedOn()).getPath());
	}

	@Test
	public void chainRefusesWithoutSessionThenWithoutValidToken() throws Exception {
		MockHttpServletRequest objlRequest = request(false, null);
		// Without a session the chain stops at its first check, so only the session key is
		// reported and the token is never examined.
		assertEquals("common.error.session.required", errorKeys(new SuccessForm().validate(MAPPING, objlRequest)));

		// With a session but an unknown token, the session check passes and the token check fails,
		// leaving SSOUser unset.
		objlRequest = request(true, "NOT-A-LIVE-TOKEN");
		assertEquals("common.error.sso.required", errorKeys(new SuccessForm().validate(MAPPING, objlRequest)));
		assertNull(objlRequest.getSession().getAttribute("SSOUser"));
	}

	@Test
	public void missingSourceGivesItsMessageInsteadOfNullPointer() throws Exception {
		MockHttpServletRequest objlRequest = signedOn();
		SuccessAction objlAction = new SuccessAction();
		try {
			// An unknown source name raises CommonException carrying the resource key as its
			// message, not a NullPointerException.
			objlAction.executeSource("CommonsSrc_notInSourcesXml", objlRequest);
			fail();
		} catch (CommonException exclCommon) {
			assertEquals("ralnezo.errors.source.not.found", exclCommon.getMessage());
			// saveErrors stores an ActionErrors under Globals.ERROR_KEY, with the key's resolved
			// text as the first value of the error.
			objlAction.saveErrors(objlRequest, exclCommon);
		}
		ActionErrors objlErrors = (ActionErrors) objlRequest.getAttribute(Globals.ERROR_KEY);
		ActionError objlError = (ActionError) objlErrors.get().next();
		assertEquals("El source solicitado no existe en sources.xml.", objlError.getValues()[0]);
	}

	@Test
	public void exceptionWithoutMessageCanBeShown() {
		CommonException exclCommon = new CommonException();
		assertNull(exclCommon.getMessage());
		// A CommonException built without message or cause still prints a readable toString, shown
		// in the expected text.
		assertEquals(" com.ralnezo.commons.exception : java.lang.Exception", exclCommon.toString());
	}

	@Test
	public void paginationBlocks() throws Exception {
		List lstlRows = new ArrayList();
		for (int i = 1; i <= 25; i++) {
			lstlRows.add(new Integer(i));
		}
		SuccessAction objlAction = new SuccessAction();
		// With 25 rows and blocks of 10 there are 3 blocks: block 2 starts at 11, block 3 holds 21
		// to 25 (5 rows), and block 4 is past the end, so it is null.
		assertEquals(3, objlAction.getTotalBlock(lstlRows, new Integer(10)));
		assertEquals(new Integer(11), objlAction.getPaginationBlock(lstlRows, new Integer(2), new Integer(10)).get(0));
		assertEquals(5, objlAction.getPaginationBlock(lstlRows, new Integer(3), new Integer(10)).size());
		assertNull(objlAction.getPaginationBlock(lstlRows, new Integer(4), new Integer(10)));

		MockHttpServletRequest objlRequest = signedOn();
		objlRequest.addParameter("currentBlock", "3");
		// paginationManager reads currentBlock from the request, sets totalBlocks and the block of
		// rows under the given name, and keeps the list in the session.
		objlAction.paginationManager(objlRequest, lstlRows, "rows", 10);
		assertEquals(new Integer(3), objlRequest.getAttribute("totalBlocks"));
		assertEquals(5, ((List) objlRequest.getAttribute("rows")).size());

		MockHttpServletRequest objlNext = new MockHttpServletRequest(CONTEXT);
		objlNext.setSession(objlRequest.getSession());
		// An empty list, the same session and no currentBlock make the manager page the list kept
		// from the previous call, starting from its first element.
		objlAction.paginationManager(objlNext, new ArrayList(), "rows", 10);
		assertEquals("the list kept in session is paginated", new Integer(1), ((List) objlNext.getAttribute("rows")).get(0));
	}
}
