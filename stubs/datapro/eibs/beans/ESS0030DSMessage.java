/*
 * Stand-in for the AS/400 host's signed-on user record (datapro.eibs, not to be had):
 * format ESS0030DS; field H01USR holds the user id. Kept in session "currUser".
 */
package datapro.eibs.beans;

import datapro.eibs.sockets.MessageRecord;

public class ESS0030DSMessage extends MessageRecord {

	public ESS0030DSMessage() {
		super("ESS0030DS");
	}

	public String getH01USR() {
		return getField("H01USR");
	}

	public void setH01USR(String user) {
		setField("H01USR", user);
	}
}
