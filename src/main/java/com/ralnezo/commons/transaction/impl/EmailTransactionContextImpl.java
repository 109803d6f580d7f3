package com.ralnezo.commons.transaction.impl;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.bl.impl.CommonMailPrc;
import com.ralnezo.commons.model.email.EmailConfigData;
import com.ralnezo.commons.model.email.EmailMessage;
import com.ralnezo.commons.transaction.EmailTransactionContextIfc;

/**
 * Implementación del contexto transaccional para el envío de correo.
 */
 public class EmailTransactionContextImpl implements EmailTransactionContextIfc {

  private EmailConfigData _config;
   private EmailMessage _message = null;
  /**
   * Holds the failure from begin so rollback can rethrow it. It stays null after a successful
   * begin.
   */
  private CommonException _rollback = null;

  public EmailTransactionContextImpl(EmailConfigData objaConfig, EmailMessage objaMessage) {
		_config = objaConfig;
    _message = objaMessage;
  }

  /**
   * Init para transaccionalidad de la clase CommonMailPrc
   * @param objaProcess CommonMailPrc
   * @exception CommonException
   */
  public void begin(CommonMailPrc objaProcess) throws CommonException {
    try{
      // The process gets this context so it can read the configuration and message through it.
      objaProcess.sendEmail(this);
    } catch (RuntimeException oException) {
      // Both branches do the same thing: wrap the failure, keep it for rollback and throw it.
      _rollback = new CommonException(oException);
      throw _rollback;
    } catch (Exception exception) {
      _rollback = new CommonException(exception);
      throw _rollback;
    }
  }

  /**
   * Confirma la transaccion liberando configuración y mensaje
   *
   */
  public void commit() {
    // After commit, getConfig and getMessage return null.
    _config = null;
    _message = null;
  }

  /**
   * Obtiene la configuración de correo de la transacción.
   */
  public EmailConfigData getConfig() {
    return _config;
  }

  public EmailMessage getMessage() {
    return _message;
  }

  /**
   * Cancela la transacción
   * @exception CommonException
   */
  public void rollback() throws CommonException{
    // Does nothing after a successful begin. After a failed one it throws the same exception
    // instance again.
    if (_rollback != null) {
      throw _rollback;
  }
  }

}
