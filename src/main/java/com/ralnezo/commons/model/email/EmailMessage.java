/*
 * Defines the contract for a mail message under construction: subject, sender, reply-to address,
 * To, Cc and Bcc recipients, priority, plain and HTML bodies, and attachment names. Addresses go
 * in as strings and come out as javax.mail Address objects or as raw lists of them. Each address
 * setter has a one-argument form, which can fail with AddressException, and a form with a display
 * name, which can fail with UnsupportedEncodingException instead.
 */
package com.ralnezo.commons.model.email;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

public interface EmailMessage
{
   public String getSubject ();
   public void setSubject ( String saSubject );
   
   public Address getFrom ();
   public void setFrom ( String saFrom ) throws AddressException;
   public void setFrom ( String saFrom, String saFullName ) 
         throws UnsupportedEncodingException;

   public Address getReplyTo ();
   public void setReplyTo ( String saReplyTo ) throws AddressException;
   public void setReplyTo ( String saReplyTo, String saFullName ) 
         throws UnsupportedEncodingException;

   /**
    * The lists are untyped; in MessageData they hold InternetAddress objects and grow by one on
    * each setTo call.
    */
   public ArrayList getTo ();
   public void setTo ( String saTo ) throws AddressException;
   public void setTo ( String saTo, String saFullName ) 
         throws UnsupportedEncodingException;

   public ArrayList getCc ();
   public void setCc ( String saCc ) throws AddressException;
   public void setCc ( String saCc, String saFullName ) 
         throws UnsupportedEncodingException;

   public ArrayList getBcc ();
   public void setBcc ( String saBcc ) throws AddressException;
   public void setBcc ( String saBcc, String saFullName ) 
         throws UnsupportedEncodingException; 		    

   public void setPriority ( int iaPriority );
   public int  getPriority ();
   
   public String getBodyText ();
   public void setBodyText ( String saBodyText ) throws MessagingException;
   
   public String getHtmlBodyText ();
   public void setHtmlBodyText ( String saBodyText )
     throws MessagingException;
   
   public ArrayList getAttachments ();
   public void setAttachments ( String saAttachment );
}
