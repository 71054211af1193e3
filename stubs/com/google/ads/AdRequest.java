// Stand-in for the Google AdMob SDK's AdRequest: an ad network can't be reached here.
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}
}
