package com.selvovia.ads;

import android.app.Activity;
import android.content.Context;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;

/**
 * Listens for both AdMob and Mobclix events; every callback below does nothing, so load, failure
 * and dismiss events are ignored.
 */
public class MoblixCustomAdapterInterstial implements AdListener, CustomEventBanner, MobclixAdViewListener, MobclixFullScreenAdViewListener
{
	
	public MoblixCustomAdapterInterstial() 
	{
		
	}
    public static Context ctx;    

	/* Requests and shows a Mobclix full-screen ad */
    public void initInterstitialLayout(Context context) 
    {
        // The context must be an Activity; anything else throws ClassCastException here.
        MobclixFullScreenAdView fsAdView = new MobclixFullScreenAdView((Activity)context);
        // Callbacks go to a new instance, not this one, so nothing set on the caller's instance is
        // seen by them.
        MobclixFullScreenAdViewListener fsAdViewListener = new MoblixCustomAdapterInterstial();
        fsAdView.addMobclixAdViewListener(fsAdViewListener);
        // One call both fetches and shows the ad; there is no separate load-then-show step.
        fsAdView.requestAndDisplayAd();
    }	
      
	
	@Override
    public void requestBannerAd(CustomEventBannerListener listener, Activity activity,
            String label, String serverParameter,
            AdSize adSize, MediationAdRequest mediationAdRequest) {
		

		
    }

	@Override
	public void onAdClick(MobclixAdView adView) {
		
	}

	@Override
	public void onCustomAdTouchThrough(MobclixAdView adView, String string) {
		
	}

	@Override
	public void onFailedLoad(MobclixAdView adView, int errorCode) {
		
	}

	@Override
	public boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode) {
		return false;
	}

	@Override
	public void onSuccessfulLoad(MobclixAdView adView) {
		
	}

	@Override
	public String keywords() {
		return null;
	}

	@Override
	public String query() {
		return null;
	}

	@Override
	public void onDismissAd(MobclixFullScreenAdView fullScreenAdView) {
		
	}

	@Override
	public void onFailedLoad(MobclixFullScreenAdView fullScreenAdView, int errorCode) {
		
	}

	@Override
	public void onFinishLoad(MobclixFullScreenAdView fullScreenAdView) {
		
	}

	@Override
	public void onPresentAd(MobclixFullScreenAdView fullScreenAdView) {
		
	}


	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
	}

}
