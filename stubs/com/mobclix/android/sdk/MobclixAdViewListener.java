// Stand-in for the Mobclix SDK's MobclixAdViewListener: the Mobclix ad network can't be reached here.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {

	void onAdClick(MobclixAdView adView);

	void onCustomAdTouchThrough(MobclixAdView adView, String string);

	void onFailedLoad(MobclixAdView adView, int errorCode);

	boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode);

	void onSuccessfulLoad(MobclixAdView adView);

	String keywords();

	String query();
}
