// Stand-in for the Google AdMob SDK's AdSize: an ad network can't be reached here.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
