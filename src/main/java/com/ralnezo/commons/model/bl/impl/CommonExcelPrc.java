package com.ralnezo.commons.model.bl.impl;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.dao.ExcelDAO;
import com.ralnezo.commons.model.vo.excel.ExcelAccessorData;
import com.ralnezo.commons.model.vo.excel.ExcelFilterData;
import com.ralnezo.commons.model.vo.file.HandlerFileConfigData;
import com.ralnezo.commons.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Clase que maneja la lógica de negocios para la lectura de archivos de Excel <br/>
 */
public class CommonExcelPrc extends CommonFileHandlerPrc{
    
    
    /**
     * Letras de las columnas y su valor numérico
     */
    final protected static Object[][] INIT_COLUMNS = new Object[][]{
        {"A",Integer.valueOf("0")}, {"B",Integer.valueOf("1")}, {"C",Integer.valueOf("2")}, {"D",Integer.valueOf("3")},
        {"E",Integer.valueOf("4")}, {"F",Integer.valueOf("5")}, {"G",Integer.valueOf("6")}, {"H",Integer.valueOf("7")},
        {"I",Integer.valueOf("8")}, {"J",Integer.valueOf("9")}, {"K",Integer.valueOf("10")}, {"L",Integer.valueOf("11")},
        {"M",Integer.valueOf("12")}, {"N",Integer.valueOf("13")}, {"O",Integer.valueOf("14")}, {"P",Integer.valueOf("15")},
        {"Q",Integer.valueOf("16")}, {"R",Integer.valueOf("17")}, {"S",Integer.valueOf("18")}, {"T",Integer.valueOf("19")},
        {"U",Integer.valueOf("20")}, {"V",Integer.valueOf("21")}, {"W",Integer.valueOf("22")}, 
        {"X",Integer.valueOf("23")}, {"Y",Integer.valueOf("24")}, {"Z",Integer.valueOf("25")}
    };
    
    /**
     * Valida que el String entrante no sea nulo ni de un solo carácter
     * 
     * @param cell <code>String</code>
     * @throws CommonException
     */
    protected static void assertNotEmptyCell(String cell) throws CommonException{
        
        // A cell reference needs at least a column letter and a row digit, e.g. "A1", so null,
        // empty per Utils.isNull and one-character values are rejected.
        if(Utils.isNull(cell) || cell.length() == 1){
            
            throw new CommonException (new IndexOutOfBoundsException());
        }
    }
    
    /**
     * Obtiene el valor dado de una letra
     * 
     * @param column <code>String</code>
     * @return Valor numérico dado de la letra
     */
    protected static int getValue(String column){
        
        int value = 0;
        Object letter = null;
        boolean blFound = false;
        
        // Case-sensitive exact match; an unknown letter returns 0, the same as "A". Column letters
        // reach here upper-cased by separateColumnNRow.
        for(int i = 0; CommonExcelPrc.INIT_COLUMNS.length > i && ! blFound; i++){
            
           letter = CommonExcelPrc.INIT_COLUMNS[i][0];
           if(letter.equals(column)){
              
               blFound = true;
               value = ((Integer)CommonExcelPrc.INIT_COLUMNS[i][1]).intValue();
           }
        }
        
        return value;
    }
    
    /**
     * Obtiene el valor de una celda en dos modos, columna y renglon, el String contiene
     * la información que proporciona el método separateColumnNRow
     * 
     * @param cell      <code>String</code> con la información de la celda
     * @param column    <code>boolean</code>
     * @return          String que contiene el letra o numero perteneciente a la celda
     * @throws CommonException
     */
    protected static String getValue(String cell, boolean column) throws CommonException{
        
        String value = null;
        // Expects the "COLUMN|ROW" form built by separateColumnNRow: "AB|12" gives "AB" for the
        // column and "12" for the row.
        int index = cell.indexOf("|");
        
        if(index == -1){
            
            throw new CommonException (new IndexOutOfBoundsException());
        }
        
        if(column){
        
            value =  cell.substring(0, index); 
        
        }else{
        
            value = cell.substring(index + 1, cell.length());
        }
        
        return value;
    }
    
