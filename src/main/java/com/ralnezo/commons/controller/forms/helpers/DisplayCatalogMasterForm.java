/*
 * Struts form for a display page whose field validation ignores the request and always returns
 * null instead of an ActionErrors collection.
 */
package com.ralnezo.commons.controller.forms.helpers;

import com.ralnezo.commons.controller.forms.ValidationForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class DisplayCatalogMasterForm extends ValidationForm {

	protected ActionErrors validateFields(HttpServletRequest objaRequest) {
		return null;
	}

}
