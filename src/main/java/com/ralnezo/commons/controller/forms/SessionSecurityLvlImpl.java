package com.ralnezo.commons.controller.forms;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;

/**
 * Security layer designed to valid the existence and
 * validity of the session of the current user within
 * the Web request
 */
public class SessionSecurityLvlImpl implements SecurityLvlInterface {

    /**
     *
     * Process session security layer to enforce the existence of
     * currUser object inside of the session
     */
    public boolean process( HttpServletRequest objaRequest ,
                            ActionErrors objaActionErrors
    ) {
        boolean blIsValid = true;
        HttpSession objlSession = null;
        if( objaRequest == null ) {
            blIsValid = false;
            objaActionErrors.add( "common.error.session.required", new ActionError( "common.error.session.required" ) );
        }
        // getSession creates a session when none exists, so a first request reaches the currUser
        // check with an empty session and fails it.
        objlSession = objaRequest.getSession();
        if( objlSession.getAttribute( "currUser" ) == null ) {
            objaActionErrors.add( "common.error.session.required", new ActionError( "common.error.session.required" ) );
            blIsValid = false;
            // The session lacking currUser is discarded so it is not carried into the next
            // request.
            objlSession.invalidate();
        }
        return blIsValid;
    }
}
