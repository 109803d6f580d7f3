package com.ralnezo.commons.db;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.util.Utils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 *  <p>Clase que presenta m&eacute;todos aplicables
 *			a una base de datos.</p>
 *
 */
public class UtilsDB {

	/**
	* Parameter used when the stored procedure to be executed does
	* not have any parameter
	*/
	public static final int NO_PARAMETER					= 7;
	
	/**
	* <p>Parameter used when the stored procedure to be executed consist
	* in recovering a cursor and the data base server is DB2.</p>
	* <p>This is because in a Data Base 2 server the cursor type is
	* {@literal EXAMPLE:"declare cursor with return"}</p>
	*/
	public static final int DB2_CURSOR						= 666;
	
	/**
	* <p>Parameter used to separate the parameter values from the same key.</p>
	* <p>{@literal EXAMPLE: getParametersMap().put(ARG_SEPARATOR, "Paramtere 1"
	* + ARG_SEPARATOR + "Parameter 2");} the parameters have to be separated by
	* ARG_SEPARATOR.</p>
	*/
	public static final String ARG_SEPARATOR				= ",";

	/**
	 * JDBC query timeouts are in seconds, so 1200 allows 20 minutes; it is applied only to the
	 * prepareCall-based methods, not to executeQuery or executeUpdate.
	 */
	private static final int QUERY_TIME_OUT = 1200;

	/** Variables relacionadas al tipo de dato de un odapi */

	/**
	* <p>Result type for a cursor.</p>
	* <p>In cursor manipulations the statement is not closed, so the
   *			caller can still read the result from it</p>
	*/
	public static final int RETURN_CURSOR				= 0;
	/**
	 * Each RETURN_* value from 0 to 5 is also an index into RETURN_TYPES, so renumbering one
	 * changes the SQL type registered for it; RETURN_NOTHING (6) and NO_PARAMETER (7) lie past the
	 * end of that array.
	 */
	public static final int RETURN_DATE				= 4;
	public static final int RETURN_FLOAT				= 3;
	public static final int RETURN_INTEGER				= 2;
	public static final int RETURN_NUMBER				= 5;
	public static final int RETURN_STRING				= 1;
	public static final int RETURN_NOTHING				= 6;

	/**
	* Parameter used to indicate a Function Type Stored Procedure
	**/
	public static final int FUNCTION_TYPE				= 1;

	/**
	* Parameter used to indicate a Procedure Type Stored Procedure
	**/
	public static final int PROCEDURE_TYPE				= 2;

	/**
	* Parameter used to indicate a Query Type Stored Procedure
	**/
	public static final int QUERY_TYPE					= 3;

	/**
	* Array with al types included in java.sql.Type corresponding
	*				to the given types (static finals defined in this class)
	*/
	private static final int [] RETURN_TYPES			= { -10, Types.VARCHAR, Types.INTEGER, Types.FLOAT, Types.DATE, DB2_CURSOR };
	
	
	
	private static final String CLOSE_STMT_ERROR_MSG		= "Error when trying to close statement/resultset";
	
	/**
	 * Text used to represent a null value in SQL sentences
	 */
	public static final String NULL_VALUE = "NULL";
	
	/**
	 * Method that closes a statement and a given resulset
	 * @param objaStmt statement to be closed
	 * @param rsaResultSet resultset to be closed
	 */
	public static void closeStatements( CallableStatement objaStmt, ResultSet rsaResultSet )  {
		// The result set is closed before its statement. Both closes share one try, and errors are
		// printed to standard output, not rethrown.
		try {
			if ( rsaResultSet != null ) {
				rsaResultSet.close();
			}
		
			if ( objaStmt != null ) {
				objaStmt.close();
			}
		} 
		catch (SQLException exclSQLException) {
			System.out.println(new StringBuffer("exclSQLException : ").append(exclSQLException).toString());
		}
	}

