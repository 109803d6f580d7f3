package com.ralnezo.commons.util.introspection;

import com.ralnezo.commons.util.Utils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <b>BeanSetter</b> is the main class of BeanSetter framework.<br>
 * Example:
 * 
 * <pre>
 * private BeanSetter beanSetter;
 * 
 * public MainClass ()
 * {
 * 		this.beanSetter = BeanSetter.getInstance();
 * }
 * </pre>
 * 
 * Each call to getInstance returns a new BeanSetter<br>
 * Once Instance BeanSetter is obtained, use methods for set properties or
 * display Beans An example of execution might be:
 * 
 * <pre>
 * 
 * public static void main (String[] args)
 * {
 * 		MyBean 				miElemento;
 * 		BeanSetter  		sound	= BeanSetter.getInstance();
 * 		Map 				attrs	= new HashMap ();
 * 
 * 		attrs.put( "Contacto.FechaContacto" , new Date() );
 * 		attrs.put( "Contacto.Oferta.Producto.Descripcion" , "Creditos" );
 * 		attrs.put( "Contacto.Oferta.Producto.Codigo" , "123456" );
 * 		attrs.put( "Relacion.FechaFinVigencia" , new Date() );
 * 		attrs.put( "Activo" , "true" );
 * 
 *  	try
 *  	{
 * 			miElemento	= (MyBean) Class.forName ("MyBean").newInstance();
 * 			sound.populateBean(miElemento,attrs);
 * 			sound.displayBeanInfo (miElemento);
 *  	}
 *  	catch (Exception e)
 *  	{
 *  		System.out.println(e);
 *  	}
 * }
 * 
 * </pre>
 */
public final class BeanSetter {
	/**
	 * Flag to set debugMode
	 */
	private boolean debugMode = false;

	/**
	 * Flag to know if a display method was invoked for a root bean, to
	 * display nested elements in the right order
	 */
	protected boolean isRootBean = false;

	/**
	 * Buffer to set Tabs in display methods
	 */
	protected StringBuffer sbTABS = null;

	/**
	 * Default Constructor BeanSetter; use getInstance.
	 */
	private BeanSetter() {
		// Instances are only obtained through getInstance.
		return;
	}

	/**
	 * Call a getter method
	 * 
	 * @param objaMethod
	 *            Getter method
	 * @param objaBean
	 *            Bean to read the property from
	 * @return Value obtained
	 * @exception Exception
	 */
	protected final Object callGetMethod(Method objaMethod, Object objaBean)
			throws Exception {
		try {
			// Exceptions from invoke, including InvocationTargetException wrapping the getter's
			// own exception, are rethrown unchanged after the optional debug message.
			Object objlReturn = objaMethod.invoke(objaBean);
			if (this.getDebugMode()) {
				UtilsBeanSetter.displayMessage(new StringBuffer(
						"Called GetMethod ").append(objaBean).append(".")
						.append(objaMethod.getName()).append(" ( ")
						.append(objlReturn).append(" ) ").toString());
			}

			return objlReturn;
		} catch (Exception exclException) {
			if (this.getDebugMode()) {
				UtilsBeanSetter
						.displayMessage(new StringBuffer(
								"\t*** Error on Called GetMethod ").append(
								objaBean).append(".").append(
								objaMethod.getName()).append(" ( ").append(
								" ) ").append(" , ").append(
								exclException.getLocalizedMessage())
								.toString());
			}

			throw exclException;
		}
	}

	/**
	 * Call getter method for a property on a bean by its name String
	 * 
	 * @param saGetterMethod
	 *            Name of property
	 * @param objaBean
	 *            Bean
	 * @return Value of property
	 */
	public Object callGetterMethod(String saGetterMethod, Object objaBean) {
		Object objlResult = null;
		PropertyDescriptor[] objlProperties = null;
		PopulationDescriptor objlPopulation = null;

		// Returns null for a null name or bean, and also when the property is missing or its
		// getter fails.
		if ((saGetterMethod == null) || (objaBean == null)) {
			return objlResult;
		}

		objlPopulation = PopulationDescriptor.getInstance();
		objlProperties = UtilsBeanSetter.getProperties(objaBean,
				ConstantsBeanSetter.DEFAULT_STOP_CLASS);

		objlPopulation.setAttributeName(saGetterMethod);
		objlPopulation.setBean(objaBean);
		objlPopulation.setProperties(objlProperties);
		objlResult = this.getBeanAttribute(objlPopulation);

		return objlResult;
	}

