package com.ralnezo.commons.sources;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.dao.SourceDAO;
import com.ralnezo.commons.model.vo.ResultVO;
import com.ralnezo.commons.model.vo.SourceVO;

import org.apache.log4j.Logger;

/** Clase que maneja el acceso a base de datos por medio de un request
 *  que s ele pase. Este request debe ser de clase SourceVO */
public class SourceController {

  /** Contructor de esta clase */
  public SourceController(){
    super();
  }

  /**
   * Ejecuta llamado a DB de especificado por request objaSource
   * @param objaSource SourceVO con datos para ejecutar DB sea sentencia SQL,
   * procedure o function previamente parametrizado
   * @return ResultVO con el resultado de la ejecución
   */
  public ResultVO execute(SourceVO objaSource) throws CommonException{
    // Passes a null logger, so the DAO is given no logger to write messages to.
    return  execute(objaSource, null);
  }

  /**
   * Ejecuta llamado a DB de especificado por request objaSource por medio de SourceDAO.
   * En caso de generar algún mensaje de exception y/o log lo hace usando objalLog
   * @param objaSource SourceVO con datos para ejecutar DB
   * @return ResultVO con el resultado de la ejecución
   */
  public ResultVO execute(SourceVO objaSource, Logger objalLog) throws CommonException{
    // Every call goes to the instance returned by SourceDAO.getInstance(), and any CommonException
    // it raises reaches the caller unchanged.
    return SourceDAO.getInstance().getResult(objaSource, objalLog);
  }


  /** Imprime en la salida estándar los mensajes especificados */
  public static void flexLog(String saMsg) {
    // Writes to standard output, not to a log4j logger.
    System.out.println(saMsg);
  }
}
