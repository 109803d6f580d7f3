package com.ralnezo.commons.httpUtil;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.util.Utils;
import com.ralnezo.commons.util.introspection.BeanFactoryIfc;
import com.ralnezo.commons.util.introspection.BeanFactoryInstrospector;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.PropertyMessageResources;

/**
 * Utileria para el manejo de los objectos la sesion http. <br/>
 * 
 */
public final class HttpUtils {
    
    /**
     * Obtiene cortada la información de un campo.
     * @param  saField <code>String</code> Cadena a analizar.
     * @param  iaLength <code>int</code> con la longitud de la cadena
     * @return <code>String</code> con la información del campo, previamente cortado
     */
    public static String getCutField(String saField, int iaLength){

        return Utils.cutFieldValue(saField, iaLength);
    }
    
    /**
     * Metodo que obtiene un atributo del request e invoca el metodo cutFieldValueOf 
     * con los atributos factibles. El objeto obtenido del request debe tener las propiedades de
     * tipo <code>String</code> solamente.
     * @param objaRequest <code>HttpServletRequest</code> con los parametros.
     * @param saRequestAttribute <code>String</code> del objeto el cual se desea cortar.
     * @param saBeanAttribute <code>String</code> con el nombre de la propiedad a cortar.
     * @param iaLength <code>int</code> con la longitud a la que se corta la propiedad.
     */
    public static void getCutFields(HttpServletRequest objaRequest, 
            String saRequestAttribute, String saBeanAttribute, int iaLength){
        
        Object objlBean = null;
        
        // Does nothing when the request or the named request attribute is null.
        if(objaRequest != null){
            
            if(objaRequest.getAttribute(saRequestAttribute) != null){
                
                objlBean = objaRequest.getAttribute(saRequestAttribute);
                
                // Lists go to the list overload so each element is cut; any other object is cut as
                // a single bean.
                if(Utils.isInstanceOf(objlBean, ArrayList.class)){
                    
                    Utils.cutFieldValueOf((List)objlBean, saBeanAttribute, iaLength);
                    
                }else{
                    
                    Utils.cutFieldValueOf(objlBean, saBeanAttribute, iaLength);
                }
                
            }
        }
    }
    
    /**
     * Obtiene un objeto de la sesiòn, buscando de manera secuencial en diferentes objetos 
     * que contiene llaves y sus valores.
     * @param objaRequest <code>HttpServletRequest</code> objeto de la solicitud
     * @param saAttributeName <code>String</code> con el nombre del atributo a buscar.
     * @return <code>Object</code> con el objeto o la cadena buscada, <code>null</code> en otro caso.
     */
    public static Object findAttribute(
            HttpServletRequest objaRequest, String saAttributeName){
        
        // Lookup order: request parameter, request attribute, session attribute, context init
        // parameter, context attribute. The first non-null value wins, so a request parameter
        // overrides a stored attribute of the same name; null when nothing matches.
        Object objlAttribute            = null;
        HttpSession objlSession         = null;
        ServletContext objlContext   = null;

        //request.getParameter()
        objlAttribute = objaRequest.getParameter(saAttributeName);
        if(objlAttribute != null){
            
            return objlAttribute;
        }
        
        //request.getAttribute()
        objlAttribute = objaRequest.getAttribute(saAttributeName);
        if(objlAttribute != null){
            
            return objlAttribute;
        }
        
        //session.getAttribute()
        objlSession = objaRequest.getSession();
        // The getSession() call above creates a session when none exists, so any lookup that gets
        // this far can start one.
        objlAttribute = objlSession.getAttribute(saAttributeName);
        if(objlAttribute != null){
            
            return objlAttribute;
        }
        
        //servletContext.getInitParameter()
        objlContext = objlSession.getServletContext();
        objlAttribute = objlContext.getInitParameter(saAttributeName);
        if(objlAttribute != null){
            
            return objlAttribute;
        }
        
        //servletContext.getAttribute()
        objlAttribute = objlContext.getAttribute(saAttributeName);
        if(objlAttribute != null){
            
            return objlAttribute;
        }
        
        return objlAttribute;
    }



    /**
     * Obtiene el mensaje localizado de acuerdo al archivo de configuración.
     * @param objaRequest <code>HttpServletRequest</code> objeto de la solicitud
     * @param saMessageKey <code>String</code> con la llave del mensaje
     * @return <code>string</code> con el mensaje localizado
     */
    public static String getMessage(HttpServletRequest objaRequest, String saMessageKey){
        
        PropertyMessageResources objlResourceBundle = null;
        Locale objlLocale = null;
        
        objlResourceBundle = HttpUtils.getResource(objaRequest);
        // Struts keeps the user's locale under this key, normally in the session; a null locale is
        // passed on to the resources unchanged.
        objlLocale = (Locale)findAttribute(objaRequest, "org.apache.struts.action.LOCALE");
        
        return objlResourceBundle.getMessage(objlLocale, saMessageKey);
    }

