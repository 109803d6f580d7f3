package com.ralnezo.commons.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Excepción base que envuelve la causa original <br/>
 */
public class CommonException extends java.lang.Exception implements Serializable {

   // Almacena la exception Root que genera a la clase
   protected Throwable _throwable = null;
       
   /**
    * Constructor de la clase
    */
   public CommonException() {
       super();
       // Without a message the cause is a plain Exception too, so every getter has one to read.
       this._throwable = new java.lang.Exception();
   }

   /**
    * Constructor de la clase y propaga el mensaje como una excepción
    * @param saMessage <code>String</code> con la información del mensaje de error.
    */         
   public CommonException(final String saMessage) {

       // The message is held by a wrapped plain Exception, not by Throwable's own message field;
       // getMessage and the other overrides read it from there.
       this._throwable = new java.lang.Exception(saMessage);
   }

   /**
    * Constructor de la clase y almacena el throwable que causó la exception
    * @param throwable <code>Throwable</code> error o excepcion que causo la excepción
    */             
   public CommonException(Throwable throwable) {

       // Every getter and printStackTrace delegates to this cause, so it must be set before they
       // are called.
       this._throwable = throwable;        
   }
   
   /**
    * Método que rellena todos los datos que entran en la pila
    * @return <code>Throwable</code> info del error.
    */   
   public Throwable fillInStackTrace() {

        // Throwable's constructor calls this before the subclass field is assigned, so during
        // construction _throwable is null and the own trace is filled; later calls refill the
        // cause's trace instead.
        if (this._throwable == null) {

            return super.fillInStackTrace();

        } else {

            return this._throwable.fillInStackTrace();
        }
   }

   /**
    * Método que obtiene el mensaje localizado de la causa de la excepción.
    * @return <code>String</code> mensaje localizado
    */
   public String getLocalizedMessage() {

       return this._throwable.getLocalizedMessage();
   }   

   /**
    * Método que obtiene el mensaje de error de la causa de la excepción.
    * @return <code>String</code> con el mensaje de error
    */   
   public String getMessage() {

       return this._throwable.getMessage();
   }

   /**
    * Método que obtiene la causa de la excepción.
    * @return <code>Throwable</code> con el error o excepcion que causo la excepción
    */   
   public Throwable getRootCause() {

       return this._throwable;
   }

   /**
    * Método que despliega la pila de error.
    */   
   public void printStackTrace() {

       this._throwable.printStackTrace();
   }

   /**
    * Método que despliega la pila de error.
    * @param stream <code>PrintStream</code> contiene la información del error o exception.
    */      
   public void printStackTrace(PrintStream stream) {

       this._throwable.printStackTrace(stream);
   }

   /**
    * Método que despliega la pila de error.
    * @param stream <code>PrintWriter</code> posee la información del error o execption.
    */ 
   public void printStackTrace(PrintWriter stream) {

       this._throwable.printStackTrace(stream);
   }
   
   /**
    * Obtiene una Cadena con la información de la clase y mensaje.
    * @return <code>String</code> con la información clase y mensaje.
    */   
   public String toString() {

       return new StringBuffer(" com.ralnezo.commons.exception : ")
               .append(this._throwable.toString()).toString();
   }
	/**
	 * Registro dentro del flex
	 */
	public static void flexLog(String saErrorMessage) {
		// Writes to standard output only; no logging framework is involved.
		System.out.println(saErrorMessage);
	}
   
}
