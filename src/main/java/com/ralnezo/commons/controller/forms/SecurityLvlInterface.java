package com.ralnezo.commons.controller.forms;

import com.ralnezo.commons.exception.CommonException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Interface to extend new security layers
 * into the security proccess pipe. By default
 * Chain of responsabiliy design patter
 * is used to connect those security layers
 */
public interface SecurityLvlInterface {

    /**
     * Process methods that valid the current security layer against current Web request
     * @param   objaRequest         Application request
     * @param   objaActionErrors    Error list to report validation problems
     * @throws  CommonException     Framework layer exception
     * @return                      flag for the validation ( ok, not ok )
     */
    public boolean process( HttpServletRequest objaRequest ,
                            ActionErrors objaActionErrors
    ) throws CommonException;
}
