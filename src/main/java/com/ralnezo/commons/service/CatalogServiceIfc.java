package com.ralnezo.commons.service;

import com.ralnezo.commons.exception.CommonException;

import java.util.List;

/**
 * Interfaz para los metodos que exponen los catalogos disponibles en BD
 */

public interface CatalogServiceIfc {
    /**
     * Metodo para obtener un catalogo CNOFC
     * @param saSource        Nombre del catalogo (IL_CATALOGOS)
     * @return List           Contenido del catalogo
     * @exception CommonException
     */
    public List getCNOFCCatalog(String saSource) throws CommonException;
    /**
     * Metodo para obtener un catalogo CNOFC
     * @param saSource        Nombre del catalogo
     * @param saKeyOne        primary key para obtener el objeto 
     * @param saKeyTwo        secondary key que se usa para filtrar
     * @param saKeyThree      tertiary key que se usa para filtrar
     * @return List           Contenido del catalogo
     * @exception CommonException
     */
    public List getCNOFCCatalog(String saSource, String saKeyOne, String saKeyTwo, String saKeyThree) throws CommonException;
    /**
     * Metodo para obtener un catalogo Commons
     * @param saSource        Nombre del catalogo (TC_CATALOGOS)
     * @return List           Contenido del catalogo
     * @exception CommonException
     */
    public List getCatalog(String saSource) throws CommonException;
}
