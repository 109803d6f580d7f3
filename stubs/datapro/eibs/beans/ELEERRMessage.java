/*
 * Stand-in for the AS/400 host's error record (datapro.eibs, not to be had):
 * format ELEERR; field ERRNUM holds the number of errors, ERDS01.. their texts.
 */
package datapro.eibs.beans;

import datapro.eibs.sockets.MessageRecord;

public class ELEERRMessage extends MessageRecord {

	public ELEERRMessage() {
		super("ELEERR");
	}

	/** Number of errors the host reported (0 when ERRNUM is missing or not a number). */
	public int getErrorCount() {
		try {
			return Integer.parseInt(getField("ERRNUM").trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
