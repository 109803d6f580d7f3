package com.ralnezo.commons.controller.actions;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.httpUtil.HttpUtils;
import com.ralnezo.commons.model.vo.BeanFieldVO;
import com.ralnezo.commons.model.vo.ResultVO;
import com.ralnezo.commons.model.vo.SourceVO;
import com.ralnezo.commons.sources.SourceController;
import com.ralnezo.commons.sources.SourceHandler;
import com.ralnezo.commons.util.Utils;

import datapro.eibs.beans.ELEERRMessage;
import datapro.eibs.beans.ESS0030DSMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base for Struts actions. It provides request reading, source execution, error saving, file
 * download and session-backed pagination.
 */
public abstract class BasicAction extends Action {
	
	public static String getParameter(String paramName,String defaultValue,HttpServletRequest req){
		String paramValue = req.getParameter(paramName);
		
		// An empty parameter is treated the same as a missing one and returns the default.
		if(paramValue!=null && !paramValue.equals("")){
			return paramValue;
		}
		
		return defaultValue;
	}
	
	public static String getAttribute(String attrName, String defaultValue, HttpServletRequest req){
		String attrValue = null;
		
		// A non-String attribute fails the cast, and the exception is swallowed, so the default is
		// returned instead.
		try{
			attrValue = (String)req.getAttribute(attrName);
		}catch(Exception e){
			
		}		
		if(attrValue!=null && !attrValue.equals("")){
			return attrValue;
		}
		
		return defaultValue;
	}
	
	/**
	 * Metodo privado que adiciona una descripcion de error a un List, siempre
	 * que ni la lista ni la descripcion sean nulas.
	 * 
	 * @param lstlErrors Lista de errores.
	 * @param saError Error a agregar.
	 * @throws CommonException en caso de error.
	 */
	private void addError(List lstlErrors, String saError) throws CommonException {
		if ((!Utils.isNull(lstlErrors)) && (!Utils.isNull(saError))) {
			lstlErrors.add(saError);
		}

	}

	/**
	 * Metodo protegido que determina el paso a seguir dentro del flujo de las
	 * acciones a ejecutar posteriores a la invocacion de negocio. Si el
	 * resultado contiene un bean de error se usa el forward de error de
	 * negocio; en caso contrario, el forward de exito.
	 * 
	 * @param objaMapping Mapping con la lista de forwards.
	 * @param objaResult Objecto resultante de la invocacion de negocio.
	 * @param saSucessFwd Nombre del forward de exito.
	 * @param saBusinessErrorFwd Nombre del forward de error de negocio.
	 * @return objlForward Forward a seguir, o null si no hay resultado.
	 * @throws CommonException en caso de error.
	 */
	protected ActionForward getForward(ActionMapping objaMapping, ResultVO objaResult, String saSucessFwd, String saBusinessErrorFwd) throws CommonException {
		ActionForward objlForward = null;
		
		if (!Utils.isNull(objaResult)) {
			if (objaResult.hasErrorBean()) {
				objlForward = objaMapping.findForward(saBusinessErrorFwd);
			} else {
				objlForward = objaMapping.findForward(saSucessFwd);
			}
		}
		
		return objlForward;
	}
	
	/**
	 * Changes the given fields in place. Only fields flagged isFromRequest are touched. Each one
	 * is read from a request attribute or a request parameter and falls back to its default value.
	 */
	private void getRequestFields( List sendData, HttpServletRequest req){
		BeanFieldVO field = null;
		
		for(int i=0;i<sendData.size();i++){
			field = (BeanFieldVO)sendData.get(i);
			if(field.isFromRequest()){
				String fieldValue="";
				if(field.isFromRequestAttr()){
					fieldValue=getAttribute(field.getFieldReqAttrValue(), field.getFieldReqDefValue(), req);
				}else{
					fieldValue=getParameter(field.getFieldReqValue(), field.getFieldReqDefValue(), req);
				}
				
				field.setFieldValue(fieldValue);
			}
		}
	}

