package com.ralnezo.commons.util.introspection;

import com.ralnezo.commons.util.Utils;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * A Class to implements all common utility methods needed by BeanSetter
 */
public class UtilsBeanSetter
{
	/**
	 * Class constructor
	 */
	private UtilsBeanSetter()
	{
	}

	/**
	 * 
	 * Copy by value a PopulationDescriptor object
	 * 
	 * @param destPopulationDescriptor
	 *            The PopulationDescriptor to be copied
	 * @param sourcePopulationDescriptor
	 *            The source PopulationDescriptor object
	 */
	public static void copy(
		PopulationDescriptor destPopulationDescriptor,
		PopulationDescriptor sourcePopulationDescriptor)
	{
		// If either descriptor is null nothing is copied.
		if (sourcePopulationDescriptor != null && destPopulationDescriptor != null)
		{
			destPopulationDescriptor.setAttributeName(sourcePopulationDescriptor.getAttributeName());
			destPopulationDescriptor.setAttributeValue(sourcePopulationDescriptor.getAttributeValue());
			destPopulationDescriptor.setBean(sourcePopulationDescriptor.getBean());
			destPopulationDescriptor.setProperties(sourcePopulationDescriptor.getProperties());
			destPopulationDescriptor.setProperty(sourcePopulationDescriptor.getProperty());
		}
	}

	/**
	 * Display a message to console
	 * 
	 * @param message
	 *            Message string to display
	 */
	public static void displayMessage(String message)
	{
		displayMessage(message, null);
	}

	/**
	 * Display a message through the logger at debug level, or to console when no logger is given
	 * 
	 * @param message
	 *            Message string to display
	 * @param logger
	 *            The logger to use, may be null
	 */
	public static void displayMessage(String message, Logger logger)
	{
		if (!Utils.isNull(logger))
		{
			logger.debug(message);
		}
		else
		{
			System.out.println(message + "----------------------------");
		}
	}
	
	/**
	 * Gets a value object assignable from the Class object
	 * 
	 * @param transferValueObject
	 *            The value object to evaluate
	 * 
	 * @param clazz
	 *            The Class object to compare
	 * 
	 */
	public static Object getAssignableFrom(
		Object transferValueObject,
		Class clazz)
	{
		Object returnedObject = null;

		try
		{
			// Each target below is filled by parsing String.valueOf of the source, so "12.5" into
			// an Integer or a null source into any number throws, is caught, and yields null.
			if (Integer.class.isAssignableFrom(clazz) || int.class.isAssignableFrom(clazz))
			{
				returnedObject = new Integer(String.valueOf(transferValueObject));
			}
			else
			{
				if (Float.class.isAssignableFrom(clazz) || float.class.isAssignableFrom(clazz))
				{
					returnedObject = new Float(String.valueOf(transferValueObject));
				}
				else
				{
					if (Double.class.isAssignableFrom(clazz) || double.class.isAssignableFrom(clazz))
					{
						returnedObject = new Double(String.valueOf(transferValueObject));
					}
					else
					{
						if (Long.class.isAssignableFrom(clazz) || long.class.isAssignableFrom(clazz))
						{
							returnedObject = new Long(String.valueOf(transferValueObject));
						}
						else
						{
							if (Boolean.class.isAssignableFrom(clazz) || boolean.class.isAssignableFrom(clazz))
							{
								// Boolean.valueOf never throws: only "true" in any case gives
								// true, anything else, including a null source, gives false.
								returnedObject = Boolean.valueOf(String.valueOf(transferValueObject));
							}
							else
							{
								// java.sql.Date must be tested before java.util.Date because it is
								// a subclass; the other order would turn SQL date targets into
								// plain java.util.Date values.
								if (java.sql.Date.class.isAssignableFrom(clazz))
								{
									// Both date branches cast the source to Timestamp, so the
									// source must be a Timestamp (or subclass); any other type
									// throws and the method returns null.
									returnedObject = new java.sql.Date(((Timestamp) transferValueObject).getTime());
								}
								else
								{
									if (java.util.Date.class.isAssignableFrom(clazz))
									{
										// Date, Time and Timestamp each take the milliseconds, so
										// the property gets its own type.
										returnedObject = clazz.getConstructor(new Class[] {long.class}).newInstance(
											new Object[] {new Long(((Timestamp) transferValueObject).getTime())});
									}
									else
									{
										// This test looks at the source's class, not the target's,
										// so it only runs for targets none of the checks above
										// matched.
										if (BigDecimal.class.isAssignableFrom(transferValueObject.getClass()))
										{
											final BigDecimal bigDecimal = (BigDecimal) transferValueObject;
											// Scale picks the recursive path: 12.50 (scale 2) goes
											// through Double 12.5, 100 (scale 0) through Long 100.
											// When the target is a String type, the recursion ends
											// in the branch below and returns "12.5" or "100".
											if (bigDecimal.scale() > 0)
											{
												returnedObject = UtilsBeanSetter.getAssignableFrom(new Double(bigDecimal
									                .doubleValue()), clazz);
											}
											else
											{
												returnedObject = UtilsBeanSetter.getAssignableFrom(new Long(bigDecimal
									                .longValue()), clazz);
											}
										}
										else
										{
											// Matches String and any of its supertypes, such as
											// Object or CharSequence. Any target still unmatched
											// returns null.
											if (clazz.isAssignableFrom(String.class))
											{
												returnedObject = transferValueObject.toString();
											}
										}
									}

								}
							}
						}
					}
				}
			}
		}
		catch (Exception exception)
		{
			// Every conversion failure ends here: the message is printed and null is returned, so
			// callers cannot tell a failure from an unsupported type.
			displayMessage(exception.getMessage());
		}
		return returnedObject;
	}

