// Stand-in for the Facebook SDK's DialogError: an error of the login page.
package com.selvovia.facebook;

public class DialogError extends Throwable {

	/**
	 * The SDK's DialogError also carries an error code and failing URL.
	 */
	public DialogError(String message) {
		super(message);
	}
}
