// Stand-in for the Mobclix SDK's MobclixFullScreenAdViewListener: the Mobclix ad network can't be reached here.
package com.mobclix.android.sdk;

public interface MobclixFullScreenAdViewListener {

	void onDismissAd(MobclixFullScreenAdView fullScreenAdView);

	void onFailedLoad(MobclixFullScreenAdView fullScreenAdView, int errorCode);

	void onFinishLoad(MobclixFullScreenAdView fullScreenAdView);

	void onPresentAd(MobclixFullScreenAdView fullScreenAdView);
}
