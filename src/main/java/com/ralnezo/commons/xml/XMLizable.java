/*
 * Receives element starts with attributes, element text and element ends, then returns the
 * collected objects.
 */
package com.ralnezo.commons.xml;

import java.util.Vector;

import org.xml.sax.Attributes;

public interface XMLizable {
public boolean setAttribute(String elementName,Attributes atts);
public boolean setAttribute(String value);
public void signal(String elementName);
public Vector getData();
}
