/*
 * Builds a list of SourceVO objects from SAX callbacks. A source start tag creates a fresh
 * SourceVO from its attributes and clears the field list and stop marker. Each field start tag
 * builds a BeanFieldVO, which is added to the list at its end tag. A stopMarkerField tag replaces
 * the marker. When the source ends, the list and marker are attached and the source is appended to
 * the vector that getData returns. Text content is ignored.
 */
package com.ralnezo.commons.xml;

import com.ralnezo.commons.model.vo.BeanFieldVO;
import com.ralnezo.commons.model.vo.SourceVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.xml.sax.Attributes;

public class SourcesXMLHelper implements XMLizable{
    private static final String TAG_SOURCES = "sources";
    private static final String TAG_SOURCE = "source";
    private static final String TAG_FIELD = "field";
    private static final String TAG_STOP_MARKER_FIELD = "stopMarkerField";
    private static final String ATT_NAME = "name";
    private static final String ATT_VALUE = "value";
    private static final String ATT_REQ_PARAMETER = "reqParameter";
    private static final String ATT_REQ_ATTRIBUTE = "reqAttribute";
    private static final String ATT_REQ_DEF_VALUE = "reqDefValue";
    private static final String ATT_PORT = "port";
    private static final String ATT_USER_FIELD = "userField";
    private static final String ATT_TIME_FIELD = "timeField";
    private static final String ATT_RFORMAT = "rFormat";
    private static final String ATT_RETURN_SINGLE = "returnSingle";
    private static final String ATT_READ_ERROR_BEAN = "readErrorBean";

    private List fieldsHash;
    /**
     * Accumulates every completed source for the life of this instance.
     */
    private Vector sources = new Vector();
    private SourceVO sourceVO;
    private BeanFieldVO field;
    private BeanFieldVO stopMarkerField;
    private boolean validSsource;

    public boolean setAttribute(String elementName,Attributes attrs){
        if (elementName.equalsIgnoreCase(TAG_SOURCE)){
           sourceVO=new com.ralnezo.commons.model.vo.SourceVO();
           sourceVO.setName(attrs.getValue(ATT_NAME));
           // A missing or non-numeric port makes parseInt throw, which aborts the parse.
           sourceVO.setPort(Integer.parseInt(attrs.getValue(ATT_PORT)));
           // Only the exact value "false" gives false. A missing attribute returns null from
           // getValue, so equals throws NullPointerException.
           sourceVO.setReturnSingle(attrs.getValue(ATT_RETURN_SINGLE).equals("false")?false:true);
           sourceVO.setRFormat(attrs.getValue(ATT_RFORMAT));
           sourceVO.setTimeField(attrs.getValue(ATT_TIME_FIELD));
           sourceVO.setUserField(attrs.getValue(ATT_USER_FIELD));
           sourceVO.setReadErrorBean(attrs.getValue(ATT_READ_ERROR_BEAN).equals("false")?false:true);
           fieldsHash=new ArrayList();
           // Reset so that a marker from a previous source is not carried into this one.
           stopMarkerField=null;
        }

        // Element names are compared case-insensitively. The three names differ, so at most one
        // branch runs per element.
        if (elementName.equalsIgnoreCase(TAG_FIELD)){
           field=new com.ralnezo.commons.model.vo.BeanFieldVO();
           field.setFieldName(attrs.getValue(ATT_NAME));
           field.setFieldValue(attrs.getValue(ATT_VALUE));
           field.setFieldReqValue(attrs.getValue(ATT_REQ_PARAMETER));
           field.setFieldReqAttrValue(attrs.getValue(ATT_REQ_ATTRIBUTE));
           field.setFieldReqDefValue(attrs.getValue(ATT_REQ_DEF_VALUE));
        }

        if (elementName.equalsIgnoreCase(TAG_STOP_MARKER_FIELD)){
           // Only the name and value attributes are read for the stop marker.
           stopMarkerField=new com.ralnezo.commons.model.vo.BeanFieldVO();
           stopMarkerField.setFieldName(attrs.getValue(ATT_NAME));
           stopMarkerField.setFieldValue(attrs.getValue(ATT_VALUE));
        }
        return true;
    }

    /**
     * Element text is ignored; all data comes from attributes.
     */
    public boolean setAttribute(String value){
        return true;
    }

    public void signal(String elementName){
        if (elementName.toString().equalsIgnoreCase(TAG_SOURCE)){
          // Attaches the list built since this source's start tag, in document order.
          sourceVO.setFieldsToSend(fieldsHash);
          sourceVO.setStopMarkerField(stopMarkerField);
          sources.add(sourceVO);
       }
       // A field outside any source would find fieldsHash null and throw.
       if (elementName.toString().equalsIgnoreCase(TAG_FIELD))
          fieldsHash.add(field);

    }
    
    public Vector getData(){
        return sources;
    }
}
