package com.ralnezo.commons.model.bl.impl;

import com.ralnezo.commons.model.email.EmailConfigData;
import com.ralnezo.commons.model.email.EmailMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.URLName;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Builds one MIME message from an EmailMessage and sends it through the SMTP host and credentials
 * in the config.
 */
class SendMessage {
	private EmailConfigData _config = null;
	

	public SendMessage(EmailConfigData objaConfig) {
		this._config = objaConfig;
	}

	/**
	 * Basic implementation for getting the filename
	 * 
	 * @param fileName
	 *            name of file with path info
	 * @return filename without path
	 */
	private String getSmallFilename(String fileName) {
		// Only the platform separator is cut: "/tmp/r.pdf" gives "r.pdf". A name without one is
		// returned unchanged.
		String pathsep = System.getProperty("file.separator");
		int slash = fileName.lastIndexOf(pathsep);
		String smallFileName = null;
		if (slash >= 0) {
			smallFileName = fileName.substring(1 + slash);
		} else {
			smallFileName = fileName;
		}

		return smallFileName;
	}

	/**
	 * Sends the message.
	 * 
	 * @throws Exception
	 */
	public void send(EmailMessage objaMessage) throws Exception {

		String subject = objaMessage.getSubject();

		Address from = objaMessage.getFrom();
		Address replyto = objaMessage.getReplyTo();

		ArrayList to = objaMessage.getTo();
		ArrayList cc = objaMessage.getCc();
		ArrayList bcc = objaMessage.getBcc();
		String body = objaMessage.getBodyText();
		String htmlbody = objaMessage.getHtmlBodyText();
		int priority = objaMessage.getPriority();

		ArrayList attachments = objaMessage.getAttachments();

		// These are the JVM-wide system properties, so the host is written globally.
		// Session.getDefaultInstance returns the session built on its first call and reuses it, so
		// a different host in later configs may not take effect.
		Properties props = System.getProperties();
		props.put("mail.smtp.host", this._config.getSmtpServer());
		// The transport looks the password up under smtp://user@host, and logs in only when
		// mail.smtp.auth is set.
		if (this._config.getUserName() != null) {
			props.put("mail.smtp.user", this._config.getUserName());
		}
		props.put("mail.smtp.auth", String.valueOf(this._config.getUserName() != null));
		URLName url = new URLName("smtp", this._config.getSmtpServer(), -1, null, this._config.getUserName(), null);
		PasswordAuthentication autenticator = new  PasswordAuthentication(this._config.getUserName(),this._config.getPassword());

			Session session = Session.getDefaultInstance(props, null);
			session.setPasswordAuthentication(url,autenticator);
			// Debug mode writes the SMTP conversation to standard output on every send.
			session.setDebug(true);
		    
		    
		    Message message = new MimeMessage(session);
			message.setFrom(from);
		    message.setHeader("X-Mailer", this._config.getXMailer());
		    
			if (replyto != null) {
				message.setHeader("Reply-To", replyto.toString());
			}
		    
			// Priority 3 gets no header. Any other value is written as-is into X-Priority.
			if (priority != 3) {
				// this takes care of a mailer-specific method of setting mail priority
				message.setHeader("X-Priority", new Integer(priority).toString());	    
			}
		    
			message.setSubject(subject);

		// Set the message header
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z");
		// setSentDate further down replaces this Date header.
		message.setHeader("Date", sdf.format(new Date()));

		if (to != null && !to.isEmpty()) {
			Iterator it = to.iterator();
			while (it.hasNext()) {
				// Recipient lists must hold InternetAddress objects; anything else throws
				// ClassCastException.
				InternetAddress ia = (InternetAddress) it.next();
				message.addRecipient(Message.RecipientType.TO, ia);
			}
		}
		if (cc != null && !cc.isEmpty()) {
			Iterator it = cc.iterator();
			while (it.hasNext()) {
				InternetAddress ia = (InternetAddress) it.next();
				message.addRecipient(Message.RecipientType.CC, ia);
			}
		}

		if (bcc != null && !bcc.isEmpty()) {
			Iterator it = bcc.iterator();
			while (it.hasNext()) {
				InternetAddress ia = (InternetAddress) it.next();
				message.addRecipient(Message.RecipientType.BCC, ia);
			}
		}

		// A non-null but empty HTML body still selects multipart. With no text and no attachments,
		// the multipart then has no parts.
		if (((attachments != null && !attachments.isEmpty()) || (htmlbody != null))) {
			// This mail has attachments or an html body, so we create a multipart mail here.
			Multipart multipart = new MimeMultipart();

			// Create the first part of the multipart object (the message body)
			if (htmlbody != null && htmlbody.length() > 0 && body != null && body.length() > 0) {
				// When both bodies are present, they go into an alternative part, plain text first
				// and HTML second. Per MIME, clients show the last version they support.
				MimeMultipart alt = new MimeMultipart("alternative");

				// text part
				MimeBodyPart tbp = new MimeBodyPart();
				tbp.setText(body);
				alt.addBodyPart(tbp);

				// html part
				BodyPart hbp = new MimeBodyPart();
				hbp.setContent(htmlbody, "text/html");
				alt.addBodyPart(hbp);

				BodyPart abp = new MimeBodyPart();
				abp.setContent(alt);
				multipart.addBodyPart(abp);
			} else {
				// just html, or just plain text
				if (htmlbody != null && htmlbody.length() > 0) {
					BodyPart hbp = new MimeBodyPart();
					hbp.setContent(htmlbody, "text/html");
					multipart.addBodyPart(hbp);
				}
				if (body != null && body.length() > 0) {
					MimeBodyPart tbp = new MimeBodyPart();
					tbp.setText(body);
					multipart.addBodyPart(tbp);
				}
			}
			if (attachments != null && !attachments.isEmpty()) {
				Iterator it = attachments.iterator();
				while (it.hasNext()) {
					MimeBodyPart messageBodyPart = new MimeBodyPart();
					// Get the attachment
					String fileName = (String) it.next();
					// Set the data handler to the attachment
					DataSource source = new FileDataSource(fileName);
					messageBodyPart.setDataHandler(new DataHandler(source));
					// Set the filename without its path
					String smallFileName = getSmallFilename(fileName);
					messageBodyPart.setFileName(smallFileName);
					multipart.addBodyPart(messageBodyPart);
				}
			}
			// Put parts in the message
			message.setContent(multipart);
		} else {
			message.setText(body);
		}

		message.setSentDate(new Date());
		Transport.send(message);
	}
    


}