    /**
     * Verifica si la Cadena entrante son caracteres del alfabeto de 
     * A - Z. 
     * @param aValidate <code>String</code> con el valor a validar.
     * @return <code>boolean</code> true si son todos caracteres del alfabeto
     */
    protected static boolean isAlpha(String aValidate) {
        
        int counter = 0;
        String subValidate = null;
        final String constraint = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String subConstraint = null;
        // Starts false, so null or empty input returns false.
        boolean bFlag = false;

        if (Utils.isNull(aValidate) == false) {

            for (int i = 0; i < aValidate.length(); i++) {

                subValidate = aValidate.substring(i, i+1);

                for(counter = 0; counter < constraint.length(); counter++){

                    subConstraint = constraint.substring(counter, counter+1);
                    bFlag = false;

                    // Compares ignoring case, so "b" counts as a letter; the scan stops at the
                    // first non-letter and returns false.
                    if (subValidate.compareToIgnoreCase(subConstraint) == 0) {

                        bFlag = true;
                        break;
                    }
                }

                if (bFlag == false) {

                    break;
                }
            }
        }

        return bFlag;
    }
    
    /**
     * Verifica el rango de celdas, y las columnas y filas
     * 
     * @param objaFilter <code>ExcelFilterData</code>
     * @throws CommonException
     */
    protected void calculateCells(ExcelFilterData objaFilter) throws CommonException{
        
        // Must run first: it fills columnFrom, columnTo and the starting row from the range text.
        calculateRange(objaFilter);
        String columnFrom = objaFilter.getColumnFrom();
        String columnTo = objaFilter.getColumnTo();
        
        int from = calculateColumn(columnFrom);
        int to = calculateColumn(columnTo);
        // Example: range "B3:D3" gives from 1, to 3, length 3 and columns {1, 2, 3}. columnTo must
        // not precede columnFrom, or the array size goes negative.
        int length = (to - from) + 1;
        
        int initialColumn = from;
        int columns[]= new int[length];
        
        for (int ilCounter = 0; length > ilCounter ; ilCounter++){
            
            columns[ilCounter] = initialColumn++;
        }
        
        // The row count comes from the filter, not from the range, which always covers one row;
        // e.g. row 2 with rowsNumber 3 gives rows {2, 3, 4}.
        int rowsNumber = objaFilter.getRowsNumber();
        int row = objaFilter.getRow();
        
        int[] rows = new int[rowsNumber];
        for(int ilCounter = 0; rowsNumber > ilCounter ; ilCounter ++){
        
            rows[ilCounter] = row++;
        }
        
        objaFilter.setRows(rows);        
        objaFilter.setColumns(columns);
    }
    
    /**
     * Calcula las columnas de una hoja de excel, la información contiene una o dos letras del alfabeto
     * 
     * @param column    <code>String</code> que contiene la o las letras a calcular
     * @return          Entero con el número de la columna
     */
    public int calculateColumn(String column){
        
        int x = getX(column);
        int y = getY(column);
        int c = 0;
        
        if(column.length() >= 2){
            
            // Two letters: (first + 1) * 26 + second, so "AA" is 26, "AB" 27, "BA" 52; one letter
            // is its own index, "Z" 25. With three or more letters only the first counts, and the
            // value equals that letter followed by "A".
            c = ((x + 1) * CommonExcelPrc.INIT_COLUMNS.length) + y;
            
        }else{
            
            c = x;
        }
        
        return c;
    }
    