	/**
	 * Method that executes a stored function with the given name
	 * restored in the prepared connection
	 * @param saCall name of the stored function to be executed
	 * @param iaResultType type of the expected returned object
	 * @param objaConnection connection of a database used to execute the store function
	 * @return result of the executed stored function
	 * @throws SQLException if some SQL error ocurrs during the execution of the
	 * call
	 */
	public static Object executeFunction( String saCall, int iaResultType, Connection objaConnection )
					throws SQLException {
		Object objlResult = null;
		CallableStatement objlStmt = null;
		StringBuffer sblSQLQuery = new StringBuffer();

		// The escape adds only "? :=", so saCall must carry its own argument list; out parameter 1
		// is always the function's return value.
		sblSQLQuery.append("{call ? := ").append(saCall).append('}');
		
		try {
			objlStmt = objaConnection.prepareCall(sblSQLQuery.toString());
			objlStmt.setQueryTimeout(QUERY_TIME_OUT);
			// RETURN_TYPES maps RETURN_STRING to VARCHAR, RETURN_INTEGER to INTEGER, RETURN_FLOAT to
			// FLOAT and RETURN_DATE to DATE in java.sql.Types.
			objlStmt.registerOutParameter(1, RETURN_TYPES[iaResultType]);
			objlStmt.executeUpdate();

			switch(iaResultType) {
				case RETURN_CURSOR : {
					// The statement is returned open; the caller reads the cursor with
					// getResultSet and must close it with closeStatements.
					objlResult = objlStmt;
					break;
				}

				case RETURN_STRING : {
					objlResult = objlStmt.getString(1);
					break;
				}

				case RETURN_INTEGER : {
					objlResult = new Integer(objlStmt.getInt(1));
					break;
				}

				case RETURN_FLOAT : {
					objlResult = new Float(objlStmt.getFloat(1));
					break;
				}

				case RETURN_DATE : {
					objlResult = objlStmt.getDate(1);
					break;
				}

				// Any type not listed, including RETURN_NUMBER, throws only after the call has
				// already run; finally still closes the statement.
				default : {
					throw new IllegalArgumentException("The given result type is out of range");
				}
			} // switch
		}
		finally {
			// Only a returned cursor skips closing, because the returned object is the statement
			// itself. A statement that was never prepared has nothing to close.
			if ( objlStmt != null && ( iaResultType != RETURN_CURSOR || objlResult == null ) ) {
				objlStmt.close();
			}
		}

		return objlResult;
	}


	/**
	 * Method that executes a stored prodecure with the given name and the
	 * given parameter
	 * restored in the prepared connection
	 * @param saCall name of the stored function to be executed
	 * @param iaParamType type of the expected parameter
	 * @param slParamValue value of the parameter
	 * @param objaConnection connection of a database used to execute the store function
	 * @throws SQLException if some SQL error ocurrs during the execution of the
	 * call
	 */
	public static Object executeIOProcedure( String saCall, int iaParamType, String slParamValue, Connection objaConnection )
					throws SQLException {
		Object objlResult = null;
		CallableStatement objlStmt = null;
		StringBuffer sblSQLQuery = new StringBuffer();

		// saCall must contain the "?" for parameter 1, as only the braces are added here.
		sblSQLQuery.append("{call ").append(saCall).append('}');
		
		try {
			objlStmt = objaConnection.prepareCall(sblSQLQuery.toString());
			objlStmt.setQueryTimeout(QUERY_TIME_OUT);

			// Parameter 1 is both input and output, so it is bound here and registered again
			// below; a non-null value is accepted only for RETURN_STRING or RETURN_INTEGER, and
			// parseInt throws NumberFormatException on non-numeric text.
			if ( slParamValue != null ) {
				switch(iaParamType) {
					case RETURN_STRING : {
						objlStmt.setString(1, slParamValue);
						break;
					}
	
					case RETURN_INTEGER : {
						objlStmt.setInt(1, Integer.parseInt(slParamValue));
						break;
					}
					default : {
						throw new IllegalArgumentException("The given param type is out of range");
					}
				} // switch
			}
			else {

				// A null value is bound as SQL null of the same mapped type used for the output
				// registration.
				objlStmt.setNull(1, RETURN_TYPES[iaParamType]);
			}
			
			objlStmt.registerOutParameter(1, RETURN_TYPES[iaParamType]);
			objlStmt.executeUpdate();
			
			switch(iaParamType) {
				case RETURN_CURSOR : {
					objlResult = objlStmt;
					break;
				}

				case RETURN_STRING : {
					objlResult = objlStmt.getString(1);
					break;
				}

				case RETURN_INTEGER : {
					objlResult = new Integer(objlStmt.getInt(1));
					break;
				}

				default : {
					throw new IllegalArgumentException("The given param type is out of range");
				}
			} // switch
		}
		finally {
			if ( objlStmt != null && ( iaParamType != RETURN_CURSOR || objlResult == null ) ) {
				objlStmt.close();
			}
		}

		return objlResult;
	}
	