	/**
	 * Call setter method
	 * 
	 * @param objaMethod
	 *            Setter method
	 * @param objaBean
	 *            Bean
	 * @param objaValue
	 *            Value
	 * @throws Exception
	 */
	protected final void callSetMethod(Method objaMethod, Object objaBean,
			Object[] objaValue) throws Exception {
		try {
			// objaValue must match the parameter count of objaMethod: one element for setters and
			// add, two for put.
			objaMethod.invoke(objaBean, objaValue);
			if (this.getDebugMode()) {
				UtilsBeanSetter.displayMessage(new StringBuffer(
						"Called SetMethod ").append(objaBean).append(".")
						.append(objaMethod.getName()).append(" ( ").append(
								objaValue).append(" ) ").toString());
			}
		} catch (Exception exclException) {
			if (this.getDebugMode()) {
				UtilsBeanSetter.displayMessage(new StringBuffer(
						"\t*** Error on Called SetMethod ").append(objaBean)
						.append(".").append(objaMethod.getName()).append(" ( ")
						.append(objaValue).append(" ) ")
						.append(" , ").append(
								exclException.getLocalizedMessage()).toString());
			}

			throw exclException;
		}
	}

	/**
	 * Assign value to the property specified by String method
	 * 
	 * @param saSetterMethod
	 *            Property name
	 * @param objaValue
	 *            Value
	 * @param objaBean
	 *            Bean
	 * @throws Exception
	 */
	public void callSetterMethod(String saSetterMethod, Object objaValue,
			Object objaBean) throws Exception {
		Map objlAttributes = null;

		if ((saSetterMethod == null) || (objaBean == null)) {
			return;
		}

		// A single entry goes through populateBean, so dotted names work here too. A null value
		// sets nothing, because populateBean skips null values.
		objlAttributes = new HashMap();
		objlAttributes.put(saSetterMethod, objaValue);
		this.populateBean(objaBean, objlAttributes);
	}

	/**
	 * Displays a bean properties and its nested beans using
	 * UtilsBeanSetter.displayMessage
	 * 
	 * @param objaBean
	 *            Bean to display
	 * @param objaLogger
	 *            Logger
	 */
	public void displayBeanInfo(Object objaBean, Logger objaLogger) {
		PopulationDescriptor objlPopulation = null;
		boolean blIsRoot = !this.isRootBean;

		if (objaBean != null) {
			// Only the outermost call creates a fresh indentation buffer; nested calls made
			// through displayNestedBeanInfo reuse the current sbTABS.
			if (blIsRoot) {
				this.sbTABS = new StringBuffer();
				this.isRootBean = true;
			}

			UtilsBeanSetter.displayMessage(new StringBuffer(this.sbTABS
					.toString()).append("Display Attributes for:").append(
					objaBean).toString(), objaLogger);
			objlPopulation = PopulationDescriptor.getInstance();
			objlPopulation.setBean(objaBean);
			this.displayBeanInfo(objlPopulation, objaLogger);
		}

		// Reset by the outermost call only, so a second nested bean keeps the indentation and the
		// next top-level call starts with empty indentation.
		if (blIsRoot) {
			this.isRootBean = false;
		}

		if (this.sbTABS != null) {
			UtilsBeanSetter.displayMessage(this.sbTABS.toString(), objaLogger);
		}
	}

	/**
	 * Displays a bean properties and its nested beans using
	 * UtilsBeanSetter.displayMessage
	 * 
	 * @param objaBean
	 */
	public void displayBeanInfo(Object objaBean) {
		this.displayBeanInfo(objaBean, (Logger) null);
	}

	/**
	 * Displays a bean properties and its nested beans using
	 * UtilsBeanSetter.displayMessage
	 * 
	 * @param objaBean
	 * @param objaStopClass
	 */
	public void displayBeanInfo(Object objaBean, Class objaStopClass) {
		PopulationDescriptor objlPopulation = null;

		if (objaBean != null) {
			if (!this.isRootBean) {
				this.sbTABS = new StringBuffer();
				this.isRootBean = true;
			}

			UtilsBeanSetter.displayMessage(new StringBuffer(this.sbTABS
					.toString()).append("Display Attributes for:").append(
					objaBean).toString());

			objlPopulation = PopulationDescriptor.getInstance();
			objlPopulation.setBean(objaBean);
			objlPopulation.setStopClass(objaStopClass);
			this.displayBeanInfo(objlPopulation);
		}

		this.isRootBean = false;
		if (this.sbTABS != null) {
			UtilsBeanSetter.displayMessage(new StringBuffer(this.sbTABS.toString())
					.append("----------------------------").toString());
		}
	}

	/**
	 * Displays a bean properties using objaPopulation info
	 * 
	 * @param objaPopulation
	 */
	protected void displayBeanInfo(PopulationDescriptor objaPopulation) {
		this.displayBeanInfo(objaPopulation, (Logger) null);
	}

