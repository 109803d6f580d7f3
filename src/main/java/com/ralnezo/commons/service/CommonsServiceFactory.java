package com.ralnezo.commons.service;

import com.ralnezo.commons.service.impl.CatalogServiceImpl;
import com.ralnezo.commons.service.impl.CommonMailServiceImpl;
import com.ralnezo.commons.service.impl.CommonZiperServiceImpl;

/**
 * Fabrica para obtener instancias
 * de una logica en particular
 */
public class CommonsServiceFactory {
    
    /**
     * Changing one of these values changes which service an existing int selects. The values must
     * stay distinct for the switch to compile.
     */
    public final static int CATALOGS_SERVICE = 0;
    public final static int ZIPER_SERVICE = 1;
    public final static int EMAIL_SERVICE = 2;
    
    
    /**
     * Metodo para obtener una instancia
     * @param  iaType Tipo de la instancia a obtener
     * @return Object instancia del servicio, o null si el tipo no existe
     */
    public static Object getInstance(int iaType){
        Object objlService = null;
        // The result must be cast to the matching interface. An unknown code yields null, which
        // still casts without error and fails only on first use.
        switch (iaType) {
        case CATALOGS_SERVICE:
            objlService = CatalogServiceImpl.getInstance();
            break;
        case ZIPER_SERVICE:
            objlService = CommonZiperServiceImpl.getInstance();
            break;
        case EMAIL_SERVICE:
            objlService = CommonMailServiceImpl.getInstance();
            break;
        default:
            objlService = null;
            break;
        }
        return objlService;
    }
        
    private CommonsServiceFactory() {
        super();
    }
}
