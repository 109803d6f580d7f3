package com.ralnezo.commons.util.introspection;

/**
 * Interfaz de constantes de uso general en el BeanSetter
 *
 */
interface ConstantsBeanSetter
{

	/**
	 * Texto para el Class (tipo de objeto), para indicar el patron setter
	 * de cargar un List (Collection).
	 * */
	static final String COLLECTION_ADD_METHOD = "add";

	/**
	 * Texto para el Class (tipo de objeto), para indicar el patron setter
	 * de cargar un Map (Collection).
	 * */
	static final String COLLECTION_PUT_METHOD = "put";

	/**
	 * Guion bajo
	 * */
	static final String DASH = "_";

	/**
	 * Clase de parada por omision (java.lang.Object)
	 */
	 Class DEFAULT_STOP_CLASS = Object.class;

	/**
	 * String que describe el primer mensaje en un proceso que lista los
	 * atributos de un Bean:
	 * */
	static final String DISPLAY_ATTRIBUTES_MESSAGE = "Display Attributes for:";

	/**
	 * Variable que indica un punto
	 * */
	static final String DOTH = ".";

	/**
	 * Separador entre nombre y valor.
	 */
	static final String EMPTY_EQUAL_EMPTY = " = ";

	/**
	 * Cadena vacia.
	 */
	static final String EMPTY_STRING_INSTANCE = "";

	/**
	 * String de indicador del mensaje de error:
	 * Su valor es:
	 * "*** Error on [metodo] [explicacion del problema]"
	 * */
	static final String ERROR_MESSAGE = "*** Error on ";

	/**
	 * String de indicador línea
	 * */
	static final String LINE = "----------------------------";

/** Indicador de que el bean se esta cargando con
 * informacion de un objeto de tipo List */

static final int LIST_CASE = 0;

	/**
	 * Indicador de que el bean se esta cargando con
	 * informacion de un objeto de tipo Map
	 */
	static final int MAP_CASE = 1;

	static final int NO_ROWS = 0;

	/**
	 * Indicador de atributo no encontrado
	 */
	static final int NOT_FOUND = -1;

	/** Separador */
	static final String OPEN_PARENTHESIS= " ( ";

	/** Separador */
	static final String CLOSE_PARENTHESIS= " ) ";

	/** Separador */
	static final String SPACE_COMA_SPACE= " , ";

	/** Mensaje para indicar la asignacion de un bean anidado */
	static final String SET_NESTED_MESSAGE= "Set Nested Bean ";

	/**
	 * Define el texto a utilizar cuando se ha invocado un metodo get.
	 * Su valor es "Called GetMethod "
	 */
	static final String CALL_GET_MESSAGE= "Called GetMethod ";

	/**
	 * Define el texto a utilizar cuando se ha invocado un metodo set.
	 * Su valor es "Called SetMethod "
	 */
	static final String CALL_SET_MESSAGE= "Called SetMethod ";

	/** Tabulador */
	static final String TAB= "\t";

	/**
	 * LIST_CASE, MAP_CASE and UNKNOW_CASE are 0, 1 and 2 and must stay distinct.
	 */
	static final int UNKNOW_CASE = 2;

}