	/**
	 * Displays a bean properties using objaPopulation info, each one read
	 * through its getter; nested beans and lists are displayed first.
	 * 
	 * @param objaPopulation
	 * @param objaLogger
	 */
	protected void displayBeanInfo(PopulationDescriptor objaPopulation,
			Logger objaLogger) {
		PropertyDescriptor[] objlProperties = null;
		PropertyDescriptor objlProperty = null;
		String slAttributeName = null;

		Object objlResult = null;
		Method objlReadMethod = null;

		objlProperties = UtilsBeanSetter.getProperties(objaPopulation.getBean(),
				objaPopulation.getStopClass());
		if (objlProperties == null) {
			return;
		}

		objaPopulation.setProperties(objlProperties);

		for (int ilIndex = 0; objlProperties.length > ilIndex; ilIndex++) {
			objlProperty = objlProperties[ilIndex];
			slAttributeName = objlProperty.getDisplayName();

			objlReadMethod = objlProperty.getReadMethod();
			objlResult = null;
			try {
				objlResult = this.callGetMethod(objlReadMethod, objaPopulation
						.getBean());
			} catch (Exception e) {
			}
			this.displayNestedBeanInfo(objlResult);

			StringBuffer sblMessage = new StringBuffer();
			sblMessage.append(this.sbTABS.toString()).append(slAttributeName)
					.append(" = ").append(objlResult);
			UtilsBeanSetter.displayMessage(sblMessage.toString(), objaLogger);
		}
	}

	/**
	 * Prints all beans in lstaBeanList.
	 * 
	 * @param lstaBeanList
	 */
	public void displayList(List lstaBeanList) {
		Object objlBean = null;

		if (lstaBeanList != null) {
			for (int ilCounter = 0; lstaBeanList.size() > ilCounter; ilCounter++) {
				objlBean = lstaBeanList.get(ilCounter);
				UtilsBeanSetter.displayMessage(new StringBuffer("Element[")
						.append(ilCounter).append("] in list:").toString());
				this.displayBeanInfo(objlBean);
			}
		}
	}

	/**
	 * Displays nested bean nesting in string
	 * 
	 * @param objaResult
	 */
	protected void displayNestedBeanInfo(Object objaResult) {
		if ((objaResult != null)
				&& UtilsBeanSetter.isNestedAttribute(objaResult.getClass())) {
			// One tab is added for the nested bean and removed afterwards, from the last tab to
			// the end, so the parent's remaining properties print at their own level.
			this.sbTABS.append("\t");
			this.displayBeanInfo(objaResult);
			if (this.sbTABS.toString().lastIndexOf("\t") != -1) {
				this.sbTABS.delete(this.sbTABS.toString().lastIndexOf("\t"),
						this.sbTABS.length());
			}
		} else if ((objaResult != null)
				&& UtilsBeanSetter.isCollectionAttribute(objaResult.getClass())) {
			// A collection value that is not a List fails the cast; only a debug message is shown.
			try {
				this.displayList((List) objaResult);
			} catch (Exception exception) {
				if (this.debugMode) {
					UtilsBeanSetter.displayMessage(new StringBuffer(
							"Bean is not a list: ").append(objaResult)
							.toString());
				}
			}
		}
	}

	/**
	 * Method to get a value from a PopulationDescriptor based in information on
	 * it.
	 * 
	 * @param objaPopulation
	 * @return value
	 */
	protected Object getBeanAttribute(PopulationDescriptor objaPopulation) {
		Object objlValue = null;

		/* Specific members to fill */
		String slAttributeName = null;
		PropertyDescriptor[] objlProperties = null;
		PropertyDescriptor objlProperty = null;

		/* Specific members to glance for values */
		Object objlBean = null;
		Method objlReadMethod = null;

		/*
		 * Getting values for initial navigation. Nested properties not
		 * considered yet.
		 */
		slAttributeName = objaPopulation.getAttributeName();
		objlProperties = objaPopulation.getProperties();
		objlBean = objaPopulation.getBean();
		objlProperty = UtilsBeanSetter.getProperty(
				slAttributeName, objlProperties);

		/* If attribute has dots must be combined recursively */
		if (UtilsBeanSetter.hasSeparator(slAttributeName)) {
			objlValue = this.loopGetAttribute(objaPopulation);
		} /* Must get value by its own */
		else if (objlProperty != null) {
			objlReadMethod = objlProperty.getReadMethod();
			// A getter failure is swallowed and the method returns null.
			try {
				objlValue = this.callGetMethod(objlReadMethod, objlBean);
			} catch (Exception e) {
			}
		}

		return objlValue;
	}

	/**
	 * Returns debugMode
	 * 
	 * @return debugMode
	 */
	public boolean getDebugMode() {
		return this.debugMode;
	}

