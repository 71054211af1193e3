// Stand-in for the Google AdMob SDK's Ad: an ad network can't be reached here.
package com.google.ads;

public interface Ad {
}