	/**
	* <p>Method that executes a stored procedure with the given name
	*			restored in the prepared connection</p>
	* <p><strong>In cursor manipulations:<strong></p>
	*			this method returns a {@literal CallableStatement,
	*			ResultSet resultSet = java.sql.CallableStatement.getResultSet()}
	* @param saCall name of the stored procedure to be executed
	* @param iaParamType type of the expected returned object
	* @param objaConnection connection of a database used to execute the store function
	* @throws SQLException if some SQL error ocurrs during the execution of the function
	* @return result of the executed stored procedure
	*/
	public static Object executeProcedure( String saCall, int iaParamType, Connection objaConnection )
						throws SQLException {
		Object objlResult = null;
		CallableStatement objlStmt = null;
		StringBuffer sblSQLQuery = new StringBuffer();

		sblSQLQuery.append("{call ").append(saCall).append('}');
		
		try {
			objlStmt = objaConnection.prepareCall(sblSQLQuery.toString());
			objlStmt.setQueryTimeout(QUERY_TIME_OUT);
			// NO_PARAMETER is never used as an index into RETURN_TYPES; with it, nothing is
			// registered or read and null is returned.
			if(iaParamType != NO_PARAMETER) {
				objlStmt.registerOutParameter(1, RETURN_TYPES[iaParamType]);
			}

			objlStmt.executeUpdate();

			if(iaParamType != NO_PARAMETER) {
				switch(iaParamType) {
				case RETURN_CURSOR : {
					objlResult = objlStmt;
					break;
				}
	
				case RETURN_STRING : {
					objlResult = objlStmt.getString(1);
					break;
				}
	
				case RETURN_INTEGER : {
					objlResult = new Integer(objlStmt.getInt(1));
					break;
				}
	
	
				default : {
					throw new IllegalArgumentException("The given result type is out of range");
				}
			} // switch
			}
		}
		finally {
			if ( objlStmt != null && ( iaParamType != RETURN_CURSOR || objlResult == null ) ) {
				objlStmt.close();
			}
		}

		return objlResult;
	}


	/**
	 * Method that executes a stored procedure with two
	 * output parameter of String type
	 * @param saCall name of the stored function to be executed
	 * @param objaConnection connection of a database used to execute the store function
	 * @return String [] result of the executed stored procedure
	 * @throws SQLException if some SQL error ocurrs during the execution of the
	 * call
	 */
	public static String [] executeProcedureTwoOutParameters( String saCall, Connection objaConnection )
						throws SQLException {
		String [] objlResult = new String[2];
		CallableStatement objlStmt = null;
		StringBuffer sblSQLQuery = new StringBuffer();

		// saCall must contain both placeholders, since the two registrations below bind parameters
		// 1 and 2.
		sblSQLQuery.append("{call ").append(saCall).append('}');

		try {
			objlStmt = objaConnection.prepareCall(sblSQLQuery.toString());
			objlStmt.setQueryTimeout(QUERY_TIME_OUT);
			objlStmt.registerOutParameter(1, RETURN_TYPES[RETURN_STRING]);
			objlStmt.registerOutParameter(2, RETURN_TYPES[RETURN_STRING]);

			objlStmt.executeUpdate();

			objlResult[0] = objlStmt.getString(1);
			objlResult[1] = objlStmt.getString(2);
		}
		finally {
			if ( objlStmt != null ) {
				objlStmt.close();
			}
		}

		return objlResult;
	}

