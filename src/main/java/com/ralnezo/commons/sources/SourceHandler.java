package com.ralnezo.commons.sources;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.vo.SourceVO;
import com.ralnezo.commons.properties.RalnezoProperties;
import com.ralnezo.commons.util.Log4jUtils;
import com.ralnezo.commons.util.Utils;
import com.ralnezo.commons.xml.SourcesXMLHelper;
import com.ralnezo.commons.xml.XMLValueObjectsFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * La clase en cuestión se encarga de cargar el archivo XML que encapsula todos los
 * Sources o queries posibles de ejecución desde la aplicación.  Mantiene en memoria
 * los objetos SourceVO para su acceso posterior.
 * Esta implementación sigue un patrón singleton.
 */
public class SourceHandler {

  /**
   * Only the first getInstance call, whichever overload it uses, picks the source file or stream.
   * Later calls return this instance and ignore their argument.
   */
  private static SourceHandler instance                        = null;
  /**
   * Maps source name to SourceVO. A reload adds or overwrites entries but never removes names
   * missing from the new file.
   */
  private Map                  sourceHash                      = new HashMap();


  private SourceHandler(InputStream objaSourceStream) throws CommonException {
    this.getXMLSourceEntries(objaSourceStream);
  }
  /** Constructor Privado */
  private SourceHandler(String saPath) throws CommonException {
    this.getXMLSourceEntries(saPath);
  }

  /** Obtiene la instancia de SourceHandler */
  public static synchronized SourceHandler getInstance() throws CommonException {
    if (Utils.isNull(instance)) {
      // The file name is appended with no separator, so the configured XML path must end with one.
      instance =
          new SourceHandler(
              new StringBuffer(RalnezoProperties.getXmlPath())
                  .append("sources.xml").toString());
    }
    return instance;
  }

  /** Obtiene la instancia de SourceHandler */
  public static synchronized SourceHandler getInstance(String saPath) throws CommonException {
    if (Utils.isNull(instance)) {
      instance = new SourceHandler(saPath);
    }
    return instance;
  }

  /** Obtiene la instancia de SourceHandler */
  public static synchronized SourceHandler getInstance(
      InputStream objaSourceStream) throws CommonException {
    if (Utils.isNull(instance)) {
      instance = new SourceHandler(objaSourceStream);
    }
    return instance;
  }

  /** Vuelve a cargar los Sources desde la ruta indicada */
  public synchronized void reLoad(String saPath) throws CommonException {
    // Merges into the current map instead of replacing it.
    this.getXMLSourceEntries(saPath);
  }

  public synchronized void reLoad(InputStream objaSourceStream) throws CommonException {
    this.getXMLSourceEntries(objaSourceStream);
  }

  /** Lee archivo XML de Sources o Querys y guarda cada uno como objeto SourceVO
   *  en tabla hast */
  private synchronized void getXMLSourceEntries(String saXmlPath) throws CommonException {
    XMLValueObjectsFactory xml = new XMLValueObjectsFactory();
    Vector sourceVector = new Vector();
    SourceVO source = null;
    try {
      sourceVector = xml.createValueObjects(saXmlPath, SourcesXMLHelper.class);

    } catch (Exception e) {
      // Any load failure is printed and reaches the caller. The map keeps its previous
      // content, and a failed first load leaves no instance, so the next getInstance reads again.
      System.err.print(new StringBuffer("Error Getting ").append(saXmlPath).append("")
          .append(e).toString());
      throw new CommonException(e);
    } finally {
      Log4jUtils.getLogger("eIbsLog").info(new StringBuffer("Reading Sources form ").append(saXmlPath).toString());
      Log4jUtils.getLogger("eIbsLog").info(new StringBuffer("sourceVector size ").append(sourceVector.size()).toString());
    }
    for (int x = 0; x < sourceVector.size(); x++) {
      source = (SourceVO) sourceVector.elementAt(x);
      // When a name repeats, the last entry read wins.
      sourceHash.put(source.getName(), source);
    }
  }

  private synchronized void getXMLSourceEntries(InputStream objaSourceStream) throws CommonException {
    XMLValueObjectsFactory xml = new XMLValueObjectsFactory();
    Vector sourceVector = new Vector();
    SourceVO source = null;
    try {
      sourceVector = xml.createValueObjects(objaSourceStream, SourcesXMLHelper.class);
    } catch (Exception e) {
      System.err.print(new StringBuffer("Error Getting Sources : ").append(e).toString());
      throw new CommonException(e);
    } finally {
      // Unlike the path loader, this one reports to standard output instead of eIbsLog.
      System.out.println("Reading Sources from Sream");
      System.out.println(new StringBuffer("sourceVector size ").append(sourceVector.size()).toString());
    }
    for (int x = 0; x < sourceVector.size(); x++) {
      source = (SourceVO) sourceVector.elementAt(x);
      sourceHash.put(source.getName(), source);
    }
  }

  /** Obtiene SourceVO por nombre */
  public synchronized SourceVO getSourceVO(String sourceName) {
    // Returns null for an unknown name.
    return (SourceVO) sourceHash.get(sourceName);
  }
}
