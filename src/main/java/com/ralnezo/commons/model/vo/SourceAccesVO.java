/*
 * Bundles what is needed to send one request: either a prebuilt MessageRecord, or a format name
 * with a Vector of data, optionally with a stop-marker field and an int option. Each setter for
 * those three parts also raises a matching has-flag, which lets a caller tell which parts were
 * supplied.
 */
package com.ralnezo.commons.model.vo;

import datapro.eibs.sockets.MessageRecord;

import java.util.Vector;

public class SourceAccesVO {
	
	String formatName;
	Vector sendData;
	BeanFieldVO stopMarkerField;
	MessageRecord beanToSend;
	/**
	 * Defaults to 0 unless setOption is called.
	 */
	int option;

	boolean hasBeanToSend;
	boolean hasStopMarkerField;
	boolean hasSendData;
	
	public SourceAccesVO() {
	
	}

	public SourceAccesVO(MessageRecord msgRecord) {
		this.setBeanToSend(msgRecord);
	}

	public SourceAccesVO(String format, Vector data) {
		this.setFormatName(format);
		this.setSendData(data);
	}

	public SourceAccesVO(String format, Vector data, BeanFieldVO stopMark) {
		this.setFormatName(format);
		this.setSendData(data);
		this.setStopMarkerField(stopMark);
	}

	public MessageRecord getBeanToSend() {
		return beanToSend;
	}

	public void setBeanToSend(MessageRecord beanToSend) {
		this.beanToSend = beanToSend;
		// The flag records that the setter ran, not the value: passing null still makes
		// hasBeanToSend true, and nothing resets it.
		hasBeanToSend = true;
	}

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

	public Vector getSendData() {
		return sendData;
	}

	public void setSendData(Vector sendData) {
		this.sendData = sendData;
		hasSendData = true;
	}

	public BeanFieldVO getStopMarkerField() {
		return stopMarkerField;
	}

	public void setStopMarkerField(BeanFieldVO stopMarkerField) {
		this.stopMarkerField = stopMarkerField;
		hasStopMarkerField = true;
	}

	public boolean hasBeanToSend() {
		return hasBeanToSend;
	}

	public boolean hasStopMarkerField() {
		return hasStopMarkerField;
	}
	
	
	public int getOption() {
		return option;
	}

	public void setOption(int option) {
		this.option = option;
	}
	
	
}
