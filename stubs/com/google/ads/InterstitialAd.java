// Stand-in for the Google AdMob SDK's InterstitialAd: an ad network can't be reached here.
package com.google.ads;

public class InterstitialAd implements Ad {
}
