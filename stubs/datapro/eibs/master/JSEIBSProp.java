/*
 * Stand-in for the AS/400 host system's client settings (datapro.eibs, not to be had).
 * Reads host address, initial socket and socket time-out from JSEIBSProp.properties beside
 * this class; the host defaults to 127.0.0.1 (this machine).
 */
package datapro.eibs.master;

import java.io.InputStream;
import java.util.Properties;

public class JSEIBSProp {

	private static Properties props = new Properties();

	static {
		try {
			InputStream in = JSEIBSProp.class.getResourceAsStream("JSEIBSProp.properties");
			if (in != null) {
				props.load(in);
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getHostIP() {
		return props.getProperty("hostIP", "127.0.0.1");
	}

	public static int getIniSocket() {
		return Integer.parseInt(props.getProperty("iniSocket", "14000"));
	}

	public static int getSocketTimeOut() {
		return Integer.parseInt(props.getProperty("socketTimeOut", "10000"));
	}
}
