package com.ralnezo.commons.util.introspection;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Reflection helper that returns a fresh factory per getInstance call. Lookup and construction
 * failures come back as null instead of exceptions.
 */
public class BeanFactory
{
	/**
 	 * getInstance Metodo estatico para obtener una nueva instancia
 	 * de BeanFactory
 	 * */
	public static BeanFactory getInstance()
	{
		return new BeanFactory();
	}

	/**
	 * BeanFactory Constructor del objeto
 	 */
	private BeanFactory()
	{
		super();
	}

	/**
	 * classForName Metodo para obtener un objeto de la
 	 * clase Class a partir de su nombre en forma String
	 *
	 * @param className nombre de la clase
	 *
 	 * @return objeto Class, o null si la clase no se encuentra
	 */
	public Class classForName(String className)
	{
		Class clazz = null;

		try
		{
			clazz = Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Do nothing; null is returned.
		}
		return clazz;
	}

	/**
 	 * getConstructor Metodo para obtener un objeto java.lang.reflect.Constructor
 	 * para una clase especificada.
 	 *
	 * @param beanClass objeto Class
	 * @param parameters parametros de construccion
	 *
	 * @return objeto Constructor
	 */
	protected Constructor getConstructor(Class beanClass, Object[] parameters)
	{
		Constructor constructor = null;
		Class[] classes = null;

		// With no parameters, classes stays null, which getDeclaredConstructor treats as an empty
		// list, selecting the no-argument constructor.
		if (parameters.length > 0)
		{
			classes = new Class[parameters.length];

			for (int i = 0; parameters.length > i; i++)
			{
				// Exact runtime classes are matched, so a constructor declared with a supertype,
				// interface or primitive parameter is not found. For example, an Integer argument
				// will not match an int parameter. A null element throws NullPointerException.
				classes[i] = parameters[i].getClass();
			}
		}

		if (beanClass != null)
		{
			try
			{
				// getDeclaredConstructor also finds non-public constructors. Invoking an
				// inaccessible one raises IllegalAccessException, which newInstance turns into
				// null.
				constructor = beanClass.getDeclaredConstructor(classes);
			}
			catch (NoSuchMethodException exception)
			{
				constructor = null;
			}
		}

		return constructor;
	}

	/**
 	 * newInstance Metodo para crear una nueva instancia (objeto) a partir
 	 * de un objeto Class
 	 *
 	 * @param  beanClass objeto Class

 	 * @return nuevo obtejo cargado en un Object
 	 * */
	public Object newInstance(Class beanClass)
	{
		return newInstance(beanClass, new Object[0]);
	}

	/**
	 * newInstance Metodo para crear una nueva instancia (objeto) a partir
 	 * de un objeto Class
 	 * @param  beanClass objeto Class
 	 * @param  parameters parametros de construccion
 	 * @return nuevo obtejo cargado en un Object
 	 * */
	public Object newInstance(Class beanClass, Object[] parameters)
	{
		Object newInstance = null;
		Constructor constructor = getConstructor(beanClass, parameters);

		// Null here covers both an unknown class and a missing matching constructor.
		if (constructor == null)
		{
			return null;
		}

		try
		{
			// Exceptions thrown inside the constructor arrive as InvocationTargetException and
			// also yield null.
			newInstance = constructor.newInstance(parameters);
		}
		catch (InstantiationException e)
		{
			// Do nothing; null is returned.
		}
		catch (InvocationTargetException e)
		{
			// Do nothing; null is returned.
		}
		catch (IllegalAccessException e)
		{
			// Do nothing; null is returned.
		}

		return newInstance;
	}

	/**
	 * newInstance Metodo para crear una nueva instancia (objeto) a partir
 	 * el nombre de una clase
 	 * @param className Nombre de la clase
 	 * @return nuevo obtejo cargado en un Object
 	 * */
	public Object newInstance(String className)
	{
		return newInstance(className, new Object[0]);
	}

	/**
	 * newInstance Metodo para crear una nueva instancia (objeto) a partir
 	 * el nombre de una clase
 	 * @param className Nombre de la clase
 	 * @param parameters parametros de construccion
 	 * @return nuevo obtejo cargado en un Object
 	 * */
	public Object newInstance(String className, Object[] parameters)
	{
		// An unknown name gives a null Class, which getConstructor maps to a null constructor, so
		// the result is null.
		Class clazz = classForName(className);

		return newInstance(clazz, parameters);
	}

}
