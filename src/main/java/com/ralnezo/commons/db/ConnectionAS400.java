/*
 * Pairs an open socket with a MessageContext that reads and writes over it. A socket must be set
 * before createMessageContext is called. The context that method returns is not stored, so callers
 * keep it through setMessageContext.
 */
package com.ralnezo.commons.db;

import com.ralnezo.commons.exception.OpenSocketException;

import datapro.eibs.sockets.MessageContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class ConnectionAS400 {

	private Socket socket;
	private MessageContext messageContext;
	
	public MessageContext getMessageContext() {
		return messageContext;
	}
	
	public void setMessageContext(MessageContext messageContext) {
		this.messageContext = messageContext;
	}

	public Socket getSocket() {
		return socket;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}
	
	/**
	 * Each call wraps the socket's input and output streams in new buffered data streams. An
	 * IOException from either stream becomes an OpenSocketException carrying the remote port.
	 */
	public MessageContext createMessageContext() throws OpenSocketException {
		MessageContext objaMessageContext = null;
	
		try {
		objaMessageContext = new MessageContext(
				new DataInputStream(
			    		new BufferedInputStream(socket.getInputStream())),
				new DataOutputStream(
			    		new BufferedOutputStream(socket.getOutputStream())));
		} catch (IOException ioe) {
			throw new OpenSocketException(socket.getPort());
		}
		
		return objaMessageContext;		
	}
}
