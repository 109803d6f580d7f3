package com.ralnezo.commons.db;

import com.ralnezo.commons.exception.CommonException;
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

public class RalnezoCallableStatement {

	/**
	 * Method executeUpdate.
	 * @param objaStmnt CallableStatement
	 * @return Object
	 * @throws CommonException
	 */
	public static Object executeUpdate(CallableStatement objaStmnt)
		throws CommonException {
			Connection objlConnection = null;
		Object objlObject = null;
		try {
			// The connection is taken before executing, so the finally block can return it even
			// when execution fails.
			objlConnection = objaStmnt.getConnection();
			objaStmnt.execute();
		} catch (SQLException exception) {
			throw new CommonException(exception);
		} finally {
			// Every execute variant closes the statement and then releases its connection, on
			// success or failure. The statement cannot be reused afterwards.
			UtilsDB.closeStatements(objaStmnt, null);
			ConnectionPool.freeConnection(objlConnection);
		}
		// This always returns null. Success or a CommonException is the only outcome.
		return objlObject;
	}
	
	/**
	 * Method execute.
	 * The CallableStatement should have just one in out parameter
	 * for inserts and updates
	 * @param objaStmnt CallableStatement
	 * @return Object
	 * @throws CommonException
	 */
	public static Object execute(CallableStatement objaStmnt)
		throws CommonException {
			Connection objlConnection = null;
		Object objlObject = null;
		try {
			objlConnection = objaStmnt.getConnection();
			objaStmnt.executeUpdate();
			// Parameter 1 must be registered as an OUT parameter before this call.
			objlObject = objaStmnt.getObject(1);
		} catch (SQLException exception) {
			throw new CommonException(exception);
		}finally {
			UtilsDB.closeStatements(objaStmnt, null);
			ConnectionPool.freeConnection(objlConnection);
		}
		return objlObject;
	}
	
	/**
	 * Method execute.
	 * @param objaStmnt CallableStatement
	 * @param saBeanClass String
	 * @return Object
	 * @throws CommonException
	 */
	public static  Object execute(CallableStatement objaStmnt, String saBeanClass)
		throws CommonException {
		Connection objlConnection = null;
		Object objlResult = null;
		ResultSet objlResultSet = null;
		
		try {
			objlConnection = objaStmnt.getConnection();
			objlResultSet = executeResulSet(objaStmnt);
			// Only the first row is passed to the factory. With no result set or no row, a bean is
			// built from the class alone.
			if (!Utils.isNull(objlResultSet) && objlResultSet.next()) {
				objlResult =
					BeanFactoryInstrospector.getFactory().getInstance(
						saBeanClass,
						objlResultSet);
			} else {
				objlResult =
					BeanFactoryInstrospector.getFactory().getInstance(
						saBeanClass);
			}

		} catch (SQLException exception) {
			throw new CommonException(exception);
		} finally {
			UtilsDB.closeStatements(objaStmnt, objlResultSet);
			ConnectionPool.freeConnection(objlConnection);
		}
		return objlResult;
	}
	
	/**
	 * Method execute.
	 * @param objaStmnt CallableStatement
	 * @param iaPosition int
	 * @param saBeanClass String
	 * @return Object
	 * @throws CommonException
	 */
	public static  Object execute(CallableStatement objaStmnt, int iaPosition, String saBeanClass)
		throws CommonException {
		Connection objlConnection = null;
		Object objlResult = null;
		ResultSet objlResultSet = null;
		
		try {
			objlConnection = objaStmnt.getConnection();
			// The result set is read from position iaPosition through UtilsDB, not from
			// getResultSet().
			objlResultSet = executeResulSet(objaStmnt, iaPosition);
			if (!Utils.isNull(objlResultSet) && objlResultSet.next()) {
				objlResult =
					BeanFactoryInstrospector.getFactory().getInstance(
						saBeanClass,
						objlResultSet);
			} else {
				objlResult =
					BeanFactoryInstrospector.getFactory().getInstance(
						saBeanClass);
			}

		} catch (SQLException exception) {
			throw new CommonException(exception);
		} finally {
			UtilsDB.closeStatements(objaStmnt, objlResultSet);
			ConnectionPool.freeConnection(objlConnection);
		}
		return objlResult;
	}
	
	/**
	 * Method executeList.
	 * Retrieves the values in position = iaPosition.
	 * @param objaStmnt CallableStatement
	 * @param iaPosition Set the Position where the values are.
	 * @return List
	 * @throws CommonException
	 */
	public static List executeList(CallableStatement objaStmnt, int iaPosition)
			throws CommonException {
		// Unlike the other variants, this one leaves the statement and its connection open, and
		// the caller must release them. iaPosition is the column read from each row.
		List lstlValues = new ArrayList(0);
		ResultSet objlResultSet = executeResulSet(objaStmnt);
		try {
			if (!Utils.isNull(objlResultSet)) {
				while (objlResultSet.next()) {
					lstlValues.add(objlResultSet.getString(iaPosition));
				}
			}
			return lstlValues;
		} catch (SQLException exception) {
			throw new CommonException(exception);
		}
	}

