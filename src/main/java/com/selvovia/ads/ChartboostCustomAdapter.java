package com.selvovia.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;

public class ChartboostCustomAdapter 
{
	
	private ChartBoost cb;
	private static final String TAG = "ChartBoost";
	static Context ctx;
	
	/**
	 * Every should* callback returns true, so each interstitial and More Apps request and display
	 * goes ahead; the rest only log.
	 */
	private ChartBoostDelegate chartBoostDelegate = new ChartBoostDelegate()
	{

		@Override
		public boolean shouldRequestInterstitial()
		{
			Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL?");
			return true;

		}

		@Override
		public boolean shouldDisplayInterstitial(View interstitialView)
		{
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL?");
			return true;
		}

		
		@Override
		public void didFailToLoadInterstitial()
		{
			Log.i(TAG, "INTERSTITIAL REQUEST FAILED");
		}

		@Override
		public void didDismissInterstitial(View interstitialView)
		{
			Log.i(TAG, "INTERSTITIAL DISMISSED");

		}

		
		@Override
		public void didCloseInterstitial(View interstitialView)
		{
			Log.i(TAG, "INSTERSTITIAL CLOSED");

		}

		

		@Override
		public void didClickInterstitial(View interstitialView)
		{
			Log.i(TAG, "DID CLICK INTERSTITIAL");
		}

		
		// Overrides for More Apps
		@Override
		public boolean shouldDisplayLoadingViewForMoreApps()
		{
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps()
		{
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps(View interstitialView)
		{
			Log.i(TAG, "SHOULD DISPLAY MORE APPS?");
			return true;
		}

		@Override
		public void didFailToLoadMoreApps()
		{
			Log.i(TAG, "MORE APPS REQUEST FAILED");
		}

		@Override
		public void didDismissMoreApps(View moreAppsView)
		{
			Log.i(TAG, "MORE APPS DISMISSED");
		}

		@Override
		public void didCloseMoreApps(View interstitialView)
		{
			Log.i(TAG, "MORE APPS CLOSED");
		}

		@Override
		public void didClickMoreApps(View moreAppsView)
		{
			Log.i(TAG, "MORE APPS CLICKED");
		}

	};
	
	
	
	/* Sets up Chartboost and shows an interstitial */
	public void displayChartBoostIntersialAdds(Context context) {
		try {
		    // Static, so it holds the context from the most recent call and is shared by all
		    // instances.
		    ctx = context;
		    cb = ChartBoost.getSharedChartBoost(ctx);
		    // The delegate and credentials are set before install() and showInterstitial(), so the
		    // request that follows uses them.
		    cb.setDelegate(chartBoostDelegate);
		    cb.setAppId("YOUR_CHARTBOOST_APP_ID");
		    cb.setAppSignature("YOUR_CHARTBOOST_APP_SIGNATURE");
		    cb.install();
		    cb.showInterstitial();

		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	public void onPerformTestClick(View view) 
    {
    	// Only logs.
    	Log.i(TAG, "Perform test!");
    }
	
}
