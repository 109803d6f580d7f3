package com.ralnezo.commons.service;

import com.ralnezo.commons.exception.CommonException;

/**
 * Interfaz para los metodos para manipulacion de archivos ZIP
 */

public interface CommonZiperServiceIfc{
    /**
     * Metodo para zipear una carpeta
     * @param saSrcFolder       Carpeta a zipear
     * @param saDestZipFile     Archivo zip de salida
     * @exception CommonException
     */
    public void zipFolder(String saSrcFolder, String saDestZipFile) throws CommonException;

}