	/**
	 * Loops through a bean to get complex properties.
	 * 
	 * @param objaPopulation
	 * @return value
	 */
	protected Object loopGetAttribute(PopulationDescriptor objaPopulation) {
		Object objlValue = null;
		Object objlBean = null;
		Enumeration objlAttributes = null;

		String slAttributesNames = null;

		/* Specific members to fill */
		String slAttributeName = null;
		PropertyDescriptor[] objlProperties = null;
		PropertyDescriptor objlProperty = null;

		PopulationDescriptor objlPopulation = null;

		slAttributesNames = objaPopulation.getAttributeName();
		objlBean = objaPopulation.getBean();
		objlAttributes = UtilsBeanSetter.getNestedAttributes(slAttributesNames);

		/* In case of null Enumeration return */
		if ((objlAttributes == null) || (!objlAttributes.hasMoreElements())) {
			return objlValue;
		}

		/*
		 * The first attribute is resolved on objaPopulation itself; the
		 * following ones navigate through the nested beans.
		 */
		slAttributeName = (String) objlAttributes.nextElement();
		// The caller's descriptor is changed in place: its attribute name and property become
		// those of the first segment. For "Contacto.Oferta.Producto", Contacto is resolved on the
		// root bean, then Oferta and Producto on the beans below it.
		objaPopulation.setAttributeName(slAttributeName);
		objlProperties = objaPopulation.getProperties();
		objlProperty = UtilsBeanSetter.getProperty(
				slAttributeName, objlProperties);
		objaPopulation.setProperty(objlProperty);
		if (objlProperty == null) {
			return objlValue;
		}

		objlBean = this.populateNestedBean(objaPopulation);
		while (objlAttributes.hasMoreElements()) {
			slAttributeName = (String) objlAttributes.nextElement();
			objlProperties = UtilsBeanSetter.getProperties(objlBean,
					ConstantsBeanSetter.DEFAULT_STOP_CLASS);
			objlProperty = UtilsBeanSetter.getProperty(
					slAttributeName, objlProperties);

			objlPopulation = PopulationDescriptor.getInstance();

			objlPopulation.setBean(objlBean);
			objlPopulation.setAttributeName(slAttributeName);
			objlPopulation.setProperties(objlProperties);
			objlPopulation.setProperty(objlProperty);

			objlValue = this.getBeanAttribute(objlPopulation);
			// Only values of a nested-bean type become the bean for the next segment; the method
			// returns the value of the last segment.
			if ((objlValue != null)
					&& UtilsBeanSetter.isNestedAttribute(objlValue.getClass())) {
				objlBean = objlValue;
			}
		}

		return objlValue;
	}

	/**
	 * Sets attribute name form PopulationDescriptor with loop method.
	 * 
	 * @param objaPopulation
	 */
	protected void loopPopulate(PopulationDescriptor objaPopulation) {
		Enumeration objlAttributes = null;
		PropertyDescriptor[] objlProperties = null;
		PropertyDescriptor objlProperty = null;
		Object objlAttributeName = null;
		Object objlBean = null;

		String slAttributeName = null;

		PopulationDescriptor objlPopulation = null;

		objlPopulation = PopulationDescriptor.getInstance();
		// Work is done on a second descriptor filled by UtilsBeanSetter.copy, so the setBean and
		// setProperties calls below land on it and not on objaPopulation.
		UtilsBeanSetter.copy(objlPopulation, objaPopulation);

		slAttributeName = objlPopulation.getAttributeName();
		objlBean = objlPopulation.getBean();
		objlProperties = objlPopulation.getProperties();

		objlAttributes = UtilsBeanSetter.getNestedAttributes(slAttributeName);
		if ((objlAttributes == null) || (!objlAttributes.hasMoreElements())) {
			return;
		}

		/*
		 * The first attribute is resolved on the copied descriptor; the nested
		 * bean obtained becomes the bean for the remaining attributes.
		 */
		objlAttributeName = objlAttributes.nextElement();
		objlProperty = UtilsBeanSetter.getProperty(
				(String) objlAttributeName, objlProperties);
		objlPopulation.setAttributeName((String) objlAttributeName);
		objlPopulation.setProperty(objlProperty);

		objlBean = this.populateNestedBean(objlPopulation);

		// The nested bean of the first segment and its properties become the target for the
		// remaining segments.
		objlPopulation.setBean(objlBean);
		objlProperties = UtilsBeanSetter.getProperties(objlBean,
				ConstantsBeanSetter.DEFAULT_STOP_CLASS);
		objlPopulation.setProperties(objlProperties);

		this.loopPopulateBeanAttributes(objlPopulation, objlAttributes);
	}

	/**
	 * Loops through objaBean for properties after a property name with dots.
	 * 
	 * @param objaPopulation
	 * @param objaAttributes
	 */
	protected void loopPopulateBeanAttributes(PopulationDescriptor objaPopulation,
			Enumeration objaAttributes) {
		Object objlAttributeName = null;
		PropertyDescriptor[] objlProperties = null;
		PopulationDescriptor objlPopulation = null;

		if ((objaPopulation == null) || (objaAttributes == null)) {
			return;
		}

		objlPopulation = PopulationDescriptor.getInstance();
		// The same descriptor is passed on for every remaining segment. populateBeanAttribute
		// replaces its bean and properties when a segment is a nested bean, so each segment is
		// resolved on the bean the previous one reached.
		UtilsBeanSetter.copy(objlPopulation, objaPopulation);

		while (objaAttributes.hasMoreElements()) {
			objlProperties = objlPopulation.getProperties();
			if (objlProperties != null) {
				objlAttributeName = objaAttributes.nextElement();
				this.populateBeanAttribute(objlPopulation, objlAttributeName);
			}
		}
	}