	/**
	 * Method that executes a query with the given instruction
	 * restored in the prepared connection
	 * @param saSelect Instrucion to execute using the given connection
	 * @param iaResultType type of the expected returned object
	 * @param objaConnection connection of a database used to execute the store function
	 * @return result of the executed query
	 * @throws SQLException if some SQL error ocurrs during the execution of the
	 * call
	 */
	public static Object executeQuery( String saSelect, int iaResultType, Connection objaConnection )
						throws SQLException {
		Object objlResult = null;
		ResultSet objlResultSet = null;
		Statement objlStmt = null;

		try {
			objlStmt = objaConnection.createStatement();
			objlResultSet = objlStmt.executeQuery(saSelect);

			switch(iaResultType) {
				case RETURN_CURSOR : {
					// The ResultSet is returned with its statement left open; the caller must
					// close it through getStatement() on the result set.
					objlResult = objlResultSet;
					break;
				}

				case RETURN_STRING : {
					// Scalar types read only column 1 of the first row; an empty result returns
					// null.
					if ( objlResultSet.next() ) {
						objlResult = objlResultSet.getString(1);
					}
					break;
				}

				case RETURN_INTEGER : {
					if ( objlResultSet.next() ) {
						objlResult = new Integer(objlResultSet.getInt(1));
					}
					break;
				}

				case RETURN_FLOAT : {
					if ( objlResultSet.next() ) {
						objlResult = new Float(objlResultSet.getFloat(1));
					}
					break;
				}

				case RETURN_DATE : {
					if ( objlResultSet.next() ) {
						objlResult = objlResultSet.getDate(1);
					}
					break;
				}

				default : {
					throw new IllegalArgumentException("The given result type is out of range");
				}
			} // switch

		}
		catch(SQLException e) {
			// The stack trace is printed and the same exception is rethrown unchanged.
			e.printStackTrace();
			throw e;
		}
		finally {
			// Closing the statement also closes its result set under JDBC, which is why a returned
			// cursor must skip it.
			if ( objlStmt != null && ( iaResultType != RETURN_CURSOR || objlResult == null ) ) {
				objlStmt.close();
			}
		}

		return objlResult;
	}



	/**
	 * Method that executes an update statment
 	 * @param saSelect the update statament to be executed
	 * @param objaConnection connection of a database used to execute
	 * the store function
	 * @throws SQLException if some SQL error ocurrs during the execution of the
	 * call
	 * @return number of rows affected
	 */
	public static int executeUpdate( String saSelect, Connection objaConnection )
						throws SQLException {
		Statement objlStmt = null;
		int ilResult = 0;

		try {
			objlStmt = objaConnection.createStatement();
			// Updates values.
			ilResult=objlStmt.executeUpdate(saSelect);

		}
		catch(SQLException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			if (objlStmt!= null) {
				objlStmt.close();
			}
		}

		return ilResult;
	}

	/**
	 * Method that converst a String (formated as a list separated by): | and transforms
	 * it to List
	 */
	public static List fromPipeFormatToList(String saList) {
		List lstlElements = new ArrayList(0);
		
		// "a||b|" gives ["a", "", "b", ""], and "" gives [""]; the last piece is always added, so
		// the list is never empty.
		while(saList.indexOf("|") !=  -1) {
			lstlElements.add(saList.substring(0, saList.indexOf("|")));
			saList = saList.substring(saList.indexOf("|") + 1, saList.length());
		}
          
		lstlElements.add(saList);

		return lstlElements;
	}

	/**
	 * Method that converts a recived object as resultset to resulset
	 * @param objaCallable the container of the resultset
	 * @return a resulset
	 */
	public static ResultSet getResultSet(CallableStatement objaCallable)
		throws SQLException {
			
		Object objlResultSet = null;		
		// Position 1 is where executeFunction and executeProcedure register the cursor; a null or
		// non-ResultSet value throws IllegalStateException.
		objlResultSet = objaCallable.getObject(1);
		
		if (!(objlResultSet instanceof ResultSet)) {
			throw new IllegalStateException("Error when trying to recover resultset from statement");
		}

		return (ResultSet)objlResultSet;
	}

	/**
	 * Method that converts a recived object as resultset to resulset
	 * @param objaCallable the container of the resultset
	 * @param iaPosition the position of the resulstest in the statement
	 * @return a resulset
	 */
	public static ResultSet getResultSet(CallableStatement objaCallable, int iaPosition) throws SQLException {
		Object objlResultSet = null;		
		objlResultSet = objaCallable.getObject(iaPosition);
		
		if (!(objlResultSet instanceof ResultSet)) {
			throw new IllegalStateException("Error when trying to recover resultset from statement");
		}

		return (ResultSet)objlResultSet;
	}
	
