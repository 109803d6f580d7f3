/*
 * Parses an XML file or stream with a validating SAX reader. Each call creates a fresh instance of
 * the given helper class and forwards element starts, element ends and non-blank text to it. It
 * then returns the helper's getData. Warnings and non-fatal errors, including DTD validation
 * failures, are only printed, so parsing continues. Fatal errors are rethrown. The helper is held
 * in one field, so concurrent parses on the same factory instance would overwrite each other.
 */
package com.ralnezo.commons.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class XMLValueObjectsFactory extends DefaultHandler 
{
    private XMLizable xmlizable;
    
    static{
        // Sets a JVM-wide system property so that XMLReaderFactory creates the Xerces parser.
        // Without that class on the classpath, createXMLReader throws SAXException.
        System.setProperty("org.xml.sax.driver", "org.apache.xerces.parsers.SAXParser");
    }

    
    public Vector createValueObjects(String xmlFile,Class xmlValueObjectHelperClass)throws SAXNotRecognizedException, SAXException, IOException {
        Vector result;
        
        XMLReader reader = XMLReaderFactory.createXMLReader();
        reader.setFeature("http://xml.org/sax/features/validation", true);
        // external general entities are not resolved; the DTD is still used for validation
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setContentHandler(this);
        reader.setErrorHandler(this);
        reader.setDTDHandler(this);
        // The helper has to exist before parse starts, because every callback goes to it.
        this.createXMLizable(xmlValueObjectHelperClass);
        
        // The string is treated as a system identifier, that is, a URI or path to the document.
        reader.parse(xmlFile);
        result=xmlizable.getData();
        
        return result;
    }
    
    public Vector createValueObjects(InputStream stream, Class xmlValueObjectHelperClass)throws SAXNotRecognizedException, SAXException, IOException {
        Vector result;
        
        XMLReader reader=XMLReaderFactory.createXMLReader();
        reader.setFeature("http://xml.org/sax/features/validation", true);
        // external general entities are not resolved; the DTD is still used for validation
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setContentHandler(this);
        reader.setErrorHandler(this);
        reader.setDTDHandler(this);
        this.createXMLizable(xmlValueObjectHelperClass);
        
        reader.parse(new InputSource(stream));
        result=xmlizable.getData();
        
        return result;
    }

    public void startElement(String namespaceURL, String localName, String qName, Attributes atts) {
        // Passes the local name, which the helpers compare against bare tag names.
        xmlizable.setAttribute(localName, atts);
    }

    public void endElement(String namespaceURL, String localName, String qName) {
        xmlizable.signal(localName);
    }

    public void characters(char[] data, int start, int length) {
        // SAX may split one text node across several characters calls, so the helper can receive
        // it in pieces. Whitespace-only chunks are dropped.
        String s = new String(data, start, length).trim();
        if (s.length() > 0)
            xmlizable.setAttribute(s);
    }

    public void warning(SAXParseException e) {
        System.err.println("[Warning] : "+ e.getMessage());
    }

    /**
     * Not rethrown, so a document that fails validation is still parsed and its data returned.
     */
    public void error(SAXParseException e) {
        System.err.println("[Error] : "+ e.getMessage());
    }

    public void fatalError(SAXParseException e) throws SAXException {
        System.err.println("[Fatal Error] : "+ e.getMessage());
        // Rethrowing stops the parse, and the exception reaches the createValueObjects caller.
        throw e;
    }
    
    /**
     * Needs an accessible no-argument constructor. On failure the parse does not start.
     */
    private void createXMLizable(Class xmlValueObjectHelperClass) throws SAXException {
        try {
            xmlizable = (XMLizable) xmlValueObjectHelperClass.newInstance();
        } catch (InstantiationException iexc) {
            System.out.println("No se pudo instanciar de la clase: "+xmlValueObjectHelperClass.getName()+" excepci\u00f3n: "+iexc.getMessage());
            // Wrapped so that callers only see the SAX exception type declared by
            // createValueObjects.
            throw new SAXException(iexc);
        } catch (IllegalAccessException iaexc) {
            System.out.println("No se pudo instanciar de la clase: "+xmlValueObjectHelperClass.getName()+" excepci\u00f3n: "+iaexc.getMessage());
            throw new SAXException(iaexc);
        }
    
    }
}
