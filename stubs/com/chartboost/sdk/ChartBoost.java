// Stand-in for the Chartboost SDK: the Chartboost ad network can't be reached here,
// so an interstitial asked for is reported to the delegate as failed to load.
package com.chartboost.sdk;

import android.content.Context;

public class ChartBoost {

	private static ChartBoost sharedChartBoost;

	private ChartBoostDelegate delegate;

	public static synchronized ChartBoost getSharedChartBoost(Context context) {
		if (sharedChartBoost == null) {
			sharedChartBoost = new ChartBoost();
		}
		return sharedChartBoost;
	}

	public void setDelegate(ChartBoostDelegate delegate) {
		this.delegate = delegate;
	}

	public void setAppId(String appId) {
	}

	public void setAppSignature(String appSignature) {
	}

	public void install() {
	}

	public void showInterstitial() {
		if (delegate != null && delegate.shouldRequestInterstitial()) {
			delegate.didFailToLoadInterstitial();
		}
	}
}
