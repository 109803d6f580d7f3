package com.ralnezo.commons.controller.forms;

import com.ralnezo.commons.util.Utils;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Base class for validation programming layer for Web request
 * this class utilize security layers concepts to complement
 * the validation process applied in some projects
 */

public abstract class ValidationForm extends ActionForm {

    /**
     * SecurityLayerChain object
     */
    private static SecurityLayerChain objcSecurityLayerChain = null;

    /**
     * Estandar method from Struts framework to valid all the process before the Action call itself
     * This method utilize the security layer chain
     * @param  objaActionMapping   ActionMappign struts object
     * @param  objaRequest         Application request
     * @return                     ActionErrors collection  corresponding to the validation errors if any
     */
    public ActionErrors validate(  ActionMapping objaActionMapping ,
                                   HttpServletRequest objaRequest
    ) {
        ActionErrors objlErrors = new ActionErrors();
        boolean blisOk = false;
        // The chain singleton is fetched on each call and kept in a static field shared by all
        // forms.
        objcSecurityLayerChain = SecurityLayerChain.getInstance();
        blisOk = objcSecurityLayerChain.process( objaRequest, objlErrors );
        // Field validation runs only when every security layer passes, so field errors never
        // appear alongside security errors.
        if( blisOk ) { //Seguridad ok, aplica las validaciones de los campos
            // This replaces the collection given to the chain, so anything a passing layer added
            // is discarded; a null return means no errors to Struts.
            objlErrors = validateFields( objaRequest );
        }
        return objlErrors;
    }

    /**
     * Method to implement validation rules for every Web request
     * it is strong recommendend to personalize error messages and
     * messages.
     * @param    objaRequest        Application request
     * @return                     ActionErrors collection  corresponding to the validation errors if any
     */
    protected abstract ActionErrors validateFields( HttpServletRequest objaRequest );

    /**
     * Template method to find empty/null inputs from java code and check for malicious data into the inputs
     * @param        ActionErrors  this is Struts framework object used to communicate issues during the process
     * @param        saValue       this is the string value to be check for empty and valid chars
     */
    public final void checkField( ActionErrors objaActionErr, String saValue, String saInvalidChar, String saEmptiness ) {
        // Emptiness is checked first: a value Utils.isNull rejects reports only the emptiness key,
        // never both keys.
        if( Utils.isNull( saValue ) ) {
            objaActionErr.add( saEmptiness, new ActionError( saEmptiness ) );
        } else if( !Utils.scanSecurityChars( saValue ) ) {
            objaActionErr.add( saInvalidChar, new ActionError( saInvalidChar ) );
        }
    }
	
    /**
     * Template method to find empty/null inputs from java code and check for malicious data into the inputs
     * @param        ActionErrors  this is Struts framework object used to communicate issues during the process
     * @param        Object        this is the object value to be check for empty and valid chars
     */
    public final void checkField( ActionErrors objaActionErr, Object objaValue, String saInvalidChar, String saEmptiness ) {
        // Non-null objects are scanned through their toString form.
        if( Utils.isNull( objaValue ) ) {
            objaActionErr.add( saEmptiness, new ActionError( saEmptiness ) );
        } else if( !Utils.scanSecurityChars( objaValue.toString() ) ) {
            objaActionErr.add( saInvalidChar, new ActionError( saInvalidChar ) );
        }
    }

    /**
     * Template method to find malicious data into the inputs
     * @param        ActionErrors  this is Struts framework object used to communicate issues during the process
     * @param        saValue       this is the string value to be check for valid chars
     */
    public final void checkValidChars( ActionErrors objaActionErr, String saValue, String saInvalidChar ) {
        // A null value is accepted here; only present values are scanned.
        if( saValue != null ) {
        if( !Utils.scanSecurityChars( saValue ) ) {
            objaActionErr.add( saInvalidChar, new ActionError( saInvalidChar ) );
        }
        }
    }

    /**
     * Template method to find empty/null inputs from java code and check for malicious data into the inputs (multiples)
     * @param        ActionErrors  this is Struts framework object used to communicate issues during the process
     * @param        saValue       this is the array value to be check for empty and valid chars performed over each value
     */
    public final void checkField( ActionErrors objaActionErr, String[] saValue, String saInvalidChar, String saEmptiness ) {
        // A null or zero-length array adds no error, so this overload does not report a missing
        // multi-valued field as empty.
        if( saValue != null && saValue.length > 0 ) {
            for( int i = 0; i < saValue.length; i++ ) {
                if( Utils.isNull( saValue[ i ] ) ) {
                    // Errors are added per element, so several bad elements add the same key more
                    // than once.
                    objaActionErr.add( saEmptiness, new ActionError( saEmptiness ) );
                } else if( !Utils.scanSecurityChars( saValue[ i ] ) ) {
                    objaActionErr.add( saInvalidChar, new ActionError( saInvalidChar ) );
                }
            }
        }
    }

    /**
     * Template method to find malicious data into the inputs (multiple)
     * @param        ActionErrors  this is Struts framework object used to communicate issues during the process
     * @param        saValue       this is the array value to be check for valid chars performed over each value
     */
    public final void checkValidChars( ActionErrors objaActionErr, String[] saValue, String saInvalidChar ) {
        if( saValue != null && saValue.length > 0 ) {
            for( int i = 0; i < saValue.length; i++ ) {
                // Null elements are skipped rather than reported.
                if( saValue[ i ] != null ) {
                if( !Utils.scanSecurityChars( saValue[ i ] ) ) {
                    objaActionErr.add( saInvalidChar, new ActionError( saInvalidChar ) );
                }
            }
        }
    }
	}
}
