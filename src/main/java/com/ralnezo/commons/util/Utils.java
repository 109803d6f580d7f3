package com.ralnezo.commons.util;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.util.introspection.BeanFactoryIfc;
import com.ralnezo.commons.util.introspection.BeanFactoryInstrospector;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * All public members are static helpers, and the constructor is private.
 */
public class Utils {
    /**
    * Constantes para las validaciones.
    */
    private static final int[] CHAR_NOT_ALLOWED = { 10, 59 }; // Line feed, ;

    /**
     * Each row pairs a text with its replacement. "&" is the first row, so applying the rows in
     * order would not re-escape the ampersands that later rows add.
     */
    private static final String[][] CHARACTERS_TO_FILTER = {
        { "&", "&amp" }, { ";", "&#59;" }, { "<", "&#60;" }, { ">", "&#62;" },
        { "\n", "<BR>" }, { "\r", "" }, { "\"", "&quot;" }, { "'", "&#39;" },
        { "%", "&#37;" }, { "(", "&#40;" }, { ")", "&#41;" }, { "+", "&#43;" },
        { "á", "&aacute;" }, { "é", "&eacute;" }, { "í", "&iacute;" },
        { "ó", "&oacute;" }, { "ú", "&uacute;" }, { "Á", "&Aacute;" },
        { "É", "&Eacute;" }, { "Í", "&Iacute;" }, { "Ó", "&Oacute;" },
        { "Ú", "&Uacute;" }, { "Ñ", "&Ntilde;" }, { "ñ", "&ntilde;" },
    };

    private static final Utils instance = new Utils();

    public static void addObjectToList(List objaList, Object objaObject) {
        // A null element or a null list is ignored without error.
        if (objaObject != null) {
            if (objaList != null) {
                objaList.add(objaObject);
            }
        }
    }

    public static boolean areEqual(Object obj1, Object obj2) {
        try {
            // A null obj1 makes equals throw. The catch then reports true only when obj2 is null
            // too.
            return obj1.equals(obj2);
        } catch (NullPointerException e) {
            if (obj1 == obj2)
                return true;
        }
        return false;
    }

    /**
     * This method checks a String for a null or empty value, if it is null take default value.
     * <p>@param saToCheck String to check null value.
     * <p>@param saDefaultValue Default value for object.
     * <p>@return String value for object.
     **/
    public static final String checkForNull(String saToCheck, String saDefaultValue) {
        String saToReturn = saToCheck;
        // A blank string also takes the default, because isNull trims.
        if (isNull(saToCheck)) {
            saToReturn = saDefaultValue;
        }

        return saToReturn;
    }

    /**
     * This method checks object value for a null value, if object is null take default value.
     * <p>@param objaToCheck Object to check null value.
     * <p>@param saDefaultValue Default value for object.
     * <p>@return String value for object.
     **/
    public static final String checkForNull(Object objaToCheck, String saDefaultValue) {
        String saToReturn = null;

        // Objects whose toString is blank take the default as well.
        if (isNull(objaToCheck)) {
            saToReturn = saDefaultValue;
        } else {
            saToReturn = objaToCheck.toString();
        }

        return saToReturn;
    }

    
    /**
     * This method checks a numeric String for a zero value, if it is zero take default value.
     * <p>@param saToCheck String to check for zero value.
     * <p>@param saDefaultValue Default value for object.
     * <p>@return String value for object.
     **/
    public static final String checkForZero(String saToCheck, String saDefaultValue) {
        String saToReturn = saToCheck;
        BigDecimal dlValue = null;

        if (!isNull(saToCheck)) {
            // Commas are stripped so "1,000.00" parses. Text that is still not a plain decimal
            // makes the BigDecimal constructor throw NumberFormatException. "0", "0.00" and "-0"
            // all count as zero.
            dlValue = new BigDecimal(removeCommas(saToCheck));

            if (dlValue.doubleValue() == 0) {
                saToReturn = saDefaultValue;
            }
        }

        return saToReturn;
    }

    /**
            * isZero
            * <p>@param String saToCheck - object to check for Zero value
            * <p>@return true if the value is null, empty or zero, false otherwise.
            **/
    public static final boolean isZero(String saToCheck) {
        BigDecimal dlValue = null;
        boolean isZero = false;

        if (!isNull(saToCheck)) {
            // Null or blank counts as zero, while non-numeric text throws NumberFormatException.
            dlValue = new BigDecimal(removeCommas(saToCheck));

            if (dlValue.doubleValue() == 0) {
                isZero = true;
            }
        } else {
            isZero = true;
        }

        return isZero;
    }

    /**
     * This method completes String value concatenating substring.
     * <p> @param strValue String to complete.
     * <p> @param strLength String maximum length.
     * <p> @return String value complete.
     **/
    public static String completeString(String strValue, String strLength) {
        // The padding stops one short of strLength: "abc" with "6" gives "abc  ", five characters.
        // Longer values are not cut. A non-numeric strLength throws NumberFormatException.
        StringBuffer strResult = new StringBuffer(checkForNull(strValue, ""));
        int intLength = Integer.parseInt(strLength);
        int complete = intLength - (strResult.length() + 1);

        for (int i = 0; i < complete; i++) {
            strResult.append(" ");
        }

        return strResult.toString();
    }

    /***
     * This method allows the verification of the chars that can make
     * an insecure access to the database.
     * <p> @param saValue String Value representing the String to search
     * in to.
     * <p> @return boolean Value indicating if there is a bad character in
     * the String.
     ***/
    public static boolean containsInvalidChars(String saValue) {
        boolean contains = false;

        if (saValue != null) {
            // Only '{' is looked for. A null value gives false.
            contains = saValue.indexOf('{') != -1;
        }

        return contains;
    }

    /**
            * convertToList
            * <p> @param String saData
            * <p> @param String saSeparator
            * <p> @return List 
            **/
    public static List convertToList(String saData, String saSeparator) {
        // Each separator character is a delimiter, and empty pieces are dropped, so "a,,b" with
        // "," gives [a, b]. Blank input gives an empty list, never null.
        List lstResult = new ArrayList(0);
        StringTokenizer strToken = null;

        if (!isNull(saData)) {
            strToken = new StringTokenizer(saData, saSeparator);

            while (strToken.hasMoreTokens()) {
                lstResult.add(strToken.nextToken());
            }

            return lstResult;
        } else {
            return lstResult;
        }
    }

    public static String convertToString(List objlList, String saSeparator) {
        Iterator objlIterator = null;
        StringBuffer slTempResult = new StringBuffer();
        String slReturn = "";

        if ((objlList != null) && (objlList.size() > 0)) {
            objlIterator = objlList.iterator();
            while (objlIterator.hasNext()) {
                slTempResult.append((String) objlIterator.next());
                slTempResult.append(saSeparator);
            }

            // Cutting at the last separator drops the one appended after the final element: ["a",
            // "b"] with "," gives "a,b".
            slReturn = slTempResult.substring(0,
                    slTempResult.toString().lastIndexOf(saSeparator));

            return slReturn;
        } else {
            return slReturn;
        }
    }

    /** 
            * This method cuts a String to the given length, ending it with
            * "..." when it is longer.
            * <p> @param saFieldValue Field to cut.
            * <p> @param iaLength String maximum length allowed.
            * <p> @return String String with cutted value.
            **/
    public static String cutFieldValue(String saFieldValue, int iaLength) {
        StringBuffer objlValueReturn = new StringBuffer(0);

        if (!isNull(saFieldValue)) {
            if (saFieldValue.length() <= iaLength) {
                objlValueReturn.append(saFieldValue);
            } else if ((iaLength - "...".length()) > 0) {
                objlValueReturn.append(saFieldValue.substring(0,
                        iaLength - ("...".length()))).append("...");
            } else {
                objlValueReturn.append("...");
            }
        }

        return objlValueReturn.toString();
    }

    /** 
            * This method cuts a String to the given length.
            * <p> @param saFieldValue Field to cut.
            * <p> @param iaLength String maximum length allowed.
            * <p> @return String String with cutted value.
            **/
    public static String cutValue(String saFieldValue, int iaLength) {
        StringBuffer objlValueReturn = new StringBuffer(0);

        if (!isNull(saFieldValue)) {
            if (saFieldValue.length() <= iaLength) {
                objlValueReturn.append(saFieldValue);
            } else {
                // A negative iaLength makes substring throw StringIndexOutOfBoundsException. A
                // null or blank value gives "".
                objlValueReturn.append(saFieldValue.substring(0, iaLength));
            }
        }

        return objlValueReturn.toString();
    }

    /** 
            * This method allows to cut a specific value in a list of objects.
            * <p> @param lstaInstances List of object containing the value.
            * <p> @param saAttribute String that represents object attribute.
            * <p> @param iaLength int maximum length of field.
            **/
    public static void cutFieldValueOf(List lstaInstances, String saAttribute,
        int iaLength) {
        if (lstaInstances != null) {
            for (int i = 0; lstaInstances.size() > i; i++) {
                // get returns Object from the raw List, so this picks the Object overload rather
                // than recursing into the List one. That holds even when an element is itself a
                // List.
                cutFieldValueOf(lstaInstances.get(i), saAttribute, iaLength);
            }
        } else {
            return;
        }
    }

    /** 
            * This method allows to cut a specific value in an object.
            * <p> @param objaIntance Object containing the value.
            * <p> @param saAttribute String that represents object attribute.
            * <p> @param iaLength int maximum length of field.
            **/
    public static void cutFieldValueOf(Object objaIntance, String saAttribute,
        int iaLength) {
        BeanFactoryIfc objlBeanFactory = BeanFactoryInstrospector.getFactory();
        Object objlValue;

        if ((objaIntance != null) && !isNull(saAttribute)) {
            // The attribute is read and written through the introspection factory. Only a non-null
            // String value is cut and stored back on the same instance; other types and nulls stay
            // as they are.
            objlValue = objlBeanFactory.getValue(objaIntance, saAttribute);

            if (Utils.isInstanceOf(objlValue, String.class)) {
                String slValue;

                if ((objlValue != null)) {
                    slValue = (String) objlValue;
                    objlBeanFactory.setValue(objaIntance, saAttribute,
                        cutFieldValue(slValue, iaLength));
                }
            }
        }
    }