	/**
	 * Get the attributes for a bean
	 * 
	 * @param attributeNames
	 *            The names of attributes
	 * 
	 * @param columnNames
	 *            The relational names of attributes values
	 * 
	 * @param resultSet
	 *            The resultset object
	 * 
	 * @return Map The attributes of a Bean
	 * 
	 */
	public static Map getAttributes(
		List attributeNames,
		List columnNames,
		ResultSet resultSet) throws Exception
	{
		int i = 0;
		Map map = new HashMap();
		String column = null;
		String attribute = null;
		Object value = null;
		int listSize = 0;

		if (attributeNames != null && columnNames != null && resultSet != null)
		{
			listSize = attributeNames.size();
			for (i = 0; i < listSize; i++)
			{
				// The two lists are parallel: entry i of columnNames supplies the value for entry
				// i of attributeNames, so columnNames must be at least as long. A repeated
				// attribute name keeps the last column's value.
				attribute = (String) attributeNames.get(i);
				column = (String) columnNames.get(i);

				// Reads only the row the cursor is on now; the caller positions the result set.
				value = resultSet.getObject(column);
				map.put(attribute, value);
			}
			return map;
		}
		else
		{
			// Any null argument gives an empty map rather than an exception.
			return map;
		}
	}

	/**
	 * Gets the add method for a collection object
	 * 
	 * @param collection
	 *            The Collection object
	 * 
	 */
	public static Method getCollectionAddMethod(Object collection)
	{
		Method returned = null;
		MethodDescriptor[] methods = null;
		MethodDescriptor methodDescriptor = null;

		methods = getMethods(collection);
		methodDescriptor = getMethod("add", methods);
		returned = methodDescriptor.getMethod();

		return returned;
	}

	/**
	 * Create an instance of a Collection Class
	 * 
	 * @param clazz
	 *            The Class object
	 * 
	 */
	public static Object getCollectionInstance(Class clazz)
	{
		Object objectInstance = null;
		if (clazz != null)
		{
			if (!clazz.isInterface())
			{
				try
				{
					// Concrete classes need an accessible no-arg constructor; a failure is printed
					// and null is returned.
					objectInstance = clazz.newInstance();
				}
				catch (Exception exception)
				{
					displayMessage(new StringBuffer().append("\t*** Error on  ").append(
						"getCollectionInstance").append("  ( ").append(clazz).append(" ) ").append(
						" , ").append(exception.getLocalizedMessage()).toString());
				}
			}
			else
			{
				// Accepts List, Collection and Iterable, all backed by an ArrayList; a Map
				// interface gets a HashMap, and any other interface yields null.
				if (clazz.isAssignableFrom(List.class))
				{
					objectInstance = new ArrayList(0);
				}
				else
				{
					if (clazz.isAssignableFrom(Map.class))
					{
						objectInstance = new HashMap(0);
					}
				}
			}
		}
		return objectInstance;
	}

