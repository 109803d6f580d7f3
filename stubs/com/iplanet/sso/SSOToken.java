/*
 * Stand-in for the single-sign-on client's session token (com.iplanet, sign-in services are not
 * rebuilt): the token id and the principal of its live session, null when there is none.
 */
package com.iplanet.sso;

import java.security.Principal;

public class SSOToken {

	private final String principalName;

	SSOToken(String principalName) {
		this.principalName = principalName;
	}

	public Principal getPrincipal() throws SSOException {
		if (principalName == null) {
			throw new SSOException("No session for this token");
		}
		return new Principal() {
			public String getName() {
				return principalName;
			}
		};
	}

	boolean isLive() {
		return principalName != null;
	}
}
