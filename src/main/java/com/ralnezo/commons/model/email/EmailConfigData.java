/*
 * Holds the settings needed to send mail: an SMTP server, an X-Mailer header value, and a user
 * name and password. All four are set only through the constructor and have no setters, so an
 * instance keeps the values it was built with.
 */
package com.ralnezo.commons.model.email;

public class EmailConfigData
{
   private String _smtp = null;
   private String _xmailer = null;
   private String _userName = null;
   private String _password = null;
   
   public EmailConfigData ( String saSMTPServer, String saXMailer, 
		                    String saUsername, String saPassword )
   {
      _smtp = saSMTPServer;
      _xmailer = saXMailer;
      _userName = saUsername;
      _password = saPassword;
   }

   /**
    * @return Returns the _password.
    */
   public String getPassword()
   {
      return _password;
   }

   /**
    * @return Returns the _smtp.
    */
   public String getSmtpServer()
   {
      return _smtp;
   }


   /**
    * @return Returns the _userName.
    */
   public String getUserName()
   {
      return _userName;
   }


   /**
    * @return Returns the _xmailer.
    */
   public String getXMailer()
   {
      return _xmailer;
   }

}