	protected ESS0030DSMessage getSessionUser(HttpServletRequest objaRequest) {
		HttpSession objlHttpSession = null;
		ESS0030DSMessage objlSessionUser = null;

		// getSession(false) never creates a session, so the user must already be logged in with
		// "currUser" set.
		objlHttpSession = objaRequest.getSession(false);
		objlSessionUser = (ESS0030DSMessage) objlHttpSession.getAttribute("currUser");

		return objlSessionUser;
	}

	protected ResultVO executeSource(String sourceName, HttpServletRequest objaRequest) throws CommonException {
		ResultVO objlResult = null;
		SourceVO objlSource = null;
		
		// Request, user and timestamp fields are added to the object returned by cloneSource, not
		// to the one returned by SourceHandler.
		objlSource = SourceHandler.getInstance().getSourceVO(sourceName); 
				
		if (Utils.isNull(objlSource)) {
			objlResult = new ResultVO();
			objlResult.setSuccess(false);
			throw new CommonException("ralnezo.errors.source.not.found");
		}
		objlSource = objlSource.cloneSource();
		
		if( Utils.isNull(objlSource.getFieldsToSend())) objlSource.setFieldsToSend(new ArrayList());
		// The request fields are filled before the user and timestamp fields are appended, so
		// those two always come last in the list.
		this.getRequestFields(objlSource.getFieldsToSend(), objaRequest);
		// This requires an existing session holding "currUser".
		objlSource.getFieldsToSend().add(new BeanFieldVO(objlSource.getUserField(), getSessionUser(objaRequest).getH01USR()) );
		objlSource.getFieldsToSend().add(new BeanFieldVO(objlSource.getTimeField(), Utils.getTimeStamp()) );
		
		// Delega invocacion de negocio a SourceController.
		SourceController sourceCtrl = new SourceController();
		objlResult = sourceCtrl.execute(objlSource);

		return objlResult;
	}
	
	/**
	 * Unlike the overload taking a name, this one adds no request, user or timestamp fields. The
	 * caller must have prepared the source, for example with getSource.
	 */
	protected ResultVO executeSource(SourceVO objlSource) throws CommonException {
		ResultVO objlResult = null;
		
		if (Utils.isNull(objlSource)) {
			objlResult = new ResultVO();
			objlResult.setSuccess(false);
			throw new CommonException("ralnezo.errors.source.not.found");
		}
		
		if( Utils.isNull(objlSource.getFieldsToSend())) objlSource.setFieldsToSend(new ArrayList());
		
		// Delega invocacion de negocio a SourceController.
		SourceController sourceCtrl = new SourceController();
		objlResult = sourceCtrl.execute(objlSource);

		return objlResult;
	}
	
	/**
	 * Prepares a source exactly as executeSource(String, HttpServletRequest) does, but returns it
	 * without executing it.
	 */
	protected SourceVO getSource(String sourceName, HttpServletRequest objaRequest) throws CommonException {
		SourceVO objlSource = null;
		
		objlSource = SourceHandler.getInstance().getSourceVO(sourceName);
		
		if (Utils.isNull(objlSource)) {
			throw new CommonException("ralnezo.errors.source.not.found");
		}
		objlSource = objlSource.cloneSource();

		if( Utils.isNull(objlSource.getFieldsToSend())) objlSource.setFieldsToSend(new ArrayList());
		this.getRequestFields(objlSource.getFieldsToSend(), objaRequest);
		objlSource.getFieldsToSend().add(new BeanFieldVO(objlSource.getUserField(), getSessionUser(objaRequest).getH01USR()) );
		objlSource.getFieldsToSend().add(new BeanFieldVO(objlSource.getTimeField(), Utils.getTimeStamp()) );
		
		return objlSource;
	}
	
