/*
 * Stand-in for the AS/400 host's message record (datapro.eibs, not to be had):
 * a format name and named String fields, kept in the order they were set.
 */
package datapro.eibs.sockets;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MessageRecord {

	private String formatName;
	private Map fields = new LinkedHashMap();

	public MessageRecord(String formatName) {
		this.formatName = formatName;
	}

	public String getFormatName() {
		return formatName;
	}

	public void setField(String name, String value) {
		fields.put(name, value);
	}

	/** Returns null when the record has no such field. */
	public String getField(String name) {
		return (String) fields.get(name);
	}

	public Set getFieldNames() {
		return fields.keySet();
	}

	public String toString() {
		return formatName + fields;
	}
}
