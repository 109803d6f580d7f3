package com.ralnezo.commons.controller.forms;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;

/**
 * Thousand security layer framework uses Chain of responsability to
 * valid all the requests against validations actual versions are
 * designed to look session and SSO token security inside of the application.
 * This is a Singleton design patter implemenation. To configure
 * all the valid layers it is recommended to use property file named
 * security_layer.properties:
 * Each property will be a valid security layer to validate the request
 */
public class SecurityLayerChain {

    /**
     * Class names of the configured layers in file order; the list is rebuilt when the singleton
     * is constructed.
     */
    private static List lstcSecurityLayers = null;

    private static SecurityLayerChain objcSecurityChain = null;
    private static final String SECURITY_FILENAME = "security_layer.properties";

    /**
     * Metodo de acceso sincronizado a la instancia unica de la clase SecurityLayerChain
     * @return objcSecurityChain        Instancia singleton de la clase SecurityLayerChain
     */
    public static synchronized SecurityLayerChain getInstance() {
        // Lazy creation under the class lock, so the file is read once per loaded class.
        if( objcSecurityChain == null ) {
            objcSecurityChain = new SecurityLayerChain();
        }
        return objcSecurityChain;
    }
	
    /**
     * Constructor privado de la clase para su uso como
     * singleton. Leera el archivo security_layer.properties que contiene
     * los nombres de clase de las capas de seguridad, una por linea.
     */
    private SecurityLayerChain() {
        String slItem = null;
        LineNumberReader objlLine = null;
        lstcSecurityLayers = new ArrayList();
        try {
			// A relative resource name resolves against this class's package, so the file must sit
			// next to this class on the classpath.
			objlLine = new LineNumberReader( new InputStreamReader( this.getClass().getResourceAsStream( SECURITY_FILENAME ) ) );
            // An empty file leaves the list empty, and process then accepts every request.
            if( objlLine != null && objlLine.ready() ) { //Aun hay lineas para leer
                do { //Leera el archivo completo
                    slItem = objlLine.readLine();
                    if( slItem != null ) {
                        // Each line, blank ones included, is taken as a fully qualified class
                        // name.
                        lstcSecurityLayers.add( slItem );
                    }
                } while( slItem != null );
            }
        } catch( IOException exclException ) {
           exclException.printStackTrace();
        } finally {
            if( objlLine != null ) {
                try { objlLine.close(); } catch( IOException exclException ) { exclException.printStackTrace(); }
            }
        }
    }

    /**
     * Metodo publico que ejecuta en orden cada una de las capas
     * de seguridad configuradas contra la peticion.
     * @param    objaRequest        this is HttpRequest object
     * @param    objaActionErrors   object to control the user feedback
     * @return                      flag for the validation process
     */
    public boolean process( HttpServletRequest objaRequest ,
                            ActionErrors objaActionErrors
    ) {
        // Valid by default: with no layers configured the request passes.
        boolean blIsValid = true;
        int ilSize = 0;
		int ilIndex = 0;
        Object objlObject = null;
        String slClassName = null;
        SecurityLvlInterface objlSecLvl;
        if( lstcSecurityLayers != null ) {
            ilSize = lstcSecurityLayers.size();
            try {
                for( ilIndex = 0; ilIndex < ilSize; ilIndex++ ) {
                     // A fresh layer instance is created per entry on every request, so each class
                     // needs a public no-argument constructor and keeps no state between requests.
                     objlSecLvl = ( SecurityLvlInterface )Class.forName(( String )lstcSecurityLayers.get( ilIndex ) ).newInstance(); //Crea una instancia de la capa de seguridad configurada
                     objlObject = lstcSecurityLayers.get( ilIndex );
                     if( objlObject != null && objlObject instanceof String ) {
                         slClassName = ( String )objlObject;
                     }
                     // Layers run in file order; the first one that fails stops the chain, so
                     // later layers add no errors.
                     if( !objlSecLvl.process( objaRequest, objaActionErrors ) ) {
                         blIsValid = false;
                         break;
                     }
                }
            } catch( ClassCastException exclClassCastException ) {
                // Reached when a configured class does not implement SecurityLvlInterface; the
                // request is rejected.
                blIsValid = false;
                objaActionErrors.add( "Error.SECURITY_LAYER_ERROR",
                                      new ActionError( "error.nohandle_error",
                                                       "El archivo : " + SECURITY_FILENAME +
                                                       " no contiene informacion valida." ) );
            }
            catch ( Exception exclException ) {
                // Unknown classes, instantiation failures and any CommonException thrown by a
                // layer are all reported as a configuration error and reject the request.
                blIsValid = false;
                objaActionErrors.add( "Error.SECURITY_LAYER_ERROR",
                                      new ActionError( "error.nohandle_error",
                                                       "El archivo : " + SECURITY_FILENAME +
                                                       " no ha sido encontrado o se encuenta mal configurado." ) );
            }
        }
        return blIsValid;
    }
}