    /**
     * Se calcula el rango dentro de la hoja de excel, obteniendo el renglon y las columnas inicial y final
     * 
     * @param objaFilter contiene la información para poder acceder a los valores, contiene un rango y si el 
     * rango entonces se obtenga información, la celda inicial y la celda final y se valida si se encuentra en un 
     * mismo renglon, si es correcto entonces se establece en el objaFilter
     * @throws com.ralnezo.commons.exception.CommonException
     */
    protected void calculateRange(ExcelFilterData objaFilter) throws CommonException{
        
        if(Utils.isNull(objaFilter.getRange()) == false){
            
            String range = objaFilter.getRange();
            // Without a ":" the filter keeps whatever columns and row it already had.
            int start = range.indexOf(":");
            
            if(start > -1){
                
                String from = range.substring(0, start);
                CommonExcelPrc.assertNotEmptyCell(from);
                
                String to = range.substring(start + 1, range.length());
                CommonExcelPrc.assertNotEmptyCell(to);
                
                String value = separateColumnNRow(from);
                objaFilter.setColumnFrom(CommonExcelPrc.getValue(value, true));
                // Row numbers in the text are 1-based and stored 0-based: "B3" gives row 2.
                objaFilter.setRow(Utils.getInt(CommonExcelPrc.getValue(value, false)) - 1);
                
                value = separateColumnNRow(to);
                objaFilter.setColumnTo(CommonExcelPrc.getValue(value, true));
                
                int lastRow = objaFilter.getRow();
                int newRow = Utils.getInt(CommonExcelPrc.getValue(value, false)) - 1;
                
                // Ranges that span more than one row are rejected.
                if(lastRow != newRow){
                    
                    throw new CommonException (new UnsupportedOperationException());
                }
            }
        }
    }    
    
    /**
     * Se calcula las celdas, columnas y renglones, se establece o se obtiene información respecto de las celdas, se obtiene un List,
     * que contendrá un objeto ExcelAccessorData, se recorren las columnas y las celdas y se va obteniendo la información de cada una
     * a través del DAO, los datos obtenidos se van agregando al List.
     * 
     * @param objaFilter trae contenido la información para poder calcular las celdas y las columnas y obtener la información de 
     * las celdas a partir del DAO
     * @return List que contiene objetos ExcelAccessorData
     * @throws com.ralnezo.commons.exception.CommonException
     */
    public List getCells(ExcelFilterData objaFilter) throws CommonException{
    
        List lstlCells = new ArrayList(0);
        // The workbook is loaded first, and only when none is loaded yet; cell coordinates are
        // derived after that.
        loadExcelFile(objaFilter);
        this.calculateCells(objaFilter);
        
        ExcelAccessorData objlCell = null;
        ExcelDAO dao = ExcelDAO.getInstance();
        
        int[] columns = objaFilter.getColumns();
        int[] rows = objaFilter.getRows();
        
        // Row-major order: the filter's row and column serve as the cursor the DAO reads, and stay
        // at the last cell afterwards. "B3:D3" with rowsNumber 2 yields 6 cells.
        for(int i = 0; rows.length > i; i++){
            
            objaFilter.setRow(rows[i]);            
            for(int j = 0; columns.length > j; j++){
                
                objaFilter.setColumn(columns[j]);                
                objlCell = dao.getCell(objaFilter);
                lstlCells.add(objlCell);
            }
        }
        
        return lstlCells;
    }

    /**
     * Obtiene el valor de X para el cálculo
     * 
     * @param column <code>String</code> contiene el total de letras
     * @return <code>int</code> con el número correspondiente
     */
    protected int getX(String column){
        
        String columnX = getXColumn(column);
        
        int x = 0;
        
        if(Utils.isNull(columnX) == false){
            
            x = getValue(columnX);
        }
        
        return x;
    }
    
    /**
     * Obtiene la primera letra de un campo dado que contiene hasta dos letras
     * 
     * @param column <code>String</code> contiene 1 o dos letras
     * @return X la primera letra del campo
     */
    protected String getXColumn(String column){
        
        String x = "";
        // An empty string throws StringIndexOutOfBoundsException here.
        x = column.substring(0, 1);
        
        return x;
    }
    
