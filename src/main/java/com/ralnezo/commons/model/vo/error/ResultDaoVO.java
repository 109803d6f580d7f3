package com.ralnezo.commons.model.vo.error;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultDaoVO implements Serializable {

	private Object data = null;
	
	/**
	 * Stays null until addMessage or setProcessMessages is called. getProcessMessages returns it
	 * as is, so callers may get null.
	 */
	private List processMessages = null;
	
	/* 
	 *	Devuelve el primer mensaje del listado cuyo resultType
	 *	sea igual a ERROR; si no hay ninguno, devuelve el ultimo
	 *	mensaje del listado (o null si el listado esta vacio).
	 *	 
	 *	@param N/A
	 *	@return ProcessMessageVO	
	 */
	public ProcessMessageVO getFirstErrorMessage() {
		int ilCounter = 0;
		ProcessMessageVO objlMessage = null;
		if (processMessages != null && !processMessages.isEmpty()) {
			for (ilCounter = 0; ilCounter < processMessages.size(); ilCounter++) {
				// Every element must be a ProcessMessageVO. A null element throws
				// NullPointerException on getResultType.
				objlMessage = (ProcessMessageVO) processMessages.get(ilCounter);
				if (objlMessage.getResultType() == ProcessMessageVO.ERROR) {
					break;
				}
			}
		}
		return objlMessage;
	}
	
	
	/* 
	 *	Le pregunta a la instancia si posee en el listado, lista 
	 *	de mensajes, alguna que posea resultType igual a ERROR
	 *	 
	 *	@param N/A
	 *	@return boolean	
	 */
	public boolean hasErrorMessage() {
		int ilCounter = 0;
		ProcessMessageVO objlMessage = null;
		boolean hasErrorMessage = false;
		if (processMessages != null && !processMessages.isEmpty()) {
			for (ilCounter = 0; ilCounter < processMessages.size(); ilCounter++) {
				// The same element rules as getFirstErrorMessage apply. A null or empty list gives
				// false.
				objlMessage = (ProcessMessageVO) processMessages.get(ilCounter);
				if (objlMessage.getResultType() == ProcessMessageVO.ERROR) {
					hasErrorMessage = true;
					break;
				}
			}
		}
		return hasErrorMessage;
	}
	
	/**
	 * A null message is ignored. The list is created on the first non-null add.
	 */
	public void addMessage(ProcessMessageVO objlMessage) {
		if (objlMessage != null) {
			if (processMessages == null) {
				processMessages = new ArrayList();
			}
			processMessages.add(objlMessage);
		}
	}

	
	/** 
	 * Getter method for the attribute
	 * @return Object data
	 */
	public Object getData() {
		return data;
	}

	/** 
	* Setter method for the attribute
	* @param object  Asigna data al valor de data 
	*/
	public void setData(Object object) {
		data = object;
	}

	/** 
	 * Getter method for the attribute
	 * @return List processMessages
	 */
	public List getProcessMessages() {
		return processMessages;
	}

	/** 
	* Setter method for the attribute
	* @param list Asigna processMessages al valor de processMessages 
	*/
	public void setProcessMessages(List list) {
		// Keeps the caller's list itself, so a later addMessage appends into that same list.
		processMessages = list;
	}

}