	/**
	 * Gets the put method for a collection object
	 * 
	 * @param collection
	 *            The Collection object
	 * 
	 */
	public static Method getCollectionPutMethod(Object collection)
	{
		Method returned = null;
		MethodDescriptor[] methods = null;
		MethodDescriptor methodDescriptor = null;

		methods = getMethods(collection);
		methodDescriptor = getMethod("put", methods);
		returned = methodDescriptor.getMethod();

		return returned;
	}

	/**
	 * Gets the collection type
	 * 
	 * @param clazz
	 *            The Class object
	 * 
	 * @return int An integer value to type value
	 * 
	 * 		<ul>
	 * 		<li>If it is a List an integer is returned to 0,</li>
	 * 		<li>If it is a Map an integer is returned to 1,</li>
	 * 		<li>If isn't a Collection an integer is returned to 2,</li>
	 * </ul>
	 * 
	 */
	public static int getCollectionType(Class clazz)
	{
		int collection = ConstantsBeanSetter.UNKNOW_CASE;
		Object objectInstance = null;

		if (clazz != null)
		{
			if (!clazz.isInterface())
			{
				try
				{
					// Classifying a concrete class constructs an instance, so it needs an
					// accessible no-arg constructor and its construction side effects run; when
					// that fails the result stays 2.
					objectInstance = clazz.newInstance();

					if (objectInstance instanceof List)
					{
						collection = ConstantsBeanSetter.LIST_CASE;
					}
					else if (objectInstance instanceof Map)
					{
						collection = ConstantsBeanSetter.MAP_CASE;
					}
				}
				catch (Exception exception)
				{
					if (BeanSetter.getInstance().getDebugMode())
					{
						displayMessage(exception.getMessage());
					}
				}
			}
			else
			{
				// True for List and its supertypes, so Collection and Iterable interfaces are
				// classified as 0 before Map is checked.
				if (clazz.isAssignableFrom(List.class))
				{
					collection = ConstantsBeanSetter.LIST_CASE;
				}
				else
				{
					if (clazz.isAssignableFrom(Map.class))
					{
						collection = ConstantsBeanSetter.MAP_CASE;
					}
				}
			}
		}
		return collection;
	}

	/**
	 * Verifies the collection type
	 * 
	 * @param object
	 *            The evaluated value
	 * 
	 * @return int An integer value to collection type object
	 * <ul>
	 * <li>If it is an object array an integer is returned to 0,</li>
	 * <li>If it is an array of object arrays an integer is returned to 1,</li>
	 * <li>Otherwise an integer is returned to 2,</li>
	 * </ul>
	 */
	public static int getCollectionValueType(Object object)
	{
		int collection = ConstantsBeanSetter.UNKNOW_CASE;

		Object array[] = new Object[0];
		Object matrixArray[][] = new Object[0][0];

		boolean isArray = false;
		boolean isList = false;
		boolean isMap = false;

		isArray = object.getClass().isArray();
		// Every Object[][] is also an Object[], so isList is true for both; isMap is what
		// separates them. String[] gives 0, String[][] gives 1, and int[] gives 2. A null object
		// throws.
		isList = array.getClass().isInstance(object);
		isMap = matrixArray.getClass().isInstance(object);

		if (isArray)
		{
			if (isList && !isMap)
			{
				collection = ConstantsBeanSetter.LIST_CASE;
			}
			else if (isMap)
			{
				collection = ConstantsBeanSetter.MAP_CASE;
			}
		}

		return collection;
	}