    /**
     * Obtiene el mensaje localizado de acuerdo al archivo de configuración.
     * @param objaRequest <code>HttpServletRequest</code> objeto de la solicitud
     * @param saMessageKey <code>String</code> con la llave del mensaje
     * @param objaArguments <code>Object[]</code> objetos que traen en su
     * interior parametros que se insertaran dentro del mensaje
     * @return <code>string</code> con el mensaje localizado
     */    
    public static String getMessage(HttpServletRequest objaRequest, 
            String saMessageKey, Object[] objaArguments){
        
        PropertyMessageResources objlResourceBundle = null;
        Locale objlLocale = null;
        
        objlResourceBundle = HttpUtils.getResource(objaRequest);
        objlLocale = (Locale)findAttribute(objaRequest, "org.apache.struts.action.LOCALE");

        return objlResourceBundle.getMessage(objlLocale, saMessageKey, objaArguments);
    }

    /**
     * Obtiene el archivo de mensajes 
     * @param objaRequest <code>HttpServletRequest</code> objeto de la solicitud
     * @return <code>PropertyMessageResources</code> con el objeto que 
     * contiene el archivo de resources a usar
     */
    public static PropertyMessageResources getResource(HttpServletRequest objaRequest){
        
        PropertyMessageResources objlResource = null;
        
        // Two lookups: the module name resolves to a key, and that key resolves to the bundle
        // object; both go through findAttribute.
        String slResourceKey = getResourceBundleKey(objaRequest);
        objlResource = (PropertyMessageResources)HttpUtils.findAttribute(
                objaRequest, slResourceKey);
        
        return objlResource;
    }
    
    /**
     * Obtiene la llave del archivo de mensajes de acuerdo al módulo de la ruta del servlet.
     * @param objaRequest <code>HttpServletRequest</code> objeto de la solicitud
     * @return <code>String</code> con la llave del archivo de mensajes
     */
    private static String getResourceBundleKey(HttpServletRequest objaRequest){
        
        String slServletPath = objaRequest.getServletPath();
        // Examples: "/admin/list.do" gives start 1, end 6, module "admin"; "/list.do" gives start
        // 1, end 0, so "root"; a path without "/" gives start 0, end -1, also "root"; "/a/b/x.do"
        // gives "a/b".
        int ilStart = slServletPath.indexOf("/") + 1;
        int ilEnds = slServletPath.lastIndexOf("/");
        String slModule = null;

        if((ilStart - 1 ) == ilEnds){
            
            slModule = "root";
            
        }else{
            
            slModule = slServletPath.substring(ilStart, ilEnds);
        }        

        // The module name is itself an attribute name whose value is the bundle key; null when
        // nothing is found.
        String slResourceKey = (String)HttpUtils.findAttribute(objaRequest, slModule);

        return slResourceKey;
    }
    
    /**
     * Obtiene el script para manejo de los toolTips en el cliente.
     * @param saValue <code>String</code> con el valor a mostrar.
     * @param iaLength Entero, con la longitud de la cadena
     * @return <code>String</code> con el script a usarse.
     */
    public static String getToolTipScript(String saValue, int iaLength){
    
        StringBuffer objlCuttedField = new StringBuffer(0); 
        
        // Returns an empty string unless the value is longer than iaLength, so short values get no
        // tooltip handlers.
        if((!Utils.isNull(saValue)) && saValue.length() > iaLength ){
                           
            objlCuttedField.append(" onMouseOver=\"javascript:displayTool(event,'");
            // Each single quote is escaped for JavaScript before Utils.getSafeVersion, so it stays
            // inside the single-quoted argument once the browser decodes the attribute.
            objlCuttedField.append(Utils.getSafeVersion(saValue.replace("'", "\\'"))).append("')")
                    .append("\" onMouseOut=\"hideTool()\" ");
        }
        
        return objlCuttedField.toString();
    }
    
    /**
     * Verifica que el objeto sea una instancia de la clase especificada si no
     * lanza una <code>CommonException</code>.
     * @param objaIntance   <code>Object<code> que contiene la instancia a validar
     * @param clazz         <code>Class</code> que contiene la clase bajo la cual se evaluara la instancia
     * @throws CommonException
     */
    public static void isInstanceOfAction(ActionForm objaIntance, Class clazz)
            throws CommonException{
        
        if(!Utils.isInstanceOf(objaIntance, clazz)){
            
            // The message is a resource key; saveErros later resolves it through the request's
            // bundle.
            throw new CommonException("error.action.parameters.required");
        }
    }
    
