/*
 * Implements the Excel service interface by handing each call to a newly built processor object.
 * Reading calls (getCells, loadExcelFile, calculateColumn) go to CommonExcelPrc, and writing calls
 * go to CommonExcelWriterPrc. The service declares no fields, so nothing is kept between calls
 * here. Whatever a later call needs must come in through its filter argument. A CommonException
 * thrown by a processor reaches the caller unchanged, since no method catches it.
 */
package com.ralnezo.commons.service.impl;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.bl.impl.CommonExcelPrc;
import com.ralnezo.commons.model.bl.impl.CommonExcelWriterPrc;
import com.ralnezo.commons.model.vo.excel.ExcelAccessorData;
import com.ralnezo.commons.model.vo.excel.ExcelFilterData;
import com.ralnezo.commons.model.vo.excel.ExcelWriterFilterData;
import com.ralnezo.commons.service.CommonExcelServiceIfc;

import java.util.List;

/**
 * Implementacion para los metodos de manipulacion de archivos Excel
 */

public class CommonExcelServiceImpl implements CommonExcelServiceIfc{
    
    /**
     * Metodo que retorna una nueva instancia del servicio
     * @return CommonExcelServiceImpl    Objeto que permitira acceder a 
     *                                la implementacion del servicio
     */
    public static CommonExcelServiceImpl getInstance() {
        // Each call returns a separate object rather than a shared singleton. This is harmless
        // because instances carry no state.
        return new CommonExcelServiceImpl();
    }
    
    /**
     * Metodo privado de creacion. No tiene caso de ser utilizado.
     */
    private CommonExcelServiceImpl() {
    }
    
    /* 
     * (non-Javadoc)
     * @see com.ralnezo.commons.service.CommonExcelServiceIfc#createExcelFile        
     */
    public void createExcelFile(ExcelWriterFilterData objaFilter) throws CommonException{
        // A new writer processor is built for every call, so nothing set on an earlier processor
        // carries over.
        CommonExcelWriterPrc objlProcess = new CommonExcelWriterPrc();
        objlProcess.createExcelFile(objaFilter);
    }
    
    /* 
     * (non-Javadoc)
     * @see com.ralnezo.commons.service.CommonExcelServiceIfc#getCells        
     */
    public List getCells(ExcelFilterData objaFilter) throws CommonException {
        CommonExcelPrc objlProcess = new CommonExcelPrc();
        // The list comes straight from the processor; it is neither copied nor checked for null
        // here.
        List lstlCells = objlProcess.getCells(objaFilter);
        return lstlCells;
    }

    /* 
     * (non-Javadoc)
     * @see com.ralnezo.commons.service.CommonExcelServiceIfc#loadExcelFile        
     */
    public void loadExcelFile(ExcelFilterData objaFilter) throws CommonException{
        // Loading uses its own processor instance, so it is not kept for a later getCells call on
        // this service.
        CommonExcelPrc objlProcess = new CommonExcelPrc();
        objlProcess.loadExcelFile(objaFilter);
    }
    
    /* 
     * (non-Javadoc)
     * @see com.ralnezo.commons.service.CommonExcelServiceIfc#writeCell        
     */
    public void writeCell(ExcelWriterFilterData objaFilter) throws CommonException{
        CommonExcelWriterPrc objlProcess = new CommonExcelWriterPrc();
        objlProcess.writeCell(objaFilter);
    }

    /* 
     * (non-Javadoc)
     * @see com.ralnezo.commons.service.CommonExcelServiceIfc#writeCell        
     */
    public void writeCell(ExcelWriterFilterData objaFilter, ExcelAccessorData objaToWrite) throws CommonException{
        CommonExcelWriterPrc objlProcess = new CommonExcelWriterPrc();
        // This overload also passes the specific cell data to write, while the single-argument
        // overload takes everything from the filter.
        objlProcess.writeCell(objaFilter, objaToWrite);
    }

    /* 
     * (non-Javadoc)
     * @see com.ralnezo.commons.service.CommonExcelServiceIfc#writeCells        
     */
    public void writeCells(ExcelWriterFilterData objaFilter) throws CommonException{
        CommonExcelWriterPrc objlProcess = new CommonExcelWriterPrc();
        // Multiple cells are written in one delegated call, with no loop at this level.
        objlProcess.writeCells(objaFilter);        
    }
    
    /* 
     * (non-Javadoc)
     * @see com.ralnezo.commons.service.CommonExcelServiceIfc#writeExcel        
     */
    public void writeExcel(ExcelWriterFilterData objaFilter) throws CommonException{
        CommonExcelWriterPrc objlProcess = new CommonExcelWriterPrc();
        // Writing the whole workbook is delegated the same way as the cell writes.
        objlProcess.writeExcel(objaFilter);        
    }
    
    /* 
     * (non-Javadoc)
     * @see com.ralnezo.commons.service.CommonExcelServiceIfc#setAutoSize        
     */
    public void setAutoSize(ExcelWriterFilterData objaFilter) throws CommonException{
        CommonExcelWriterPrc objlProcess = new CommonExcelWriterPrc();
        // Column sizing also runs on a fresh writer processor.
        objlProcess.setAutoSize(objaFilter);        
    }

    /**
     * The column string is converted by the reading processor, not the writer, and its int result
     * is returned unchanged.
     */
    public int calculateColumn(String column) throws CommonException {
        CommonExcelPrc objlCommonExcelPrc = new CommonExcelPrc();
        return objlCommonExcelPrc.calculateColumn(column);
    }
}
