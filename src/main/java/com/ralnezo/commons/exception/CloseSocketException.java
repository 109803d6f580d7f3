package com.ralnezo.commons.exception;

/**
 * Excepción para el caso de no poder cerrar el socket local
 */
public class CloseSocketException extends CommonException {

    /**
	 * Constructor de la clase
	 */
	public CloseSocketException(int iaPort) {
		super("Unnable to close Socket at port: " + iaPort ) ;
	    // The same text is also written to standard output on construction.
	    flexLog("Unnable to close Socket at port: " + iaPort ) ;
	}

	
}
