package com.ralnezo.commons.util.introspection;

import java.beans.PropertyDescriptor;

/**
 * Esta clase es usada por la clase BeanSetter para manejar estos valores
 * a traves de los metodos utilizados.
 */

final class PopulationDescriptor
{
/**
 * Constructor; asigna la clase de parada por omision
 */
	private PopulationDescriptor()
	{
		// Mutable holder BeanSetter uses to carry bean, property and value state between its
		// methods. The stop class starts at java.lang.Object so a descriptor always has a
		// boundary; every other field starts null.
		_StopClass = ConstantsBeanSetter.DEFAULT_STOP_CLASS;
	}

	/**
	 * getInstance Metodo para obtener una nueva instancia del objeto
	 * descriptor
	 *
	 * @return descriptor
	 */
	static final synchronized PopulationDescriptor getInstance()
	{
		// Each call returns a separate descriptor that is never cached or shared.
		PopulationDescriptor descriptor = new PopulationDescriptor();

		return descriptor;
	}

	/**
	 * getAttributeName Metodo para obtener el nombre de un atributo del
	 * objeto Descriptor.
	 *
	 * @return _AttributeName nombre del atributo usado en el objeto Descriptor.
	 */
	String getAttributeName()
	{
		return _AttributeName;
	}

	/**
	 * getAttributeValue Metodo para obtener el valor de un atributo del
	 * objeto Descriptor.
	 *
	 * @return _AttributeValue valor del atributo usado en el objeto Descriptor.
	 */
	Object getAttributeValue()
	{
		return _AttributeValue;
	}

	/**
	 * getBean Metodo para obtener el bean del
	 * objeto descriptor
	 *
	 * @return _Bean objeto bean el cual se proceso o se esta procesando
	 */
	Object getBean()
	{
		return _Bean;
	}

	/**
	 * getProperties Metodo para obtener las propiedades o atributos del objeto
	 * que se han procesado o se estan procesando en el objeto descriptor
	 *
	 * @return _PropertyDescriptors arreglo de las propiedades del objeto
	 */
	PropertyDescriptor[] getProperties()
	{
		// Returns the stored array itself, so callers can change its elements.
		return _PropertyDescriptors;
	}

	/**
	 * getProperty Metodo para obtener la propiedad o atributo del objeto
	 * que se ha procesado o se esta procesando en el objeto descriptor.
	 *
	 * @return _PropertyDescriptor descriptor de la propiedad
	 */
	PropertyDescriptor getProperty()
	{
		return _PropertyDescriptor;
	}

	/**
	 * getStopClass Metodo para obtener la clase de parada definida en el
	 * objeto descriptor alojada en _StopClass
	 *
	 * @return _StopClass clase de parada
	 */

	Class getStopClass()
	{
		return _StopClass;
	}

	/**
	 * setAttributeName Metodo para asignar un nombre de atributo en el objeto
	 * descriptor
	 *
	 * @param attributeName nombre del atributo o propiedad del objeto
	 */
	void setAttributeName(String attributeName)
	{
		_AttributeName = attributeName;
	}

	/**
	 * setAttributeValue Metodo para asignar el valor de un atributo en el objeto
	 * descriptor
	 *
	 * @param value valor del atributo
	 */
	void setAttributeValue(Object value)
	{
		_AttributeValue = value;
	}

	/**
	 * setBean Metodo para asignar un objeto bean al objeto
	 * descriptor
	 *
	 * @param bean valor objeto bean a asignar
	 */
	void setBean(Object bean)
	{
		// The bean is kept by reference, not copied.
		_Bean = bean;
	}

	/**
	 * setProperties Metodo para asignar las propiedades de un objeto (atributos)
	 * a asignar
	 *  @param PropertyDescriptors arreglo de objetos PropertyDescriptor
	 */
	void setProperties(PropertyDescriptor[] PropertyDescriptors)
	{
		// The caller's array is stored as is, not copied; later changes to it show through
		// getProperties.
		_PropertyDescriptors = PropertyDescriptors;
	}

	/**
	 * setProperty Metodo para asignar una propiedad (Introspection) a un objeto
	 * descriptor
	 *  @param property descriptor de la propiedad
	 */
	void setProperty(PropertyDescriptor property)
	{
		_PropertyDescriptor = property;
	}

