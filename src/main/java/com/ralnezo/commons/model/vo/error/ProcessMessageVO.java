/*
 * Serializable holder for one process message: its text, an optional numeric code and a result
 * type compared against the three constants below.
 */
package com.ralnezo.commons.model.vo.error;

import java.io.Serializable;

public class ProcessMessageVO implements Serializable {

	public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int SUCCESS = 0;
	
	/**
	 * Defaults to 0, which equals SUCCESS until set.
	 */
	private int resultType;
	
	private String message;
	
	private Integer code;
	
	public Integer getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public int getResultType() {
		return resultType;
	}
	public void setCode(Integer integer) {
		code = integer;
	}
	public void setMessage(String string) {
		message = string;
	}
	public void setResultType(int i) {
		resultType = i;
	}
	

}
