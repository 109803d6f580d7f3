package com.ralnezo.commons.properties;

import java.util.ResourceBundle;

/**
 * Super class for properties access
 */
public class Properties {
    /**
     * Public Constructor
     */
    public Properties() {
    }

  /**
   * Read a Parameter from properties file and return a String value
   * @param keyName       Parameter Name
   * @param rb            Resource Bundle
   * @return parameterValue, or an empty string if the key is not found
   */
  public static String getString(ResourceBundle rb,String keyName) {
    // Set Parameter Value
    String parameterValue = null;
    // Read Properties File
    try {
      // For a missing key ResourceBundle throws rather than returning null. A null key also
      // throws, and any such failure is logged and turned into the empty string.
      parameterValue = rb.getString(keyName);
    } catch(Exception e) {
      System.out.println("Key "+keyName+" not found in ResourceBundle");
      parameterValue = "";
    }
    return parameterValue;
  }

  /**
   * Read a Instance Class Name from properties file
   * and return a new Instance Object
   * @param classKey      Parameter Name
   * @param rb            Resource Bundle
   * @return new instance, or null if it can not be created
   */
  public static Object getInstance(ResourceBundle rb,String classKey) {
    // Initialize Object
    Object classInstance = null;
    // Read Properties File
    try {
      // Get Class Instance Name
      String className = getString(rb,classKey);
      // Create Class Instance
      classInstance = Class.forName(className).newInstance();
    } catch(Exception e) {
      // A missing key also ends here, since an empty class name cannot be loaded. The class also
      // needs a public no-argument constructor. Callers must check for null.
      classInstance = null;
      System.out.println("Unnable to load class for key "+classKey);
    }
    return classInstance;
  }
}
