package com.ralnezo.commons.service;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.vo.excel.ExcelAccessorData;
import com.ralnezo.commons.model.vo.excel.ExcelFilterData;
import com.ralnezo.commons.model.vo.excel.ExcelWriterFilterData;

import java.util.List;

/**
 * Interfaz para los metodos de manipulacion de archivos Excel
 */

public interface CommonExcelServiceIfc{

    /**
     * Metodo para crear un nuevo archivo Excel
     * @param objaFilter      data para el archivo Excel
     * @exception CommonException
     */
    public void createExcelFile(ExcelWriterFilterData objaFilter) throws CommonException;

    /**
     * Metodo para obtener el contenido de un archivo Excel
     * @param objaFilter      Data para obtener el contenido del archivo Excel
     * @exception CommonException
     */
    public List getCells(ExcelFilterData objaFilter) throws CommonException;

    /**
     * Metodo para cargar un archivo Excel
     * @param objaFilter      Data para el archivo Excel
     * @exception CommonException
     */
    public void loadExcelFile(ExcelFilterData objaFilter) throws CommonException;

    /**
     * Metodo para escribir una celda en un archivo Excel
     * @param objaFilter      Data para el archivo Excel
     * @exception CommonException
     */
    public void writeCell(ExcelWriterFilterData objaFilter) throws CommonException;

    /**
     * Metodo para escribir una celda en un archivo Excel
     * @param objaFilter      Data para el archivo Excel
     * @param objaToWrite     Data especifica para escribir
     * @exception CommonException
     */
    public void writeCell(ExcelWriterFilterData objaFilter, ExcelAccessorData objaToWrite) throws CommonException;

    /**
     * Metodo para escribir varias celdas en un archivo Excel
     * @param objaFilter      Data para el archivo Excel
     * @exception CommonException
     */
    public void writeCells(ExcelWriterFilterData objaFilter) throws CommonException;

    /**
     * Metodo para escribir un archivo Excel
     * @param objaFilter      Data para el archivo Excel
     * @exception CommonException
     */
    public void writeExcel(ExcelWriterFilterData objaFilter) throws CommonException;

    /**
     * Metodo para ajustar las columnas en el archivo Excel
     * @param objaFilter      Data para el archivo Excel
     * @exception CommonException
     */
    public void setAutoSize(ExcelWriterFilterData objaFilter) throws CommonException;

    /**
     * Turns a column label into an int. The interface fixes neither the numbering base nor the
     * accepted letter case. The shown implementation passes the label unchanged to a new
     * CommonExcelPrc, so that processor's rules decide both. A bad label produces a
     * CommonException only if that processor throws one; otherwise whatever it returns is passed
     * back.
     */
    int calculateColumn(String column) throws CommonException;
}
