package com.ralnezo.commons.exception;

/**
 * Excepción de negocio <br/>
 */
public class BusinessException extends CommonException {

    /**
     * Constructor de la clase y propaga el mensaje
     * @param saMessage <code>String</code> con el mensaje de error
     */
    public BusinessException(String saMessage) {
        super(saMessage);
    }
    
    /**
     * Obtiene una Cadena con la información de la clase y mensaje.
     * @return <code>String</code> con la información clase y mensaje.
     */
    public String toString() {

        // Output is the class label followed by the wrapped cause, e.g. "
        // com.ralnezo.commons.exception.BusinessException : java.lang.Exception: msg".
        return new StringBuffer(" com.ralnezo.commons.exception.BusinessException : ")
            .append(this._throwable.toString()).toString();
    }    
    
  
}
