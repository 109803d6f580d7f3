package com.ralnezo.commons.db;

import java.sql.CallableStatement;

/**
 * This class defines a Java Bean to hold a CallableStatement
 * 
 */
public class CommonCallableStatement {

    /**
     * This is a plain holder and never opens or closes the statement it carries.
     */
    CallableStatement callableStatement = null;
    int type = 3;


	public int getType() {
		return type;
	}

	public void setType(int i) {
		type = i;
	}

	public CallableStatement getCallableStatement() {
		return callableStatement;
	}

	public void setCallableStatement(CallableStatement statement) {
		callableStatement = statement;
	}

}