    /***
                * This method removes the line breaks from the given value.
                * <p> @param saValue String Value
                * <p> @return String
                ***/
    public static String deleteEnters(String saValue) {
        String slValue = saValue;

        if (slValue != null) {
            slValue = slValue.replace("\r", "").replace("\n", "");
        }
        return slValue;
    }

    /***
     * This method removes every comma from a given String.
     * <p> @param saValue String to process.
     * <p> @return String with nocommas value.
     ***/
    public static String removeCommas(String saValue) {
        StringTokenizer objlValue;
        StringBuffer objlNoCommasValue;

        // "1,234,567" gives "1234567". The numeric helpers depend on this before building a
        // BigDecimal. A null value throws.
        objlValue = new StringTokenizer(saValue, ",");
        objlNoCommasValue = new StringBuffer();

        while (objlValue.hasMoreTokens()) {
            objlNoCommasValue.append(objlValue.nextToken());
        }

        return objlNoCommasValue.toString();
    }

    /***
     * This method removes every character of saRemove from a given String.
     * <p> @param saValue      String to process.
     * <p> @param saRemove     Characters to remove.
     * <p> @return String with no search String value.
     ***/
    public static String removeString(String saValue, String saRemove) {
        StringTokenizer objlValue;
        StringBuffer objlNoCommasValue;

        // Every character of saRemove is a separate delimiter, not a substring:
        // removeString("a-b_c", "-_") gives "abc". A null saValue throws.
        objlValue = new StringTokenizer(saValue, saRemove);
        objlNoCommasValue = new StringBuffer();

        while (objlValue.hasMoreTokens()) {
            objlNoCommasValue.append(objlValue.nextToken());
        }

        return objlNoCommasValue.toString();
    }

    /***
                * This method prefixes a valid file name with the current timestamp
                * <p> @param fileName File name
                * <p> @return String with the generated file name
                ***/
    public static String generateFileName(String fileName) {
        // The prefix holds month, day, minutes, seconds and milliseconds; the hour is not part of
        // it. Spaces in fileName then become underscores.
        StringBuffer sblFileName = new StringBuffer(Utils.getTodayDate("MMddmmssS_"));

        sblFileName.append(validFileName(fileName));

        return sblFileName.toString();
    }

    public static String getApplicableNote(String saNumber) {
        String slReturnValue = "N/A";
        double dlValue = 0;

        // Only numbers greater than zero are returned, as the original text. Zero, negatives,
        // blank and non-numeric text give "N/A".
        if (isDoubleNumber(saNumber)) {
            dlValue = Double.parseDouble(saNumber);

            if (dlValue > 0) {
                slReturnValue = saNumber;
            }
        }

        return slReturnValue;
    }

    public static int toFourDigitsYear(int iaYear) {
        int ilYear = 0;

        // 0 to 50 map to 2000 to 2050, 51 up to 999 add 1900, and 1000 or more stay unchanged. So
        // 7 gives 2007, 85 gives 1985 and 2014 stays 2014.
        if ((iaYear > 50) && (iaYear < 1000)) {
            ilYear = 1900 + iaYear;
        } else if (iaYear <= 50) {
            ilYear = 2000 + iaYear;
        } else {
            ilYear = iaYear;
        }

        return ilYear;
    }

    public static int toFourDigitsYear(Integer objaYear) {
        int ilYear = 0;

        // A null Integer gives 0. Other values follow the same mapping as the int overload.
        if (!isNull(objaYear)) {
            if (objaYear.intValue() > 50 && objaYear.intValue() < 1000)
                ilYear = 1900 + objaYear.intValue();
            else if (objaYear.intValue() <= 50)
                ilYear = 2000 + objaYear.intValue();
            else
                ilYear = objaYear.intValue();
        }
        return ilYear;
    }

    public static int toTwoDigitsYear(int iaYear) {
        int ilYear = 0;
        String slDate = String.valueOf(iaYear);

        if (slDate.length() >= 2) {
            // Only the last two decimal digits are kept, and the leading zero is lost in the int:
            // 2014 gives 14, 2007 gives 7.
            slDate = slDate.substring(slDate.length() - 2);
        }

        ilYear = Integer.parseInt(slDate);

        return ilYear;
    }

    /**
     * Returns a String with format passed as parameter
     * @param objaDate java.util.Date object
     * @param saFormat java.lang.String with format, i.e., DD/MM/YY
     * @return String with format 
     */
    public static String getDate(Date objaDate, String saFormat) {
        // A new formatter per call keeps SimpleDateFormat's mutable state out of shared use. The
        // es_MX locale makes month and day names Spanish. A null date makes format throw.
        SimpleDateFormat objlFormat = new SimpleDateFormat(saFormat,
                new Locale("es", "MX"));
        String slDate = objlFormat.format(objaDate);

        return slDate;
    }

    /**
     * Returns a String with format passed as parameter
     * @param objaDate java.util.Calendar object
     * @param saFormat java.lang.String with format, i.e., DD/MM/YY
     * @return String with format 
     */
    public static String getDate(Calendar objaDate, String saFormat) {
        String slDate = null;

        // A null date or a blank format gives null instead of a string.
        if (!isNull(objaDate) && !isNull(saFormat)) {
            slDate = getDate(objaDate.getTime(), saFormat);
        }

        return slDate;
    }

    /**
     * Returns a java.util.Calendar object from a date on a
     * specified format
     * @param saDate String object with the date
     * @param saFormat String with format, i.e., DD/MM/YY
     * @return Calendar object from the date, or null if it cannot be parsed
     */
    public static Calendar getDate(String saDate, String saFormat) {
        // The pattern is compiled before the try, so an invalid or null pattern throws instead of
        // giving null. Any parse failure, including a null saDate, gives null. Parsing uses the
        // default locale and is lenient.
        SimpleDateFormat objlFormat = new SimpleDateFormat(saFormat);
        Calendar objlDate = Calendar.getInstance();

        try {
            objlDate.setTime(objlFormat.parse(saDate));
        } catch (Exception exclExc) {
            objlDate = null;
        }

        return objlDate;
    }

    /**
     * Returns the day number of the week being 1 for sunday
     * @param objaDate java.util.Date object containing the date
     * @return int with the day number (between 0 and 7)
     */
    public static int getDay(Date objaDate) {
        int ilDay = 0;
        Calendar objlDate = Calendar.getInstance();

        objlDate.setTime(objaDate);

        try {
            // Sunday is 1 and Saturday is 7. A null date already fails at setTime, outside the
            // try.
            ilDay = objlDate.get(Calendar.DAY_OF_WEEK);
        } catch (Exception exclExc) {
            ilDay = 0;
        }

        return ilDay;
    }

    /**
     * Returns the year of a Date object
     * @param objaDate java.util.Date object
     * @return int with the year of the date
     */
    public static int getYear(Date objaDate) {
        Calendar objlCalendar = Calendar.getInstance();
        int ilYear = 0;

        objlCalendar.setTime(objaDate);

        try {
            ilYear = objlCalendar.get(Calendar.YEAR);
        } catch (Exception ecxlExc) {
            ilYear = 0;
        }

        return ilYear;
    }

    /**
     * Returns the value of the String parameter
     * @param saValue String ot be converted to double
     * @return Double value of the String parameter
     */
    public static Double toDouble(String saValue) {
        Double dlValue = null;
        // Non-numeric text becomes 0.0, not null, so the catch only matters if isNumber and Double
        // disagree.
        String slValue = isNumber(saValue) ? saValue : String.valueOf(0);

        try {
            dlValue = new Double(slValue);
        } catch (NumberFormatException exception) {
            dlValue = null;
        }

        return dlValue;
    }

    /**
     * Returns the value of the String parameter or 0 if it is
     * not a double
     * @param saValue String ot be converted to double
     * @return double value of the String parameter
     */
    public static double getDouble(String saValue) {
        double dlValue = 0;
        String slValue = isNumber(saValue) ? saValue : String.valueOf(0);

        try {
            dlValue = Double.parseDouble(slValue);
        } catch (NumberFormatException exception) {
            dlValue = 0;
        }

        return dlValue;
    }

    /**
    * Returns the double value of the String parameter, or daDefault when it is 0
    * @param saValue
    * @param daDefault
    * @return double value
    */
    public static double getDouble(String saValue, double daDefault) {
        double dlValue = getDouble(saValue);

        // A genuine "0" also gets the default, not just unreadable text.
        if (dlValue == 0)
            dlValue = daDefault;

        return dlValue;
    }

    /**
     * Returns the value of the String parameter or 0 if it is
     * not a float
     * @param saValue String ot be converted to float
     * @return float value of the String parameter
     */
    public static float getFloat(String saValue) {
        float flValue = 0;
        String slValue = isNumber(saValue) ? saValue : String.valueOf(0);

        try {
            flValue = Float.parseFloat(slValue);
        } catch (NumberFormatException exception) {
            flValue = 0;
        }

        return flValue;
    }

    /**
     * Returns the float value of the String parameter, or faDefault when it is 0
     * @param saValue
     * @param faDefault
     * @return float value
     */
    public static float getFloat(String saValue, float faDefault) {
        float flValue = getFloat(saValue);

        // A real zero value is replaced by faDefault as well.
        if (flValue == 0) {
            flValue = faDefault;
        }
        return flValue;
    }

    /**
     * Returns the value of the String parameter or 0 if it is
     * not an integer
     * @param saValue String ot be converted to integer
     * @return int value of the String parameter
     */
    public static int getInt(String saValue) {
        int ilValue = 0;
        String slValue = isNumber(saValue) ? saValue : String.valueOf(0);

        try {
            // isNumber checks with Double, so "1.5" and "3000000000" pass it. Integer.parseInt
            // then throws on them, and the catch gives 0.
            ilValue = Integer.parseInt(slValue);
        } catch (NumberFormatException exception) {
            ilValue = 0;
        }

        return ilValue;
    }
    
