// Stand-in for the Mobclix SDK's full-screen ad view: the Mobclix ad network can't be reached here,
// so a requested ad is reported to the listeners as failed to load.
package com.mobclix.android.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MobclixFullScreenAdView {

	private static final int NO_AD = -1;

	private final List<MobclixFullScreenAdViewListener> listeners = new ArrayList<MobclixFullScreenAdViewListener>();

	public MobclixFullScreenAdView(Activity activity) {
	}

	public void addMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		listeners.add(listener);
	}

	public void requestAndDisplayAd() {
		for (MobclixFullScreenAdViewListener listener : listeners) {
			listener.onFailedLoad(this, NO_AD);
		}
	}
}