	/**
	 * Method used to execute a Statment given,
	 * which return one out parameter of Integer type
	 * @param saCall the statement to be executed
	 * @param objaConnection connection of a database used to execute the statement
	 * @throws SQLException if some SQL error ocurrs during the execution of the
	 * call
	 */
	public static void executeStatementIntegerOutParameters(String saCall, Connection objaConnection)
						throws SQLException {
		CallableStatement objlStmt = null;

		try {
			// saCall is sent as given, so it must already include the JDBC call braces.
			objlStmt = objaConnection.prepareCall(saCall);

			objlStmt.executeUpdate();
		}
		finally {
			if ( objlStmt != null ) {
				objlStmt.close();
			}
		}
	}

	/**
	 * <p>Method that takes a string and transform it to string format
	 *			for a data base</p>
	 * <p>{@literal if value.equals(null) return "NULL" else return value }</p>
	 * @param value text value to transform to VARCHAR data base format type
	 * @return String in VARCHAR data base format type
	 */
	public static String toVarcharFormat(String value) {
		String reValue = null;
		// The NULL literal is returned unquoted so it is read as SQL null.
		if(Utils.isNull(value)) {
			reValue = UtilsDB.NULL_VALUE;
		}else {
			reValue = value;
		}
		return reValue;
	}

	/**
	* Method that converst a String value to varchar with single quits
	* in the corresponding column on the data base
	* @param saValue text value to transform to a string format with single
	*				quit marks
	* @return String in VARCHAR format with simple quit marks
	*/
	public static String toQuotedVarcharFormat(String saValue) {
		String slValue = UtilsDB.toVarcharFormat(saValue);
		StringBuffer sblValue = new StringBuffer();

		// A value that is itself the text "NULL" also comes out unquoted, as SQL null.
		if ( !UtilsDB.NULL_VALUE.equals(slValue) ) {
			sblValue.append("'").append(escapeQuotes(slValue)).append("'");
		}
		else {
			sblValue.append(slValue);
		}

		return sblValue.toString();
	}

	/**
	 * Doubles the single quotes of a value placed inside an SQL string literal
	 * @param saValue value to be placed inside the literal
	 * @return the value with its single quotes doubled
	 */
	private static String escapeQuotes(String saValue) {
		// "O'Neil" becomes "O''Neil"; in a regular expression the quote has no special meaning.
		return saValue.replaceAll("'", "''");
	}

	/**
	 * Method that transforms a String array to a String with the format: ''value1'',''value2''
	 *
	 * @param objaArray The values to convert.
	 *
	 * @param saSeparator The separator of the returned String
	 *
	 * @return The String with the values.
	 */
	public static String toDoubleQuotedFormat(String[] objaArray, String saSeparator) {
		String slReturn = null;
		StringBuffer sblBuffer = new StringBuffer(0);

		if ((objaArray == null) || (objaArray.length == 0)) {
			sblBuffer.append("");
		}
		else {
			for (int i = 0; objaArray.length > i; i++) {
				if (!Utils.isNull(objaArray[i])) {
					// Escaping twice turns each quote into four, and each value gets two quotes on
					// each side, so a'b becomes ''a''''b''; the result is meant to sit inside
					// another quoted literal.
					sblBuffer.append("'").append("'").append(escapeQuotes(escapeQuotes(objaArray[i]))).append("'").append("'");

					// The separator follows the array index, so a null last element leaves a
					// trailing separator: ["a", null] gives "''a'',".
					if ((i + 1) != objaArray.length) {
						sblBuffer.append(saSeparator);
					} // if
				}
			} // for
		}

		slReturn = sblBuffer.toString();
		return slReturn;
	}


	/**
	 * Method that takes an String array and transform it to string format
	 *			for a data base
	 * @param objaArray strings to convert to VARCHAR data base format type
	 * @param saSeparator sepator between the cuoted chains
	 * @return String in a quoted format for a data base
	 */
	public static String toQuotedFormat(String[] objaArray, String saSeparator) {
		String slReturn = null;
		StringBuffer sblBuffer = new StringBuffer(0);

		if((objaArray == null) || (objaArray.length == 0)) {
			sblBuffer.append("");
		}
		else {
			for(int i = 0;objaArray.length > i;i++) {
				if(!Utils.isNull(objaArray[i])) {
					// ["a", "b"] with "," gives 'a','b'; null entries are skipped, and a null or
					// empty array gives "".
					sblBuffer.append("'").append(escapeQuotes(objaArray[i])).append("'");

					if((i + 1) != objaArray.length) {
						sblBuffer.append(saSeparator);
					}  // if
				}
			} // for
		}

		slReturn = sblBuffer.toString();
		return slReturn;
	}

