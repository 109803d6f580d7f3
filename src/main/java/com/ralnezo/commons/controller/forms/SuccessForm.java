/*
 * Form that adds no field errors, so only the security chain can reject requests.
 */
package com.ralnezo.commons.controller.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class SuccessForm extends ValidationForm {
    protected ActionErrors validateFields( HttpServletRequest objaRequest ) {
        return null;
    }
}