	/**
	 * Populates a bean with the values map objaAttributes.
	 * 
	 * @param objaBean
	 * @param objaAttributes
	 * @exception Exception
	 */
	public void populateBean(Object objaBean, Map objaAttributes)
			throws Exception {
		PopulationDescriptor objlPopulation = null;

		if ((objaBean != null) && (objaAttributes != null)) {
			objlPopulation = PopulationDescriptor.getInstance();
			objlPopulation.setBean(objaBean);

			this.populateBean(objlPopulation, objaAttributes,
					ConstantsBeanSetter.DEFAULT_STOP_CLASS);
		}
	}

	/**
	 * Populates a bean with the values map objaAttributes.
	 * 
	 * @param objaBean
	 * @param objaAttributes
	 * @param objaStopClass
	 * @exception Exception
	 */
	public void populateBean(Object objaBean, Map objaAttributes,
			Class objaStopClass) throws Exception {
		PopulationDescriptor objlPopulation = null;

		if ((objaBean != null) && (objaAttributes != null)) {
			objlPopulation = PopulationDescriptor.getInstance();
			objlPopulation.setBean(objaBean);

			this.populateBean(objlPopulation, objaAttributes, objaStopClass);
		}
	}

	/**
	 * Populates a bean with the values map objaAttributes looking for values
	 * in objaResult.
	 * 
	 * @param objaBean
	 * @param objaAttributes
	 * @param objaResult
	 * @exception Exception
	 */
	protected void populateBean(Object objaBean, Map objaAttributes,
			ResultSet objaResult) throws Exception {
		List objlKeys = null;
		List objlValues = null;
		Map objlBeanAttributes = null;

		if ((objaBean != null) && (objaAttributes != null)) {
			// Keys and values come from two passes over the same map and are handed on as parallel
			// lists.
			objlKeys = Arrays.asList(objaAttributes.keySet().toArray());

			objlValues = Arrays.asList(objaAttributes.values().toArray());
			objlBeanAttributes = UtilsBeanSetter.getAttributes(objlKeys,
					objlValues, objaResult);
			this.populateBean(objaBean, objlBeanAttributes);
		}

	}

	/**
	 * Obtain a Map specifying for each property its value if exists
	 * 
	 * @param objaBean
	 * @param objaKeys
	 * @param objaValues
	 * @param objaResult
	 * @return newly created map
	 * @throws Exception
	 */
	protected Map getBeanAttributes(Object objaBean, List objaKeys,
			List objaValues, ResultSet objaResult) throws Exception {
		List objlKeys = null;
		List objlValues = null;
		Map objlBeanAttributes = null;

		if (objaBean != null && objaKeys != null && objaValues != null) {

			objlBeanAttributes = UtilsBeanSetter.getAttributes(objaKeys,
					objaValues, objaResult);

		}

		return objlBeanAttributes;
	}

	/**
	 * Populates objaBean with values obtained from objaResult
	 * 
	 * @param objaBean
	 * @param objaResult
	 * @exception Exception
	 */
	public void populateBean(Object objaBean, ResultSet objaResult)
			throws Exception {
		Map objlAttributes = null;

		if ((objaBean != null) && (objaResult != null)) {
			// Attribute names are derived from the result set's metadata and the values are read
			// from the current row.
			objlAttributes = UtilsBeanSetter.getResultsetMapping(objaResult
					.getMetaData());
			this.populateBean(objaBean, objlAttributes, objaResult);
		}
	}

	/**
	 * Loops through the Map objaAttributes looking for properties on objaBeans
	 * to populate in PopulationDescriptor
	 * 
	 * @param objaPopulation
	 * @param objaAttributes
	 * @throws Exception
	 */
	protected void populateBean(PopulationDescriptor objaPopulation, Map objaAttributes)
			throws Exception {
		Object objlAttributeName = null;
		Iterator objlKeys = null;

		PropertyDescriptor[] objlProperties = null;
		Object objlBean = null;

		if ((objaPopulation == null) || (objaAttributes == null)) {
			return;
		}

		objlProperties = objaPopulation.getProperties();
		objlBean = objaPopulation.getBean();

		if ((objlProperties == null) || (objlBean == null)) {
			return;
		}

		objlKeys = objaAttributes.keySet().iterator();
		while (objlKeys.hasNext()) {
			objlAttributeName = objlKeys.next();

			this.populateBean(objaPopulation, objaAttributes, objlAttributeName);
		}
	}

	/**
	 * Loops through the Map objaAttributes looking for properties on objaBeans
	 * to populate in PopulationDescriptor stopping on objaStopClass
	 * 
	 * @param objaPopulation
	 * @param objaAttributes
	 * @param objaStopClass
	 * @throws Exception
	 */
	protected void populateBean(PopulationDescriptor objaPopulation, Map objaAttributes,
			Class objaStopClass) throws Exception {
		PropertyDescriptor[] objlProperties = null;

		// Properties are collected up to objaStopClass; when none are found nothing is populated.
		objaPopulation.setStopClass(objaStopClass);
		objlProperties = UtilsBeanSetter.getProperties(objaPopulation.getBean(),
				objaPopulation.getStopClass());
		if (objlProperties == null) {
			return;
		}

		objaPopulation.setProperties(objlProperties);

		this.populateBean(objaPopulation, objaAttributes);
	}

