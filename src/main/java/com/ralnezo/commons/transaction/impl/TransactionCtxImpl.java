package com.ralnezo.commons.transaction.impl;

import com.ralnezo.commons.db.RalnezoCallableStatement;
import com.ralnezo.commons.db.ConnectionPool;
import com.ralnezo.commons.db.UtilsDB;
import com.ralnezo.commons.exception.BusinessException;
import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.transaction.TransactionContextIfc;
import com.ralnezo.commons.util.Utils;
import com.ralnezo.commons.util.introspection.BeanFactoryIfc;
import com.ralnezo.commons.util.introspection.BeanFactoryInstrospector;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds one connection and at most one statement between begin and commit or rollback.
 */
public class TransactionCtxImpl implements TransactionContextIfc {

  private Connection _connection = null;

  private CallableStatement _stmnt = null;

  private String scJNDI = null;
  private String scSP = null;


  public TransactionCtxImpl(String saJNDI) {
    this.scJNDI = saJNDI;
  }

  public void begin() throws CommonException{

    // Must run before createStatement or any execute method, because they all use _connection.
    _connection = ConnectionPool.getConnection(scJNDI);

    try {
      // Auto-commit is off so all work lands together on commit or is discarded on rollback.
      _connection.setAutoCommit(false);
    } catch (SQLException e) {
      throw new CommonException(e);
    }
  }

  public void commit() throws CommonException{

    try {
      _connection.commit();
    } catch (SQLException e) {
      throw new CommonException(e);
    } finally {

      // The statement and connection are released even when commit fails. A later rollback then
      // finds no connection and skips the database rollback, and the context needs begin again
      // before reuse.
      UtilsDB.closeStatements(_stmnt, null);
      _stmnt = null;
      ConnectionPool.freeConnection(_connection);
      _connection = null;
    }
  }

  /**
   * Asigna stmnt de la clase
   * @param saSP String con el request
   * @param iaStmntType integer
   * @throws CommonException
   */
  public void createStatement(String saSP, int iaStmntType)throws CommonException{
    createStatement(saSP, iaStmntType, null);
  }



  /*

   * Asigna stmnt y lo obtiene para que se pueda ejecutar, dependiendo del
   * tipo de iaIstrucción sera el tipo de statement(CallableStatement)
   * que va a crear
   * @param saSP String con el q la aplicación hara el request
   * @param iaStmntType integer con el tipo de iaIstrucción a realizar
   * @throws CommonException con error ocasionado
   */
  public void createStatement(
      String saSP,
      int iaStmntType,
      Logger objalLog)
      throws CommonException {
    // slQuery is the call text UtilsDB builds from the name and type. The log shows only the raw
    // name.
    String slQuery = UtilsDB.getStatementType(saSP, iaStmntType);
    if (!Utils.isNull(objalLog)){
      objalLog.debug(new StringBuffer("QUERY : [").append(saSP).append("]").toString());
    }
    try {
      // A statement is prepared on first use. A repeated name keeps the existing statement and
      // its bound parameters; scSP holds the name as given, not the built call text. A new name
      // closes the previous statement.
      if (Utils.isNull(_stmnt)) {
        _stmnt = _connection.prepareCall(slQuery);
        scSP = saSP;
      } else if (!Utils.isNull(scSP) && !Utils.isNull(saSP) && !saSP.equalsIgnoreCase(scSP)) {
        UtilsDB.closeStatements(_stmnt, null);
        _stmnt = _connection.prepareCall(slQuery) ;
        scSP = saSP;
      } else if (!Utils.isNull(scSP) && !Utils.isNull(saSP) && saSP.equalsIgnoreCase(scSP)) {

      }
    } catch (Exception exception) {
      throw new CommonException(exception);
    }

  } //End createStatement

  /**
   * Ejecuta Stmnt de la clase
   * @throws CommonException
   */
  public void execute()throws CommonException{

    // Calling execute before createStatement fails with a CommonException that wraps a
    // NullPointerException.
    if (Utils.isNull(_stmnt))
        throw new CommonException(new java.lang.NullPointerException());

    try {
      _stmnt.execute();
    } catch (Exception exception) {
      throw new CommonException(exception);
    }
  }