    /**
     * Obtiene el valor de Y para el calculo
     * 
     * @param column <code>String</code>
     * @return valor de Y
     */
    protected int getY(String column){
        
        String columnY = getYColumn(column);
        int y = 0;
        
        if(Utils.isNull(columnY) == false){
            
            y = getValue(columnY);
        }

        return y;
    }
    
    /**
     * Obtiene la segunda letra si el campo tiene dos letras
     * 
     * @param column <code>String</code> 1 o 2 letras
     * @return Y la segunda letra o cadena vacía 
     */
    protected String getYColumn(String column){
        
        String y = "";
        
        // Only exactly two letters yield a second letter; other lengths return an empty string,
        // which maps to 0.
        if(column.length() == 2){
        
            y = column.substring(1, column.length());
        }
        
        return y;
    }    

    /**
     * Carga el archivo de excel si aún no se ha cargado
     * 
     * @param objaFilter 
     * @throws com.ralnezo.commons.exception.CommonException 
     */
    public void loadExcelFile(ExcelFilterData objaFilter)
            throws CommonException{
        
        if(Utils.isNull(objaFilter.getExcelFile())){
            
            // The cast selects the protected HandlerFileConfigData overload; without it this
            // method would call itself.
            loadExcelFile((HandlerFileConfigData)objaFilter);
            loadExcelInputStream(objaFilter);
        }
    }
    
    /**
     * Descarga el archivo indicado
     * 
     * @param objaFilter 
     * @throws com.ralnezo.commons.exception.CommonException 
     */
    protected void loadExcelFile(HandlerFileConfigData objaFilter)
            throws CommonException{
        
        download(objaFilter);
    }
    
    /**
     * Obtiene el acceso al archivo excel a partir del flujo de entrada y cierra el flujo.
     * 
     * @param objaFilter contiene la referencia al archivo excel
     * @throws com.ralnezo.commons.exception.CommonException genera la excepción que se requiera
     */
    protected void loadExcelInputStream(ExcelFilterData objaFilter)
            throws CommonException{
        
        HSSFWorkbook  excelFile = null;
        
        // The input stream is closed whether parsing succeeds or fails, and a close error is only
        // printed. The workbook is stored only after a successful parse. getInputFile must return
        // the same stream both times.
        try {
            excelFile = new HSSFWorkbook(objaFilter.getInputFile());
        } catch (IOException objaException) {
            
            throw new CommonException(objaException);
        
        } finally {
            
            try {
                objaFilter.getInputFile().close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        
        objaFilter.setExcelFile(excelFile);
    }
    
    /**
     * Se separa la columna y el renglón de una cadena, se obtiene la información de la celda, se valida si se tienen
     * las letras y los números, esto se hace a partir de un char, una vez obtenidos estos valores, se agregan a un 
     * StringBuffer, dando un formato de clave y valor separado por el |
     * 
     * @param cell  <code>String</code>
     * @throws com.ralnezo.commons.exception.CommonException
     * @return String que contiene el StringBuffer result convertido a un String, que contiene de un lado una o dos
     * letas y del otro lado el renglón
     */
    protected String separateColumnNRow(String cell) throws CommonException{
    
        final char[]  values = cell.toCharArray();
        StringBuffer column = new StringBuffer(0);
        StringBuffer row = new StringBuffer(0);
        String letter = null;
        
        // Letters and characters passing Utils.isNumber are collected separately regardless of
        // position, so "b12" and "1b2" both give "B|12"; any other character, such as "$" or a
        // space, is rejected.
        for(int i = 0; values.length > i; i++){
        
            letter = String.valueOf(values[i]);
            
            if(isAlpha(letter)){
                
                column.append(letter);
                
            }else if(Utils.isNumber(letter)){
                
                row.append(letter);
                
            }else{
                
                throw new CommonException (new UnsupportedOperationException());
            }
        }
        
        StringBuffer result = new StringBuffer(0);
        result.append(column.toString().toUpperCase());
        result.append("|");
        result.append(row.toString());
        
        return result.toString();
    }
}
