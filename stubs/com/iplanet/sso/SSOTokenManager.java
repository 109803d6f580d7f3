/*
 * Stand-in for the single-sign-on client's token manager (com.iplanet, sign-in services are not
 * rebuilt). The live sessions are read, on each token created, from the URL set as
 * com.iplanet.am.naming.url (a file: URL to a sessions file in stubs/): one "token=principal DN"
 * a line, '#' lines are comments. A token not listed there is not valid.
 */
package com.iplanet.sso;

import com.iplanet.am.util.SystemProperties;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class SSOTokenManager {

	private static SSOTokenManager instance = new SSOTokenManager();

	public static SSOTokenManager getInstance() throws SSOException {
		return instance;
	}

	public SSOToken createSSOToken(String tokenId) throws SSOException {
		String url = SystemProperties.get("com.iplanet.am.naming.url");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					int eq = line.indexOf('=');
					if (!line.startsWith("#") && eq > 0 && line.substring(0, eq).trim().equals(tokenId)) {
						return new SSOToken(line.substring(eq + 1).trim());
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			throw new SSOException("Naming service " + url + " not reachable: " + e);
		}
		return new SSOToken(null);
	}

	public boolean isValidToken(SSOToken token) {
		return token != null && token.isLive();
	}
}