	/**
	 * Metodo para grabar en el request los errores de una excepcion
	 * CommonException, para mostrarlos en la pantalla desde la que se invoca
	 * la accion.
	 * 
	 * @param objaRequest	Objeto struts con el contenido http de la pagina
	 *                      invocada para ser cargada en los objetos de
	 *                      tipo BasicAction
	 * @param objaCommonException Objeto de tipo CommonException.
	 */
	protected void saveErrors(HttpServletRequest objaRequest, CommonException objaCommonException) {
		ActionErrors objlErrors = HttpUtils.saveErros(objaRequest, objaCommonException);
		
		if(objlErrors != null)
			super.saveErrors(objaRequest, objlErrors);
	}

	/**
	 * Metodo protegido que asigna al atributo error del objeto
	 * javax.servlet.http.HttpServletRequest, en caso de haber error, el objeto
	 * de error generado por el objeto ResultVO que se recibe como parametro de
	 * entrada.
	 * 
	 * @param objaRequest Objeto interno de struts con el contenido http de la
	 *        pagina html invocada para ser cargada en los objetos de la clase
	 *        BasicAction.
	 * @param objaResult Objeto resultante de la invocacion de negocio.
	 * @throws CommonException en caso de error.
	 */
	protected void saveErrors(HttpServletRequest objaRequest, ResultVO objaResult) throws CommonException {
		ELEERRMessage objlBusinessErrors = null;

		if ((!Utils.isNull(objaResult)) && (objaResult.hasErrorBean())) {
			// When hasErrorBean is true, getData is expected to hold an ELEERRMessage. Any other
			// type fails this cast.
			objlBusinessErrors = (ELEERRMessage) objaResult.getData();
			objaRequest.setAttribute("error", objlBusinessErrors);
		}
	}

	/**
	 * Obtiene los valores de los parametros recibidos en el request. Cada
	 * parametro se indexa por su nombre a un objeto tipo String[].
	 * 
	 * @param lstaParamNames Lista con los nombres de parametros a obtener.
	 * @param objaRequest Objeto interno de struts con el contenido http de la
	 *        pagina html invocada para ser cargada en los objetos de la clase
	 *        BasicAction.
	 * @return lstlParamValues Lista con los valores de parametros. Cada
	 *         elemento de la lista es el String[] del parametro indicado en la
	 *         lista de entrada, en el mismo orden.
	 */
	private List getArrayParam(List lstaParamNames, HttpServletRequest objaRequest) {
		Iterator itrlParamNames = null;
		String slParamName = null;
		String[] slParamValues = null;
		List lstlParamValues = new ArrayList(0);

		if (!Utils.isNull(lstaParamNames)) {
			itrlParamNames = lstaParamNames.iterator();
		}

		while ((!Utils.isNull(itrlParamNames)) && (itrlParamNames.hasNext())) {
			slParamName = (String) itrlParamNames.next();
			slParamValues = objaRequest.getParameterValues(slParamName);
			// A parameter that is absent adds a null entry, which keeps each position aligned with
			// the matching name.
			lstlParamValues.add(slParamValues);
		}

		return lstlParamValues;
	}

