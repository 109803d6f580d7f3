package com.ralnezo.commons.model.vo.file;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Clase para almacenar todos los datos posibles 
 * necesarios para un objeto de HandlerFile 
 */
public class HandlerFileConfigData{
    /** Lista de extensiones disponibles **/
    private String availableExtention = null;
    /** nombre del archivo **/
    private String fileName = null;
    /** ruta del archivo al origen o destino **/
    private String filePath = null;   
    /** tamano del archivo **/
    private int fileSize = 0;
    /** fuente de datos a leer **/
    private InputStream inputFile = null;
    /** tamano maximo del archivo **/
    private int maxSize = 0;
    /** destino del archivo a escribir **/
    private OutputStream outputFile = null;
    
    /**
     * Metodo para obtener la lista de extensiones disponibles
     * @return String - lista de extensiones separadas por coma (,)
     */
    public String getAvailableExtention() {
        return availableExtention;
    }
    /**
     * Metodo para obtener el nombre del archivo
     * @return String - nombre del archivo
     */
    public String getFileName() {
        return fileName;
    }
    /**
     * Metodo para obtener la ruta del archivo
     * @return String - ruta del archivo
     */
    public String getFilePath() {
        return filePath;
    }
    /**
     * Metodo para obtener el tamano del archivo
     * @return int - tamano del archivo
     */
    public int getFileSize() {
        return fileSize;
    }
    /**
     * Metodo para obtener la fuente de datos a leer
     * @return InputStream - fuente de datos a leer
     */
    public InputStream getInputFile() {
        return inputFile;
    }
    /**
     * Metodo para obtener el tamano maximo del archivo
     * @return int - tamano maximo del archivo
     */
    public int getMaxSize() {
        return maxSize;
    }
    /**
     * Metodo para obtener el destino del archivo a escribir
     * @return OutputStream - destino del archivo a escribir
     */
    public OutputStream getOutputFile() {
        return outputFile;
    }

    /**
     * Metodo para establecer la lista de extensiones disponibles
     * @param extention - lista de extensiones separadas por coma (,)
     */
    public void setAvailableExtention(String extention) {
        // The list is stored exactly as given: no splitting, trimming or case folding happens
        // here, so whatever format the comma-separated value follows is up to the code that reads
        // it.
        this.availableExtention = extention;
    }
    /**
     * Metodo para establecer el nombre del archivo
     * @param name - nombre del archivo
     */
    public void setFileName(String name) {
        this.fileName = name;
    }
    /**
     * Metodo para establecer la ruta del archivo
     * @param path - ruta del archivo
     */
    public void setFilePath(String path) {
        this.filePath = path;
    }
    /**
     * Metodo para establecer el tamano del archivo
     * @param size - tamano del archivo
     */
    public void setFileSize(int size) {
        // Being an int, the size cannot exceed 2147483647 bytes, just under 2 GiB. Nothing here
        // checks it against maxSize or against the stream's real length.
        this.fileSize = size;
    }
    /**
     * Metodo para establecer la fuente de datos a leer
     * @param file - fuente de datos a leer
     */
    public void setInputFile(InputStream file) {
        // Only the reference is kept. This holder never reads, resets or closes the stream, so
        // closing it stays with whoever supplied it.
        this.inputFile = file;
    }
    /**
     * Metodo para establecer el tamano maximo del archivo
     * @param size - tamano maximo del archivo
     */
    public void setMaxSize(int size) {
        // Zero is the default and is stored unchanged, as is any negative value; this class does
        // not say what zero means.
        this.maxSize = size;
    }
    /**
     * Metodo para establecer el destino del archivo a escribir
     * @param file - destino del archivo a escribir
     */
    public void setOutputFile(OutputStream file) {
        // As with the input stream, only the reference is stored and it is never flushed or closed
        // here.
        this.outputFile = file;
    }
}