	/**
	 * Method thar transform an String representation of the date with hour
	 * to a sortcut setence supported by the Oracle DB
	 * @param aDate String representing a date in time; a date without hour
	 *			gets the hour 08:00
	 *{@literal to_date('MM/DD/YYYY HH24:MI', 'MM/DD/YYYY HH24:MI')}
	 * @return the date in the oracle format
	 */
	public static String toDateTime(String aDate) {

		StringBuffer date = new StringBuffer(49);
		if(!Utils.isNull(aDate) ) {
			// A trimmed length of 10 is taken as MM/DD/YYYY without time, and " 08:00" is appended
			// to the untrimmed text.
			if(aDate.trim().length() == 10) {
				aDate = new StringBuffer(aDate).append(" 08:00").toString();
			}
			date.append("to_date('");
			date.append(escapeQuotes(aDate));
			date.append("', 'MM/DD/YYYY HH24:MI')");
		} else {
			// A missing date becomes the unquoted literal null.
			date.append("null");
		}
		return date.toString();
	}

	/**
	 * Method thar transforms a list to a string separated by the character:,
	 */
	public static String toListFormat(List lstaValues) {
	    StringBuffer sblSaveValues = new StringBuffer(0);
	    String slReturnValue = "";
		int i = 0;
	    if ((lstaValues != null)) {
			while(i < lstaValues.size()) {
				// [1, 2, 3] gives "1,2,3"; a null or empty list gives "", and a null element
				// throws NullPointerException.
				sblSaveValues.append(lstaValues.get(i).toString());
				if (i < lstaValues.size() - 1) {
					sblSaveValues.append(ARG_SEPARATOR);
				}
				i++;
			}
	    }
	    slReturnValue = sblSaveValues.toString();
		return slReturnValue;
	}

	/**
	 * Method that checks whether a String is a number.
	 * @param saList String value to check
	 * @return the given String if it is a number, otherwise "NULL"
	 */
	public static String toNumericFormat(String saList) {
		  String slNumeric = saList;
		  
		  try { 
		  	// Both a false result and a NumberFormatException give "NULL"; otherwise the input is
		  	// returned unchanged.
		  	if(!Utils.isNumber(saList)) {
		  		slNumeric = "NULL";
		  	}
		  	
		  } catch (NumberFormatException err) {
		  		slNumeric = "NULL";
		  }
			return slNumeric;
	}

