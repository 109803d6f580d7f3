package com.ralnezo.commons.controller.forms;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.util.Utils;
import com.iplanet.am.util.SystemProperties;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;

/**
 * Security layer designed to valid the existence and
 * Single Sign On (SSO) token of the current user within
 * the Web request
 */
public class  SSOSecurityLvlImpl implements SecurityLvlInterface {

    /**
     *
     * Process the SSO security layer to enforce the existence of
     * the SSO token certificate
     * @param   objaRequest         Application request
     * @param   objaActionErrors    Error list to report validation problems
     * @throws  CommonException     Framework layer exception
     * @return                      flag if a valid token has been found
     *
     */
    public boolean process( HttpServletRequest objaRequest ,
                            ActionErrors objaActionErrors
    ) throws CommonException {
        SSOToken objlSsoToken = null;
        SSOTokenManager objlManager = null;
        Properties objlProps = new Properties();
        StringTokenizer objlSSOStringToken = null;
        String slSSOUser = null;
        String slToken = null;
        Cookie[] slCookies = null;
        boolean isOk = false;
		slCookies = objaRequest.getCookies();
        try {
		
			// getCookies returns null when the request carries no cookies, hence the guard.
			if( slCookies != null ) {
				for( int i = 0; i < slCookies.length; i++ ) {
					// Only the first cookie named "iPlanetDirectoryPro" is used.
					if( slCookies[ i ].getName().compareTo( "iPlanetDirectoryPro" ) == 0 ) {
						slToken = slCookies[ i ].getValue();
						break;
                    }
                }
            }
            // Without that cookie no SSO call is made, isOk stays false and the finally block
            // reports the error.
            if( slToken != null ) {
                // The naming service URL is loaded into the SSO system properties before the token
                // manager is obtained and the token is built.
                objlProps.setProperty( "com.iplanet.am.naming.url", Utils.getMessage( "com.security.sso.sso", "ssoService" ) );
            SystemProperties.initializeProperties( objlProps );
            // The cookie holds the token id URL-encoded, so it is decoded before use.
            slToken = URLDecoder.decode( slToken,"ISO-8859-1" );
           objlManager = SSOTokenManager.getInstance();
            objlSsoToken = objlManager.createSSOToken( slToken );
                System.out.println("objlManager.isValidToken(objlSsoToken) : " + objlManager.isValidToken(objlSsoToken));
                if( objlManager.isValidToken( objlSsoToken ) ) {
                isOk = true;
                // The user id is the value of the first RDN of the principal name
                 objlSSOStringToken  = new StringTokenizer( objlSsoToken.getPrincipal().getName() , "," );
                 objlSSOStringToken  = new StringTokenizer( objlSSOStringToken.nextToken(), "=" );
                objlSSOStringToken.nextToken();
                slSSOUser = objlSSOStringToken.nextToken() ;
                // Creates the session if needed and stores the user id under "SSOUser".
                objaRequest.getSession( true ).setAttribute( "SSOUser", slSSOUser );
                }
            }
        } catch( UnsupportedEncodingException e ) {
            e.printStackTrace();
        } catch ( SSOException e ) {
            e.printStackTrace();
        }finally {
            // Every path that did not validate the token, including the caught SSO and decoding
            // exceptions, adds the "common.error.sso.required" error.
            if( !isOk ) {
            	objaActionErrors.add( "common.error.sso.required", new ActionError( "common.error.sso.required" ) );
            }
        }
        return isOk;
    }
}