    public static int getInt(String saValue, int iaDefault) {
        int ilValue = getInt(saValue);
        
        // A parsed 0 and an unreadable value both end as iaDefault.
        if (ilValue == 0) {
            ilValue = iaDefault;
        }
        
        return ilValue;
    }

    /**
     * Returns the value of the String parameter or 0 if it is
     * not an long
     * @param saValue String ot be converted to long
     * @return long value of the String parameter
     */
    public static long getLong(String saValue) {
        long llValue = 0;
        String slValue = isNumber(saValue) ? saValue : String.valueOf(0);

        try {
            // As with getInt, text that reads as a double but not as a long ("2.5", "1e3") ends as
            // 0.
            llValue = Long.parseLong(slValue);
        } catch (NumberFormatException exception) {
            llValue = 0;
        }

        return llValue;
    }

    public static double getLongValue(Double objlValue) {
        double llValue = 0;

        // A null value reads as 0.
        if (objlValue != null) {
            llValue = objlValue.doubleValue();
        }

        return llValue;
    }

    /**
     * Returns the value of the String parameter or laDefault if it is
     * 0 or not a long
     * @param saValue String ot be converted to long
     * @param laDefault default value
     * @return long value of the String parameter
     */
    public static long getLong(String saValue, long laDefault) {
        long llValue = getLong(saValue);

        // A genuine 0 is replaced by laDefault, the same as unreadable text.
        if (llValue == 0) {
            llValue = laDefault;
        }

        return llValue;
    }

    /**
     * Returns the message for the key passed as parameter. It takes the 
     * given String like a key and it returns its message.
     * @param saResourceBundle String that represents a resource bundle.
     * @param saMessageKey String that represents a key in the resource 
     * bundles specified that contains the message asociated to it.
     * @return String that represents the message according to the key 
     * fund as parameter.
     */
    public static synchronized String getMessage(String saResourceBundle,
        String saMessageKey) {
        // The bundle must exist, or getBundle throws MissingResourceException. A key that is not
        // found gives null instead of throwing.
        ResourceBundle objlResourceBundle = getResource(saResourceBundle);
        Enumeration objlEnum = null;

        boolean blExist = false;
        String slMessage = null;
        String slKey = null;

        objlEnum = objlResourceBundle.getKeys();

        while (!isNull(objlEnum) && (objlEnum.hasMoreElements()) && !blExist) {
            slKey = (String) objlEnum.nextElement();
            if (saMessageKey.equalsIgnoreCase(slKey)) {
                blExist = true;
            }
        }

        if (blExist) {
            slMessage = objlResourceBundle.getString(slKey);
        }

        return slMessage;
    }

    /**
     * This method formats the message key with the given arguments using
     * {@link java.text.MessageFormat MessageFormat}.
     * @param saResourceBundle String that represents the resource bundle.
     * @param saMessageKey String that represents the message key.
     * @param objaArguments Object[] containing all the arguments
     * to be include in the messageFomart.
     * @return String value with the message arguments applied.
     */
    public static synchronized String getMessage(String saResourceBundle,
        String saMessageKey, Object[] objaArguments) {
        return MessageFormat.format(getMessage(saResourceBundle, saMessageKey), objaArguments);
    }

    /**
     * Returns the percentage daY is with respect to daX
     * @param daX is the total
     * @param daY is the ammount
     * @return double containing the percentage
     */
    public static double getPercentage(double daX, double daY) {
        // Worked numbers: total 200 and amount 25 give 12.5. A total of 0 with amount 0 gives NaN,
        // reported as 0. A total of 0 with a non-zero amount is infinite, and the amount itself is
        // returned, so (0, 7) gives 7.
        double llPercentage = (daY * 100) / daX;

        if (Double.isNaN(llPercentage)) {
            llPercentage = 0;
        } else if (Double.isInfinite(llPercentage)) {
            llPercentage = daY;
        }

        return llPercentage;
    }

    /**
     * This method returns a java.util.ResourceBundle for the given String 
     * parameter
     * @param saResourceBundle String this String is the location for a 
     * ResourceBundle
     * @return java.util.ResourceBundle that is the ResourceBundle associated
     * with the location
     */
    public static synchronized ResourceBundle getResource(
        String saResourceBundle) {
        ResourceBundle objlResource = null;

        // ResourceBundle caches loaded bundles itself. The synchronized modifier only serializes
        // callers on the Utils class lock.
        objlResource = ResourceBundle.getBundle(saResourceBundle);

        return objlResource;
    }

    /**
     * Returns the given String with each character of CHARACTERS_TO_FILTER replaced, in the
     * table's order, by its HTML entity.
     * @param saValue String to be filtered
     * @return String the safe value
     */
    public static String getSafeVersion(String saValue) {
        String slValue = null;
        int ilCount = 0;
        int ilLength = CHARACTERS_TO_FILTER.length;

        slValue = saValue;

        if (slValue != null) {
            for (ilCount = 0; ilCount < ilLength; ilCount++) {
                slValue = slValue.replace(CHARACTERS_TO_FILTER[ilCount][0], CHARACTERS_TO_FILTER[ilCount][1]);
            }
        }

        return slValue;
    }

    /**
     * Returns the given time in milliseconds
     * @param objaTime Date object
     * @return float with the time in milliseconds
     */
    public static float getTimeInMillis(Date objaTime) {
        Calendar objlDate = Calendar.getInstance();
        float ilTimeInMillis = 0;

        objlDate.setTime(objaTime);

        try {
            // A null date throws at setTime.
            ilTimeInMillis = objlDate.getTimeInMillis();
        } catch (Exception objlExc) {
            ilTimeInMillis = 0;
        }

        return ilTimeInMillis;
    }

    /**
     * Returns the time on the system to milliseconds for the value in the 
     * string saTime
     * @param objaSysdate Date objecto containing system date
     * @param saTime String in format HH:MI
     * @return float with the time in milliseconds
     */
    public static float getTimeInMillis(Date objaSysdate, String saTime) {
        float llTime = 0;
        Calendar objlTodayCalendar = Calendar.getInstance();
        objlTodayCalendar.setTime(objaSysdate);

        //Set todays date
        SimpleDateFormat objlFormat = new SimpleDateFormat("MM/dd/yyyy");
        String slDate = objlFormat.format(objlTodayCalendar.getTime());
        Calendar objlTime = getDate(new StringBuffer(slDate).append(
                    " ").append(saTime).toString(), "MM/dd/yyyy HH:mm");
        llTime = getTimeInMillis(objlTime.getTime());

        return llTime;
    }

    /**
     * Returns the time on the system to milliseconds for the value in the 
     * string saTime with the system date
     * @param saTime String in format HH:MI
     * @return float with the time in milliseconds
     */
    public static float getTimeInMillis(String saTime) {
        Calendar objlDate = getDate(new StringBuffer(getTodayDate("MM/dd/yyyy")).append(" ")
                .append(saTime).toString(), "MM/dd/yyyy HH:mm");
        float ilTimeInMillis = getTimeInMillis(objlDate.getTime());

        return ilTimeInMillis;
    }

    /**
     * Returns a string with today's date to the format indicated
     * @param format yyyy yy MMMM MMM MM M dd d HH H mm m ss s S
     * @return String with date
     */
    public static String getTodayDate(String format) {
        String todayIs = "";
        SimpleDateFormat simpleDateFormat = null;

        // A blank format gives "". Otherwise the default locale and time zone apply.
        if (!isNull(format)) {
            simpleDateFormat = new SimpleDateFormat(format);

            todayIs = simpleDateFormat.format(Calendar.getInstance().getTime());
        }

        return todayIs;
    }

    /**
     * Generates a cleaned fileName to avoid errors in Document generations
     * @param saReportName Path and filename to be validated
     * @return String containing a valid filename
     */
    public static String getValidFileName(String saReportName) {
        // The result is a full Content-Disposition value, not a bare name. Every '.' is replaced,
        // including the one in the random number, before ".doc" is added. "my.report" with random
        // 0.25 gives "attachment;filename=my_report0_25.doc".
        String slValidName = new StringBuffer("attachment;filename=").append(saReportName)
                                                                     .append(Math.random())
                                                                     .toString();

        // always use Word doc
        slValidName = slValidName.replace('.', '_');
        slValidName = new StringBuffer(slValidName).append(".doc")
                                                                   .toString();

        return slValidName;
    }

    /**
     * Returns the time on the system to milliseconds for the value in the 
     * string saEndWorkingTime with the previous day
     * @param objaSysdate Date object containing the date to be reported
     * @param saEndWorkingTime String in format HH:MI
     * @return float with the time in milliseconds
     */
    public static float getYesterdayInMillis(Date objaSysdate,
        String saEndWorkingTime) {
        float llYesterdayTime = 0;
        Calendar objlTodayCalendar = Calendar.getInstance();
        objlTodayCalendar.setTime(objaSysdate);
        objlTodayCalendar.add(Calendar.DATE, -1);

        SimpleDateFormat objlFormat = new SimpleDateFormat("MM/dd/yyyy");
        String slYesterday = objlFormat.format(objlTodayCalendar.getTime());
        Calendar objlYesterday = getDate(new StringBuffer(slYesterday).append(" ")
                .append(saEndWorkingTime).toString(), "MM/dd/yyyy HH:mm");

        llYesterdayTime = getTimeInMillis(objlYesterday.getTime());

        return llYesterdayTime;
    }