	/**
	 * Method executeList.
	 * This method can be used for procedures which return tables.
	 * 
	 * @param objaStmnt
	 *            CallableStatement
	 * @param saBeanClass
	 *            String
	 * @return List
	 * @exception CommonException.
	 */
	public static List executeList(CallableStatement objaStmnt, String saBeanClass)
			throws CommonException {

		Connection objlConnection = null;
		List lstlResult = new ArrayList(0);
		ResultSet objlResultSet = null;

		try {
			objlConnection = objaStmnt.getConnection();
			objlResultSet = executeResulSet(objaStmnt);
			// next() has already moved to the first row before the factory receives the set. An
			// empty or absent result returns the empty list.
			if ((objlResultSet != null) && (objlResultSet.next())) {
				BeanFactoryIfc factory = BeanFactoryInstrospector.getFactory();

				lstlResult =
					factory.getListInstance(
						factory.getInstance(saBeanClass).getClass(),
						objlResultSet);
			}
		} catch (SQLException exception) {
			throw new CommonException(exception);
		} catch (Exception exception) {
			throw new CommonException(exception);
		} finally {
			UtilsDB.closeStatements(objaStmnt, objlResultSet);
			ConnectionPool.freeConnection(objlConnection);
		}

		return lstlResult;
	}

	/**
	 * Method executeList.
	 * This method can be used for procedures which return tables. Not just in
	 * position 1.
	 * 
	 * @param closeTransaction
	 *            Indicates if the transaction should be close.
	 * 
	 * @param ilPosition
	 *            Position to retrieve the ResultSet in the CallableStatement
	 * @param objaStmnt
	 *            CallableStatement
	 * @param saBeanClass
	 *            String
	 * @return List
	 * @exception CommonException.
	 */
	public static List executeList(
		CallableStatement objaStmnt,
		int ilPosition,
		String saBeanClass,
		boolean closeTransaction)
		throws CommonException {

		Connection objlConnection = null;
		List lstlResult = new ArrayList(0);
		ResultSet objlResultSet = null;

		try {
			objlConnection = objaStmnt.getConnection();
			objlResultSet = executeResulSet(objaStmnt, ilPosition);
			if ((objlResultSet != null) && (objlResultSet.next())) {
				BeanFactoryIfc factory = BeanFactoryInstrospector.getFactory();
				lstlResult =
					factory.getListInstance(
						factory.getInstance(saBeanClass).getClass(),
						objlResultSet);
			}
		} catch (SQLException exception) {
			throw new CommonException(exception);
		} catch (Exception exception) {
			throw new CommonException(exception);
		} finally {
			// When this is false, the statement, result set and connection stay open and become
			// the caller's to close.
			if (closeTransaction) {
				UtilsDB.closeStatements(objaStmnt, objlResultSet);
				ConnectionPool.freeConnection(objlConnection);
			}

		}

		return lstlResult;
	}

	/**
	 * Method executeList.
	 * This method can be used for procedures which return tables. Not just in
	 * position 1.
	 * @param ilPosition
	 *            Position to retrieve the ResultSet in the CallableStatement
	 * @param objaStmnt
	 *            CallableStatement
	 * @param saBeanClass
	 *            String
	 * @return List
	 * @exception CommonException.
	 */
	public static List executeList(
		CallableStatement objaStmnt,
		int ilPosition,
		String saBeanClass)
		throws CommonException {
		return executeList(objaStmnt, ilPosition, saBeanClass, true);
	}

	/**
	 * Method executeResulSet.
	 * Executes the statement and returns its result set.
	 * @param objaStmnt CallableStatement
	 * @return ResultSet
	 * @throws CommonException
	 */
	public static ResultSet executeResulSet(CallableStatement objaStmnt)
		throws CommonException {
		ResultSet objlResultSet = null;
		boolean blIsExecuted = false;
		
		try {
			objaStmnt.execute();
		} catch(SQLException exception) {
			System.out.println("executeResulSet = Error 1 " + exception );
			throw new CommonException(exception);	
		}
		
		try {
			// Under JDBC this is null when the first result is an update count or when there are
			// no results, so callers must check for null.
			objlResultSet = objaStmnt.getResultSet();
			blIsExecuted = true;
		} catch(SQLException exception) {
			System.out.println("executeResulSet = Error 3 : " + exception );
			throw new CommonException(exception);	
		}
		
		try {
			if (!blIsExecuted) {
				objlResultSet = UtilsDB.getResultSet(objaStmnt);
			}			
			return objlResultSet;
		} catch(SQLException exception) {
			System.out.println("executeResulSet = Error 2 : " + exception );
			blIsExecuted = false;
			throw new CommonException(exception);	
		}
	}
	
	 protected static ResultSet executeResulSet(CallableStatement objaStmnt, int ilPosition) throws CommonException
       {
           ResultSet objlResultSet = null;
           boolean blIsExecuted = false;
           
           try
           {
               objaStmnt.execute();
           }
           catch(SQLException exception)
           {
               System.out.println("executeResulSet = Error 1 " + exception );
               throw new CommonException(exception);
           }
           try
           {
               // If this fails after execute, the statement is not closed here. The calling
               // method's finally block handles it.
               objlResultSet = UtilsDB.getResultSet(objaStmnt, ilPosition);
               return objlResultSet;
           }
           catch(SQLException exception)
           {
               System.out.println("executeResulSet = Error 2 : " + exception );
               blIsExecuted = false;
               throw new CommonException(exception);
           }
       }

