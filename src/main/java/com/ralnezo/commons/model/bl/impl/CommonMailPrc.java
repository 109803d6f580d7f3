/*
 * Sends the EmailMessage held by an EmailTransactionContextIfc through a SendMessage built from
 * its EmailConfigData. The send can run either on a new thread or on the caller's thread. In both
 * cases, exceptions raised in the calling thread are printed and wrapped in CommonException.
 */
package com.ralnezo.commons.model.bl.impl;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.email.EmailConfigData;
import com.ralnezo.commons.model.email.EmailMessage;
import com.ralnezo.commons.transaction.EmailTransactionContextIfc;

public class CommonMailPrc {

    /**
     * Failures on the background thread become a RuntimeException in that thread and never reach
     * the caller of sendEmail.
     */
    class MailThread implements Runnable {
    	private EmailMessage _msg = null;
    	private SendMessage _transport = null;
    	public MailThread(SendMessage objaTransport, EmailMessage objaMessage){
    		this._transport = objaTransport;
    		this._msg = objaMessage;
    	}
		public void run(){
			try {
				_transport.send(this._msg);
			}catch (Exception e) {
				throw new RuntimeException(e.getLocalizedMessage());	
			}
		    
		}
    }
	
	public CommonMailPrc() {
	}
	
	public void sendEmail(EmailTransactionContextIfc objaTransaction) throws CommonException, RuntimeException {
		Thread mailthread = null;
		
		try {
			EmailConfigData objlConfig = objaTransaction.getConfig();
			EmailMessage objlMessage = objaTransaction.getMessage();
			
			mailthread = new Thread(new MailThread(new SendMessage(objlConfig), objlMessage));
			mailthread.setPriority(Thread.MAX_PRIORITY);
			// sendEmail returns once the thread starts, so only errors in reading the context or
			// creating and starting the thread reach the catches below.
			mailthread.start();
		    
			
		} catch (RuntimeException exception) {
			exception.printStackTrace();
			throw new CommonException(exception);
		}  catch (Exception exception) {
			exception.printStackTrace();
			throw new CommonException(exception);
		} 
	}
	
	public void sendInmediateEmail(EmailTransactionContextIfc objaTransaction) throws CommonException, RuntimeException {
		SendMessage objlSender = null;
		
		try {
			EmailConfigData objlConfig = objaTransaction.getConfig();
			EmailMessage objlMessage = objaTransaction.getMessage();
			
			objlSender = new SendMessage(objlConfig);
			// Runs on the calling thread, so delivery failures reach the caller as
			// CommonException.
			objlSender.send(objlMessage);
			
			
		} catch (RuntimeException exception) {
			exception.printStackTrace();
			throw new CommonException(exception);
		}  catch (Exception exception) {
			exception.printStackTrace();
			throw new CommonException(exception);
		} 
	}
	
}
