/*
 * Wraps Log4j with process-wide caches and debug helpers. getLogger caches loggers by name and
 * initLog4j records configuration paths already loaded, both in static maps, so repeated calls
 * reuse a logger or skip the same XML file. The other methods write request parameters, bean
 * contents or string arrays at debug level.
 */
package com.ralnezo.commons.util;

import com.ralnezo.commons.util.introspection.BeanSetter;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class Log4jUtils
{
	public static Map loggers = new HashMap();
	public static Map configFiles = new HashMap();
	static boolean initialized = false;

	/**
	 * A name that Utils.isNull reports as null returns null and leaves the cache alone; otherwise
	 * the first call stores the Log4j logger and later calls return the cached one.
	 */
	public static synchronized Logger getLogger(String saLoggerName)
	{
		Logger objlLogger = null;

		if (!Utils.isNull(saLoggerName))
		{
			objlLogger = (Logger)loggers.get(saLoggerName);

			if (Utils.isNull(objlLogger))
			{
				objlLogger = Logger.getLogger(saLoggerName);
				loggers.put(saLoggerName, objlLogger);
			}
		}
		return(objlLogger);
	}

	public static void logRequestParameters(Logger objlLogger, HttpServletRequest objaRequest)
	{
		Enumeration objlKeys = objaRequest.getParameterNames();
		String slParamName = null;
		String[] slValues = null;
		Map mlValues = new HashMap(0);

		while ((objlKeys != null) && (objlKeys.hasMoreElements()))
		{
			slParamName = (String)objlKeys.nextElement();
			slValues = objaRequest.getParameterValues(slParamName);

			// Exactly one value logs that value, while a null array or several values fall to the
			// else branch, which concatenates the array object itself.
			if ((slValues != null) && (slValues.length == 1))
			{
				objlLogger.debug(slParamName + " : " + slValues[0]);
			}
			else
			{
				objlLogger.debug(slParamName + " : " + slValues);
			}
		}
	}

	public static void displayBeanInfo(Object objaBean, Logger objaLogger)
	{
		Iterator itrlObjects = null;

		if (!Utils.isNull(objaBean))
		{
			// A List is expanded one level: each element is described on its own, and nested lists
			// are passed to BeanSetter as they are.
			if (Utils.isInstanceOf(objaBean, List.class))
			{
				itrlObjects = ((List)objaBean).iterator();

				while (itrlObjects.hasNext())
				{
					BeanSetter.getInstance().displayBeanInfo(itrlObjects.next(), objaLogger);
				}
			}
			else
			{
				BeanSetter.getInstance().displayBeanInfo(objaBean, objaLogger);
			}
		}
	}

	private static void List(Object objaBean)
	{

	}

	public static void logObject(String[] saStringArray, Logger objaLogger)
	{
		int ilCounter = 0;

		for (ilCounter=0; ilCounter < saStringArray.length; ilCounter++)
		{
			objaLogger.debug("parametro[" + ilCounter + "] : " + saStringArray[ilCounter]);

		}
	}

	/**
	 * @param saXmlPath ruta donde se encuentra el archivo XML de
	 * configuracion de Log4j
	 */
	public static void initLog4j(String saXmlPath)
	{
		String slConfigFile = null;
		System.out.println("XML PATH " + saXmlPath);
		if (!Utils.isNull(saXmlPath))
		{
			// Key and value are both the path, so a non-null lookup means this exact path string
			// was configured before.
			slConfigFile = (String)configFiles.get(saXmlPath);
			if (Utils.isNull(slConfigFile))
			{
				System.out.print("Loading Log4j file : " + saXmlPath);
				configFiles.put(saXmlPath, saXmlPath);
				DOMConfigurator.configure(saXmlPath);
			}
		}
	}
}
