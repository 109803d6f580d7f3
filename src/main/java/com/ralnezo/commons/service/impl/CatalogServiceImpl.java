package com.ralnezo.commons.service.impl;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.dao.helpers.CatalogDAO;
import com.ralnezo.commons.service.CatalogServiceIfc;

import java.util.List;

/**
 * Implementacion para los metodos que exponen los catalogos disponibles en BD
 */

public class CatalogServiceImpl implements CatalogServiceIfc {
    /**
     * Objeto de singleton para CatalogServiceIfc
     */
    private static CatalogServiceIfc instance = null;
    /**
     * Metodo que retorna objeto de CatalogServiceIfc
     * @return CatalogServiceIfc    Objeto tipo interfaz que permitira acceder a 
     *                                la implementacion del servicio
     */
    public synchronized static CatalogServiceIfc getInstance() {
        // Being synchronized, this runs the lazy creation once even if the first calls arrive
        // together. All callers share the one instance, which has no fields.
        if (instance == null) {
            instance = new CatalogServiceImpl();
        }
        return instance;
    }
    /* -----------------------------------------------------------------------
       Constructores
       ----------------------------------------------------------------------- */
    private CatalogServiceImpl() {
    }
    /**
     * Metodo para obtener un catalogo CNOFC
     * @param saSource        Nombre del catalogo (IL_CATALOGOS)
     * @return List           Contenido del catalogo
     * @exception CommonException
     */
    public List getCNOFCCatalog(String saSource) throws CommonException { 
        // The DAO is fetched through CatalogDAO.getInstance() on each call rather than held in a
        // field. Results, and CommonException on failure, come straight from the DAO unchanged.
        return CatalogDAO.getInstance().getCNOFCCatalog(saSource);
    }
    /**
     * Metodo para obtener un catalogo CNOFC
     * @param saSource        Nombre del catalogo
     * @param saKeyOne        primary key para obtener el objeto 
     * @param saKeyTwo        secondary key que se usa para filtrar
     * @param saKeyThree      tertiary key que se usa para filtrar
     * @return List           Contenido del catalogo
     * @exception CommonException
     */
    public List getCNOFCCatalog(String saSource, String saKeyOne, String saKeyTwo, String saKeyThree) throws CommonException {
        // The three keys are passed through as given. How null or empty keys are treated is
        // decided by the DAO, not here.
        return CatalogDAO.getInstance().getCNOFCCatalog(saSource, saKeyOne, saKeyTwo, saKeyThree);
    }
    /**
     * Metodo para obtener un catalogo Commons
     * @param saSource        Nombre del catalogo (TC_CATALOGOS)
     * @return List           Contenido del catalogo
     * @exception CommonException
     */
    public List getCatalog(String saSource) throws CommonException {
        return CatalogDAO.getInstance().getCatalog(saSource);
    }
}
