/*
 * Struts action that reads four catalog key parameters from the request, asks the catalogs service
 * obtained from the factory for the matching list, and exposes it as request attribute "catalog"
 * before forwarding to "success". A CommonException saves its errors and forwards to
 * "error_page_fwd" instead.
 */
package com.ralnezo.commons.controller.actions.helpers;

import com.ralnezo.commons.controller.actions.BasicAction;
import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.httpUtil.HttpUtils;
import com.ralnezo.commons.service.CatalogServiceIfc;
import com.ralnezo.commons.service.CommonsServiceFactory;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DisplayCatalogMasterAction extends BasicAction {

    public ActionForward execute( ActionMapping objaMapping ,
                                 ActionForm objaForm ,
                                 HttpServletRequest objaRequest ,
                                 HttpServletResponse objaResponse
    ) throws Exception {
        ActionForward objlForward = null;
        List lstlCatalog = null;
        try {
            HttpUtils.validateActionInputs( objaForm, objaMapping, objaRequest );
            // The factory result is cast, so whatever the factory returns under CATALOGS_SERVICE
            // must implement CatalogServiceIfc or a ClassCastException escapes.
            CatalogServiceIfc objlCatalogService = ( CatalogServiceIfc ) CommonsServiceFactory.getInstance( CommonsServiceFactory.CATALOGS_SERVICE );
            // Any of the four parameters may be absent, in which case getParameter passes null for
            // it to the service.
            lstlCatalog = objlCatalogService.getCNOFCCatalog( objaRequest.getParameter( "catalog_key" ), objaRequest.getParameter( "catalog_key_one" ), objaRequest.getParameter( "catalog_key_two" ), objaRequest.getParameter( "catalog_key_three" ) );
            objaRequest.setAttribute( "catalog", lstlCatalog );
            objlForward = objaMapping.findForward( "success" );
        } catch ( CommonException exclCommon ) {
            // Only CommonException is handled here; any other exception leaves through the throws
            // clause to Struts.
            this.saveErrors( objaRequest, exclCommon );
            objlForward = objaMapping.findForward( "error_page_fwd" );
        }
        return objlForward;
    }
}
