/*
 * Copies matching JavaBean properties from one object to another and rewrites a bean's String
 * properties into HTML-safe text, all by reflection. copyProperties gets its property list from
 * getAttCoincidences, which calls existGetter for each destination property; the list holds
 * properties that are writable on the destination and readable on the source. It then reads and
 * writes each value through the BeanSetter singleton. Every populateSafeHtml overload ends in the
 * two-argument one, which pairs each public String setter with its getter and writes back the
 * transformed value. The class keeps no mutable state.
 */
package com.ralnezo.commons.util;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.util.introspection.BeanFactoryIfc;
import com.ralnezo.commons.util.introspection.BeanFactoryInstrospector;
import com.ralnezo.commons.util.introspection.BeanSetter;
import com.ralnezo.commons.util.introspection.UtilsBeanSetter;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BeanUtils
{
	private static final String BLANK_SPACE = " ";
	private static final String DASH = "_";
	private static final String EMPTY_WEB = "&nbsp;";
	private static final String GETTER_PREFIX = "get";
	private static final String SETTER_PREFIX = "set";
	private static final String STRING_CLASS = "class java.lang.String"; //$NON-NLS-1$

	public static void copyProperties(Object objaDest, Object objaOrig) throws CommonException
	{
		// Any failure leaves the method as a CommonException wrapping the cause, and properties
		// already copied stay on objaDest.
		try
		{
			PropertyDescriptor objlPropertyDescriptor = null;
			Method objlSetMethod = null;
			Method objlGetMethod = null;
			List lstlAttributes = null;
			Iterator itrlAttibutes = null;
			int ilCounter = 0;
			Object objlAttValue = null;

			// For example, a destination setName with a source getName yields one descriptor,
			// name, while a destination property without a setter is never listed.
			lstlAttributes = getAttCoincidences(objaDest, objaOrig);

			if (lstlAttributes != null)
			{
				itrlAttibutes = lstlAttributes.iterator();
			}

			while ((itrlAttibutes != null) && (itrlAttibutes.hasNext()))
			{
				objlPropertyDescriptor = (PropertyDescriptor)itrlAttibutes.next();
				// recuperamos el valor del atributo en objaOrig
				objlAttValue = BeanSetter.getInstance().callGetterMethod(objlPropertyDescriptor.getName(), (objaOrig));
				// lo asignamos a objaDest
				BeanSetter.getInstance().callSetterMethod(objlPropertyDescriptor.getName(), objlAttValue, objaDest);
			}
		}
		catch (InvocationTargetException exc)
		{
			throw (new CommonException(exc));
		}
		catch (IntrospectionException exc)
		{
			throw (new CommonException(exc));
		}
		catch (Exception exc)
		{
			throw (new CommonException(exc));
		}
	}

	private static boolean existGetter(PropertyDescriptor objaDestDescriptor, Object objaOrig)
	{
		PropertyDescriptor[] objlOrigDescriptor = null;
		int ilCounter = 0;
		Method objlGetMethod = null;
		String slAttName = objaDestDescriptor.getName();
		boolean blHasGetterMethod = false;

		objlOrigDescriptor = UtilsBeanSetter.getProperties(objaOrig, Object.class);

		for (ilCounter = 0; ilCounter < objlOrigDescriptor.length; ilCounter++)
		{
			// Names match ignoring case, so a destination URL pairs with a source url, and the
			// first match that has a read method ends the search.
			if (slAttName.equalsIgnoreCase(objlOrigDescriptor[ilCounter].getName()))
			{
				objlGetMethod = objlOrigDescriptor[ilCounter].getReadMethod();

				if (!Utils.isNull(objlGetMethod))
				{
					blHasGetterMethod = true;

					break;
				}
			}
		}
		return (blHasGetterMethod);
	}

	private static List getAttCoincidences(Object objaDest, Object objaOrig) throws IntrospectionException
	{
		PropertyDescriptor[] objlDestDescriptor = null;
		List lstlPropertyDescriptor = new ArrayList(0);
		Method objlSetMethod = null;
		int ilCounter = 0;

		objlDestDescriptor = UtilsBeanSetter.getProperties(objaDest, Object.class);

		for (ilCounter = 0; ilCounter < objlDestDescriptor.length; ilCounter++)
		{
			objlSetMethod = objlDestDescriptor[ilCounter].getWriteMethod();

			if (objlSetMethod != null)
			{
				if (existGetter(objlDestDescriptor[ilCounter], objaOrig))
				{
					// A fresh descriptor is built from the name and the destination class, and the
					// java.beans constructor throws IntrospectionException unless that class has
					// both a reader and a setter for the name.
					lstlPropertyDescriptor.add(new PropertyDescriptor(objlDestDescriptor[ilCounter].getName(), objaDest.getClass()));
				}
			}
		}
		return (lstlPropertyDescriptor);
	}

	public static void populateSafeHtml(Object objaBean) throws Exception
	{
		populateSafeHtml(objaBean, false);
	}

	/**
	 * For every public one-argument setter whose name starts with "set", reads the matching "get"
	 * method, transforms the value and writes it back. With baWhite, a null value, "" or a single
	 * space becomes "&nbsp;". Without it, null becomes "" before getSafeVersion.
	 */
	public static void populateSafeHtml(Object objaBean, boolean baWhite) throws Exception
	{
		 Class classInstance = objaBean.getClass();

		 String slClassAtributeName = "";                                   //$NON-NLS-1$

		 Method[] classMethods = classInstance.getMethods();

		 Object[] objlParameters = null;
		 String slValue = "";                                               //$NON-NLS-1$

		 int indexGetter = 0;

		 for (int indexSetter = 0; indexSetter < classMethods.length;
					 indexSetter++) {

				 objlParameters = classMethods[indexSetter].getParameterTypes();

				 // Only setters taking exactly java.lang.String qualify, checked by the Class
				 // toString text; setTitle leads to getTitle, and is-prefixed getters are never
				 // paired.
				 if (classMethods[indexSetter].getName().startsWith(SETTER_PREFIX) && objlParameters.length == 1 && STRING_CLASS.equals(objlParameters[0].toString()))
				 {
					 slClassAtributeName = classMethods[indexSetter].getName()
							 .substring(SETTER_PREFIX.length());

					 // Precondition: each qualifying setter has a public no-argument getter named
					 // get plus the same suffix, and it returns a String for the cast below.
					 for (indexGetter = 0;
												 (!classMethods[indexGetter].getName().equals(
								 GETTER_PREFIX + slClassAtributeName)); indexGetter++) ;

					 slValue = (String) classMethods[indexGetter].invoke(objaBean, null);

						 if(baWhite)
						 {
						 	// Only an exact single space is blanked, so a value of two spaces goes
						 	// through getSafeVersion instead.
						 	if ((slValue == null) || slValue.equals("") || slValue.equals(BLANK_SPACE)) //$NON-NLS-1$
						 	{
								slValue = EMPTY_WEB;
							}
							else
							{
								slValue = Utils.getSafeVersion(slValue);
							}

						}
						else
						{
							slValue = Utils.checkForNull(slValue,""); //$NON-NLS-1$
							slValue = Utils.getSafeVersion(slValue);
						}

						objlParameters = new Object[1];

						objlParameters[0] = slValue;

						classMethods[indexSetter].invoke(objaBean, objlParameters);

				}
			}
	}

	public static Object populateSafeHtml(Object objaBean, int icType) throws Exception
	{
		Object objlBean = objaBean;
		BeanFactoryIfc objlBeanFactory = null;

		if(objlBean == null)
		{
			objlBeanFactory = BeanFactoryInstrospector.getFactory();
			objlBean = objlBeanFactory.getInstance(objaBean.getClass().getName());
		}

		// A non-null bean is sanitized in place with baWhite false, and the same reference is
		// returned.
		populateSafeHtml(objlBean);

		return objlBean;
	}


	/**
	 * No instances are made, because every member is static.
	 */
	private BeanUtils()
	{
		super();
	}
}
