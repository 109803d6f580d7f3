/*
 * Struts action that ignores the form, request and response and always routes control to whatever
 * forward its mapping names "success".
 */
package com.ralnezo.commons.controller.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SuccessAction extends BasicAction {

	public ActionForward execute(ActionMapping objaMapping, ActionForm objaForm, HttpServletRequest objaRequest,
			HttpServletResponse objaResponse) throws Exception {
		ActionForward objlForward = null;
		// A mapping with no "success" forward makes this return null.
		objlForward = objaMapping.findForward("success");
		return objlForward;
	}
}
