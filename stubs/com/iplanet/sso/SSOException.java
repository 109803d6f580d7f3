/*
 * Stand-in for the single-sign-on client's checked exception (com.iplanet, sign-in services are
 * not rebuilt).
 */
package com.iplanet.sso;

public class SSOException extends Exception {

	public SSOException(String message) {
		super(message);
	}
}