    /**
     *    Validates a string to contain only Alpha Caracters and the characters - _,.*()#/\&@
     *    @param String, the string to be validated
     *    @return boolean, true - if the string contains only those characters, false if it is null or empty or contains others.
     **/
    public static boolean isAlpha(String aValidate) {
        int counter = 0;
        String subValidate = null;
        // The escaped backslash is one character, so the set is a to z plus "- _,.*()#/\&@". The
        // comparison ignores case, and only ASCII letters are listed, so á or ñ makes the check
        // fail. Null or blank gives false.
        String constraint = "abcdefghijklmnopqrstuvwxyz- _,.*()#/\\&@";
        String subConstraint = null;
        boolean bFlag = false;

        if (!Utils.isNull(aValidate)) {
            for (int i = 0; i < aValidate.length(); i++) {
                subValidate = aValidate.substring(i, i + 1);

                for (counter = 0; counter < constraint.length();
                        counter = counter + 1) {
                    subConstraint = constraint.substring(counter, counter + 1);
                    bFlag = false;

                    if (subValidate.compareToIgnoreCase(subConstraint) == 0) {
                        bFlag = true;

                        break;
                    }
                }

                if (!bFlag) {
                    return bFlag;
                }
            } //for

            return bFlag;
        } else {
            return bFlag;
        }
    }

    /**
     *    Validates a string to contain only Alpha Caracters. This function is a wrapper for the two functions isAlpha, isNull.
     *    It differs from isAlpha in the sense that this one returns true for an empty string
     *    @param String, the string to be validated
     *    @return boolean, true - if the string is null or contains only alphabetic letters, (according to isAlpha), else fale.
     **/
    public static boolean isAlphaAndNull(String aValidate) {
        boolean bFlag = true;

        if (!isNull(aValidate)) {
            bFlag = isAlpha(aValidate);
        }

        return bFlag;
    }

    /**
     * This function cheks for alphabetic strings or alphanumeric strings and a limited list of non alphanumeric characters.
     *    valid non alphanumeric characters are:  - _,.*()#/\&@
     *    if the string is null, false is returned.
     *
     *    @param aValidate, the string that will be validate,
     *    @return boolean, true - if successful or false otherwise.
     **/
    public static boolean isAlphaNumeric(String aValidate) {
        int counter = 0;
        String subValidate = null;
        // This uses the same set as isAlpha plus the digits 0 to 9. Null or blank gives false.
        String constraint = "abcdefghijklmnopqrstuvwxyz- _,.*()#/\\&@0123456789";
        String subConstraint = null;
        boolean bFlag = false;

        if (!Utils.isNull(aValidate)) {
            for (int i = 0; i < aValidate.length(); i++) {
                subValidate = aValidate.substring(i, i + 1);

                for (counter = 0; counter < constraint.length();
                        counter = counter + 1) {
                    subConstraint = constraint.substring(counter, counter + 1);
                    bFlag = false;

                    if (subValidate.compareToIgnoreCase(subConstraint) == 0) {
                        bFlag = true;

                        break;
                    }
                }

                if (!bFlag) {
                    return bFlag;
                }
            } //for

            return bFlag;
        } else {
            return bFlag;
        }
    }

    /**
     *       This function checks for alphabetic strings or alphanumeric strings and a limited list of non alphanumeric characters.
     *       valid non alphanumeric characters are:  - _,.*()#/\&@
     *       if the string is null, true is returned. (note that this is different from the function isAlphaNumeric where false is returned).
     *
     *       @param aValidate, the string that will be validate,
     *       @return boolean, true - if successful or false otherwise.
     **/
    public static boolean isAlphaNumericAndNull(String aValidate) {
        boolean bFlag = true;

        if (!isNull(aValidate)) {
            bFlag = isAlphaNumeric(aValidate);
        }

        return bFlag;
    }

    /**
     * This function verifies if a given string is a date in MM/dd/yy format.
     * if the string is null, false is returned.
     *
     * @param aDate, the string that will be validate,
     *    @return boolean, true - if successful or false otherwise.
     **/
    public static boolean isDate(String aDate) {
        boolean bFlag = false;
        DateFormat date = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
        String[] dateArray = new String[3];
        int index = 0;
        StringTokenizer strToken = null;

        try {
            if (!isNull(aDate)) {
                strToken = new StringTokenizer(aDate, "/");

                while (strToken.hasMoreTokens()) {
                    dateArray[index] = strToken.nextToken();
                    index++;
                }

                // The month must be 1 to 12 and the day 1 to 31 for every month. These checks run
                // by hand because the US SHORT format parses leniently. Fewer than two parts leave
                // dateArray[1] null; parseInt then throws NumberFormatException, which is caught
                // as false.
                if ((Integer.parseInt(dateArray[0]) > 0) &&
                        (Integer.parseInt(dateArray[0]) <= 12) &&
                        (Integer.parseInt(dateArray[1]) > 0) &&
                        (Integer.parseInt(dateArray[1]) <= 31)) {
                    // The parse is only used for its ParseException. It requires the "M/d/yy"
                    // layout of the US short date, with a year part present.
                    date.parse(aDate);
                    bFlag = true;
                }

                return bFlag;
            }

            //END IF
        } catch (ParseException exc) {
            return bFlag;
        } catch (NumberFormatException nef) {
            return bFlag;
        } catch (ArrayIndexOutOfBoundsException aio) {
            return bFlag;
        }

        return bFlag;
    } //END isDate

    /**
     * This function verifies if a given string is a date.
     * if the string is null, true is returned. (note that this is different from the function isDate where false is returned).
     *
     * @param aDate, the string that will be validate,
     *    @return boolean, true - if successful or false otherwise.
     **/
    public static boolean isDateAndNull(String aDate) {
        boolean bFlag = true;

        if (!isNull(aDate)) {
            bFlag = isDate(aDate);
        }

        return bFlag;
    }

    /**
    * isDateTime
    * This function determines if a given string represents a date and time
    * @param String Date representation
    * @return boolean True if string represents a date and time
    */
    public static boolean isDateTime(String aDate) {
        boolean bFlag = true;
        // aDate must hold a space between the date and time parts. Without one, substring is
        // called with -1 and throws StringIndexOutOfBoundsException; a null value throws
        // NullPointerException.
        String date = aDate.substring(0, aDate.indexOf(" "));
        String time = aDate.substring(aDate.indexOf(" ") + 1, aDate.length());

        if (!Utils.isDate(date) || !Utils.isTime(time)) {
            bFlag = false;
        }

        return bFlag;
    }

    /**
    * 
    * This function determines if a date has a valid format and returns true if the String is null
    * @param String aDate
    * @return boolean True if string represents a date
    */
    public static boolean isDateTimeAndNull(String aDate) {
        boolean bFlag = true;

        if (!isNull(aDate)) {
            bFlag = isDateTime(aDate);
        }

        return bFlag;
    }

    /**
                    * This function checks for Double-Precision representation strings.
                    * e.g. "9999.99"
                    * if the string is null, false is returned.
                    *
                    * @param aValidate, the string that will be validate,
                    * @return boolean, true - if successful or false otherwise.
                    **/
    public static boolean isDoubleNumber(String aValidate) {
        boolean bFlag = true;

        try {
            if (isNull(aValidate)) {
                bFlag = false;
            } else {
                // As in isNumber, surrounding spaces, "NaN", "Infinity" and exponents are
                // accepted, but nothing is printed on failure.
                Double.parseDouble(aValidate);
            }
        } catch (NumberFormatException e) {
            bFlag = false;
        }

        return bFlag;
    }

    /**
    * isInstanceOf
    * <p> @param Object objaIntance
    * <p> @param Class clazz
    * <p> @return boolean
    **/
    public static boolean isInstanceOf(Object objaIntance, Class clazz) {
        boolean blIsInstanceOf = false;

        if ((clazz != null) && (objaIntance != null)) {
            // A null object or class gives false.
            blIsInstanceOf = clazz.isInstance(objaIntance);
        }

        return blIsInstanceOf;
    }

    /**
                 * This function checks if a given instance is null or if its
                 * string representation is null.
                 * @param objaValue Object instance to be verified
                 * @return boolean true if is null or empty false if not null
                 **/
    public static boolean isNull(Object objaValue) {
        boolean blIsNull = false;

        if (objaValue == null) {
            blIsNull = true;
        } else {
            if (isNull(objaValue.toString())) {
                blIsNull = true;
            }
        }

        return blIsNull;
    }

    /**
     * This function checks if a given string is null or if it is empty.
     * @param saValue
     * @return boolean
     **/
    public static boolean isNull(String saValue) {
        boolean blNullEmpty;

        // trim drops every character up to and including the space, so tabs and line breaks alone
        // also count as empty. Callers across this class rely on this to treat "   " the same as
        // null.
        if ((saValue == null) || saValue.trim().equals("")) {
            blNullEmpty = true;
        } else {
            blNullEmpty = false;
        }

        return blNullEmpty;
    }

    /**
            * isNumber
            * This function checks the string can be parsed as a number
            * if the string is null, false is returned.
            *
            * @param aValidate, the string that will be validate,
            * @return boolean, true - if successful or false otherwise.
            **/
    public static boolean isNumber(String aValidate) {
        boolean bFlag = true;

        try {
            if (isNull(aValidate)) {
                bFlag = false;
            } else {
                // NaN, Infinity, exponents such as "1e3" and a trailing 'd' or 'f' all pass,
                // because Double.parseDouble accepts them.
                Double.parseDouble(aValidate);
            }
        } catch (NumberFormatException e) {
            // Every non-numeric input prints a stack trace. That includes calls made through
            // getInt, getDouble, toInteger and the other converters.
            e.printStackTrace();
            bFlag = false;
        }

        return bFlag;
    }

    /**
     * This function checks the string can be parsed as a number
     * if the string is null, true is returned. (note that this is different from the function isNumber where false is returned).
     *
     * @param aValidate, the string that will be validate,
     *
     * @return boolean, true - if successful or false otherwise.
     **/
    public static boolean isNumberAndNull(String aValidate) {
        boolean bFlag = true;

        if (!isNull(aValidate)) {
            bFlag = isNumber(aValidate);
        }

        return bFlag;
    }

