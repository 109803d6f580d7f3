/*
 * Stand-in for the AS/400 host's message channel (datapro.eibs, not to be had).
 * Wire format of one record, in DataOutputStream terms:
 *   writeUTF(format name), writeInt(field count), then writeUTF(name), writeUTF(value) per field
 *   (a null value is sent as ""). Records follow each other on the stream; the host closes the
 *   connection after its last reply record.
 */
package datapro.eibs.sockets;

import datapro.eibs.beans.ELEERRMessage;
import datapro.eibs.beans.ESS0030DSMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class MessageContext {

	private DataInputStream in;
	private DataOutputStream out;

	public MessageContext(DataInputStream in, DataOutputStream out) {
		this.in = in;
		this.out = out;
	}

	/** A new, empty record of the given format. */
	public MessageRecord getMessageRecord(String format) {
		return newRecord(format);
	}

	/** Writes the record and flushes it to the host. */
	public void sendMessage(MessageRecord record) throws IOException {
		out.writeUTF(record.getFormatName());
		out.writeInt(record.getFieldNames().size());
		for (Iterator it = record.getFieldNames().iterator(); it.hasNext();) {
			String name = (String) it.next();
			String value = record.getField(name);
			out.writeUTF(name);
			out.writeUTF(value == null ? "" : value);
		}
		out.flush();
	}

	/** Reads the next record; EOFException when the other side sent no more. */
	public MessageRecord receiveMessage() throws IOException {
		MessageRecord record = newRecord(in.readUTF());
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			String name = in.readUTF();
			record.setField(name, in.readUTF());
		}
		return record;
	}

	private static MessageRecord newRecord(String format) {
		if ("ELEERR".equals(format)) {
			return new ELEERRMessage();
		}
		if ("ESS0030DS".equals(format)) {
			return new ESS0030DSMessage();
		}
		return new MessageRecord(format);
	}
}