	/**
	* <p>Method that converts a String Buffer to String format
	*			of sql sentences and transforms ( , ) for ( , cnt , ) or ( , 'cnt' , )</p>
	* @param sb String Buffer with the query to convert
	* @return String in a valid format for sql sentences
	*/
	public static String toStringFormat(StringBuffer sb) {
		String slReturn = "";
		String slStrSQL = sb.toString();
		String slStrSQLTmp = "";
		String slStrSQLIni = "";
		String slStrSQLEnd = "";
		int indexIni = 0;
		int indexEnd = 0;
		int indexTmp = 0;					

		
		// StringTokenizer skips empty tokens, so a space is put between every pair of adjacent
		// commas to keep empty positions; "(a,,b)" becomes "(a, ,b)", which tokenizes to "a", " ",
		// "b" and is rebuilt as "(a,,b)".
		while( (indexTmp = slStrSQL.indexOf(",,", 0)) > -1 ) {
			slStrSQL = new StringBuffer(slStrSQL.substring(0, indexTmp+1)).append(" ").append(slStrSQL.substring(indexTmp+1)).toString();
			
		}		

		//Cuando viene ,) corta ahi y termina con ,  )
		indexTmp = slStrSQL.indexOf(",)");
		// Everything after the first ",)" is dropped and replaced by ",  )", so "(a,) x" becomes
		// "(a,  )"; the trailing empty value then survives tokenizing as "(a,)".
		if( indexTmp > -1 ) {
			slStrSQL = slStrSQL.substring(0, indexTmp);
			slStrSQL = new StringBuffer(slStrSQL).append(",  )").toString();
		}

		//Cuando viene (, lo convierte en ( ,
		indexTmp = slStrSQL.indexOf("(,");
		// Only the first "(," is handled, giving the leading empty value a token of its own.
		if( indexTmp > -1 ) {
			slStrSQL= new StringBuffer(slStrSQL.substring(0, indexTmp)).append("( ,").append(slStrSQL.substring(indexTmp+2)).toString();		
		}

		//Cuando viene () lo convierte en  ( )
		indexTmp = slStrSQL.indexOf("()");
		// Only the first "()" is handled; "( )" tokenizes to one blank token and comes back as
		// "()".
		if(indexTmp > -1) {
			slStrSQL= new StringBuffer(slStrSQL.substring(0, indexTmp)).append("( ").append(slStrSQL.substring(indexTmp+1)).toString();		
		}	

		// Only the first parenthesised group, up to its first ")", is re-spaced; text before and
		// after it is kept as is. Every comma inside the group counts as a separator, including
		// those in quoted text, so spaces beside them are trimmed too, e.g. "( 1 , 'x' )" becomes
		// "(1,'x')".
		indexIni= slStrSQL.indexOf("(");
		if(indexIni > -1) {
			indexEnd= slStrSQL.indexOf(")", indexIni);
			if(indexEnd > -1) {
				slStrSQLIni = slStrSQL.substring(0,indexIni+1);
				slStrSQLEnd= slStrSQL.substring(indexEnd);
				slStrSQLTmp = slStrSQL.substring(indexIni+1,indexEnd);
				StringTokenizer st = new StringTokenizer(slStrSQLTmp,",");
				StringBuffer sbValues= new StringBuffer(0);
				int countToken = 0;
				int totalTokens = st.countTokens();
				while (st.hasMoreTokens()) {
					String slValue = (String)st.nextElement();
					slValue = slValue.trim();
					countToken++;
					sbValues.append(slValue);
					if (countToken < totalTokens) {
						sbValues.append(",");
					}
				}
				StringBuffer sbReturnSQL = new StringBuffer(0);
				sbReturnSQL.append(slStrSQLIni);
				sbReturnSQL.append(sbValues.toString());
				sbReturnSQL.append(slStrSQLEnd);
				slReturn= sbReturnSQL.toString();
			}
			else {
				slReturn = slStrSQL;
			}
		}
		else {
			slReturn = slStrSQL;
		}
			
		return slReturn;
	}

	/**
	* <p>Method that returns the type of the given stored procedure full name
	*			the full name of a stored procedure is its name preceded by the user
	*			who created it {@literal EXAMPLE: user_name.SP_1} the full name
	*			would be {@literal user_name.SP_1} <strong>not SP_1</strong></p>
	* @param saSP full name of the stored procedure to be executed
	* @param iaStmntType type of the stored procedure to be executed (values supported):
	*						<li>{@link #FUNCTION_TYPE}</li>
	*						<li>{@link #PROCEDURE_TYPE}</li>
	*						<li>{@link #QUERY_TYPE}</li>
	* @throws CommonException if the stored procedure is null or empty
	* @return the statement to ejecute a stored procedure with the given type
	*/
	public static String getStatementType(String saSP, int iaStmntType) throws CommonException {
		if ( Utils.isNull(saSP) ) {
			throw new CommonException(new NullPointerException());
		}

		StringBuffer sblQuery = new StringBuffer(0);
		String slEndQuery = "}";

		// FUNCTION_TYPE gives "{call ? := name}" and PROCEDURE_TYPE gives "{call name}".
		switch ( iaStmntType ) {
			case FUNCTION_TYPE : {
				sblQuery.append("{call ? := ");
				break;
			}

			case PROCEDURE_TYPE : {
				sblQuery.append("{call ");
				break;
			}

			// Any other type, including QUERY_TYPE, returns saSP unchanged with no braces.
			default : {
				slEndQuery = "";
				break;
			}
		}

		sblQuery.append(saSP).append(slEndQuery);
		return sblQuery.toString();
	}
	
}
