// Stand-in for the Google AdMob SDK's CustomEventBannerListener: an ad network can't be reached here.
package com.google.ads.mediation.customevent;

public interface CustomEventBannerListener {
}
