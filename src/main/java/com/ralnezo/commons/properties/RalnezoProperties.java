package com.ralnezo.commons.properties;

import java.util.ResourceBundle;

/**
 * Every field below is read once, when the class initialises. If the ralnezo bundle is missing,
 * getBundle throws and the class fails to initialise. A single missing key only becomes an empty
 * string.
 */
public class RalnezoProperties extends Properties {
    // Resource bundle for Ralnezo properties
    private static ResourceBundle rb =
      ResourceBundle.getBundle("ralnezo");

    // Declare objects to hold property Strings
    private static String arrendadora =
      Properties.getString(rb,"arrendadora");
    private static String cancelacion =
      Properties.getString(rb,"cancelacion");
    private static String dateMarker =
      Properties.getString(rb,"dateMarker");
    private static String confirmWait =
      Properties.getString(rb,"confirmWait");
    private static String xmlPath =
      Properties.getString(rb,"xmlPath");
      
    private static String mailHost =
      Properties.getString(rb,"mailHost");

    private static String mailFrom =
      Properties.getString(rb,"mailFrom");
      
    /**
     * Keys containing dots are looked up under their full dotted name, which differs from the
     * field name.
     */
    private static String cheqMailBody =
      Properties.getString(rb,"cheq.mail.body");
      
    private static String cheqMailSubject =
      Properties.getString(rb,"cheq.mail.subject");
      
    /**
     * This looks the key up on every call instead of using a cached field. A missing key gives an
     * empty string, not null.
     */
    public static String getKeyValue(String key) {
      return Properties.getString(rb, key);
    }    
    
    /**
     * Get the Arrendadora code
     *
     * @return arrendadora code
     */
    public static String getArrendadora() {
        return arrendadora;
    }


    /**
     * Get the confirm wait value
     *
     * @return confirm wait value
     */
    public static String getConfirmWait() {
        return confirmWait;
    }


    /**
     * Get the date marker
     *
     * @return date marker
     */
    public static String getDateMarker() {
        return dateMarker;
    }

    /**
     * Get the bundle to access properties that have no dedicated getter
     *
     * @return resource bundle
     */
    public static ResourceBundle getRb() {
        return rb;
    }

    /**
     * Get the Cancelacion flag. It is an empty string if the key is missing.
     *
     * @return cancelacion flag
     */
    public static String getCancelacion() {
        return cancelacion;
    }

    public static String getXmlPath() {
        return xmlPath;
    }
    public static String getMailFrom() {
        return mailFrom;
    }
    public static String getMailHost() {
        return mailHost;
    }
    public static String getCheqMailBody() {
        return cheqMailBody;
    }
    public static String getCheqMailSubject() {
        return cheqMailSubject;
    }
}