	/**
	 * Verifica que todos los parametros indicados existan y tengan la misma
	 * cantidad (longitud) de valores que el primero.
	 * 
	 * @param lstaParamNames Lista con los nombres de parametros a obtener.
	 * @param objaRequest Objeto interno de struts con el contenido http de la
	 *        pagina html invocada para ser cargada en los objetos de la clase
	 *        BasicAction.
	 * @return blIsValid TRUE cuando existen los parametros y todos coinciden
	 *         en longitud con el primero. FALSE cuando no hay parametros,
	 *         falta alguno o alguna longitud es distinta.
	 */
	protected boolean isValidParam(List lstaParamNames, HttpServletRequest objaRequest) {
		boolean blIsValid = false;
		List lstlArrayList = null;
		Iterator objlArrayIterator = null;
		String[] objlArray = null;
		final int INITIAL_VALUE = -1;
		int ilLength = INITIAL_VALUE;

		lstlArrayList = getArrayParam(lstaParamNames, objaRequest);
		// An empty or null list of names yields no arrays, so the result is false.
		if ((lstlArrayList == null) || (lstlArrayList.isEmpty())) {
			return blIsValid;
		}

		objlArrayIterator = lstlArrayList.iterator();

		while ((objlArrayIterator != null) && (objlArrayIterator.hasNext())) {
			objlArray = (String[]) objlArrayIterator.next();

			// The first array found fixes the expected length. A null array breaks out at once, so
			// the result is true only if every name was present with that same length. For
			// example, three values each for "a" and "b" is valid, while "b" missing or holding
			// two values is not.
			if ((objlArray != null) && (ilLength == INITIAL_VALUE)) {
				ilLength = objlArray.length;
			}

			if (objlArray == null) {
				blIsValid = false;
				break;
			} else if ((objlArray != null) && (objlArray.length != ilLength)) {
				blIsValid = false;
				break;
			} else if ((objlArray != null) && (objlArray.length == ilLength)) {
				blIsValid = true;
			}
		}

		return blIsValid;
	}

	
	/**
	 * This passes null for both name and extension to the four-argument overload, so the download
	 * is an attachment named only by timestamp and no content type is set.
	 */
	protected void downloadFile(ByteArrayOutputStream objaBaos, HttpServletResponse objaResponse) {
		downloadFile(objaBaos, objaResponse, null, null);
	}	
	/**
	 * Deescarga un fichero, o bien, lo despliega en el browser dependiendo el
	 * header del response.
	 * 
	 * 
	 * @param objaBaos Objeto ByteArrayOutputStream a descargar.
	 * @param objaResponse Objeto HttpServletResponse.
	 * @param saFileName Nombre del archivo (debe ser unico en cada viaje al
	 *        action).
	 * @param saFileExt Extension del archivo.
	 * @param blIsAttachment Si no se adjunta el documento se despliega en
	 *        browser.
	 */
	protected void downloadFile(ByteArrayOutputStream objaBaos, HttpServletResponse objaResponse, String saFileName,
			String saFileExt, boolean blIsAttachment) {
		OutputStream objlOutServlet = null;
		String slFileName = "";
		String slFileExt = null;

		try {
			// The headers and the content length are set before any bytes are written, because
			// once the response is committed they no longer apply.
			objlOutServlet = objaResponse.getOutputStream();

			objaResponse.setHeader("Expires", "0");
			objaResponse.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
			objaResponse.setHeader("Pragma", "public");

			if (!Utils.isNull(saFileExt)) {
				if ("xls".equalsIgnoreCase(saFileExt)) {
					objaResponse.setContentType("application/vnd.ms-excel");
				} else {
					// "xls" maps to the Excel type. Any other extension becomes "application/"
					// plus the extension, for example "pdf" gives application/pdf.
					objaResponse.setContentType((new StringBuffer("application/").append(saFileExt)).toString());
				}
				
				slFileExt = (new StringBuffer(".").append(saFileExt)).toString();
			}

			if (!Utils.isNull(saFileName)) {
				// For example, "report" with "xls" gives "report_" + timestamp + ".xls". Without a
				// name the file name is just the timestamp, with no extension.
				slFileName = (new StringBuffer(saFileName)).append("_").append(Utils.getTimeStamp()).append(
						Utils.checkForNull(slFileExt, "")).toString();
			} else {
				slFileName = Utils.getTimeStamp();
			}

			// Without the attachment header the browser may display the content inline instead of
			// downloading it.
			if (blIsAttachment) {
				objaResponse.setHeader("Content-Disposition", (new StringBuffer("attachment;filename=")).append("\"")
						.append(slFileName).append("\"").toString());
			}

			objaResponse.setContentLength(objaBaos.size());
			objaBaos.writeTo(objlOutServlet);
			objlOutServlet.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				objaBaos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Deescarga un fichero como adjunto.
	 * 
	 * 
	 * @param objaBaos Objeto ByteArrayOutputStream a descargar.
	 * @param objaResponse Objeto HttpServletResponse.
	 * @param saFileName Nombre del archivo (debe ser unico en cada viaje al
	 *        action).
	 * @param saFileExt Extension del archivo.
	 */
	protected void downloadFile(ByteArrayOutputStream objaBaos, HttpServletResponse objaResponse, String saFileName,
			String saFileExt) {
		downloadFile(objaBaos, objaResponse, saFileName, saFileExt, true);
	}

	/**
	 * Metodo protegido que determina si ya existe la paginacion creada en la
	 * sesion.
	 * 
	 * @param objaRequest Objeto interno de struts con el contenido http de la
	 *        pagina html invocada para ser cargada en los objetos de la clase
	 *        BasicAction.
	 * @param saAttName Nombre del ArrayList con los datos que se van a
	 *        paginar.
	 * @return blIsPaginationCreated Si existe o no la paginacion.
	 */
	protected boolean isPaginationCreated(HttpServletRequest objaRequest, String saAttName) throws CommonException {
		boolean blIsPaginationCreated = false;
		String slResetPagination = null;

		slResetPagination = objaRequest.getParameter("resetPagination");

		// resetPagination=Y forces a rebuild even when the attribute exists. getSession() here
		// creates a session if none exists.
		if ((!"Y".equals(slResetPagination)) && (!Utils.isNull(objaRequest.getSession().getAttribute(saAttName)))) {
			blIsPaginationCreated = true;
		}

		return blIsPaginationCreated;
	}

	/**
	 * Metodo protegido que maneja el proceso de paginacion, creando la
	 * paginacion y obteniendo un determinado sub-ArrayList. Se coloca la
	 * lista objaFullResultList en la sesion bajo el identificador
	 * especificado por saAttName. En caso de ya existir el atributo, no se
	 * vuelve a crear; se recupera de la sesion. Se setean o actualizan
	 * entonces los atributos de request "totalBlocks" y "currentBlock", y la
	 * lista correspondiente al numero de bloque de paginacion, en el atributo
	 * de request saAttName.
	 * 
	 * @param objaRequest Objeto interno de struts con el contenido http de la
	 *        pagina html invocada para ser cargada en los objetos de la clase
	 *        BasicAction.
	 * @param objaFullResultList ArrayList con los datos que se van a paginar.
	 * @param saAttName Nombre del ArrayList con los datos que se van a
	 *        paginar.
	 * @param ilBlockSize Tamano del bloque de datos.
	 * @throws CommonException en caso de error.
	 */
	protected void paginationManager(HttpServletRequest objaRequest, Object objaFullResultList, String saAttName,
			int ilBlockSize) throws CommonException {
		Object objlPaginateList = null;
		String slCurrentBlockNumber = null;
		String slResetPagination = null;
		int ilCurrentBlock = 1;
		
		slCurrentBlockNumber = objaRequest.getParameter("currentBlock");
		slResetPagination = objaRequest.getParameter("resetPagination");

		if (!Utils.isNull(slCurrentBlockNumber)) {
			ilCurrentBlock = Utils.getInt(slCurrentBlockNumber);
			
			// A block number of 0 is shifted to 1, and a missing parameter keeps the default of 1.
			// Numbers past the total are not clamped, so the request attribute ends up null.
			if(ilCurrentBlock == 0) ilCurrentBlock++;
			

		}

		// When the list is already in session and resetPagination is not "Y", the list passed in
		// is ignored and the stored one is paginated.
		if (isPaginationCreated(objaRequest, saAttName) == false) {

			objaRequest.getSession().setAttribute(saAttName,objaFullResultList);
			objlPaginateList = objaFullResultList;
		} else {
			objlPaginateList = objaRequest.getSession().getAttribute(saAttName);
		}

		// The total is computed from the list actually being paginated, which may be the session
		// copy rather than the argument.
		Integer objlTotalBlocks = new Integer(getTotalBlock((List) objlPaginateList, new Integer(ilBlockSize)));
		objaRequest.setAttribute("totalBlocks", objlTotalBlocks);
		objaRequest.setAttribute("currentBlock", new Integer(ilCurrentBlock));
		objaRequest.setAttribute(saAttName, getPaginationBlock((List) objlPaginateList, new Integer(ilCurrentBlock),
				new Integer(ilBlockSize)));
	}
	
	
	/**
	 * Metodo protegido que retorna un sub-ArrayList (objeto List) basado en
	 * el objeto lstaElements. Un sub-ArrayList (objeto List) se conforma por
	 * los elementos del bloque de paginacion solicitado. El tamano de un
	 * bloque se recibe por el parametro objaBlockSize. El numero de bloque
	 * se recibe por el parametro objaBlockNumber. El numero de bloques, una
	 * vez definido el tamano de bloque, puede obtenerse por el metodo
	 * getTotalBlock.
	 * 
	 * @param lstaElements Lista de entrada.
	 * @param objaBlockNumber Numero de bloque (pagina) a obtener, a partir
	 *        de 1.
	 * @param objaBlockSize Tamano de la paginacion. Cantidad de elementos que
	 *        formaran cada pagina, a excepcion de que el ultimo bloque pueda
	 *        tener menor tamano que el resto respecto del residuo de la
	 *        division lstaElements.size / objaBlockSize
	 * @return lstlResult un sub-ArrayList basado en la lista de entrada
	 *         lstaElements, o null si el numero de bloque esta fuera de rango.
	 * @throws CommonException en caso de error.
	 */
	protected List getPaginationBlock(List lstaElements, Integer objaBlockNumber, Integer objaBlockSize) throws CommonException {
		int ilStartBlockIndex = 0;
		int ilMaxBlockNumber = 0;
		int ilEndBlockIndex = 0;
		List lstlResult = null;

		if (!Utils.isNull(lstaElements) && !Utils.isNull(objaBlockNumber) && !Utils.isNull(objaBlockSize)) {
			ilMaxBlockNumber = getTotalBlock(lstaElements, objaBlockSize);
	
			// Valid block numbers run from 1 to the total. Anything outside that range, including
			// any number when the list is empty, returns null.
			if ((objaBlockNumber.intValue() <= ilMaxBlockNumber) && (objaBlockNumber.intValue() >= 1)) {
				// Only the last block can be short. With 25 elements and size 10, block 3 ends at
				// 25 rather than at 30, so subList stays in bounds.
				if (ilMaxBlockNumber == objaBlockNumber.intValue()) {
					ilEndBlockIndex = lstaElements.size();
				} else {
					ilEndBlockIndex = objaBlockNumber.intValue() * objaBlockSize.intValue();
				}
	
				// With size 10, block 2 spans indexes 10 to 20 and block 3 spans 20 to 25. The
				// result is a subList view of the list held in session.
				ilStartBlockIndex = objaBlockSize.intValue() * (objaBlockNumber.intValue() - 1);
				lstlResult = lstaElements.subList(ilStartBlockIndex, ilEndBlockIndex);
			}
		}
		return lstlResult;
	}

	/**
	 * Metodo protegido que retorna el total de paginas que resultan de un
	 * proceso de paginacion de la lista de elementos lstaElements con un
	 * tamano de bloque objaBlockSize.
	 * 
	 * @param lstaElements Total de elementos a paginar.
	 * @param objaBlockSize Tamano del bloque.
	 * @return ilMaxBlockNumber Numero de bloques o paginas resultantes del
	 *         proceso de paginacion.
	 * @throws CommonException en caso de error.
	 */
	protected int getTotalBlock(List lstaElements, Integer objaBlockSize) throws CommonException {
		int ilMaxBlockNumber = 0;

		if (!Utils.isNull(lstaElements) && !Utils.isNull(objaBlockSize)) {
			// Ceiling division. For example, 25 elements with a block size of 10 gives 25 / 10 =
			// 2, and the remainder of 5 adds one block, for 3 in total. An empty list gives 0. A
			// block size of 0 throws ArithmeticException.
			ilMaxBlockNumber = lstaElements.size() / objaBlockSize.intValue();
	
			if ((lstaElements.size() % objaBlockSize.intValue()) > 0) {
				ilMaxBlockNumber++;
			}
		}
		return ilMaxBlockNumber;
	}

}
