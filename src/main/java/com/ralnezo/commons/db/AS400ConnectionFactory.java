package com.ralnezo.commons.db;

import com.ralnezo.commons.exception.CloseSocketException;
import com.ralnezo.commons.exception.OpenSocketException;

import datapro.eibs.master.JSEIBSProp;

import java.io.IOException;
import java.net.Socket;

/**
 * A Holder class for creating new Connection objects.
 */
public class AS400ConnectionFactory {

	/**
	 * Create a new connection.
	 * 
	 * @return The new connection
	 */
	public static synchronized ConnectionAS400 getConnection(int aiSocket) throws OpenSocketException {
		// The class-level lock serializes socket opening across all callers.
		ConnectionAS400 objlConn = null;
		Socket objaSocket = null;
		objaSocket = openSocket(JSEIBSProp.getHostIP(), aiSocket);
		objlConn = new ConnectionAS400();
		objlConn.setSocket(objaSocket);
		return objlConn;
	}

	/**
	 * Method to open a socket
	 * 
	 * @param saHost The mainframe host
	 * @param iaSktNumber Offset added to the initial socket port
	 * @return the socket already opened
	 * @exception OpenSocketException
	 */
	private static Socket openSocket(String saHost, int iaSktNumber) throws OpenSocketException {

		Socket objaSocket = null;
		
		// The argument is an offset, not a port. For example, a base of 5000 and an offset of 3
		// connects to port 5003.
		int port = JSEIBSProp.getIniSocket() + iaSktNumber;

		try {
			objaSocket = new Socket(saHost, port);
			// Reads that wait longer than the configured time throw SocketTimeoutException instead
			// of blocking forever.
			objaSocket.setSoTimeout(JSEIBSProp.getSocketTimeOut());
		} catch (IOException ioe) {
			throw new OpenSocketException(port);
		}

		return objaSocket;
	}

	public static void freeConnection(ConnectionAS400 objaConnection) throws Exception {
		// A null connection or a missing socket is a no-op. A close failure is reported with the
		// remote port.
		if (objaConnection != null && objaConnection.getSocket() != null) {
			Socket skt = objaConnection.getSocket();
			try {
				skt.close();
			} catch (IOException ioe) {
				throw new CloseSocketException(skt.getPort());
			}
		}
	}
}
