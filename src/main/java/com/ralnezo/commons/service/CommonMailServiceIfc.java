package com.ralnezo.commons.service;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.email.EmailConfigData;
import com.ralnezo.commons.model.email.EmailMessage;

/**
 * Interfaz para los metodos de envio de correos
 */

public interface CommonMailServiceIfc {
    /**
     * Metodo para enviar un correo dentro de una transaccion
     * @param objlConfig         Data de configuracion para el envio de correos
     * @param objlMessage        Data especifica para el correo
     * @exception CommonException
     */
    public void sendEmail(EmailConfigData objlConfig, EmailMessage objlMessage) throws CommonException;
    /**
     * Metodo para enviar un correo de forma inmediata
     * @param objlConfig         Data de configuracion para el envio de correos
     * @param objlMessage        Data especifica para el correo
     * @exception CommonException
     */
    public void sendInmediateEmail(EmailConfigData objlConfig, EmailMessage objlMessage) throws CommonException;
}