    /**
     * This function cheks if a given string is a time String, this must be in hh:mi (24 hr) format
     *
     * @param time, the string that will be validate,
     *
     * @return boolean, true if string is time format, else false
     **/
    public static boolean isTime(String time) {
        boolean bFlag = false;
        String hour = null;
        String minute = null;

        try {
            if (!isNull(time)) {
                // Without ':' substring receives -1 and throws StringIndexOutOfBoundsException,
                // caught below as false. "24:00" is false, "7:5" is true, and "12:30:00" fails
                // because "30:00" is not an integer.
                hour = time.substring(0, time.indexOf(":"));
                minute = time.substring(time.indexOf(":") + 1, time.length());

                if ((Integer.parseInt(hour) < 24) &&
                        (Integer.parseInt(hour) >= 0) &&
                        (Integer.parseInt(minute) < 60) &&
                        (Integer.parseInt(minute) >= 0)) {
                    bFlag = true;
                }
            }

            //END IF
        } catch (NumberFormatException nef) {
            bFlag = false;
        } catch (StringIndexOutOfBoundsException sio) {
            bFlag = false;
        }

        return bFlag;
    }

    /**
    * isTimeAndNull
    * This function determines if a start time has a valid format and returns true if the String is null
    * @param String aTime
    * @return boolean True if string represents a time
    */
    public static boolean isTimeAndNull(String aTime) {
        boolean bFlag = true;

        if (!isNull(aTime)) {
            bFlag = isTime(aTime);
        }

        return bFlag;
    }

    /**
     * Checks whether a character may appear in an email address.
     * @return true if the character is a letter, digit or one of _-@.
     */
    private static boolean isValidEmailCharacter(char aCharacter) {
        boolean isValidCh = false;
        boolean blContinue = true;
        // The set is upper-cased, but the comparison ignores case, so lower-case input matches
        // too.
        String patter = "abcdefghijklmnopqrstuvwxyz_-0123456789@.".toUpperCase();
        String chStr = String.valueOf(aCharacter);

        for (int i = 0; (i < patter.length()) && blContinue; i++) {
            String sChar = String.valueOf(patter.charAt(i));

            isValidCh = false;

            if (sChar.equalsIgnoreCase(chStr)) {
                isValidCh = true;
                blContinue = false;
            } else if (i == patter.length()) {
                blContinue = false;
            }
        }

        return isValidCh;
    }

    /**
     * This method checks if one string is a valid email pattern.
     * This is done checking each character from set of possible characters
     * in an email pattern.
     *
     * @param aEmail     the String to validate.
     * @return isValidPattern <code>true</code> if it is valid, <code>false</code> otherwise.
     **/
    public static boolean isValidEmailPattern(String aEmail) {
        boolean isValidPattern = false;
        boolean blContinue = true;

        // Only the characters are checked, not their order or the number of '@'. Checking stops at
        // the first character outside the set. An empty string gives false, and null throws.
        for (int i = 0; (i < aEmail.length()) && blContinue; i++) {
            isValidPattern = false;

            if (isValidEmailCharacter(aEmail.charAt(i))) {
                isValidPattern = true;
            } else {
                blContinue = false;
            }
        }

        return isValidPattern;
    }

    /**
     *  This method checks that a string is not null and not longer than the given length.
     *  @param saValue
     *  @param iaLength
     **/
    public static boolean isValidLength(String saValue, int iaLength) {
        boolean isValid = true;

        // Valid Value length
        if (isNull(saValue)) {
            isValid = false;
        } else if (saValue.length() > iaLength) {
            isValid = false;
        }

        return isValid;
    }

