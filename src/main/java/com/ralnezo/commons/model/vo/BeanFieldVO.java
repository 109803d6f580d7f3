/*
 * Carries one named field and its value, plus values for the same field taken from a request, a
 * request attribute and a default. The request setters also raise flags recording whether a
 * non-empty value arrived from those sources.
 */
package com.ralnezo.commons.model.vo;

public class BeanFieldVO {
	private String fieldName;
	private String fieldValue;
	private String fieldReqValue;
	private String fieldReqAttrValue;
	private String fieldReqDefValue;
	private boolean fromRequest;
	private boolean fromRequestAttr;
	
	public BeanFieldVO(){
	}
	
	public BeanFieldVO(String field, String value){		
		this.fieldName = field;
		this.fieldValue = value;
	}
	
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getFieldValue() {
		return fieldValue;
	}
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
	
	
	public  String getFieldReqDefValue() {
		return fieldReqDefValue;
	}
	
	public void setFieldReqDefValue(String fieldReqDefValue) {
		this.fieldReqDefValue = fieldReqDefValue;
	}

	public String getFieldReqValue() {
		return fieldReqValue;
	}
	public void setFieldReqValue(String fieldReqValue) {
		this.fieldReqValue = fieldReqValue;
		// The flag is only ever raised: a later null or empty value doesn't clear it, so
		// fromRequest stays true once set.
		if (fieldReqValue!=null && !fieldReqValue.equals("")){
			this.fromRequest = true;
		}
	}
	
	public boolean isFromRequest() {
		return fromRequest;
	}

	public String getFieldReqAttrValue() {
		return fieldReqAttrValue;
	}

	public boolean isFromRequestAttr() {
		return fromRequestAttr;
	}

	public void setFieldReqAttrValue(String fieldReqAttrValue) {
		this.fieldReqAttrValue = fieldReqAttrValue;
		// A non-empty attribute value marks the field as coming from the request too, so
		// isFromRequest is true in either case.
		if (this.fieldReqAttrValue!=null && !fieldReqAttrValue.equals("")){
			this.fromRequestAttr = true;
			this.fromRequest = true;
		}
		
	}
	
	
}
