package com.ralnezo.commons.util.introspection;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

/**
 * Interface usada para definir el concepto de fabrica de objetos. Su
 * implementacion debe tener un metodo para cargar el objeto en cuestion
 * (getInstance), un metodo para leer un valor (getValue) y un metodo para
 * escribir un valor en un atributo de un objeto que implemente la clase
 * (setValue).
 */
public interface BeanFactoryIfc
{
  /**
   * getInstance Metodo para cargar una instancia para determinado nombre de
   * Clase usando Introspection.
   * 
   * @param beanName nombre de la Clase (bean)
   * 
   * @return Objeto generico para determinada clase.
   */
  public Object getInstance(String beanName);

  /**
   * getInstance Metodo para cargar una instancia para determinado nombre de
   * Clase usando Introspection. Al objeto se le agregan parametros para el
   * constructor
   * 
   * @param beanName nombre de la Clase (bean)
   * @param parameters parametros para el constructor del objeto.
   * 
   * @return Objeto generico para determinada clase.
   */
  public Object getInstance(String beanName, Object[] parameters);

  /**
   * getInstance Metodo para cargar una instancia para determinado Class usando
   * Introspection.
   * 
   * @param bean Objeto Class
   * 
   * @return Objeto generico para determinada clase.
   */
  public Object getInstance(Class bean);

  /**
   * getInstance Metodo para cargar una instancia para determinado Class usando
   * Introspection. Al objeto se le agregan parametros para el
   * constructor
   * 
   * @param bean Objeto Class
   * @param objaParameters parametros para el constructor del objeto.
   * 
   * @return Objeto generico para determinada clase.
   */
  public Object getInstance(Class bean, Object[] objaParameters);

  /**
   * getInstance Metodo para cargar una instancia para determinado nombre de
   * Clase usando Introspection. Los campos de acuerdo al resultset se anexan
   * al objeto
   * 
   * @param saBeanName nombre de la Clase (bean)
   * @param objaResultSet datos a asignar al objeto
   * 
   * @return Objeto generico para determinada clase
   *     con la informacion contenida en el ResultSet
   */
  public Object getInstance(String saBeanName, ResultSet objaResultSet);

  /**
   * getInstance Metodo para cargar una instancia para determinado nombre de
   * Clase usando Introspection. Los valores del Map se anexan
   * al objeto
   * 
   * @param saBeanName nombre de la Clase (bean)
   * @param mlValues valores a asignar al objeto
   * 
   * @return Objeto generico para determinada clase
   *     con la informacion contenida en el Map
   */
  public Object getInstance(String saBeanName, Map mlValues);

  /**
   * getInstance Metodo para cargar una instancia para determinado nombre de
   * Clase usando Introspection. Los valores del Map se anexan
   * al objeto
   * 
   * @param saBeanName nombre de la Clase (bean)
   * @param mlValues valores a asignar al objeto
   * @param objaStopClass clase de parada para la lectura de atributos
   * 
   * @return Objeto generico para determinada clase
   *     con la informacion contenida en el Map
   */
  public Object getInstance(String saBeanName, Map mlValues, Class objaStopClass);

  /**
   * getListInstance Metodo para cargar una serie de objetos en un objeto
   * lista. La cantidad de objetos coincide con la cantidad de registros en
   * el ResultSet.
   * 
   * @param objaBeanName Clase (bean) de los objetos
   * @param objaResultSet datos a asignar a los objetos
   * 
   * @return Lista de objetos con la informacion contenida en el ResultSet
   */
  public List getListInstance(Class objaBeanName, ResultSet objaResultSet);

  /**
   * getValue Metodo para obtener el valor de un atributo del objeto (bean)
   * usando Introspection.
   * 
   * @param bean Objeto a usar
   * @param saAttribute nombre del atributo en cuestion
   * 
   * @return Objeto generico con el valor del atributo solicitado.
   */
  public Object getValue(Object bean, String saAttribute);

  /**
   * setValue Metodo para cargar un valor en un atributo del objeto (bean)
   * usando Introspection.
   * 
   * @param bean Objeto en cuestion
   * @param saAttribute atributo del objeto
   * @param objaValue Objeto generico con el valor a setear. 
   */
  public void setValue(Object bean, String saAttribute, Object objaValue);

}
