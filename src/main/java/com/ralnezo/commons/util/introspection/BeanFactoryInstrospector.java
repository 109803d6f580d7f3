/*
 * Returns a new BeanFactoryAdapterImpl on every call, so no instance is shared.
 */
package com.ralnezo.commons.util.introspection;

public final class BeanFactoryInstrospector
{
 public static final BeanFactoryIfc getFactory()
 {
	BeanFactoryIfc factory = new BeanFactoryAdapterImpl();

	return factory;
 }
}