	protected PopulationDescriptor getPopulationDescriptor(Object objaBean,
			Map objaAttributes) throws Exception {
		PropertyDescriptor[] objlProperties = null;

		PopulationDescriptor objlPopulation = null;

		// Only the presence of objaAttributes is checked; its entries are not used here.
		if ((objaBean == null) || (objaAttributes == null)) {
			return objlPopulation;
		}

		objlPopulation = PopulationDescriptor.getInstance();
		objlPopulation.setBean(objaBean);
		objlPopulation.setStopClass(ConstantsBeanSetter.DEFAULT_STOP_CLASS);

		objlProperties = UtilsBeanSetter.getProperties(
				objlPopulation.getBean(), objlPopulation.getStopClass());
		// The descriptor is still returned when no properties are found, but without a property
		// array.
		if (objlProperties == null) {
			return objlPopulation;
		}

		objlPopulation.setProperties(objlProperties);
		return objlPopulation;
	}

	/**
	 * @param objaPopulation
	 * @param objaAttributes
	 * @param objaAttributeName
	 * @throws Exception
	 */
	protected void populateBean(PopulationDescriptor objaPopulation, Map objaAttributes,
			Object objaAttributeName) throws Exception {
		String slAttributeName = null;
		Object objlValue = null;

		slAttributeName = (String) objaAttributeName;
		objlValue = objaAttributes.get(slAttributeName);
		// A null value is skipped, so a map entry with null never clears a property.
		if (objlValue == null) {
			return;
		}

		// The same descriptor is reused for every key; its attribute name and value are
		// overwritten on each call.
		objaPopulation.setAttributeName(slAttributeName);

		objaPopulation.setAttributeValue(objlValue);

		// Failures are printed and not thrown, so one bad key does not stop the remaining keys.
		try {
			this.populateBeanAttribute(objaPopulation);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Looks for loop or nested properties
	 * 
	 * @param objaPopulation
	 * @throws Exception
	 */
	protected void populateBeanAttribute(PopulationDescriptor objaPopulation)
			throws Exception {
		PropertyDescriptor objlProperty = null;
		String slAttributeName = null;
		PropertyDescriptor[] objlProperties = null;
		PopulationDescriptor objlPopulation = null;

		slAttributeName = objaPopulation.getAttributeName();

		objlProperties = objaPopulation.getProperties();
		objlProperty = UtilsBeanSetter.getProperty(
				slAttributeName, objlProperties);

		// When no property matches the full name, nothing is set, unless the name contains a
		// separator and is handled by loopPopulate below.
		if (objlProperty == null && !UtilsBeanSetter.hasSeparator(slAttributeName)) {
			return;
		}

		// The separator check comes before the type checks, so a dotted name is always handled by
		// loopPopulate.
		if (UtilsBeanSetter.hasSeparator(slAttributeName)) {
			this.loopPopulate(objaPopulation);
		} else if (UtilsBeanSetter.isCollectionAttribute(objlProperty
				.getPropertyType())) {
			objlPopulation = PopulationDescriptor.getInstance();
			UtilsBeanSetter.copy(objlPopulation, objaPopulation);

			objlPopulation.setProperty(objlProperty);

			this.populateCollection(objlPopulation);
		} else {
			objaPopulation.setProperty(objlProperty);

			this.populateBeanSetAttribute(objaPopulation);
		}
	}

	/**
	 * @param objaPopulation
	 * @param objlAttributeName
	 */
	protected void populateBeanAttribute(PopulationDescriptor objaPopulation,
			Object objlAttributeName) {
		PropertyDescriptor[] objlProperties = null;
		PropertyDescriptor objlProperty = null;
		Object objlBean = null;
		Object objlValue = null;
		Method objlWriteMethod = null;

		objlBean = objaPopulation.getBean();
		objlProperties = objaPopulation.getProperties();
		objlValue = objaPopulation.getAttributeValue();

		String slAttributeName = null;

		PopulationDescriptor objlPopulation = null;

		if (objlAttributeName instanceof String) {
			slAttributeName = (String) objlAttributeName;
			objlProperty = UtilsBeanSetter.getProperty(
					slAttributeName, objlProperties);

			if (objlProperty != null) {
				objaPopulation.setProperty(objlProperty);

				if (UtilsBeanSetter.isCollectionAttribute(objlProperty
						.getPropertyType())) {
					objlPopulation = PopulationDescriptor.getInstance();

					UtilsBeanSetter.copy(objlPopulation, objaPopulation);
					this.populateCollection(objlPopulation);
				} else if (UtilsBeanSetter.isNestedAttribute(objlProperty
						.getPropertyType())) {
					// Descends one level: later segments are resolved on the nested bean, created
					// if it was null.
					objaPopulation.setAttributeName(slAttributeName);

					objlBean = this.populateNestedBean(objaPopulation);

					objaPopulation.setBean(objlBean);
					objlProperties = UtilsBeanSetter.getProperties(objlBean,
							ConstantsBeanSetter.DEFAULT_STOP_CLASS);

					objaPopulation.setProperties(objlProperties);
				} else {
					// A plain property receives the descriptor's attribute value; a property
					// without a write method is skipped, and setter failures are ignored.
					objlWriteMethod = objlProperty.getWriteMethod();
					if (objlWriteMethod != null) {
						try {
							this.callSetMethod(objlWriteMethod, objlBean,
									new Object[] { objlValue });
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

	/**
	 * Populates a single attribute in an instance of an object
	 * 
	 * @param objaPopulation
	 * @throws Exception
	 */
	protected void populateBeanSetAttribute(PopulationDescriptor objaPopulation)
			throws Exception {
		Object objlBean = null;
		Object objlValue = null;
		Method objlMethod = null;
		PropertyDescriptor objlProperty = null;
		boolean blIsAssignableFromType = false;

		objlBean = objaPopulation.getBean();
		objlValue = objaPopulation.getAttributeValue();
		objlProperty = objaPopulation.getProperty();

		// Only a value the property type isAssignableFrom goes to the setter unchanged; any
		// other value, text included, is first passed through
		// UtilsBeanSetter.getAssignableFrom. objlValue cannot be null here when reached through
		// populateBean(PopulationDescriptor, Map, Object), which returns early on a null value.
		blIsAssignableFromType = objlProperty.getPropertyType().isAssignableFrom(
						objlValue.getClass());

		if (!blIsAssignableFromType) {
			objlValue = UtilsBeanSetter.getAssignableFrom(objlValue,
					objlProperty.getPropertyType());
		}

		objlMethod = objlProperty.getWriteMethod();
		try {
			this.callSetMethod(objlMethod, objlBean, new Object[] { objlValue });
		} catch (Exception e) {
		}

	}

	/**
	 * Populates a collection depending on type (0 list, 1 map)
	 * 
	 * @param objaPopulation
	 */
	protected void populateCollection(PopulationDescriptor objaPopulation) {
		Object objlValue = null;
		int ilCollectionType = ConstantsBeanSetter.UNKNOW_CASE;

		objlValue = objaPopulation.getAttributeValue();
		// LIST_CASE fills a list, MAP_CASE fills a map; any other code leaves the property
		// untouched. The initial UNKNOW_CASE is overwritten before use.
		ilCollectionType = UtilsBeanSetter.getCollectionValueType(objlValue);

		switch (ilCollectionType) {
		case ConstantsBeanSetter.LIST_CASE:
			this.populateList(objaPopulation);
			break;
		case ConstantsBeanSetter.MAP_CASE:
			this.populateMap(objaPopulation);
		}
	}

	/**
	 * Populates a List with beans from ResultSet, objaResult
	 * 
	 * @param objaBeanClass
	 * @param objaResult
	 * @return list of populated beans
	 */
	public List populateList(Class objaBeanClass, ResultSet objaResult) {
		List lstlBeanList = new ArrayList(0);

		Object objlBean = null;
		Map objlAttributes = null;
		Map objlBeanAttributes = null;

		List lstlKeys = null;
		List lstlValues = null;

		PopulationDescriptor objlPopulation = null;

		try {
			if (objaResult != null) {

				objlAttributes = UtilsBeanSetter.getResultsetMapping(objaResult
						.getMetaData());
				if (!Utils.isNull(objlAttributes)) {
					lstlKeys = new ArrayList(objlAttributes.keySet());
					lstlValues = new ArrayList(objlAttributes.values());
				}
				// The descriptor and its property array are built once from a throwaway instance
				// and reused for every row; only the bean is swapped on each pass.
				objlPopulation = this.getPopulationDescriptor(objaBeanClass
						.newInstance(), objlAttributes);
			}

			// The first pass runs before next() is called, so on a cursor not yet on a row
			// getRow() is 0 and that bean is populated but never added. Each later pass follows a
			// successful next(), and its bean is kept.
			do {
				objlBean = objaBeanClass.newInstance();

				objlPopulation.setBean(objlBean);
				objlBeanAttributes = this.getBeanAttributes(objlBean, lstlKeys,
						lstlValues, objaResult);
				this.populateBean(objlPopulation, objlBeanAttributes);

				if (objaResult.getRow() != 0) {
					lstlBeanList.add(objlBean);
				}
			} while (objaResult.next());

		} catch (Exception exclException) {
			// Any exception ends the loop; only the message is shown and the beans collected so
			// far are returned.
			UtilsBeanSetter.displayMessage(exclException.getMessage());
		}

		return lstlBeanList;
	}

	/**
	 * @param objaPopulation
	 */
	protected void populateList(PopulationDescriptor objaPopulation) {
		Object objlBean = null;
		PropertyDescriptor objlProperty = null;
		Object lstlCollection = null;

		Object[] objlValues = null;
		Object objlValue;

		Method objlSetter = null;
		Method objlAddMethod = null;

		objlBean = objaPopulation.getBean();
		objlProperty = objaPopulation.getProperty();
		// For a list the attribute value must be an Object[]; each element is added on its own and
		// a failing add is ignored.
		objlValues = (Object[]) objaPopulation.getAttributeValue();

		lstlCollection = UtilsBeanSetter.getCollectionInstance(objlProperty
				.getPropertyType());
		objlAddMethod = UtilsBeanSetter.getCollectionAddMethod(lstlCollection);

		for (int i = 0; objlValues.length > i; i++) {
			objlValue = objlValues[i];
			try {
				this.callSetMethod(objlAddMethod, lstlCollection,
						new Object[] { objlValue });
			} catch (Exception e) {
			}
		}

		// The new collection replaces the property through its setter, so earlier contents of the
		// bean's collection are not kept.
		objlSetter = objlProperty.getWriteMethod();
		try {
			this.callSetMethod(objlSetter, objlBean,
					new Object[] { lstlCollection });
		} catch (Exception e) {
		}
	}

	/**
	 * @param objaPopulation
	 */
	protected void populateMap(PopulationDescriptor objaPopulation) {
		Object objlBean = null;
		PropertyDescriptor objlProperty = null;
		Object objlCollection = null;

		Object[][] objlValues = null;

		Object objlKey;
		Object objlValue;

		Method objlSetter = null;
		Method objlPutMethod = null;

		objlBean = objaPopulation.getBean();
		objlProperty = objaPopulation.getProperty();
		// For a map the attribute value must be an Object[][] where each row holds the key at
		// index 0 and the value at index 1.
		objlValues = (Object[][]) objaPopulation.getAttributeValue();

		objlCollection = UtilsBeanSetter.getCollectionInstance(objlProperty
				.getPropertyType());
		objlPutMethod = UtilsBeanSetter.getCollectionPutMethod(objlCollection);

		for (int i = 0; objlValues.length > i; i++) {
			objlKey = objlValues[i][0];
			objlValue = objlValues[i][1];
			try {
				this.callSetMethod(objlPutMethod, objlCollection, new Object[] {
						objlKey, objlValue });
			} catch (Exception e) {
			}
		}

		objlSetter = objlProperty.getWriteMethod();
		try {
			this.callSetMethod(objlSetter, objlBean,
					new Object[] { objlCollection });
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the nested bean of the property, creating and setting it when
	 * it is null
	 * 
	 * @param objaPopulation
	 * @return nested bean
	 */
	protected Object populateNestedBean(PopulationDescriptor objaPopulation) {
		String slAttributeName = null;
		Object objlBean = null;
		PropertyDescriptor objlProperty = null;

		Object objlNestedBean = null;
		Method objlGetterMethod = null;
		Method objlSetterMethod = null;

		slAttributeName = objaPopulation.getAttributeName();
		objlBean = objaPopulation.getBean();
		objlProperty = objaPopulation.getProperty();

		// objaPopulation.getProperty() must be non-null here; the getter is used first so an
		// existing nested bean is reused and not replaced.
		objlGetterMethod = objlProperty.getReadMethod();

		if (objlGetterMethod != null) {
			try {
				objlNestedBean = this.callGetMethod(objlGetterMethod, objlBean);
			} catch (Exception exclException) {
				if (this.getDebugMode()) {
					UtilsBeanSetter.displayMessage(new StringBuffer(
							"\t*** Error on Set Nested Bean ").append(" ( ")
							.append(slAttributeName).append(" , ").append(
									objlBean).append(" ) ").append(" , ")
							.append(exclException.getLocalizedMessage())
							.toString());
				}
			}
		}

		// A null nested bean is created from the property type's class name and attached through
		// the setter. Reading a dotted path through loopGetAttribute therefore also fills in
		// missing intermediate beans. Without a write method the new instance is returned but not
		// attached.
		if (objlNestedBean == null) {
			objlNestedBean = BeanFactory.getInstance().newInstance(
					objlProperty.getPropertyType().getName());

			objlSetterMethod = objlProperty.getWriteMethod();
			if (objlSetterMethod != null) {
				try {
					this.callSetMethod(objlSetterMethod, objlBean,
							new Object[] { objlNestedBean });
				} catch (Exception e) {
				}
			}
		}

		return objlNestedBean;
	}

	/**
	 * Sets debug mode
	 * 
	 * @param baDebugMode
	 */
	public void setDebugMode(boolean baDebugMode) {
		// Affects only whether debug messages are shown; population and display results are
		// unchanged.
		this.debugMode = baDebugMode;
	}

	/**
	 * returns a BeanSetter instance
	 * 
	 * @return new BeanSetter
	 */
	public static BeanSetter getInstance() {
		// Each call returns a separate instance; display indentation state (isRootBean, sbTABS) is
		// kept per instance.
		return new BeanSetter();
	}
}
