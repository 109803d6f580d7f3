/*
 * Stand-in for the AS/400 host (not to be had): a small socket server.
 * It listens on JSEIBSProp's initial socket plus each port offset named on the "ports" line of
 * its data file (host-data.txt beside this class, or the file given as first argument), reads one
 * request record per connection (wire format: see MessageContext), logs its fields and answers
 * with the reply records the data file lists for the request's format, in file order, then closes.
 * A reply record holding a field that the request also names is sent only when both values match.
 * A format the data file does not list gets one ELEERR record with ERRNUM=1.
 */
package datapro.eibs.host;

import datapro.eibs.master.JSEIBSProp;
import datapro.eibs.sockets.MessageContext;
import datapro.eibs.sockets.MessageRecord;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HostStandIn {

	private List replies = new ArrayList(); // Object[] {request format, reply MessageRecord}
	private List servers = new ArrayList();

	public HostStandIn(InputStream data) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(data, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("ports ")) {
				String[] ports = line.substring(6).trim().split("\\s+");
				for (int i = 0; i < ports.length; i++) {
					int port = JSEIBSProp.getIniSocket() + Integer.parseInt(ports[i]);
					servers.add(new ServerSocket(port, 50, InetAddress.getByName(JSEIBSProp.getHostIP())));
				}
				continue;
			}
			String[] parts = line.split("\\|");
			MessageRecord record = new MessageContext(null, null).getMessageRecord(parts[1].trim());
			for (int i = 2; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				record.setField(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1));
			}
			replies.add(new Object[] {parts[0].trim(), record});
		}
		reader.close();
	}

	/** Starts one daemon thread per listening port. */
	public void start() {
		for (Iterator it = servers.iterator(); it.hasNext();) {
			final ServerSocket server = (ServerSocket) it.next();
			Thread thread = new Thread("host-" + server.getLocalPort()) {
				public void run() {
					while (!server.isClosed()) {
						try {
							serve(server.accept());
						} catch (Exception e) {
							if (!server.isClosed()) {
								System.out.println("[host " + server.getLocalPort() + "] " + e);
							}
						}
					}
				}
			};
			thread.setDaemon(true);
			thread.start();
		}
	}

	public void stop() throws Exception {
		for (Iterator it = servers.iterator(); it.hasNext();) {
			((ServerSocket) it.next()).close();
		}
	}

	private void serve(Socket socket) throws Exception {
		try {
			MessageContext context = new MessageContext(
					new DataInputStream(new BufferedInputStream(socket.getInputStream())),
					new DataOutputStream(new BufferedOutputStream(socket.getOutputStream())));
			MessageRecord request = context.receiveMessage();
			System.out.println("[host " + socket.getLocalPort() + "] request " + request);
			boolean known = false;
			for (Iterator it = replies.iterator(); it.hasNext();) {
				Object[] reply = (Object[]) it.next();
				if (!reply[0].equals(request.getFormatName())) {
					continue;
				}
				known = true;
				if (matches((MessageRecord) reply[1], request)) {
					context.sendMessage((MessageRecord) reply[1]);
				}
			}
			if (!known) {
				MessageRecord error = context.getMessageRecord("ELEERR");
				error.setField("ERRNUM", "1");
				error.setField("ERDS01", "Unknown format " + request.getFormatName());
				context.sendMessage(error);
			}
		} finally {
			socket.close();
		}
	}

	private static boolean matches(MessageRecord reply, MessageRecord request) {
		for (Iterator it = reply.getFieldNames().iterator(); it.hasNext();) {
			String name = (String) it.next();
			String asked = request.getField(name);
			if (asked != null && !asked.equals(reply.getField(name))) {
				return false;
			}
		}
		return true;
	}

	/** Usage: HostStandIn [data file]; runs until killed. */
	public static void main(String[] args) throws Exception {
		InputStream data = args.length > 0 ? new FileInputStream(args[0])
				: HostStandIn.class.getResourceAsStream("host-data.txt");
		HostStandIn host = new HostStandIn(data);
		host.start();
		for (Iterator it = host.servers.iterator(); it.hasNext();) {
			System.out.println("AS/400 host stand-in listening on " + ((ServerSocket) it.next()).getLocalSocketAddress());
		}
		Thread.currentThread().join();
	}
}
