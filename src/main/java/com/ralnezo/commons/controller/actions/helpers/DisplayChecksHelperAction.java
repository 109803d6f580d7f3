/*
 * Struts action that runs the source "CommonsSrc_getChecksAccounts" through the inherited
 * executeSource with the current request, puts the result's data in request attribute "catalog",
 * and forwards to "success". A CommonException instead saves its errors and forwards to
 * "error_page_fwd".
 */
package com.ralnezo.commons.controller.actions.helpers;

import com.ralnezo.commons.controller.actions.BasicAction;
import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.httpUtil.HttpUtils;
import com.ralnezo.commons.model.vo.ResultVO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DisplayChecksHelperAction extends BasicAction {

    public ActionForward execute( ActionMapping objaMapping ,
                                 ActionForm objaForm ,
                                 HttpServletRequest objaRequest ,
                                 HttpServletResponse objaResponse
    ) throws Exception {
        ActionForward objlForward = null;
        ResultVO objlResult = null;
        try {
            // Input validation runs first; if it throws CommonException, no source is run and the
            // error forward is taken.
            HttpUtils.validateActionInputs( objaForm, objaMapping, objaRequest );
            objlResult = executeSource( "CommonsSrc_getChecksAccounts", objaRequest );
            // Uses the same "catalog" attribute name as the other display actions in this package.
            objaRequest.setAttribute( "catalog", objlResult.getData() );
            objlForward = objaMapping.findForward( "success" );
        } catch ( CommonException exclCommon ) {
            this.saveErrors( objaRequest, exclCommon );
            objlForward = objaMapping.findForward( "error_page_fwd" );
        }
        return objlForward;
    }
}