  /**
   * Ejecuta el stmnt de la clase como update
   * @return int con el número de registros afectados
   * @throws CommonException
   */
  public int executeUpdate() throws CommonException {
    int ilRowAffected = 0;
    if (Utils.isNull(_stmnt)) throw new CommonException(new java.lang.NullPointerException());
    try {
      ilRowAffected = _stmnt.executeUpdate();
    } catch (Exception exception) {
      throw new CommonException(exception);
    }
    return ilRowAffected;
  }


  /**
   * Especifica el tipo de iaIstrucción y el tipo de return esperado para
   * que tome la ejecución adecuada usando las funciones de UtilsDB
   * @param saCall String Request
   * @param iaResultType int tipo de dato a recibir por resultado de la ejecución
   * @return Object
   */
  public Object execute(String saCall, int iaResultType, int statementType)
               throws CommonException, BusinessException {
    Object object = null;

   // A cursor return type is rejected before anything runs.
   if (iaResultType == UtilsDB.RETURN_CURSOR) throw new CommonException("common.error.returnTypeNotHandled");

   try {

     // Any statement type other than a function, a procedure or a query runs nothing and returns
     // null.
     switch (statementType) {
        case UtilsDB.FUNCTION_TYPE:
          object = UtilsDB.executeFunction(saCall, iaResultType,_connection);
          break;
        case UtilsDB.PROCEDURE_TYPE:
          int ilReturnType = iaResultType;
          if (ilReturnType == UtilsDB.RETURN_NOTHING) {
            // El tipo de retorno RETURN_NOTHING se ejecuta como NO_PARAMETER
            ilReturnType = UtilsDB.NO_PARAMETER;
          }
          object = UtilsDB.executeProcedure(saCall, ilReturnType,_connection);
          break;
        case UtilsDB.QUERY_TYPE:
          // With RETURN_INTEGER, the affected row count comes back as an Integer. Any other code
          // runs with integer out parameters and returns null.
          if (UtilsDB.RETURN_INTEGER == iaResultType){
            object = new Integer(UtilsDB.executeUpdate(saCall,_connection));
          } else {
            UtilsDB.executeStatementIntegerOutParameters(saCall,_connection);
          }
          break;
      }
    } catch (SQLException e) {
      throw new CommonException(e);
    }
    return object;
  }


  /**
   * Obtiene la conexión de la transacción
   * @return Object con la conexión
   */
  public Object getSourceConnection() {
    return _connection;
  }

  /**
   * Obtiene el stmnt de la clase
   * @return Class statement
   * @exception CommonException
   */
  public Object getStatement() throws CommonException {
    if (Utils.isNull(_stmnt))
        throw new CommonException(new java.lang.NullPointerException());

    return _stmnt;
  }

  public void rollback() throws CommonException{
    try {
      if (!Utils.isNull(_connection)){
        // A missing connection, after commit or without begin, skips the database rollback but
        // still clears the statement.
        _connection.rollback();
      }
    } catch (SQLException e) {
      throw new CommonException(e);
    } finally {

      UtilsDB.closeStatements(_stmnt, null);
      _stmnt = null;
      ConnectionPool.freeConnection(_connection);
      _connection = null;
    }
  }

  /**
   * Obtiene listado de objetos saBeanClass, el source
   * "objtransactioncontext" debe de estar abierto
   * @param saBeanClass String
   * @throws CommonException
   * @return List
   */
  public List executeList(String saBeanClass) throws CommonException {
    List lstlResult = new ArrayList(0);
    ResultSet objlResultSet = null;

    try {
      // Reads the result set of the statement prepared by createStatement.
      objlResultSet = RalnezoCallableStatement.executeResulSet(_stmnt);
      BeanFactoryIfc factory;
      // A null or empty result set gives an empty list. Otherwise the factory receives the result
      // set already positioned on its first row.
      if (objlResultSet != null && objlResultSet.next()) {
        factory = BeanFactoryInstrospector.getFactory();
        // An instance of saBeanClass is created only to get its Class for the list.
        lstlResult =
            factory.getListInstance(
                factory.getInstance(saBeanClass).getClass(), objlResultSet);
      }
    } catch (SQLException exception) {
      throw new CommonException(exception);
    } catch (Exception exception) {
      throw new CommonException(exception);
    }

    return lstlResult;
  }
}
