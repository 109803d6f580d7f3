package com.ralnezo.commons.service.impl;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.bl.impl.CommonMailPrc;
import com.ralnezo.commons.model.email.EmailConfigData;
import com.ralnezo.commons.model.email.EmailMessage;
import com.ralnezo.commons.service.CommonMailServiceIfc;
import com.ralnezo.commons.transaction.EmailTransactionContextIfc;
import com.ralnezo.commons.transaction.impl.EmailTransactionContextImpl;

/**
 * Implementacion para los metodos de envio de correos
 */

public class CommonMailServiceImpl implements CommonMailServiceIfc {
    /**
     * Objeto de singleton para CommonMailServiceIfc
     */
    private static CommonMailServiceIfc instance = null;
    /**
     * Metodo que retorna objeto de CommonMailServiceIfc
     * @return CommonMailServiceIfc    Objeto tipo interfaz que permitira acceder a 
     *                                  la implementacion del servicio
     */
    public static CommonMailServiceIfc getInstance() {
        // The lazy creation here is not synchronized, so first calls made at the same time may
        // each build an instance. This class has no fields, so any of them behaves the same.
        if (instance == null) {
            instance = new CommonMailServiceImpl();
        }
        return instance;
    }
    /**
     * Metodo privado de creacion. No tiene caso de ser utilizado.
     */
    private CommonMailServiceImpl() {
    }
    /**
     * Metodo para enviar un correo dentro de una transaccion;
     * si falla se hace rollback sin propagar el error
     * @param objlConfig         Data de configuracion para el envio de correos
     * @param objlMessage        Data especifica para el correo
     * @exception CommonException
     */
    public void sendEmail(EmailConfigData objlConfig, EmailMessage objlMessage) throws CommonException {
        EmailTransactionContextIfc objlTransaction = new EmailTransactionContextImpl(objlConfig, objlMessage);
        CommonMailPrc objlProcess = new CommonMailPrc();
        try {
            // Only a CommonException leads to rollback. It is then swallowed, so callers of
            // sendEmail are not told that a send failed. A runtime exception skips both commit and
            // rollback and propagates.
            objlTransaction.begin(objlProcess);
            objlTransaction.commit();
        } catch (CommonException exception){
            objlTransaction.rollback();
        }
    }
    /**
     * Metodo para enviar un correo de forma inmediata
     * @param objlConfig         Data de configuracion para el envio de correos
     * @param objlMessage        Data especifica para el correo
     * @exception CommonException
     */
    public void sendInmediateEmail(EmailConfigData objlConfig, EmailMessage objlMessage) throws CommonException {
        EmailTransactionContextIfc objlTransaction = new EmailTransactionContextImpl(objlConfig, objlMessage);
        CommonMailPrc objlProcess = new CommonMailPrc();
        try {
            // The send runs through the processor before commit, not through begin. On a
            // CommonException, rollback runs first and then the same exception is rethrown to the
            // caller.
            objlProcess.sendInmediateEmail(objlTransaction);
            objlTransaction.commit();
        } catch (CommonException exception){
            objlTransaction.rollback();
            throw exception;
        }
    }
}