	/**
	 * Method getStatement.
	 * @param objaConnection
	 * @param saSP String
	 * @param iaStmntType int
	 * @return CallableStatement
	 * @throws CommonException
	 */
	public static CallableStatement getStatement(
		Connection objaConnection,
		String saSP,
		int iaStmntType)
		throws CommonException {
		CallableStatement objlStmnt = null;
		// The call text is built by UtilsDB from the procedure name and the statement type code.
		String slQuery = UtilsDB.getStatementType(saSP, iaStmntType);

		try {
			objlStmnt = objaConnection.prepareCall(slQuery);
		} catch (SQLException exception) {
			throw new CommonException(exception);
		}
		return objlStmnt;
	}
	
	
	/**
	 * Method getStatement.
	 * @param saJNDI String
	 * @param saSP String
	 * @param iaStmntType int
	 * @return CallableStatement
	 * @throws CommonException
	 */
	public static CallableStatement getStatement(
		String saJNDI,
		String saSP,
		int iaStmntType,
		Logger logger)
		throws CommonException {
		
		if (!Utils.isNull(logger)) {
			logger.debug("JNDI [" + saJNDI + "] : QUERY : [" + saSP + "]");
		}
		
		// The pooled connection can only be reached through the statement's getConnection(). The
		// execute methods release it.
		Connection objlConnection = ConnectionPool.getConnection(saJNDI);
		try {
			return getStatement(objlConnection, saSP, iaStmntType);
		} catch (CommonException exception) {
			// no statement holds the connection, so it goes back to the pool here
			ConnectionPool.freeConnection(objlConnection);
			throw exception;
		}
	}
	
	/**
	 * Method getStatement.
	 * @param saJNDI String
	 * @param saSP String
	 * @param iaStmntType int
	 * @return CallableStatement
	 * @throws CommonException
	 */
	public static CallableStatement getStatement(
		String saJNDI,
		String saSP,
		int iaStmntType)
		throws CommonException {
		return getStatement(saJNDI, saSP, iaStmntType, null);
	}
	
	public static void registerOutParameter(
		CallableStatement objaStmnt,
		int iaPosition,
		int iaType)
		throws CommonException {
		try {
			objaStmnt.registerOutParameter(iaPosition, iaType);
		} catch (SQLException exception) {
			throw new CommonException(exception);
		}
	}
	
	/**
	 * Method setInParameter.
	 * @param objaStmnt CallableStatement
	 * @param iaType int
	 * @param iaPosition int
	 * @param objaValue Object
	 * @throws CommonException
	 */
	public static void setInParameter(
		CallableStatement objaStmnt,
		int iaType,
		int iaPosition,
		Object objaValue,
		Logger logger
	) throws CommonException {
		try {
			if (objaValue == null) {
				if (!Utils.isNull(logger)) {
					logger.debug(
						"param[" + iaPosition + "] = [" + null + "]");
				}
				// The type code is used only for nulls. Other values go through setObject, and the
				// driver picks their SQL type.
				objaStmnt.setNull(iaPosition, iaType);
			} else {
				if (!Utils.isNull(logger)) {
					logger.debug(
						"param["
							+ iaPosition
							+ "] = ["
							+ objaValue.toString()
							+ "]");
				}				
				objaStmnt.setObject(iaPosition, objaValue);
			}

		} catch (SQLException exception) {
			throw new CommonException(exception);
		}
	}
	
		/**
	 * Method setInParameter.
	 * @param objaStmnt CallableStatement
	 * @param iaType int
	 * @param iaPosition int
	 * @param objaValue Object
	 * @throws CommonException
	 */
	public static void setInParameter(
		CallableStatement objaStmnt,
		int iaType,
		int iaPosition,
		Object objaValue
	) throws CommonException {
		setInParameter(objaStmnt, iaType, iaPosition, objaValue,null);
	}

	
	/**
	 * Method getOutParameter.
	 * Returns Object.
	 * @param objaStmnt CallableStatement
	 * @param iaPosition int
	 * @return Object
	 * @throws CommonException
	 */
	public static Object getOutParameter(
		CallableStatement objaStmnt,
		int iaPosition)
		throws CommonException {
		return getOutParameter(objaStmnt, iaPosition, null);
	}
	
	public static Object getOutParameter(
		CallableStatement objaStmnt,
		int iaPosition,
		Logger logger)
		throws CommonException {
		Object objlObject = null;
		try {
			// Call this only after the statement has executed and the position has been registered
			// as OUT.
			objlObject = objaStmnt.getObject(iaPosition);
			if (!Utils.isNull(logger)) {
				logger.debug(
					"out["
						+ iaPosition
						+ "] = ["
						+ Utils.toString(objlObject)
						+ "]");
			}
			return objlObject;

		} catch (SQLException exception) {
			throw new CommonException(exception);
		}
		
	}

}
