package com.ralnezo.commons.service.impl;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.bl.impl.CommonZiperPrc;
import com.ralnezo.commons.service.CommonZiperServiceIfc;

/**
 * Implementacion para los metodos para manipulacion de archivos ZIP
 */

public class CommonZiperServiceImpl implements CommonZiperServiceIfc{
    
    /**
     * Metodo que retorna una nueva instancia del servicio
     * @return CommonZiperServiceImpl    Objeto que permitira acceder a 
     *                                la implementacion del servicio
     */
    public static CommonZiperServiceImpl getInstance() {
        // Each call returns a new object. There are no fields, so nothing is shared between
        // callers.
        return new CommonZiperServiceImpl();
    }

    /**
     * Metodo privado de creacion. No tiene caso de ser utilizado.
     */
    private CommonZiperServiceImpl() {
    }

    /* 
     * (non-Javadoc)
     * @see com.ralnezo.commons.service.CommonZiperServiceIfc#zipFolder        
     */
    public void zipFolder(String saSrcFolder, String saDestZipFile) throws CommonException{
        // A new processor is made for each call. Both paths are passed unchanged, so resolving,
        // validating and handling failures are left to CommonZiperPrc.
        CommonZiperPrc objlCommonZiperPrc = new CommonZiperPrc();
        objlCommonZiperPrc.zipFolder(saSrcFolder, saDestZipFile);        
    }
}
