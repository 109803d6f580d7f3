package com.ralnezo.commons.transaction;

import com.ralnezo.commons.exception.BusinessException;
import com.ralnezo.commons.exception.CommonException;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Interfase que define las misiones para manejo de
 * une transacción de DB
 */
public interface TransactionContextIfc {

  /**
   * begin opens the connection that createStatement and the execute methods use. commit or
   * rollback ends it.
   */
  public void begin() throws CommonException;

  public void commit() throws CommonException;

  public void createStatement(String saSP, int iaStmntType)throws CommonException;

  public void createStatement(String saSP, int iaStmntType, Logger objalLog)
               throws CommonException;

  public void rollback() throws CommonException;

  /**
   * iaResultType is a return-type code. statementType selects whether the call runs as a
   * function, a procedure or a statement.
   */
  public Object execute(String saCall, int iaResultType, int statementType)  throws BusinessException,CommonException;

  public void execute() throws CommonException;

  public int executeUpdate() throws CommonException;

  public Object getSourceConnection() throws CommonException;

  public Object getStatement() throws CommonException;

  public List executeList(String name) throws CommonException;
}
