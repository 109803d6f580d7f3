package com.ralnezo.commons.exception;

/**
 * Excepción para el caso de no poder abrir el socket <br/>
 */
public class OpenSocketException extends CommonException {

    /**
     * Constructor de la clase y propaga el mensaje
     * @param saMessage <code>String</code> con el mensaje de error
     */
    public OpenSocketException(String saMessage) {
        // The text becomes the wrapped cause's message, as in CommonException.
        super(saMessage);
    }
    
	/**
	 * Constructor de la clase
	 */
	public OpenSocketException(int iaPort) {
		super("Unnable to open socket at port " + iaPort) ;
	    // Unlike the String constructor, this one also prints the message to standard output.
	    flexLog("Unnable to open socket at port " + iaPort) ;
	}
    
    /**
     * Obtiene una Cadena con la información de la clase y mensaje.
     * @return <code>String</code> con la información clase y mensaje.
     */
    public String toString() {

        return new StringBuffer(" com.ralnezo.commons.exception.OpenSocketException : ")
                .append(this._throwable.toString()).toString();
    }       

}