	/**
	 * setStopClass Metodo para asignar la clase de parada del objeto
	 * Introspection objeto descriptor
	 *
	 * @param StopClass clase de parada
	 */
	void setStopClass(Class StopClass)
	{
		// Null is accepted and stored; no check is made here.
		_StopClass = StopClass;
	}

	/**
	 * toString Cadena que describe el contenido del objeto descriptor
	 *
	 * @return Cadena representando el objeto Descritor
	 */
	public String toString()
	{
		// A fresh descriptor renders as " Descritor { Bean  ( null )  StopClass  ( class
		// java.lang.Object )  AttName  ( null )  AttValue  ( null )  Props  ( null )  Prop  (  )
		// }". Null fields append as "null".
		StringBuffer sblThis = new StringBuffer();

		sblThis.append(scStarPopulationMessage);
		sblThis.append(scBeanMessage);
		sblThis.append(ConstantsBeanSetter.OPEN_PARENTHESIS);
		// The bean's own toString is used, so its output decides what appears here.
		sblThis.append(getBean());
		sblThis.append(ConstantsBeanSetter.CLOSE_PARENTHESIS);

		sblThis.append(scStopClass);
		sblThis.append(ConstantsBeanSetter.OPEN_PARENTHESIS);
		sblThis.append(getStopClass());
		sblThis.append(ConstantsBeanSetter.CLOSE_PARENTHESIS);

		sblThis.append(scAttNameMessage);
		sblThis.append(ConstantsBeanSetter.OPEN_PARENTHESIS);
		sblThis.append(getAttributeName());
		sblThis.append(ConstantsBeanSetter.CLOSE_PARENTHESIS);

		sblThis.append(scAttValueMessage);
		sblThis.append(ConstantsBeanSetter.OPEN_PARENTHESIS);
		sblThis.append(getAttributeValue());
		sblThis.append(ConstantsBeanSetter.CLOSE_PARENTHESIS);

		sblThis.append(scPropsMessage);
		sblThis.append(ConstantsBeanSetter.OPEN_PARENTHESIS);
		// The array prints through Object.toString as type and hash, not as property names.
		sblThis.append(getProperties());
		sblThis.append(ConstantsBeanSetter.CLOSE_PARENTHESIS);

		sblThis.append(scPropMessage);
		sblThis.append(ConstantsBeanSetter.OPEN_PARENTHESIS);

		// Only the property name is printed. A null property leaves the parentheses empty.
		if (getProperty() != null)
		{
			sblThis.append(getProperty().getName());
		}

		sblThis.append(ConstantsBeanSetter.CLOSE_PARENTHESIS);
		sblThis.append(scEndPopulationMessage);


		return (sblThis.toString());
	}

	/** Nombre del atributo procesado */
	private String _AttributeName = null;

	/** Valor asignado al atributo del bean */
	private Object _AttributeValue = null;

	/**
	 * Contiene el objeto en cuestion que este o ha sido procesado por el
	 * objeto descriptor.
	 */
	private Object _Bean = null;

	/**
	 * PropertyDescriptor es utilizado para asignar un atributo o propiedad
	 * al objeto descriptor
	 */
	private PropertyDescriptor _PropertyDescriptor = null;

	/**
	 * Arreglo de propiedades del objeto o atributos
	 */
	private PropertyDescriptor[] _PropertyDescriptors = null;

	/** Clase de parada a nivel instancia */
	private Class _StopClass = null;

	/**
	 * String para indicar el nombre de un atributo
	 */
	private final  String scAttNameMessage = " AttName ";

	/**
	 * String para indicar el valor de un atributo
	 */
	private final String scAttValueMessage = " AttValue ";

	/**
	 * String para indicar el bean
	 */
	private final String scBeanMessage = " Bean ";

	/** Cierre del mensaje */
	private final String scEndPopulationMessage = "}";

	/** Indicar una propiedad */
	private final String scPropMessage = " Prop ";

	/** Indicar las propiedades */
	private final String scPropsMessage = " Props ";

	/**
	 * String de indicador inicial del mensaje descriptor
	 */
	private final String scStarPopulationMessage = " Descritor {";

	/** Indicar la clase de parada */
	private final String scStopClass = " StopClass ";


}
