/*
 * Keeps a mail message's parts in memory for the EmailMessage contract, turning address strings
 * into InternetAddress objects as they arrive. Sender and reply-to hold one address each, and a
 * later call replaces it, while the To, Cc, Bcc and attachment setters append to lists. Getters
 * hand back the lists themselves, so a caller's changes to them show up in the message.
 */
package com.ralnezo.commons.model.email;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class MessageData implements EmailMessage
{
  private String   _subject = null;
  private Address  _from = null;
  private Address  _replyto = null;
  private ArrayList _to = new ArrayList ( 0 );
  private ArrayList _cc = new ArrayList ( 0 );
  private ArrayList _bcc = new ArrayList ( 0 );
  private String   _body = null;
  private String   _htmlbody = null;
  private ArrayList _attachments = new ArrayList();
  /**
   * Priority starts at 3 until setPriority is called; the value passed in isn't range-checked.
   */
  private int      _priority = 3;
  
  public String getSubject ()
  {
    return _subject;
  }

  public void setSubject ( String saSubject )
  {
    _subject = saSubject;
  }

  public Address getFrom ()
  {
    return _from;
  }
  
  public void setFrom ( String saFrom ) throws AddressException
  {
    // The one-argument InternetAddress constructor parses the string and throws AddressException
    // on bad syntax, leaving _from as it was.
    _from = new InternetAddress ( saFrom );
  }
  
  public void setFrom ( String saFrom, String saFullName ) 
     throws UnsupportedEncodingException
  {
      // The named form doesn't parse the address; it only encodes the display name, which is where
      // UnsupportedEncodingException can come from.
      _from = new InternetAddress ( saFrom, saFullName );
  }

  public Address getReplyTo ()
  {
    return _replyto;
  }
    
  public void setReplyTo ( String saReplyTo ) throws AddressException
  {
    _replyto = new InternetAddress ( saReplyTo );
  }
  
  public void setReplyTo ( String saReplyTo, String saFullName ) 
     throws UnsupportedEncodingException
  {
    _replyto = new InternetAddress ( saReplyTo, saFullName );
  }

  public ArrayList getTo ()
  {
    return _to;
  }
  
  public void setTo ( String saTo ) throws AddressException
  {
    // Each call adds one recipient, so calling setTo twice gives two To addresses rather than
    // replacing the first.
    _to.add ( new InternetAddress ( saTo ) );
  }
  
  public void setTo ( String saTo, String saFullName ) 
     throws UnsupportedEncodingException
  {
    _to.add ( new InternetAddress ( saTo,saFullName )  );
  }

  public ArrayList getCc ()
  {
    return _cc;
  }
  
  public void setCc ( String saCc ) throws AddressException
  {
    _cc.add ( new InternetAddress ( saCc ) );
  }
  
  public void setCc ( String saCc, String saFullName ) 
     throws UnsupportedEncodingException
  {
    _cc.add ( new InternetAddress ( saCc, saFullName ) );
  }
  
  public ArrayList getBcc ()
  {
    return _bcc;
  }
  
  public void setBcc ( String saBcc ) throws AddressException
  {
    _bcc.add ( new InternetAddress ( saBcc ) ); 
  }
  
  public void setBcc ( String saBcc, String saFullName ) 
     throws UnsupportedEncodingException
  {
    _bcc.add ( new InternetAddress ( saBcc, saFullName ) );
  }
  
  public void setPriority ( int iaPriority ) 
  {
    _priority = iaPriority;
  }
  
  public int  getPriority ()
  {
    return _priority;
  }
  
  public String getBodyText ()
  {
    return _body;
  }
  
  public void setBodyText ( String saBodyText ) throws MessagingException
  {
    // Stored as given; nothing here throws the declared MessagingException.
    _body = saBodyText;
  }
  
  public String getHtmlBodyText ()
  {
    return _htmlbody;
  }

  public void setHtmlBodyText ( String saHtmlBodyText )
      throws MessagingException
  {
    _htmlbody = saHtmlBodyText;
  }
  
  public ArrayList getAttachments ()
  {
    return _attachments;
  }
  
  public void setAttachments ( String saAttachment )
  {
    // Null or empty names are dropped silently, so setAttachments("") leaves the list size
    // unchanged.
    if ( saAttachment != null && saAttachment.length() > 0 )
    {
      _attachments.add ( saAttachment );
    }
  }
}