    /**
     * Metodo que valida si un ArrayList es valido, esto es si todos los
     * arreglos que contiene tienen la misma longitud
     * <p><code>true</code> si la lista es valida, <code>false</code> de lo contrario</p>
     */
    public static boolean isValidParam(List lstaArrayList){
        
            boolean blIsValid                   = false;
            Iterator objlArrayIterator          = null;
            String[] objlArray                = null;
            
            final int INITIAL_VALUE             = -1;
            int ilLength                      = INITIAL_VALUE;
                                                
            
        // A null or empty list is invalid. Each element must be a String[]; any other type throws
        // ClassCastException.
        if(lstaArrayList != null && false == lstaArrayList.isEmpty()){
            
            objlArrayIterator   = lstaArrayList.iterator();                
            
            do{
               
                if(objlArrayIterator != null && objlArrayIterator.hasNext()){
                    
                    objlArray= (String[])objlArrayIterator.next();
                    
                    //Salvo el primero
                    if(objlArray != null && ilLength == INITIAL_VALUE){                        
                        
                        // -1 cannot be an array length, so the first non-null array sets the
                        // reference length.
                        ilLength = objlArray.length;                            
                    }
                    
                    //Verifico si el arreglo es nulo
                    if(objlArray == null){
                        
                        // Any null element makes the list invalid, even the first one.
                        blIsValid = false;
                        break;
                        
                    }else if(objlArray != null
                            && objlArray.length != ilLength ){
                        
                        // Example: [{"a","b"}, {"c","d"}] is valid; [{"a"}, {"b","c"}] stops here
                        // with false.
                        blIsValid = false;
                        break;
                        
                    }else if(objlArray != null
                            && objlArray.length == ilLength ){
                        
                        blIsValid = true;
                    }                                         
                
                }else{
                    
                    break;
                }
                
            }while(true);
        }
        
        return blIsValid;
    }
    
    /**
     * Guarda los mensajes de error de la clase CommonException.
     * @param objaRequest           <code>HttpServletRequest</code> objeto de
     * la solicitud.
     * @param objaCommonException   <code>CommonException</code> con la excepción
     *                              generada durante la ejecución del metodo.
     */
    public static ActionErrors saveErros(HttpServletRequest objaRequest, 
                                            CommonException objaCommonException){
    
        String slMessageKey                 = null;
        String slLocalizedMessage           = null;
        ActionErrors objlErrors             = null;
        
        // The exception message is used as a message key, as thrown by isInstanceOfAction.
        slMessageKey = objaCommonException.getLocalizedMessage();
        slLocalizedMessage = HttpUtils.getMessage(objaRequest, slMessageKey);
        
        // When the key has no resource, the raw key is shown instead.
        if(Utils.isNull(slLocalizedMessage)){
        
        	slLocalizedMessage = slMessageKey;
        }
        
        objlErrors = new ActionErrors();
        // One error under "error.nohandle_error", with the text as its first replacement value.
        // The errors are only returned; the caller must save them on the request.
        objlErrors.add("error.nohandle_error", 
                        new ActionError("error.nohandle_error", 
                                        slLocalizedMessage));
        
        return objlErrors;
    }
    
    /**
     * Verifica que los objetos que entran como parametros no sean nulos.
     * 
     * @param objaForm      <code>ActionForm</code> 
     * @param objaMapping   <code>ActionMapping</code> 
     * @param objaRequest   <code>HttpServletRequest</code> 
     */
    public static void validateActionInputs(ActionForm objaForm, 
                                            ActionMapping objaMapping, 
                                            HttpServletRequest objaRequest) 
                throws IllegalAccessException{
        
            // All three must be non-null; the exception message is a resource key, not display
            // text.
            if(objaForm == null || objaMapping == null || objaRequest== null){

                throw new IllegalAccessException("error.action.parameters.required");
            }
    }
    
    /**
     * Instancia un bean de acuerdo al nombre que se pasa
     * @param saBeanName <code>String</code> con el nombre del bean a instanciar
     * @param objaRequest <code>HttpServletRequest</code> objeto que contiene los 
     * posibles parametros con los que se va a instanciar el bean
     * @throws com.ralnezo.commons.exception.CommonException
     * @return <code>Object</code> Instancia del bean requerido
     */
    public static Object getBean(String saBeanName, HttpServletRequest objaRequest)
            throws CommonException{
    
        BeanFactoryIfc objlBeanFactoryIfc   = null;
        Map objlParameters                  = null;
        Object objlBean                     = null;
           
        // Request parameters become the factory's construction values; see generateMap for their
        // shape.
        objlParameters = generateMap(objaRequest);
        objlBeanFactoryIfc = BeanFactoryInstrospector.getFactory();
        objlBean = objlBeanFactoryIfc.getInstance(saBeanName, objlParameters);
        
        return objlBean;
    }

    /**
     * Genera un Map con los parametro que entran en el request
     * @param objaRequest <code>HttpServletRequest</code>
     * @return <code>Map</code> Contenedor con los parametros
     */
    private static Map generateMap(HttpServletRequest objaRequest)
            throws CommonException{
    
        Enumeration objlKeys    = objaRequest.getParameterNames();    
        String slParamName      = null;
        String[] slValues     = null;
        Map objlParameters      = new HashMap(0);
        
        
        while(objlKeys != null && objlKeys.hasMoreElements()){
            
            slParamName = (String)objlKeys.nextElement();
            slValues = objaRequest.getParameterValues(slParamName);
            // Single-valued parameters map to a String, multi-valued ones to the whole String[],
            // so consumers must handle both types.
            if(slValues != null && slValues.length == 1){

                objlParameters.put(slParamName, slValues[0]);
            }else{
                
                objlParameters.put(slParamName, slValues);
            }
        }
        
        return objlParameters;
    }
   
    /**
     * constructor
     */
    private HttpUtils(){   
    }
    
}