	/**
	 * Gets a MethodDescriptor object
	 * 
	 * @param nameOfMethodToFind
	 *            The method name to find
	 * 
	 * @param methodDescriptors
	 *            The Array of MethodDescriptors to compare
	 * 
	 * @return MethodDescriptor
	 * 
	 */
	public static MethodDescriptor getMethod(
		String nameOfMethodToFind,
		MethodDescriptor[] methodDescriptors)
	{
		MethodDescriptor methodDescriptor = null;
		int index = 0;
		boolean found = false;

		if (nameOfMethodToFind != null && methodDescriptors != null)
		{
			while (!found)
			{
				if (methodDescriptors.length > index)
				{
					methodDescriptor = methodDescriptors[index];
					// The name match ignores case and stops at the first hit, so among overloads
					// the one the Introspector lists first is returned.
					if (methodDescriptor != null && methodDescriptor.getName().equalsIgnoreCase(
						nameOfMethodToFind))
					{
						found = true;
					}
					index++;
				}
				else
				{
					break;
				}
			}
		}
		// null when no descriptor has the name
		return found ? methodDescriptor : null;
	}

	/**
	 * Retrieve the list of methods for a specified bean object
	 * 
	 * @param obj
	 *            The object to evaluate
	 * @return MethodDescriptor[] The Array of methods for a specified bean object
	 */
	public static MethodDescriptor[] getMethods(Object obj)
	{
		MethodDescriptor methodDescriptors[] = null;
		BeanInfo beanInfo = null;
		Class classObject = null;

		try
		{
			if (obj != null)
			{
				classObject = obj.getClass();
				// Object as the stop class keeps Object's own methods, such as getClass and wait,
				// out of the result.
				beanInfo = Introspector.getBeanInfo(classObject, Object.class);
				methodDescriptors = beanInfo.getMethodDescriptors();
			}
		}
		catch (Exception exception)
		{
			displayMessage(new StringBuffer().append("\t*** Error on  ").append("getMethods")
				.append("  ( ").append(methodDescriptors).append(" ) ").append(" , ").append(
					exception.getLocalizedMessage()).toString());
		}
		return methodDescriptors;
	}

	/**
	 * Gets an array of nested attributes names for the specified attribute
	 * 
	 * @param attribute
	 *            The attribute to process
	 * 
	 */
	public static final Enumeration getNestedAttributes(String attribute)
	{
		// "a.b.c" yields a, b, c; empty segments are skipped, so "a..b" yields a, b. A null
		// attribute throws.
		StringTokenizer stringTokenizer = new StringTokenizer(attribute, ".");
		return stringTokenizer;
	}

	/**
	 * Returns the PropertyDescriptors for a specified object
	 * 
	 * @param object
	 *            The object to evaluate
	 * 
	 * @param classObject
	 *            The class at which the introspection stops
	 * 
	 * @return PropertyDescriptor[] The PropertyDescriptors array for a specified object
	 * 
	 */
	public static final PropertyDescriptor[] getProperties(
		Object object,
		Class classObject)
	{
		PropertyDescriptor properties[] = null;
		BeanInfo beanInfo = null;
		Class classToStop = null;

		try
		{
			if (object != null)
			{
				classToStop = object.getClass();
				// The second argument is the stop class and must be a superclass of the object's
				// class, otherwise introspection fails, the error is printed and null is returned.
				beanInfo = Introspector.getBeanInfo(classToStop, classObject);
				properties = beanInfo.getPropertyDescriptors();
			}
		}
		catch (Exception exception)
		{
			displayMessage(new StringBuffer().append("\t*** Error on  ").append("getProperties")
				.append("  ( ").append(properties).append(" ) ").append(" , ").append(
					exception.getLocalizedMessage()).toString());
		}
		return properties;
	}

	/**
	 * Gets a PropertyDescriptor object
	 * 
	 * @param attribute
	 *            The value to find
	 * 
	 * @param properties
	 *            The Array of PropertyDescriptors to compare
	 * 
	 * @return PropertyDescriptor
	 * 
	 */
	public static final PropertyDescriptor getProperty(
		String attribute,
		PropertyDescriptor[] properties)
	{
		PropertyDescriptor property = null;
		int i = 0;
		boolean found = false;

		if (attribute != null && properties != null)
		{
			while (!found)
			{
				if (properties.length > i)
				{
					property = properties[i];
					// Matching ignores case; a name that is not found gives null rather than the
					// last descriptor examined.
					if (property.getName().equalsIgnoreCase(attribute))
					{
						found = true;
					}
					i++;
				}
				else
				{
					break;
				}
			}

			if (!found)
			{
				property = null;
			}

		}
		return property;
	}

