/*
 * Implements BeanFactoryIfc by delegating creation to a new BeanFactory on each call, and value
 * access and population to the BeanSetter singleton. Creation keeps BeanFactory's rule of
 * returning null when the class or constructor cannot be found or invoked.
 */
package com.ralnezo.commons.util.introspection;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

public class BeanFactoryAdapterImpl implements BeanFactoryIfc
{
	public Object getInstance(Class bean)
	{
		return BeanFactory.getInstance()
				.newInstance(bean);
	}

	public Object getInstance(Class bean, Object[] parameters)
	{
		return BeanFactory.getInstance()
				.newInstance(bean, parameters);
	}

	public Object getInstance(String beanName)
	{
		return BeanFactory.getInstance()
				.newInstance(beanName);
	}

	public Object getInstance(String beanName, Map attributes)
	{
		return getInstance(beanName, attributes,ConstantsBeanSetter.DEFAULT_STOP_CLASS);
	}

	public Object getInstance(String beanName, Map attributes,
														Class superClass)
	{
		Object bean = BeanFactory.getInstance()
				.newInstance(beanName);

		// Population failures are swallowed, so the caller may get an unpopulated or partly filled
		// bean, or null when the class could not be instantiated.
		try
		{
			BeanSetter.getInstance()
					.populateBean(bean, attributes,
														 superClass);

		}

		catch (Exception exc)
		{
			// Ignored; the bean is returned as created.
		}

		return bean;
	}


	public Object getInstance(String beanName, Object[] parameters)
	{
		return BeanFactory.getInstance()
				.newInstance(beanName, parameters);
	}

	public Object getInstance(String beanName, ResultSet attributes)
	{
		Object bean = BeanFactory.getInstance()
				.newInstance(beanName);

		// The same rule as the Map variant holds: the bean is returned whether or not the
		// ResultSet copy succeeded.
		try
		{
				 BeanSetter
						.getInstance().populateBean(bean, attributes);

		}

		catch (Exception exc)
		{
			// Ignored; the bean is returned as created.
		}

		return bean;
	}

	public List getListInstance(Class bean, ResultSet attributes)
	{
		return BeanSetter.getInstance()
				.populateList(bean, attributes);
	}

	public Object getValue(Object bean, String attribute)
	{
		return BeanSetter.getInstance()
				.callGetterMethod(attribute, bean);

	}

	public void setValue(Object bean, String attribute, Object value)
	{
		// Errors from the setter call are dropped, so the caller gets no signal that the value was
		// not set.
		try
		{
			BeanSetter.getInstance().callSetterMethod(attribute, value, bean);
		}
		catch (Exception exc)
		{
			// Ignored.
		}

	}
}
