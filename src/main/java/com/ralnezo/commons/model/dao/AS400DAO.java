package com.ralnezo.commons.model.dao;

import com.ralnezo.commons.db.AS400ConnectionFactory;
import com.ralnezo.commons.db.ConnectionAS400;
import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.vo.BeanFieldVO;
import com.ralnezo.commons.model.vo.ResultVO;
import com.ralnezo.commons.model.vo.SourceVO;
import com.ralnezo.commons.util.Utils;

import datapro.eibs.beans.ELEERRMessage;
import datapro.eibs.sockets.MessageContext;
import datapro.eibs.sockets.MessageRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * DAO base que ejecuta un Source contra el host AS/400 por medio de sockets. No guarda estado:
 * cada llamada abre su propia conexion y la libera al terminar.
 */
public class AS400DAO {

	protected AS400DAO() {
		super();
	}

	/**
	 * Ejecuta el Source sin logger.
	 * @param objaSource Source a ejecutar
	 * @return ResultVO con el resultado, nunca null
	 */
	public ResultVO getResult(SourceVO objaSource) throws CommonException {
		return getResult(objaSource, null);
	}

	/**
	 * Envia al host un registro de formato rFormat con los campos del Source y lee la respuesta:
	 * el registro de error (si readErrorBean), y luego un registro (returnSingle) o la lista de
	 * registros hasta el marcador de fin, que no se agrega.
	 * @param objaSource Source a ejecutar
	 * @param objaLog Logger para los mensajes, puede ser null
	 * @return ResultVO con el resultado, nunca null
	 */
	public ResultVO getResult(SourceVO objaSource, Logger objaLog) throws CommonException {
		ResultVO objlResult = new ResultVO();
		ConnectionAS400 objlConnection = null;
		MessageContext objlContext = null;
		MessageRecord objlRecord = null;
		BeanFieldVO objlField = null;
		BeanFieldVO objlStopMarker = null;
		List lstlData = null;
		try {
			objlConnection = AS400ConnectionFactory.getConnection(objaSource.getPort());
			objlConnection.setMessageContext(objlConnection.createMessageContext());
			objlContext = objlConnection.getMessageContext();
			objlRecord = objlContext.getMessageRecord(objaSource.getRFormat());
			for (Iterator itrlFields = objaSource.getFieldsToSend().iterator(); itrlFields.hasNext();) {
				objlField = (BeanFieldVO) itrlFields.next();
				if (!Utils.isNull(objlField.getFieldName())) {
					objlRecord.setField(objlField.getFieldName(), objlField.getFieldValue());
				}
			}
			log(objaLog, "Sending " + objlRecord);
			objlContext.sendMessage(objlRecord);

			if (objaSource.getReadErrorBean()) {
				objlRecord = objlContext.receiveMessage();
				if (((ELEERRMessage) objlRecord).getErrorCount() > 0) {
					log(objaLog, "Host error " + objlRecord);
					objlResult.setHasError(true);
					objlResult.setSuccess(false);
					objlResult.setData(objlRecord);
					return objlResult;
				}
				objlResult.setAuxBean(objlRecord);
			}

			if (objaSource.getReturnSingle()) {
				objlResult.setData(objlContext.receiveMessage());
			} else {
				objlStopMarker = objaSource.getStopMarkerField();
				lstlData = new ArrayList();
				objlRecord = objlContext.receiveMessage();
				while (!objlStopMarker.getFieldValue().equals(objlRecord.getField(objlStopMarker.getFieldName()))) {
					lstlData.add(objlRecord);
					objlRecord = objlContext.receiveMessage();
				}
				objlResult.setData(lstlData);
			}
		} catch (CommonException exclCommon) {
			throw exclCommon;
		} catch (Exception excl) {
			log(objaLog, "Error executing source " + objaSource.getName() + ": " + excl);
			throw new CommonException(excl);
		} finally {
			try {
				AS400ConnectionFactory.freeConnection(objlConnection);
			} catch (Exception excl) {
				log(objaLog, excl.toString());
			}
		}
		return objlResult;
	}

	private void log(Logger objaLog, String saMessage) {
		if (objaLog != null) {
			objaLog.debug(saMessage);
		}
	}
}
