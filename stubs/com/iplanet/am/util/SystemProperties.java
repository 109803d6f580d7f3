/*
 * Stand-in for the single-sign-on client's settings (com.iplanet, sign-in services are not
 * rebuilt). Keeps the properties handed in; the token manager reads com.iplanet.am.naming.url.
 */
package com.iplanet.am.util;

import java.util.Properties;

public class SystemProperties {

	private static Properties props = new Properties();

	public static synchronized void initializeProperties(Properties properties) {
		props.putAll(properties);
	}

	public static synchronized String get(String key) {
		return props.getProperty(key);
	}
}
