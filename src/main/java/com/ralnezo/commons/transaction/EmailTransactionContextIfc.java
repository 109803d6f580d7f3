/*
 * Declares an email transaction: begin takes a CommonMailPrc to run, getConfig and getMessage
 * supply its data, and commit or rollback end it.
 */
package com.ralnezo.commons.transaction;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.bl.impl.CommonMailPrc;
import com.ralnezo.commons.model.email.EmailConfigData;
import com.ralnezo.commons.model.email.EmailMessage;

public interface EmailTransactionContextIfc {

  public void begin(CommonMailPrc objaProcess) throws CommonException;

  public void commit();

  /**
   * Obtiene la configuración de correo de la transacción.
   */
  public EmailConfigData getConfig();

  public EmailMessage getMessage();

  /**
   * In EmailTransactionContextImpl, rollback rethrows the failure recorded by begin and does
   * nothing if begin succeeded.
   */
  public void rollback() throws CommonException;
}
