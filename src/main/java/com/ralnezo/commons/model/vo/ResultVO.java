/*
 * Wraps an operation's outcome: a data object, an auxiliary bean and two flags. A new result reads
 * as successful with no error bean until the setters say otherwise.
 */
package com.ralnezo.commons.model.vo;

public class ResultVO {

	Object data;
	Object auxBean;
	boolean error = false;
	boolean success = true;
	
	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public boolean wasSuccessfull() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean hasErrorBean() {
		return error;
	}

	public void setHasError(boolean error) {
		this.error = error;
	}

	public Object getAuxBean() {
		return auxBean;
	}

	public void setAuxBean(Object object) {
		this.auxBean = object;
	}
	
	
}