	/**
	 * Gets the attributes with Resulset mapping
	 * 
	 * @param resultSetMetaData
	 *            A ResultSetMetaData object
	 * 
	 * @return Map The Resulset mapping
	 * 
	 */
	public static final Map getResultsetMapping(ResultSetMetaData resultSetMetaData) throws Exception
	{
		Map map = new HashMap(0);
		String name = "";
		StringBuffer nameFixed = null;
		int i = 0;
		int count = 0;
		StringTokenizer stringTokenizer = null;

		if (resultSetMetaData != null)
		{
			count = resultSetMetaData.getColumnCount();
			
			// JDBC column indexes are 1-based, so this walks count down to 1. Lower-numbered
			// columns are put last and win key collisions: "A_B" at 1 and "AB" at 2 both give
			// "AB", which maps to "A_B".
			for (i = count; i > 0; i--)
			{
				name = resultSetMetaData.getColumnName(i);

				// Underscores are dropped and case is kept: "CUSTOMER_ID" becomes "CUSTOMERID".
				// Empty tokens are skipped, so "__X" becomes "X".
				stringTokenizer = new StringTokenizer(name, "_");
				nameFixed = new StringBuffer("");

				while (stringTokenizer.hasMoreTokens())
				{
					nameFixed.append(stringTokenizer.nextToken());
				}
				map.put(nameFixed.toString(), name);
			}
			return map;
		}
		else
		{
			return map;
		}
	}

	/**
	 * Verifies if an attribute has separator characters (".")
	 * 
	 * @param object
	 *            The attribute to check
	 * 
	 */
	public static final boolean hasSeparator(Object object)
	{
		boolean returned = false;
		String string = null;

		// Only Strings are checked; any other object reports false.
		if (object != null && object instanceof String)
		{
			string = (String) object;
			if (string.indexOf(".") != (-1))
			{
				returned = true;
			}
		}
		return returned;
	}

	/**
	 * Verifies if an attribute is a collection
	 * 
	 * @param clazz
	 *            The Class object
	 * 
	 */
	public static final boolean isCollectionAttribute(Class clazz)
	{
		return (getCollectionType(clazz) != ConstantsBeanSetter.UNKNOW_CASE);
	}

	/**
	 * Verify if an attribute is nested
	 * 
	 * @param clazz
	 *            The Class object
	 * 
	 */
	public static final boolean isNestedAttribute(Class clazz)
	{
		boolean isString = false;
		boolean isInteger = false;
		boolean isInt = false;
		boolean isFloat = false;
		boolean isPrimitiveFloat = false;
		boolean isLong = false;
		boolean isPrimitiveLong = false;
		boolean isDouble = false;
		boolean isPrimitiveDouble = false;
		boolean isBoolean = false;
		boolean isPrimitiveBoolean = false;
		boolean isCollection = false;
		boolean isNested = false;

		if (clazz != null)
		{
			// isInstance("") and the isAssignableFrom tests below are also true for supertypes, so
			// Object, Number, CharSequence or Comparable count as simple, not nested.
			isString = clazz.isInstance("");

			isInteger = clazz.isAssignableFrom(Integer.class);
			isInt = clazz.isAssignableFrom(int.class);

			isFloat = clazz.isAssignableFrom(Float.class);
			isPrimitiveFloat = clazz.isAssignableFrom(float.class);

			isLong = clazz.isAssignableFrom(Long.class);
			isPrimitiveLong = clazz.isAssignableFrom(long.class);

			isDouble = clazz.isAssignableFrom(Double.class);
			isPrimitiveDouble = clazz.isAssignableFrom(double.class);

			isBoolean = clazz.isAssignableFrom(Boolean.class);
			isPrimitiveBoolean = clazz.isAssignableFrom(boolean.class);
			// This can instantiate clazz through getCollectionType.
			isCollection = UtilsBeanSetter.isCollectionAttribute(clazz);

			// Only the types tested above count as simple; every other non-collection type, dates
			// and BigDecimal included, reports true.
			isNested = (!isString && !isInteger && !isFloat && !isPrimitiveFloat && !isLong && !isPrimitiveLong
				&& !isDouble && !isPrimitiveDouble && !isInt && !isBoolean && !isPrimitiveBoolean && !isCollection);
		}
		return isNested;
	}

}
