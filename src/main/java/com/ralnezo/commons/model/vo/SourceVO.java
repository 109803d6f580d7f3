/*
 * Describes a data source: name, port, response format, user and time field names, flags for
 * returning a single result and reading an error bean, an optional stop-marker field, and a list
 * of BeanFieldVO name-value pairs to send. The pairs act like a map keyed by field name: addField
 * and getFieldValue sort the list by name with the shared comparator and then binary-search it.
 * cloneSource copies the settings into a new instance.
 */
package com.ralnezo.commons.model.vo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SourceVO {
	/**
	 * Every element must be a BeanFieldVO with a non-null name, because the comparator casts each
	 * one and calls compareTo on its name.
	 */
	private List fieldsToSend = new ArrayList(0);

	private BeanFieldVO stopMarkerField;
	
	private String name;
	private String userField;
	private String timeField;
	private String rFormat;
	private int port;
	private boolean returnSingle;
	private boolean readErrorBean;
	
	// Para obtener el valor de un campo del macro
    private Comparator _comparator = new Comparator (){
	  
      public int	compare(Object objaA, Object objaB)
		{
    	
    	  int ilComparation = 0;
    	  
    	  BeanFieldVO objlA = (BeanFieldVO) objaA; 	
          BeanFieldVO objlB = (BeanFieldVO) objaB; 	
    	  
    	  // Comparar nombres
          String slExtraA = objlA.getFieldName();
          String slExtraB = objlB.getFieldName();
		  
		  // Plain String ordering, so names are case-sensitive and "B" sorts before "a".
		  ilComparation = slExtraA.compareTo(slExtraB);
		  
	    return ilComparation;
		}
	  	  
      public boolean equals(Object obj)
      {
    	  return false; 
      }
    };
	
	public SourceVO(){
	}
	
	public void addField(String saFieldName,String saFieldValue) {
		int ilIndex = 0;
		BeanFieldVO	objlParam = null;
	    BeanFieldVO objlKey = new BeanFieldVO(saFieldName, saFieldValue);
		
	    // New fields are appended at the end below, so the list can be out of order between calls
	    // until this sort runs.
	    Collections.sort(fieldsToSend,getComparator());
	    ilIndex = Collections.binarySearch(fieldsToSend,objlKey,getComparator());

	    // A found name gets its value overwritten, so names stay unique: addField("X","1") then
	    // addField("X","2") leaves one X with value "2".
	    if ( ilIndex >= 0 ) {
	        objlParam = (BeanFieldVO)fieldsToSend.get(ilIndex);
	        objlParam.setFieldValue(saFieldValue);
	    } else {
	    	fieldsToSend.add(objlKey);		    	
	    } 
	}
	
	public String getFieldValue(String saFieldName) {
		int ilIndex = 0;
	    BeanFieldVO objlKey = new BeanFieldVO(saFieldName, "");
	    BeanFieldVO objlField = new BeanFieldVO(saFieldName, "");
	    String slFieldValue = "";

	    // The binary search needs the list sorted by field name
	    Collections.sort(fieldsToSend, getComparator());
	    ilIndex = Collections.binarySearch(fieldsToSend, objlKey, getComparator() );
	    
	    if ( ilIndex >= 0 ) {
	    	objlField = (BeanFieldVO)	fieldsToSend.get(ilIndex);
	        slFieldValue = objlField.getFieldValue();
	    }
	    
		// A name that isn't in the list gives the empty string, not null.
		return slFieldValue;
	}
	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public boolean getReturnSingle() {
		return returnSingle;
	}

	public void setReturnSingle(boolean returnSingle) {
		this.returnSingle = returnSingle;
	}

	public String getRFormat() {
		return rFormat;
	}

	public void setRFormat(String format) {
		rFormat = format;
	}

	public String getTimeField() {
		return timeField;
	}

	public void setTimeField(String timeField) {
		this.timeField = timeField;
	}

	public String getUserField() {
		return userField;
	}

	public void setUserField(String userField) {
		this.userField = userField;
	}


	public List getFieldsToSend() {
		return fieldsToSend;
	}

	public void setFieldsToSend(List fieldsToSend) {
		this.fieldsToSend = fieldsToSend;
	}

	public BeanFieldVO getStopMarkerField() {
		return stopMarkerField;
	}

	public void setStopMarkerField(BeanFieldVO stopMarkerField) {
		this.stopMarkerField = stopMarkerField;
	}
	
	public SourceVO cloneSource(){
		SourceVO source = new SourceVO();
		source.setFieldsToSend(new ArrayList());
		// The new list holds the same BeanFieldVO objects, so a later addField on an existing name
		// in either copy changes the value both see.
		if ( this.fieldsToSend !=null ) source.getFieldsToSend().addAll(this.fieldsToSend);
		// The stop marker, by contrast, is rebuilt from its name and value only; its request
		// values and flags aren't carried over.
		if ( this. stopMarkerField != null ) source.setStopMarkerField(new BeanFieldVO(this. stopMarkerField.getFieldName(), stopMarkerField.getFieldValue()));
		source.setName(name);
		source.setUserField(userField);
		source.setTimeField(timeField);
		source.setRFormat(rFormat);
		source.setPort(port);
		source.setReturnSingle(returnSingle);
		source.setReadErrorBean(this.readErrorBean);
		return source;
		
	}

	public Comparator getComparator()
  {
  	return _comparator;
  }

	public boolean getReadErrorBean() {
		return readErrorBean;
	}

	public void setReadErrorBean(boolean pbReadErrorBean) {
		this.readErrorBean = pbReadErrorBean;
	}
	
}
