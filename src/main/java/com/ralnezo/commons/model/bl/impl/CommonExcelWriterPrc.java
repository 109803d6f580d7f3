package com.ralnezo.commons.model.bl.impl;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.dao.ExcelDAO;
import com.ralnezo.commons.model.vo.excel.ExcelAccessorData;
import com.ralnezo.commons.model.vo.excel.ExcelWriterFilterData;
import com.ralnezo.commons.util.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Clase que maneja la escritura en archivos de excel <br/>
 */
public class CommonExcelWriterPrc extends CommonExcelPrc{
    
    /**
     * Se abre el archivo de excel; si no existe, se crea un libro nuevo
     * 
     * @param objaFilter contiene la referencia al archivo abierto
     */
    public void openExcelFile(ExcelWriterFilterData objaFilter) {
        
        HSSFWorkbook ws = objaFilter.getExcelFile();
        
        // An existing workbook is kept; a new one is created only when none is set.
        if(Utils.isNull(ws)){
            
            ws = ExcelDAO.getInstance().createWorkBook();
            objaFilter.setExcelFile(ws);
        }
    }
    
    /**
     * Abre un archivo de excel o si no existe, se crea
     * 
     * @param objaFilter contiene la referencia al archivo excel
     * @throws com.ralnezo.commons.exception.CommonException
     */
    public void createExcelFile(ExcelWriterFilterData objaFilter) throws CommonException{
        
        openExcelFile(objaFilter);
    }
 
    /**
     * Se obtiene el objeto ExcelAccessorData a partir de la lista de accesores del objaFilter,
     * el método sort y binarySearch permiten obtener la información que se tiene que insertar
     * 
     * @param objaFilter    <code>ExcelWriterFilterData</code> que contiene el filtro para poder realizar 
     * la búsqueda para escritura en el archivo excel
     * @throws com.ralnezo.commons.exception.CommonException
     */
    public void writeCell(ExcelWriterFilterData objaFilter) throws CommonException{
        
        List lstlAccessors = objaFilter.getExcelAccessors();
        
        // The probe carries only row and column, so the comparator must order by those.
        ExcelAccessorData objlToSearch = new ExcelAccessorData();
        objlToSearch.setRow(objaFilter.getRow());
        objlToSearch.setColumn(objaFilter.getColumn());
        
        // The filter acts as the comparator; binarySearch needs the list sorted with that same
        // comparator. The list is sorted in place, so the caller's order changes.
        Collections.sort(lstlAccessors, objaFilter);
        int ilPosition = Collections.binarySearch(lstlAccessors, objlToSearch, objaFilter);
        ExcelAccessorData objlToWrite = null;
        
        // When no accessor matches this cell, nothing is written and no error is raised.
        if(ilPosition >= 0){

             objlToWrite = (ExcelAccessorData)lstlAccessors.get(ilPosition);           
             writeCell(objaFilter, objlToWrite);
        } 
    }
         
    /**
     * Se obtiene el DAO, se establece el objeto a escribir en el DAO y se inserta el valor dentro del excel.
     * 
     * @param objaFilter    <code>ExcelWriterFilterData</code> que contiene la información para poder escribir en el 
     * documento de excel
     * @param objaToWrite   <code>ExcelAccessorData</code> que contiene la indormación a escribir
     * @throws com.ralnezo.commons.exception.CommonException
     */
    public void writeCell(ExcelWriterFilterData objaFilter, ExcelAccessorData objaToWrite) throws CommonException{
    
        openExcelFile(objaFilter);
        
        ExcelDAO dao = ExcelDAO.getInstance();
        // The DAO reads the value to write from the filter.
        objaFilter.setToWrite(objaToWrite);
        dao.writeCell(objaFilter);
    }
    
    /**
     * Escribe en varias celdas, se calculan las columnas, renglones, se obtiene el número de columnas, renglones y se 
     * almacena en un columns y  rows, se itera la información escribiendo en cada celda
     * 
     * @param objaFilter <code>ExcelWriterFilterData</code>
     * @throws com.ralnezo.commons.exception.CommonException
     */
    public void writeCells(ExcelWriterFilterData objaFilter) throws CommonException{
        
        // Row-major, like getCells; the filter's row and column are the cursor for each write.
        calculateCells(objaFilter);
        
        int[] rows = objaFilter.getRows();
        int[] columns = objaFilter.getColumns();
        
        for(int i = 0; rows.length > i; i++){
        
            objaFilter.setRow(rows[i]);
            
            for(int j = 0; columns.length > j; j++){
                
                objaFilter.setColumn(columns[j]);
                writeCell(objaFilter);
            }
        }
    }
    
    /**
     * Se obtiene la dirección física, el reporte de excel, el cual se guardará con un archivo de salida y se cerrará 
     * el documento, si el campo writeFile es <code>true</code> se escribirá el archivo, de lo contrario
     * no se escribirá el archivo de excel
     * 
     * @param objaFilter    <code>ExcelWriterFilterData</code>
     * @throws com.ralnezo.commons.exception.CommonException si no se puede escribir el archivo
     */
    public void writeExcel(ExcelWriterFilterData objaFilter) throws CommonException{
        
        if(objaFilter.isWriteFile()){
        
            FileOutputStream objlOut = null;
            String slExcel = getPhysicalPath(objaFilter);
    
            HSSFWorkbook wb = objaFilter.getExcelFile();
    
            try {        
                
                objlOut = new FileOutputStream(slExcel);
                wb.write(objlOut);           
                
            } catch (IOException objaExc) {

                throw new CommonException(objaExc);

            } finally {

                try {
                    
                    if(Utils.isNull(objlOut) == false){
                        
    
                        objlOut.close();
                    }
    
                } catch (IOException objaInExc) {
    
                    objaInExc.printStackTrace();

                }
    
                // The workbook is dropped even after a failed write, so the next openExcelFile
                // starts a new one.
                objaFilter.setExcelFile(null);
            }
        }
    }
    
    /**
     * Para ajustar el tamaño de las columnas en el excel
     * 
     * @param objaFilter <code>ExcelWriterFilterData</code>
     */
    public void setAutoSize(ExcelWriterFilterData objaFilter){
        
        int ilCounter           = 0;
        int ilColunmCounter     = 0;
        int ilNumberOfSheets    = 0;
        
        HSSFSheet objlSheet     = null;
        HSSFWorkbook objlExcellFile = null;
        
        objlExcellFile  = objaFilter.getExcelFile();
        ilNumberOfSheets= objlExcellFile.getNumberOfSheets();
        
        for(ilCounter = 0; ilCounter < ilNumberOfSheets; ilCounter++){
            
            objlSheet = objlExcellFile.getSheetAt(ilCounter);
            System.out.println(new StringBuffer("Sheet : ").append(objlExcellFile
                    .getSheetName(ilCounter)).toString());
            
            // Sizes the filter's own columns on every sheet; getColumns must already be set.
            for(ilColunmCounter = 0; ilColunmCounter < objaFilter.getColumns().length; ilColunmCounter++){
                
                objlSheet.autoSizeColumn((short)objaFilter.getColumns()[ilColunmCounter]);
            }
        }
    }
}
