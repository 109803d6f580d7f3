package com.ralnezo.commons;

/**
 * Definiciones comunes de la libreria.
 */
public class CommonDefinitions {

	/** Ruta del archivo de configuracion de Log4j cargado por Log4jInit */
	public static String LOG4J_XML = null;

}
