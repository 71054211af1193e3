// Stand-in for the Facebook SDK's FacebookError: an error that the Graph service answers.
package com.selvovia.facebook;

public class FacebookError extends RuntimeException {

	/**
	 * The SDK's FacebookError can also carry an error type and code.
	 */
	public FacebookError(String message) {
		super(message);
	}
}