    /**
     *  This method checks that a string is not longer than the given length, or True if the String is null.
     *  @param saValue
     *  @param iaLength
     **/
    public static boolean isValidLengthAndNull(String saValue, int iaLength) {
        boolean isValid = true;

        // Valid Value length
        if (isNull(saValue)) {
            isValid = true;
        } else if (saValue.length() > iaLength) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * This function checks if the number value is between two numbers.
     *
     * @param saValue value that want to compare.
     * @param iaBegin bottom value.
     * @param iaEnd upper value.
     * @return boolean
     **/
    public static boolean isValidRange(String saValue, double iaBegin,
        double iaEnd) {
        // Valid Value
        boolean isValid = true;
        double ilValue = 0;

        // Blank or non-numeric values count as in range. Only numbers are compared, and both
        // bounds are included.
        if (!isNull(saValue)) {
            if (isNumber(saValue)) {
                ilValue = getDouble(saValue);

                isValid = (ilValue >= iaBegin) && (ilValue <= iaEnd);
            }
        }

        return isValid;
    }

    /**
    * This method determines if the string to validate is not a null string and its equal to any of the strings in the constraint array.
    *
    * @param aStrToValidate, the string that will be validate.
    * @param constraint, array of strings that the string has to match.
    * @return boolean, true if successful or false otherwise.
    **/
    public static boolean isValidStr(String aStrToValidate, String[] constraint) {
        boolean bFlag = false;

        if (!Utils.isNull(aStrToValidate)) {
            for (int i = 0; i < constraint.length; i++) {
                // The match is exact and case-sensitive. A null constraint array throws once
                // aStrToValidate is not blank.
                if (aStrToValidate.equals(constraint[i])) {
                    bFlag = true;

                    return bFlag;
                }
            }

            return bFlag;
        } else {
            return bFlag;
        }
    }

    /**
     * This method determines if the string to validate is equal to any of the strings in the constraint array.
     * The string to validate could be valid as well if its a null string.
     *
     * @param aStrToValidate, the string that will be validate.
     * @param constraint, array of strings that the string has to match.
     * @return boolean, true if successful or false otherwise.
     **/
    public static boolean isValidStrAndNull(String aStrToValidate,
        String[] constraint) {
        boolean bFlag = false;

        // Blank input is accepted; otherwise the match is the same exact, case-sensitive one as
        // isValidStr.
        if (!Utils.isNull(aStrToValidate)) {
            for (int i = 0; i < constraint.length; i++) {
                if (aStrToValidate.equals(constraint[i])) {
                    bFlag = true;

                    return bFlag;
                }
            }

            return bFlag;
        } else {
            return (bFlag = true);
        }
    }

    /**
     * Formats the value given according to the pattern
     * @param laTime float value to be formated
     * @param saFormat String with the pattern
     * @return fomrated value
     */
    public static float roundValue(float laTime, String saFormat) {
        DecimalFormat objlFormat = new DecimalFormat(saFormat);
        // The formatted text is read back by Float, which accepts only '.' as the decimal point
        // and no grouping. So the pattern must not group digits, and the default locale must
        // format with '.'. With "#.##", 1.2345f becomes 1.23.
        float llTime = new Float(objlFormat.format(laTime)).floatValue();

        return llTime;
    }

    /**
                    * This behavior allows to look into the string given if there is any insecure character that
                    * can do an insecure access into data.
                    *
                    * @param saValue, String value to verify if there are illegal characters.
                    * @return boolean, it is true if there are not insecure characters and false other case.
                    **/
    public static boolean scanSecurityChars(String saValue) {
        boolean isOk = false;
        int ilCounterChar = 0;

        if (saValue != null) {
            for (ilCounterChar = 0; ilCounterChar < CHAR_NOT_ALLOWED.length;
                    ilCounterChar++) {
                // The entries are character codes, so indexOf(int) looks for single characters.
                int ilIndexCharNotAllowed = saValue.indexOf(CHAR_NOT_ALLOWED[ilCounterChar]);

                if (ilIndexCharNotAllowed != -1) {
                    // Char founded
                    isOk = false;

                    break;
                }
            }

            // The loop reaches the array length only when no break happened, meaning none of the
            // codes was found. A null value gives false.
            if (ilCounterChar == CHAR_NOT_ALLOWED.length) { // there is no not allowed character
                isOk = true;
            }

            return isOk;
        } else {
            return isOk;
        }
    }

    /**
        * splitDoublePipeArgs
        * This method returns an array of String first position containing arguments before pipe 
        * second position containing argument after the pipe
        * @param String anIdList e.g. id1|id2,id3|id4,...
        * @return String[] array
        */
    public static String[] splitDoublePipeArgs(String anIdList) {
        String[] arrValues = new String[2];
        String slKey1 = "";
        String slKey2 = "";

        StringTokenizer stComma = new StringTokenizer(anIdList, ",");
        int tokensComma = stComma.countTokens();
        int countComma = 0;

        while (stComma.hasMoreTokens()) {
            String tokenComma;
            countComma++;
            tokenComma = (String) stComma.nextElement();

            StringTokenizer stPipe = new StringTokenizer(tokenComma, "|");

            while (stPipe.hasMoreTokens()) {
                if (countComma < tokensComma) {
                    // Each comma item must have exactly two pipe parts, since two tokens are taken
                    // per pass. A single part makes nextToken throw NoSuchElementException. Every
                    // item but the last gets a trailing comma. "1|2,3|4" gives {"1,3", "2,4"};
                    // empty items between commas are skipped by the tokenizer.
                    slKey1 = new StringBuffer(slKey1).append(stPipe.nextToken())
                                                                     .append(",")
                                                                     .toString();
                    slKey2 = new StringBuffer(slKey2).append(stPipe.nextToken())
                                                                     .append(",")
                                                                     .toString();
                } else {
                    slKey1 = new StringBuffer(slKey1).append(stPipe.nextToken())
                                                                     .toString();
                    slKey2 = new StringBuffer(slKey2).append(stPipe.nextToken())
                                                                     .toString();
                }
            }
        }

        arrValues[0] = slKey1;
        arrValues[1] = slKey2;

        return arrValues;
    }

    /**
            * splitTriplePipeArgs
            * This method returns an array of String with the first, second and third
            * arguments separated by pipes
            * @param String anIdList e.g. id1|id2|id3,id1|id2|id3,...
            * @return String[] array with three positions with ids
            */
    public static String[] splitTriplePipeArgs(String anIdList) {
        String[] arrValues = new String[3];
        String slKey1 = "";
        String slKey2 = "";
        String slKey3 = "";

        StringTokenizer stComma = new StringTokenizer(anIdList, ",");
        int tokensComma = stComma.countTokens();
        int countComma = 0;

        while (stComma.hasMoreTokens()) {
            String tokenComma;
            countComma++;
            tokenComma = (String) stComma.nextElement();

            StringTokenizer stPipe = new StringTokenizer(tokenComma, "|");

            while (stPipe.hasMoreTokens()) {
                if (countComma < tokensComma) {
                    // Each comma item must have exactly three pipe parts. "a|b|c,d|e|f" gives
                    // {"a,d", "b,e", "c,f"}, and an empty input gives three empty strings.
                    slKey1 = new StringBuffer(slKey1).append(stPipe.nextToken())
                                                                     .append(",")
                                                                     .toString();
                    slKey2 = new StringBuffer(slKey2).append(stPipe.nextToken())
                                                                     .append(",")
                                                                     .toString();
                    slKey3 = new StringBuffer(slKey3).append(stPipe.nextToken())
                                                                     .append(",")
                                                                     .toString();
                } else {
                    slKey1 = new StringBuffer(slKey1).append(stPipe.nextToken())
                                                                     .toString();
                    slKey2 = new StringBuffer(slKey2).append(stPipe.nextToken())
                                                                     .toString();
                    slKey3 = new StringBuffer(slKey3).append(stPipe.nextToken())
                                                                     .toString();
                }
            }
        }

        arrValues[0] = slKey1;
        arrValues[1] = slKey2;
        arrValues[2] = slKey3;

        return arrValues;
    }

    /**
       * This method splits an String list separated by the given separator   
       * @param saArray String to be parsed or to be converted in a String[].
       * @param saSeparator String that represents the separator.
       * @return String[] with the Strings separated by the saSeparator.
       **/
    public static String[] toSeparateArray(String saArray, String saSeparator) {
        StringTokenizer objlTokenizer = null;
        String[] objlArray = new String[1];
        int ilCounter = 0;

        // Blank text or a null separator returns a one-element array holding null. Each
        // character of saSeparator splits on its own, so "a;b;c" with ";" gives {"a", "b", "c"}.
        if (!Utils.isNull(saArray) && (saSeparator != null)) {
            objlTokenizer = new StringTokenizer(saArray, saSeparator);
            objlArray = new String[objlTokenizer.countTokens()];
            ilCounter = 0;

            while (objlTokenizer.hasMoreElements()) {
                objlArray[ilCounter] = objlTokenizer.nextToken();
                ilCounter++;
            }

            return objlArray;
        } else {
            return objlArray;
        }
    }

    /**
       * This method converts a String array to a String list which each element is
       * separated by the saSeparator given as parameter.
       *
       * @param objaArray es un arreglo de String.
       * @param saSeparator es el tipo de separador que queremos que se ponga a la lista.
       * @return String que representa la lista que contiene los elementos de objaArray
       * separados por el String saSeparator.
       **/
    public static String toSeparateArray(String[] objaArray, String saSeparator) {
        String slReturn = null;
        StringBuffer sblBuffer = new StringBuffer(0);
        int index = 0;

        if ((objaArray != null) && (objaArray.length != 0)) {
            for (index = 0; objaArray.length > index; index++) {
                // Null and blank elements are skipped. A null or empty array gives "".
                if (!isNull(objaArray[index])) {
                    sblBuffer.append(objaArray[index]);

                    if ((index + 1) != objaArray.length) {
                        sblBuffer.append(saSeparator);
                    }
                }
            }
        } else {
            sblBuffer.append("");
        }

        slReturn = sblBuffer.toString();

        return slReturn;
    }

    /**
       * This method converts an instance of java.util.List to an
       * instance if String[]
       * @param lstaValues java.util.List that contains a list of java.lang.String 
       * represented by the String[] values is a valid parameter.
       * @return String[] that represents the list of String values that's contained in
       * the java.util.List lstaValues, or null if the list is null.
       **/
    public static String[] toStringArray(List lstaValues) {
        int ilSize = 0;
        String[] values = null;

        if (!isNull(lstaValues)) {
            ilSize = lstaValues.size();
            values = new String[ilSize];

            for (int i = 0; ilSize > i; i++) {
                Object o = lstaValues.get(i);
                // An element that is not a String leaves a null at its index, so the array always
                // has the list's size.
                if (Utils.isInstanceOf(o, String.class)) {
                    values[i] = (String) lstaValues.get(i);
                }
            }

            return values;
        } else {
            return values;
        }
    }

    /**
     *validateKey
     *@param Object key
     *@param String key
     *@return void
     */
    public static void validateKey(Object objaKey, String saMessageKey)
        throws CommonException {
        if (objaKey == null) {
            // A null key throws, with the message key as the exception text.
            throw new CommonException(saMessageKey);
        }
    }

    /**
     *validateKey
     *@param String key
     *@param String key
     *@return void
     */
    public static void validateKey(String saKey, String saMessageKey)
        throws CommonException {
        // A null or blank key throws, blank being decided by isNull.
        if (Utils.isNull(saKey)) {
            throw new CommonException(saMessageKey);
        }
    }

    /**
     *validateValueForDropDown
     *@param String saValue
     *@return String
     */
    public static String validateValueForDropDown(String saValue) {
        String slReturn = saValue;

        // A blank value becomes "0".
        if (Utils.isNull(saValue)) {
            slReturn = "0";
        }

        return slReturn;
    }

    /**
     * It replaces spaces in document filenames with underscores
     * @param fileName Document filename
     * @return String The filtered String
     */
    public static String validFileName(String fileName) {
        // Only spaces are replaced. A null name throws.
        return fileName.replace(' ', '_');
    }

    /** Creates a new instance of Utils */
    private Utils() {
    }

    /**
    * getTimeStamp
    * @return String
    */
    public static String getTimeStamp() {
        String year;
        String month;
        String day;
        String hour;
        String minute;
        String second;
        String timeStamp;
        Calendar calendar = Calendar.getInstance();

        year = new StringBuffer("").append(calendar.get(Calendar.YEAR)).toString();
        month = new StringBuffer("").append(calendar.get(Calendar.MONTH) + 1).toString();
        day = new StringBuffer("").append(calendar.get(Calendar.DAY_OF_MONTH))
                                  .toString();
        hour = new StringBuffer("").append(calendar.get(Calendar.HOUR_OF_DAY))
                                   .toString();
        minute = new StringBuffer("").append(calendar.get(Calendar.MINUTE))
                                     .toString();
        second = new StringBuffer("").append(calendar.get(Calendar.SECOND))
                                     .toString();

        // The year must have four digits for this cut to leave two. The result is always 12 digits
        // in yyMMddHHmmss order. The month gets 1 added because Calendar.MONTH starts at 0.
        year = year.substring(2);
        month = (month.length() == 1)
            ? new StringBuffer("0").append(month).toString() : month;
        day = (day.length() == 1)
            ? new StringBuffer("0").append(day).toString() : day;
        hour = (hour.length() == 1)
            ? new StringBuffer("0").append(hour).toString() : hour;
        minute = (minute.length() == 1)
            ? new StringBuffer("0").append(minute).toString() : minute;
        second = (second.length() == 1)
            ? new StringBuffer("0").append(second).toString() : second;

        timeStamp = new StringBuffer(year).append(month)
                                                          .append(day)
                                                          .append(hour)
                                                          .append(minute)
                                                          .append(second)
                                                          .toString();

        return timeStamp;
    }

    /**
     * This method returns a Calendar for the date given as month, day and year,
     * parsed from its DD/MM/YY representation (ex. 11/12/06)
     * @param objaMonth (Month of the date).
     * @param objaDay (Day of the date).
     * @param objaYear (Year of the date).
     * @return Calendar (Date parsed).
     * @throws CommonException
     */
    public static Calendar getDate(Integer objaMonth, Integer objaDay,
        Integer objaYear) throws CommonException {
        String saDate = null;
        // Arguments go in as month, day, year, and getDate(String, String, String) writes them out
        // day first.
        saDate = Utils.getDate(objaMonth.toString(), objaDay.toString(),
                String.valueOf(Utils.toTwoDigitsYear(objaYear.intValue())));

        // The "yy" parse puts a two-digit year within 80 years before and 20 years after the
        // current time. So any century given in objaYear is replaced by that window. Month 3, day
        // 7, year 2007 give "07/03/07" here. If month or day is 0, the text is empty, parsing
        // fails and null is returned.
        return getDate(saDate, "dd/MM/yy");
    }

    /**
     * This method allows to know a date representation in DD/MM/YY (ex. 11/12/06)
     * Any day, month or year lower than ten is written with two digits (ex. 09/08/06)
     * @param saMonth (Month to be formatted).
     * @param saDay (Day to be formatted).
     * @param saYear (Year to be formatted).
     * @return String (Date concatenated), empty if any part is missing.
     * @throws CommonException
     */
    public static String getDate(String saMonth, String saDay, String saYear)
        throws CommonException {
        StringBuffer objlDate = new StringBuffer();

        // Only the exact text "0" is rejected for day or month. Any missing part gives "".
        if (!Utils.isNull(saDay) && !saDay.equals(String.valueOf(0)) &&
                !Utils.isNull(saMonth) && !saMonth.equals(String.valueOf(0)) &&
                !Utils.isNull(saYear)) {
            // Each part is padded to two digits when it is 0 to 9, so month 3, day 7, year "07"
            // give "07/03/07". A four-digit year passes through unchanged.
            objlDate.append(Utils.toTwoDigitsNumber(saDay)).append("/")
                    .append(Utils.toTwoDigitsNumber(saMonth)).append("/")
                    .append(Utils.toTwoDigitsNumber(saYear));
        }

        return objlDate.toString();
    }

    /**
     * This method turns a two digits year into a four digits year
     * and returns the date formatted with the given format
     * @return String (Date formatted), empty if any part is missing or zero.
     * @throws CommonException
     */
    public static String getDate(Integer objaMonth, Integer objaDay,
        Integer objaYear, String saFormat) throws CommonException {
        int ilYear = 0;
        GregorianCalendar objlCalendar = null;
        String slDate = "";

        if ((!isNull(objaDay) && !isNull(objaYear)) &&
                (!isNull(objaMonth) && (objaDay.intValue() != 0)) &&
                (objaYear.intValue() != 0) && (objaMonth.intValue() != 0)) {
            objlCalendar = (GregorianCalendar) Calendar.getInstance();
            // Years 0 to 50 go to the 2000s and 51 and up to the 1900s, so year 14 becomes 2014.
            ilYear = toFourDigitsYear(objaYear.intValue());
            // clear() zeroes the time fields and the values carried over from the current date
            // before set. The month goes in 0-based, hence the -1. A day past the month's end
            // rolls into the next month, because the calendar is lenient.
            objlCalendar.clear();
            objlCalendar.set(ilYear, objaMonth.intValue() - 1,
                objaDay.intValue());

            slDate = getDate(objlCalendar.getTime(), saFormat);
        }

        return slDate;
    }

    /**
     * This method allows to know a date representation in letter (ex. Day "de" Month "del" Year (ex. 29 de Septiembre del 2014))
     * @return String (Date concatenated).
     * @throws CommonException
     */
    public static String getLetterDate(Calendar objaCalendar)
        throws CommonException {
        // Calendar.MONTH is 0-based, so 1 is added to match what getLetterDate(String, String,
        // String) expects.
        return getLetterDate(String.valueOf(objaCalendar.get(Calendar.MONTH) +
                1),
            String.valueOf(objaCalendar.get(Calendar.DAY_OF_MONTH)),
            String.valueOf(objaCalendar.get(Calendar.YEAR)));
    }

    /**
     * This method allows to know a date representation in letter (ex. Day "de" Month "del" Year (ex. 29 de Septiembre del 2014))
     * @param saMonth (Month to be formatted).
     * @param saDay (Day to be formatted).
     * @param saYear (Year to be formatted).
     * @return String (Date concatenated).
     * @throws CommonException
     */
    public static String getLetterDate(String saMonth, String saDay,
        String saYear) throws CommonException {
        StringBuffer objlDate = new StringBuffer();

        if (!Utils.isNull(saDay) && !saDay.equals(String.valueOf(0)) &&
                !Utils.isNull(saMonth) && !Utils.isNull(saYear)) {
            // The month is 1-based here and getFullMonthDescription takes 0 to 11, hence the -1.
            // A four-digit year prints as it is; the fixed "20" rebuilds one from two digits: 7 is
            // padded to "07" and prints as 2007. A non-numeric month throws NumberFormatException.
            objlDate.append(Utils.toTwoDigitsNumber(saDay)).append(" de ")
                    .append(getFullMonthDescription(
                    Integer.parseInt(saMonth) - 1)).append(" del ")
                    .append((Integer.parseInt(saYear) > 99) ? "" : "20")
                    .append(Utils.toTwoDigitsNumber(saYear));
        }

        return objlDate.toString();
    }

    /**
     * Para numeros menores de diez, les agrega un cero a la izquierda
     * Recibe el numero como String
     * @param saNumber numero de uno o dos digitos
     * @return String two digits number
     */
    public static String toTwoDigitsNumber(String saNumber) {
        String slNumber = saNumber;

        if (!isNull(saNumber)) {
            // Only 0 to 9 are padded; other values come back as given. Text that Integer.valueOf
            // cannot read, including " 7", throws NumberFormatException. "007" reads as 7 and
            // becomes "07".
            Integer ilNumber = Integer.valueOf(saNumber);

            switch (ilNumber.intValue()) {
            case 0:
                slNumber = "00";
                break;

            case 1:
                slNumber = "01";
                break;

            case 2:
                slNumber = "02";
                break;

            case 3:
                slNumber = "03";
                break;

            case 4:
                slNumber = "04";
                break;

            case 5:
                slNumber = "05";
                break;

            case 6:
                slNumber = "06";
                break;

            case 7:
                slNumber = "07";
                break;

            case 8:
                slNumber = "08";
                break;

            case 9:
                slNumber = "09";
                break;
            }
        }

        return slNumber;
    }

    /**
     * Returns a three letter month description for a specified month number
     * @param iaMonth int representing the month number 0 January ... 11 December
     * @return String with the month three-letter description (January -> Ene)
     */
    public static String getMonthDescription(int iaMonth) {
        String slMonth = "   ";
        SimpleDateFormat objlDateFormat = new SimpleDateFormat("MMM",
                new Locale("es", "MX"));
        Calendar objlCalendar = Calendar.getInstance();

        objlCalendar.set(Calendar.DAY_OF_MONTH, 1);
        objlCalendar.set(Calendar.MONTH, iaMonth);

        // The month is set on the first day of the current month. The name is cut to three
        // characters: the first upper-cased, the next two lower-cased.
        slMonth = objlDateFormat.format(objlCalendar.getTime());

        //Capitalize ONLY the first letter of the month
        return new StringBuffer(slMonth.substring(0, 1).toUpperCase()).append(slMonth.substring(
                1, 3).toLowerCase()).toString();
    }

    /**
     * Pasa el mes entero a caracteres, por ejemplo, Enero, Febrero, etc. Por consiguiente la primer letra sea mayuscula las demas en minusculas.
     * @param iaMonth int representing the month number 0 January ... 11 December
     * @return String with the full month description (January -> Enero)
     */
    public static String getFullMonthDescription(int iaMonth) {
        String slMonth = "";
        // Four or more 'M' letters give the full month name in es_MX. Only its first letter is
        // upper-cased.
        SimpleDateFormat objlDateFormat = new SimpleDateFormat("MMMMMMMMM",
                new Locale("es", "MX"));
        GregorianCalendar objlCalendar = (GregorianCalendar) Calendar.getInstance();

        // The day is set to 1 before the month. Otherwise today's day of month could push a
        // shorter month into the next one, for example day 31 with month 1. That calendar is
        // lenient, and it would format the following month's name.
        objlCalendar.set(Calendar.DAY_OF_MONTH, 1);
        objlCalendar.set(Calendar.MONTH, iaMonth);

        slMonth = objlDateFormat.format(objlCalendar.getTime());

        //Capitalize ONLY the first letter of the month
        return new StringBuffer(slMonth.substring(0, 1).toUpperCase()).append(slMonth.substring(
                1).toLowerCase()).toString().trim();
    }

    /**
     * Returns the first element of the list, or null if it is null or empty
     * @param lstaList
     * @return Object
     */
    public static Object getFirstElement(List lstaList) {
        Object objlObject = null;

        // isNull(Object) looks at toString, and an empty List prints as "[]", which is not blank.
        // So the separate size check is what keeps get(0) from throwing on an empty list.
        if (!isNull(lstaList)) {
            if (lstaList.size() > 0) {
                objlObject = lstaList.get(0);
            }
        }

        return objlObject;
    }

    /**
     * Checks whether a numeric String, commas allowed, is greater than zero
     * @param saValue
     * @return boolean
     */
    public static boolean isGreaterThanZero(String saValue) {
        BigDecimal dlValue = null;
        boolean blIsGreaterThanZero = false;

        if (!isNull(saValue)) {
            // Commas are removed first. Non-numeric text throws NumberFormatException, and null or
            // blank gives false.
            dlValue = new BigDecimal(removeCommas(saValue));

            if (dlValue.doubleValue() > 0) {
                blIsGreaterThanZero = true;
            } else {
                blIsGreaterThanZero = false;
            }
        }

        return blIsGreaterThanZero;
    }

    /**
     * Checks whether leftValue is greater than rightValue
     * @param leftValue
     * @param rightValue
     * @return boolean
     */
    public static boolean isGreaterThan(String leftValue, String rightValue) {
        BigDecimal lValue = null;
        BigDecimal rValue = null;
        boolean blIsGreaterThan = false;

        if (!isNull(leftValue) && !isNull(rightValue)) {
            // Both sides must be present; a blank side gives false. The values are compared as
            // doubles after their commas are removed.
            lValue = new BigDecimal(removeCommas(leftValue));
            rValue = new BigDecimal(removeCommas(rightValue));
            blIsGreaterThan = lValue.doubleValue() > rValue.doubleValue();
        }

        return blIsGreaterThan;
    }

    /**
     * Checks whether leftValue is smaller than rightValue
     * @param leftValue
     * @param rightValue
     * @return boolean
     */
    public static boolean isSmallerThan(String leftValue, String rightValue) {
        BigDecimal lValue = null;
        BigDecimal rValue = null;
        boolean blIsSmallerThan = false;

        if (!isNull(leftValue) && !isNull(rightValue)) {
            // As in isGreaterThan, a blank side gives false, and non-numeric text throws
            // NumberFormatException.
            lValue = new BigDecimal(removeCommas(leftValue));
            rValue = new BigDecimal(removeCommas(rightValue));
            blIsSmallerThan = lValue.doubleValue() < rValue.doubleValue();
        }

        return blIsSmallerThan;
    }

    /**
     * Checks whether the value is greater than zero
     * @param objaValue
     * @return boolean
     */
    public static boolean isGreaterThanZero(BigDecimal objaValue) {
        boolean blIsGreaterThanZero = false;

        // A null value gives false.
        if (!isNull(objaValue)) {
            if (objaValue.doubleValue() > 0) {
                blIsGreaterThanZero = true;
            } else {
                blIsGreaterThanZero = false;
            }
        }

        return blIsGreaterThanZero;
    }

    /**
     * Returns the number of days between two dates, ignoring the time of day
     * @param objaFrom
     * @param objaTo
     * @return int
     */
    public static int getDays(Calendar objaFrom, Calendar objaTo) {
        // The calendars are built in the default time zone, from the date fields of each argument.
        long from = new GregorianCalendar(objaFrom.get(Calendar.YEAR),
                objaFrom.get(Calendar.MONTH), objaFrom.get(Calendar.DAY_OF_MONTH)).getTime()
                                                                                  .getTime();
        long to = new GregorianCalendar(objaTo.get(Calendar.YEAR),
                objaTo.get(Calendar.MONTH), objaTo.get(Calendar.DAY_OF_MONTH)).getTime()
                                                                              .getTime();
        double difference = (to - from);
        // Both ends are rebuilt at midnight from their year, month and day, so the time of day
        // does not matter. Rounding absorbs 23- or 25-hour days around daylight-saving changes: 23
        // hours gives 0.958, which rounds to 1. The result is negative when objaTo is earlier.
        int days = (int) Math.round(difference / (1000 * 60 * 60 * 24));

        return days;
    }

    /**
     * Always returns null
     * @param lstaList
     * @return null
     */
    public static List get(List lstaList) {
        return null;
    }

    /**
     * Returns the trimmed value, or an empty String if it is null or empty
     * @param saValue
     * @return String
     */
    public static String trim(String saValue) {
        String saTrimValue = "";

        // Null or blank gives "", so callers never get null back.
        if (!isNull(saValue)) {
            saTrimValue = saValue.trim();
        }

        return saTrimValue;
    }

    /**
     * Converts the value to a BigDecimal, or null if it is not a number
     * @param saValue
     * @return BigDecimal
     */
    public static BigDecimal toBigDecimal(String saValue) {
        BigDecimal objlValue = null;
        String slValue = isNumber(saValue) ? saValue : null;

        try {
            if (!isNull(slValue)) {
                // isNumber accepts "NaN", "Infinity", " 5" and "5d", because Double.parseDouble
                // trims spaces and reads those forms. BigDecimal rejects all of them, and the
                // catch below turns that into null.
                objlValue = new BigDecimal(slValue);
            }
        } catch (NumberFormatException exception) {
            objlValue = null;
        }

        return objlValue;
    }

    /**
     * Converts the value to an Integer, or null if it is not an integer
     * @param saValue
     * @return Integer
     */
    public static Integer toInteger(String saValue) {
        Integer objlValue = null;
        String slValue = isNumber(saValue) ? saValue : null;

        try {
            // When the text is not a number, slValue is null, and Integer(String) throws
            // NumberFormatException for null. The catch turns that into a null result. Text like
            // "1.5" passes isNumber but fails here, so it also gives null.
            objlValue = new Integer(slValue);
        } catch (NumberFormatException exception) {
            objlValue = null;
        }

        return objlValue;
    }

    /**
     * Returns the String representation of the value, or null if it is null or empty
     * @param objaValue
     * @return String
     */
    public static String toString(Object objaValue) {
        String slValue = null;

        // Blank text, or an object whose toString is blank, gives null.
        if (!isNull(objaValue)) {
            slValue = objaValue.toString();
        } else {
            slValue = null;
        }

        return slValue;
    }

    /**
     * Converts the value to a Long, or null if it is not a long
     * @param saValue
     * @return Long
     */
    public static Long toLong(String saValue) {
        Long objlValue = null;
        String slValue = isNumber(saValue) ? saValue : null;

        try {
            // Long(String) throws NumberFormatException for null just as Integer(String) does. So
            // non-numeric text, "1.5" and values outside the long range all end as null.
            objlValue = new Long(slValue);
        } catch (NumberFormatException exception) {
            objlValue = null;
        }

        return objlValue;
    }

    /**
     * Adds two Integers, treating a null one as absent
     * @param objaValueOne
     * @param objaValueTwo
     * @return Integer
     * @throws CommonException 
     */
    public static Integer addInteger(Integer objaValueOne, Integer objaValueTwo)
        throws CommonException {
        Integer objlValue = null;

        if (!isNull(objaValueOne) && !isNull(objaValueTwo)) {
            // The int sum wraps on overflow. If one side is null, the other is returned, and if
            // both are null, null is returned.
            objlValue = new Integer(objaValueOne.intValue() +
                    objaValueTwo.intValue());
        } else if (!isNull(objaValueOne)) {
            objlValue = new Integer(objaValueOne.intValue());
        } else if (!isNull(objaValueTwo)) {
            objlValue = new Integer(objaValueTwo.intValue());
        }

        return objlValue;
    }

    /**
     * Add BigDecimals
     * @param objaValue
     * @param objaValueTwo
     * @return BigDecimal
     */
    public static BigDecimal addBigDecimal(BigDecimal objaValue,
        BigDecimal objaValueTwo) {
        BigDecimal objlTotal = null;

        if (!isNull(objaValue) && !isNull(objaValueTwo)) {
            objlTotal = objaValue.add(objaValueTwo);
        } else if (!isNull(objaValue)) {
            // If one side is null, the other instance itself is returned, not a copy made here.
            objlTotal = objaValue;
        } else if (!isNull(objaValueTwo)) {
            objlTotal = objaValueTwo;
        }

        return objlTotal;
    }

    /**
     * Substract BigDecimals
     * @param objaValue
     * @param objaValueTwo
     * @return objlValue
     */
    public static BigDecimal substractBigDecimal(BigDecimal objaValue,
        BigDecimal objaValueTwo) {
        BigDecimal objlValue = null;

        // A null first value gives null even when the second is set. A null second value returns
        // the first unchanged.
        if (!isNull(objaValue)) {
            if (!isNull(objaValueTwo)) {
                objlValue = objaValue.subtract(objaValueTwo);
            } else {
                objlValue = objaValue;
            }
        }

        return objlValue;
    }

    /**
     * This method converts a String array to a String list which each element is
     * separated by the saSeparator given as parameter, and also every String is
     * enclosed between single quotes.
     *
     * @param objaArray es un arreglo de String.
     * @param saSeparator es el tipo de separador que queremos que se ponga a la lista.
     * @return String que representa la lista que contiene los elementos de objaArray
     * separados por el String saSeparator.
     **/
    public static String toDoubleQuotedFormat(String[] objaArray,
        String saSeparator) {
        String slReturn = null;
        StringBuffer sblBuffer = new StringBuffer(0);
        int index = 0;

        if ((objaArray != null) && (objaArray.length != 0)) {
            for (index = 0; objaArray.length > index; index++) {
                // Only null elements are skipped; empty strings are quoted as ''. Quotes inside a
                // value are not escaped. {"a", "b"} with "," gives "'a','b'".
                if (objaArray[index] != null) {
                    sblBuffer.append("'").append(objaArray[index]).append("'");

                    if ((index + 1) != objaArray.length) {
                        sblBuffer.append(saSeparator);
                    }
                }
            }
        } else {
            sblBuffer.append("");
        }

        slReturn = sblBuffer.toString();

        return slReturn;
    }

    /**
     * isEqualsByDDMMYY
     * 
     * Allows to compare two dates, and check if these are equals in their day,
     * month and year.
     * 
     * @param objaDateOne, the first date to compare.
     * @param objaDateTwo, the second date to compare.
     * @return boolean, true if both dates are equals by their day, month and year.
     **/
    public static boolean isEqualsByDDMMYY(Calendar objaDateOne,
        Calendar objaDateTwo) {
        boolean isEquals = false;

        if (!Utils.isNull(objaDateOne) && !Utils.isNull(objaDateTwo)) {
            // Each Calendar's fields are read in its own time zone, so two instants can differ by
            // hours and still match. A null date gives false.
            if ((objaDateOne.get(Calendar.DAY_OF_MONTH) == objaDateTwo.get(
                        Calendar.DAY_OF_MONTH)) &&
                    (objaDateOne.get(Calendar.MONTH) == objaDateTwo.get(
                        Calendar.MONTH)) &&
                    (objaDateOne.get(Calendar.YEAR) == objaDateTwo.get(
                        Calendar.YEAR))) {
                isEquals = true;
            }
        }

        return isEquals;
    }

    /**
     * This method extracts a portion of a list.
     * 
     * @param lstlList, the list containing the values to be extracts.
     * @param ilInit, the init position inside the list.
     * @param ilFinal, the final position inside the list.
     * @return List, the sublist containing the values from ilInit to ilFinal.
     **/
    public static List getSubList(List lstlList, int ilInit, int ilFinal) {
        List lstlResult = null;
        int ilCounter = 0;

        // Indexes run from ilInit to ilFinal, excluding ilFinal, into a new list. An ilFinal
        // beyond the size gives null, and a negative ilInit throws.
        if (!Utils.isNull(lstlList) && (ilFinal <= lstlList.size())) {
            lstlResult = new ArrayList(0);

            for (ilCounter = ilInit; ilCounter < ilFinal; ilCounter++) {
                lstlResult.add(lstlList.get(ilCounter));
            }

            return lstlResult;
        } else {
            return lstlResult;
        }
    }

    /**
     * This method enables to get a boolean value to Y/N values.
     * @param baValue
     * @return a returned value.
     */
    public static String getBooleanValue(boolean baValue) {
        String slValue = null;

        if (baValue) {
            slValue = "Y";
        } else {
            slValue = "N";
        }

        return slValue;
    }

    /**
     * Returns the String with its first character in lower case
     * @param s
     * @return String
     */
    public static String toJavaBeanStandard(String s) {
        char[] chars = s.toCharArray();
        // The string must not be empty, or indexing chars[0] throws. A null value throws as well.
        chars[0] = Character.toLowerCase(chars[0]);

        return new String(chars);
    }

    /**
     * This function deletes a directory recursively.
     * 
     * @param dir to be deleted.
     * @return boolean whether the file was deleted or not.
     * */
    public static boolean deleteDir(File dir) {
        // Deletion goes depth first, and the first failure returns false, leaving whatever was
        // already removed gone. A plain file is deleted directly.
        if (dir.isDirectory()) {
            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));

                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
    * getSize
    * Returns list size
    * @param List lstaList
    * @return int
    */
    public static int getSize(List lstaList) {
        int ilSize = 0;

        // A null list gives 0.
        if (!isNull(lstaList)) {
            ilSize = lstaList.size();
        }

        return ilSize;
    }

    /**
    * toUpperCase
    * @param String saString
    * @return String
    */
    public static String toUpperCase(String saString) {
        if (!isNull(saString)) {
            // This upper-cases in the default locale. Blank input gives null rather than "".
            return saString.toUpperCase();
        } else {
            return null;
        }
    }
}
